/*
 * Holds the searched game that SearchGameLoadDataCallback posts; null is posted when a response
 * carries no game.
 */
package com.galvibex.android.app.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.model.NewGame
import javax.inject.Inject

class SearchGameViewModel @Inject constructor() : BaseViewModel() {

    val newGame: MutableLiveData<NewGame?> = MutableLiveData()

}
