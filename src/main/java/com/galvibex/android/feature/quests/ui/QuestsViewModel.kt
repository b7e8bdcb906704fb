/*
 * Holds the quest screen's state and publishes it through LiveData fields: it fetches all quest
 * sets through QuestsApiService, joins a quest, and unlocks extra quests. A load sorts each set's
 * quests by slot and stores the list both here and in QuestsDataCache. It then picks the sheet
 * mode, using a pending mode consumed from QuestPostClaimingHolder if there is one, or else
 * re-applying the current Set mode. joinAndPlay records the set holding the quest in that holder
 * before sending its request, so a later load can bring the sheet back to that set. A Set mode can
 * only select something once questSets holds the matching set.
 */
package com.galvibex.android.feature.quests.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galvibex.android.core.model.AssetPack
import com.galvibex.android.core.model.NewGame
import com.galvibex.android.core.model.Price
import com.galvibex.android.core.model.quests.QuestMetadata
import com.galvibex.android.core.model.quests.QuestSet
import com.galvibex.android.core.network.rpc.request.GetAllQuestsRpcRequest
import com.galvibex.android.core.network.rpc.request.JoinQuestRpcRequest
import com.galvibex.android.core.network.rpc.request.UnlockExtraQuestsRpcRequest
import com.galvibex.android.feature.quests.client.QuestsApiService

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class QuestsViewModel @Inject constructor(
    private val apiService: QuestsApiService,
) : ViewModel() {

    /**
     * Only error code 1085 maps to NOT_ENOUGH_ASSETS; every other failure and every thrown
     * exception becomes GENERAL.
     */
    enum class JoinError { NOT_ENOUGH_ASSETS, GENERAL }

    /**
     * Carries the caller's arguments along with the quest type, metadata and reward packs, which
     * are looked up in the loaded sets after a successful join.
     */
    data class PlayQuestEvent(
        val questId: Int,
        val game: NewGame?,
        val isRetry: Boolean,
        val retryFee: Price?,
        val questType: String? = null,
        val questMetadata: QuestMetadata? = null,
        val questRewardAssetPacks: List<AssetPack> = emptyList(),
        val setCompletionRewardAssetPacks: List<AssetPack> = emptyList(),
    )

    /**
     * Codes 1085, 1039 and 1040 map to the first three values; any other code or thrown exception
     * becomes GENERAL.
     */
    enum class UnlockError { NOT_ENOUGH_ASSETS, ALREADY_UNLOCKED, NOT_AVAILABLE, GENERAL }

    val questSets = MutableLiveData<List<QuestSet>>(emptyList())
    val loading = MutableLiveData(false)
    val errorMessage = MutableLiveData<String?>(null)
    /**
     * Holds a position in the questSets list, not a set id; null means no set is selected.
     */
    val selectedSetIndex = MutableLiveData<Int?>(null)
    val selectedQuestIndex = MutableLiveData<Int?>(null)
    /** Set when joining a quest fails; error code 1085 means not enough assets. */
    val joinError = MutableLiveData<JoinError?>(null)
    /** Set when joining a quest succeeds. */
    val playQuestEvent = MutableLiveData<PlayQuestEvent?>(null)
    /** Set when unlocking extra quests fails. */
    val unlockError = MutableLiveData<UnlockError?>(null)

    /** Current mode of the quests sheet. */
    private val _sheetMode = MutableLiveData<QuestSheetMode>(QuestSheetMode.Auto)
    /**
     * This exposes the same mutable object as _sheetMode, so writing to it directly changes the
     * mode without the selection updates that setSheetMode makes.
     */
    val sheetMode: MutableLiveData<QuestSheetMode> = _sheetMode

    fun setSheetMode(mode: QuestSheetMode) {
        _sheetMode.value = mode
        when (mode) {
            is QuestSheetMode.Set -> {
                val list = questSets.value ?: emptyList()
                // For example, with set ids [7, 9] and mode.setId 9, idx is 1. An id that is not
                // found leaves the selection unchanged, even though the mode has already been
                // updated.
                val idx = list.indexOfFirst { it.id == mode.setId }
                if (idx >= 0) {
                    selectedSetIndex.value = idx
                    selectedQuestIndex.value = null
                }
            }
            QuestSheetMode.List -> {
                selectedSetIndex.value = null
                selectedQuestIndex.value = null
            }
            QuestSheetMode.Auto -> { /* selection stays as it is */ }
        }
    }

    /**
     * Each call starts its own coroutine. The loading flag is shared with join and unlock, and
     * each of them sets it true at the start and false in its finally block.
     */
    fun loadQuests() {
        viewModelScope.launch {
            loadQuestsInternal()
        }
    }

    private suspend fun loadQuestsInternal() {
        loading.value = true
        // The selection is cleared before the request, so after a load only the Set mode step
        // below can select anything again.
        selectedSetIndex.value = null
        selectedQuestIndex.value = null
        errorMessage.value = null
        try {
            val request = GetAllQuestsRpcRequest(
                params = GetAllQuestsRpcRequest.EmptyParams(),
                requestId = "get_all_quests",
            )
            val response = apiService.getAllQuests(request)
            if (response.hasError()) {
                // If the response carries no error object, the message stays null.
                errorMessage.value = response.error?.message
            } else {
                // Quests of each set are ordered by their slot
                val rawSets = response.result?.questSets ?: emptyList()
                // A set whose quests have slotIds 3, 1, 2 is stored with them in the order 1, 2,
                // 3.
                val sorted = rawSets.map { set ->
                    set.copy(quests = set.quests.sortedBy { it.slotId })
                }
                questSets.value = sorted
                QuestsDataCache.cachedQuests = sorted

                // Whatever this returns is passed to setSheetMode, so a pending mode takes
                // priority over re-applying the current one.
                val postPlay = QuestPostClaimingHolder.consumePendingPlay(sorted)
                if (postPlay != null) {
                    setSheetMode(postPlay)
                } else {
                    // Re-apply a Set mode so the selected index follows the new list
                    (_sheetMode.value as? QuestSheetMode.Set)?.let { setSheetMode(it) }
                }
            }
        } catch (e: Exception) {
            // An exception without a message leaves errorMessage null.
            errorMessage.value = e.message
        } finally {
            loading.value = false
        }
    }

    fun joinAndPlay(questId: Int, game: NewGame?, isRetry: Boolean, retryFee: Price?) {
        val list = questSets.value ?: emptyList()
        // If no loaded set contains the quest, no pending play is recorded. If one does, it is
        // recorded before the join result is known.
        list.find { set -> set.quests.any { it.id == questId } }?.id?.let { setId ->
            QuestPostClaimingHolder.pendingPlay = QuestPostClaimingHolder.PendingPlay(setId)
        }
        viewModelScope.launch {
            loading.value = true
            joinError.value = null
            try {
                val request = JoinQuestRpcRequest(
                    params = JoinQuestRpcRequest.Params(questId = questId),
                    requestId = "join_quest",
                )
                val response = apiService.joinQuest(request)
                if (!response.hasError()) {
                    val sets = questSets.value ?: emptyList()
                    // This looks up the quest in the list as it is when the response arrives. If
                    // the quest is absent, the type and metadata are null and both reward lists
                    // are empty.
                    val quest = sets.flatMap { it.quests }.find { it.id == questId }
                    val containingSet = sets.find { set -> set.quests.any { it.id == questId } }
                    // Rewards that have no asset pack are dropped.
                    val questRewards = quest?.rewards.orEmpty().mapNotNull { it.assetPack }
                    val setRewards = containingSet?.basicSetCompletionRewards.orEmpty().mapNotNull { it.assetPack }
                    playQuestEvent.value = PlayQuestEvent(
                        questId = questId,
                        game = game,
                        isRetry = isRetry,
                        retryFee = retryFee,
                        questType = quest?.type,
                        questMetadata = quest?.metadata,
                        questRewardAssetPacks = questRewards,
                        setCompletionRewardAssetPacks = setRewards,
                    )
                } else {
                    val errCode = response.errorCode
                    joinError.value = if (errCode == 1085) {
                        JoinError.NOT_ENOUGH_ASSETS
                    } else {
                        JoinError.GENERAL
                    }
                }
            } catch (e: Exception) {
                joinError.value = JoinError.GENERAL
            } finally {
                loading.value = false
            }
        }
    }

    fun unlockExtraQuests(questSetId: Int) {
        viewModelScope.launch {
            loading.value = true
            try {
                val request = UnlockExtraQuestsRpcRequest(
                    params = UnlockExtraQuestsRpcRequest.Params(questSetId = questSetId),
                    requestId = "unlock_extra_quests",
                )
                val response = apiService.unlockExtraQuests(request)
                if (!response.hasError()) {
                    // A successful unlock triggers a full reload, which clears the current
                    // selection and re-applies the sheet mode.
                    loadQuests()
                } else {
                    // unlockError is not cleared at the start of a call, so a previous error stays
                    // set until another failure replaces it.
                    unlockError.value = when (response.errorCode) {
                        1085 -> UnlockError.NOT_ENOUGH_ASSETS
                        1039 -> UnlockError.ALREADY_UNLOCKED
                        1040 -> UnlockError.NOT_AVAILABLE
                        else -> UnlockError.GENERAL
                    }
                }
            } catch (e: Exception) {
                unlockError.value = UnlockError.GENERAL
            } finally {
                loading.value = false
            }
        }
    }
}
