/*
 * Holds the voucher list that VouchersLoadDataCallback posts, empty when the server sends none.
 */
package com.galvibex.android.app.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.model.Voucher
import javax.inject.Inject

class VouchersViewModel @Inject constructor() : BaseViewModel() {
    val vouchers = MutableLiveData<ArrayList<Voucher>>()
}
