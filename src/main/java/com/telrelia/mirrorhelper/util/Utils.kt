package com.telrelia.mirrorhelper.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

object Utils {
    /**
     * Counts down once a second on the main thread: onTick gets total-1 down to 0, then onFinish
     * runs (not when the job is cancelled first).
     */
    fun countDownCoroutines(total: Int, onTick: (Int) -> Unit, onFinish: () -> Unit, scope: CoroutineScope): Job {
        return flow {
            for (i in total - 1 downTo 0) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.Default)
            .onEach { onTick(it) }
            .onCompletion { if (it == null) onFinish() }
            .flowOn(Dispatchers.Main)
            .launchIn(scope)
    }
}
