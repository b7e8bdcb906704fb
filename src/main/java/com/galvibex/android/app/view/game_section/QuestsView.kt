/*
 * Shows a quest panel in one of two modes and runs a countdown in one of its TextViews. setData
 * drives everything. It cancels any running countdown and hides the panel when there are no
 * quests. Otherwise it shows either the completed view, when extra quests are offered or every
 * quest is accomplished, or the to-do list with check marks and a reward. The countdown length
 * comes from the first quest. startTimer stores an absolute end time, so onDetachedFromWindow can
 * cancel the countdown and onAttachedToWindow can restart it for only the time left.
 */
package com.galvibex.android.app.view.game_section

import android.content.Context
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chartboost.heliumsdk.impl.gu1
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.QuestListAdapter
import com.galvibex.android.app.model.Quest
import com.galvibex.android.app.view.QuestsCompletedView

import kotlinx.android.synthetic.main.layout_quests.view.*

class QuestsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs){

    lateinit var root : View
    // Assigned by runTimer and unset until a timer first starts, so every cancel checks
    // isInitialized first.
    lateinit var countDownTimer : CountDownTimer
    // End time on the elapsedRealtime clock, kept so that a reattach can work out how much time
    // remains.
    private var timerEndAt = 0L
    private var timerTextRes = 0
    // Non-null only while a timer started by the current setData may still be needed. setData
    // clears it so that an earlier timer is not resumed.
    private var timerText : TextView? = null
    private var timerStoppedOnDetach = false

    init {
        init()
    }

    private fun init(){
        root = inflate(context, R.layout.layout_quests, this)
    }

    private fun startTimer(quests : ArrayList<Quest>, textRes : Int, timeToReset : TextView, context : Context){
        // Only the first quest's timeToEndInMillis is used. setData returns early on an empty
        // list, so index 0 exists here.
        val timeToEndInMillis = quests[0].timeToEndInMillis
        timerEndAt = SystemClock.elapsedRealtime() + timeToEndInMillis
        timerTextRes = textRes
        timerText = timeToReset
        runTimer(timeToEndInMillis, textRes, timeToReset, context)
    }

    private fun runTimer(millis : Long, textRes : Int, timeToReset : TextView, context : Context){
        // Ticks once per second. onFinish does nothing, so the text keeps its last tick value. For
        // example, 3,725,000 ms left becomes 3725 s, which formatElapsedTime shows as 1:02:05.
        countDownTimer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timeToReset.text = context.getString(textRes, DateUtils.formatElapsedTime(millisUntilFinished / 1000))
            }

            override fun onFinish() {
            }
        }
        countDownTimer.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels only a timer that belongs to the current data and marks it for resumption on
        // reattach.
        if(this::countDownTimer.isInitialized && timerText != null){
            countDownTimer.cancel()
            timerStoppedOnDetach = true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val text = timerText
        if(timerStoppedOnDetach && text != null){
            timerStoppedOnDetach = false
            // For example, a timer due to end at 10,000 ms elapsed and reattached at 7,500 ms
            // restarts with 2,500 ms. If the end has already passed, nothing restarts and the text
            // stays as last shown.
            val remaining = timerEndAt - SystemClock.elapsedRealtime()
            if(remaining > 0){
                runTimer(remaining, timerTextRes, text, context)
            }
        }
    }

    fun hideTitle() {
        title.visibility = View.GONE
        nextMissions.visibility = View.GONE
    }

    fun setData(quests : ArrayList<Quest>, extraQuestsAvailable: Boolean, ticketRewardForCompleteQuestSet: Int, callback : QuestsCompletedView.Callback?){
        // Stops a timer from an earlier call so that it does not keep writing into a TextView.
        if(this::countDownTimer.isInitialized){
            countDownTimer.cancel()
        }
        timerText = null
        timerStoppedOnDetach = false

        if(quests.isEmpty()){
            root.visibility = View.GONE
            return
        }else{
            root.visibility = View.VISIBLE
        }

        var numCompletedQuests = 0
        var wasProductMissionCompletedOnBoarding = false

        for(quest in quests){
            if(quest.isAccomplished){
                numCompletedQuests += 1
            }
            // Becomes true if any quest is flagged isOnboardign. In the to-do branch, that hides
            // the reward and bonus rows and starts no timer.
            if(quest.isOnboardign && !wasProductMissionCompletedOnBoarding){
                wasProductMissionCompletedOnBoarding = true
            }
        }

        // all missions completed or new missions available
        if(extraQuestsAvailable || numCompletedQuests == quests.size){

            questsCompletedView.visibility = View.VISIBLE
            questToDoLayout.visibility = View.GONE

            if(extraQuestsAvailable){
                title.text = context.getString(R.string.text_get_new_missions)
                nextMissions.visibility = View.VISIBLE
                startTimer(quests, R.string.text_new_missions_in, nextMissions, context)


            }else{
                title.text = context.getString(R.string.text_missions_finished)
                nextMissions.visibility = View.GONE
            }
            questsCompletedView.setData(quests, extraQuestsAvailable, ticketRewardForCompleteQuestSet)
            questsCompletedView.setCallback(callback);

        }else{

            nextMissions.visibility = View.GONE
            questsCompletedView.visibility = View.GONE
            questToDoLayout.visibility = View.VISIBLE

            if(wasProductMissionCompletedOnBoarding){

                nextMissions.visibility = View.GONE
                allMissionsRewardLayout.visibility = View.GONE
                bonusLayout.visibility = View.GONE

            }else{
                allMissionsRewardLayout.visibility = View.VISIBLE
                bonusLayout.visibility = View.VISIBLE
                startTimer(quests, R.string.text_in_time, timeToReset, context)

            }
            allMissionsReward.text = ticketRewardForCompleteQuestSet.toString()
            // Fills the check marks in order for counts 0 to 3, so 2 accomplished quests tick the
            // first two. Any other count leaves the images as they were. The count here is always
            // below quests.size, because an equal count takes the other branch.
            when (numCompletedQuests) {
                0 -> {
                    questCheck1.setImageResource(R.drawable.shape_outer_spanish_viridian_circle)
                    questCheck2.setImageResource(R.drawable.shape_outer_spanish_viridian_circle)
                    questCheck3.setImageResource(R.drawable.shape_outer_spanish_viridian_circle)
                }
                1 -> {
                    questCheck1.setImageResource(R.drawable.ic_quest_achieved)
                    questCheck2.setImageResource(R.drawable.shape_outer_spanish_viridian_circle)
                    questCheck3.setImageResource(R.drawable.shape_outer_spanish_viridian_circle)

                }
                2 -> {
                    questCheck1.setImageResource(R.drawable.ic_quest_achieved)
                    questCheck2.setImageResource(R.drawable.ic_quest_achieved)
                    questCheck3.setImageResource(R.drawable.shape_outer_spanish_viridian_circle)
                }
                3 -> {
                    questCheck1.setImageResource(R.drawable.ic_quest_achieved)
                    questCheck2.setImageResource(R.drawable.ic_quest_achieved)
                    questCheck3.setImageResource(R.drawable.ic_quest_achieved)
                }
            }

            // Builds a new adapter on every setData call that reaches this branch.
            val adapter = QuestListAdapter(context, quests)
            list.adapter = adapter
            list.setHasFixedSize(true)
            list.layoutManager = LinearLayoutManager(context)
            list.itemAnimator = gu1()
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        }



    }
}
