/*
 * Base for view models, giving each one a loading LiveData that starts as false.
 */
package com.galvibex.android.core.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>(false)
}
