/*
 * Holds ticket and cent balances as LiveData; postValue sets them later on the main thread.
 */
package com.galvibex.android.app.model.profile

import androidx.lifecycle.MutableLiveData

class UserBalance(tickets: Int, usdCents: Int) {
    var tickets = MutableLiveData<Int>()
    var usdCents = MutableLiveData<Int>()

    init {
        this.tickets.postValue(tickets)
        this.usdCents.postValue(usdCents)
    }
}
