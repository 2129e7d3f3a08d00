package com.zomato.ui.android.snippets.network.observable

import java.util.Observable

/**
 * The process-wide channel of uploads: a start ([UploadEvent2]) and an outcome ([UploadEvent]) of
 * each, delivered to every registered observer (the app registers its upload manager).
 */
object UploadManagerObservable : Observable() {

    /** Delivers [event] to every observer; no separate setChanged is needed. */
    override fun notifyObservers(event: Any?) {
        setChanged()
        super.notifyObservers(event)
    }

    fun publish(event: Any?) = notifyObservers(event)

    fun startUpload(event: UploadEvent2) = notifyObservers(event)

    fun upload(event: UploadEvent) = notifyObservers(event)
}
