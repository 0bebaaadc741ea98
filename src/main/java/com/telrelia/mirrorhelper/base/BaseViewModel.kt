/*
 * ViewModel base whose launch runs a suspend block on the IO dispatcher in viewModelScope and
 * logs, rather than rethrows, whatever it throws.
 */
package com.telrelia.mirrorhelper.base

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    protected fun launch(
        block: suspend ()-> Unit,
    ): Job = viewModelScope.launch(Dispatchers.IO){
        try {
            block.invoke()
        } catch (e: Throwable) {
            Log.d("MainViewModel","launch ${e.message}")
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
