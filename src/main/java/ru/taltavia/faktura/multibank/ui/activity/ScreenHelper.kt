/*
 * Returns LiveData that emits one empty string. The Observable is turned into a Flowable with
 * LATEST backpressure because LiveDataReactiveStreams needs a Publisher.
 */
package ru.taltavia.faktura.multibank.ui.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

object ScreenHelper {
    fun getText(): LiveData<String> {
        return LiveDataReactiveStreams.fromPublisher(
            Observable.just("").toFlowable(BackpressureStrategy.LATEST)
        )
    }
}
