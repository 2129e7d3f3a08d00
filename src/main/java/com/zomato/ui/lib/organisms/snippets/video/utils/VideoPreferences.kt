/*
 * Broadcasts app-wide autoplay, mute and stop changes to registered view models through
 * java.util.Observable. Each setter stores the new value in the companion, marks the shared
 * instance as changed and notifies observers with a private event object. Observers must implement
 * VideoPreferencesObserver, whose default update routes each event type.
 */
package com.zomato.ui.lib.organisms.snippets.video.utils

import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import java.util.Observable
import java.util.Observer

/**
 * Encapsulates preferences which might be changed for videos (and other media)
 * such as whether autoplay is enabled
 */
class VideoPreferences private constructor() : Observable() {

    /**
     * Any observer that does not implement VideoPreferencesObserver is rejected with
     * IllegalArgumentException.
     */
    override fun addObserver(observer: Observer?) {
        if (observer !is VideoPreferencesObserver) throw IllegalArgumentException()
        super.addObserver(observer)
    }

    interface VideoPreferencesObserver : java.util.Observer {
        override fun update(observable: Observable?, arg: Any?) {
            // Events from any Observable other than the shared instance are ignored.
            if (observable != instance) return
            // Autoplay and mute events cast the observer to BaseVideoVM, so any other implementer
            // fails with ClassCastException on these events. Stop events need only onVideoStop.
            if (arg is AutoplayChangedEvent) (this as BaseVideoVM).setHostVisible(arg.autoplay)
            else if (arg is MuteChangedEvent) (this as BaseVideoVM).playerHelper?.let { if (arg.muted) it.mute() else it.unmute() }
            else if (arg is VideoStopEvent) onVideoStop()
        }

        fun onVideoStop()
    }

    companion object {
        val instance: VideoPreferences by lazy { VideoPreferences() }

        /**
         * Both flags are written only by the setters below. Notifying observers does not change
         * them.
         */
        internal var autoplayEnabled = true
        internal var mutedEnabled = false

        /**
         * Observable.notifyObservers sends nothing unless setChanged was called first, so every
         * notifier calls this immediately before notifying.
         */
        private fun notifyChanged(videoPreferences: VideoPreferences) {
            videoPreferences.setChanged()
        }

        fun setAutoplayEnabled(autoplayEnabled: Boolean) {
            Companion.autoplayEnabled = autoplayEnabled
            notifyChanged(instance)
            instance.notifyObservers(AutoplayChangedEvent(autoplayEnabled))
        }

        fun setMutedEnabled(mutedEnabled: Boolean) {
            Companion.mutedEnabled = mutedEnabled
            notifyChanged(instance)
            instance.notifyObservers(MuteChangedEvent(mutedEnabled))
        }

        fun notifyStop() {
            notifyChanged(instance)
            instance.notifyObservers(VideoStopEvent())
        }
    }

    private class AutoplayChangedEvent(val autoplay: Boolean)

    private class MuteChangedEvent(val muted: Boolean)

    private class VideoStopEvent
}
