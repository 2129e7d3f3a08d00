/*
 * Lifecycle observer that frees its MediaPlayer when the owner stops, and passes any failure
 * during release to the communicator's onFailure hook when a communicator is set.
 */
package com.zomato.commons.common

import android.media.MediaPlayer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.zomato.commons.network.NetworkConfigHolder

class PullToRefreshAudioHelperImpl : LifecycleObserver {

    var player: MediaPlayer? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun doOnStop() {
        kotlin.runCatching {
            player?.release()
            // Cleared so that a later stop does not release the same player again.
            player = null
        }.onFailure {
            NetworkConfigHolder.communicator?.onFailure()
        }
    }

}
