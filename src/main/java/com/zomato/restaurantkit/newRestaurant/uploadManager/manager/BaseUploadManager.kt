package com.zomato.restaurantkit.newRestaurant.uploadManager.manager

import android.content.Context
import com.zomato.android.zcommons.uploadManager.UploadListener
import com.zomato.android.zcommons.uploadManager.UploadManagerListener
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.LocationFetchListener
import com.zomato.ui.android.snippets.network.observable.UploadEvent
import com.zomato.ui.android.snippets.network.observable.UploadEvent2
import java.util.Observer

/**
 * Keeps the listeners of uploads and tells them when one starts and when it ends. The app sets
 * the context and the location listener at start, and registers [observer] with the process-wide
 * upload channel, so that uploads made elsewhere reach these listeners too.
 */
abstract class BaseUploadManager {

    lateinit var context: Context

    lateinit var locationFetchListener: LocationFetchListener

    val listeners = ArrayList<UploadManagerListener?>()

    /** Hands each upload event of the channel on to the listeners. */
    val observer = Observer { _, event ->
        when (event) {
            is UploadEvent -> notifyListeners(
                event.requestType, event.userId, event.resId, event.data, event.id.toLong(),
                event.status, event.entityId, event.extra
            )
            is UploadEvent2 -> notifyUploadStarted(event.requestType, event.id, event.entityId, event.data)
        }
    }

    abstract fun isUploading(): Boolean

    fun addListener(listener: UploadManagerListener?) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: UploadManagerListener?) {
        listeners.remove(listener)
    }

    fun addCallback(callback: UploadListener) = addListener(callback)

    fun removeCallback(callback: UploadListener) = removeListener(callback)

    /** Tells every listener that the upload [uploadId] of type [requestType] has ended. */
    fun notifyListeners(
        requestType: Int,
        userId: Int,
        resId: Int,
        data: Any?,
        uploadId: Long,
        status: Boolean,
        message: String?,
        errorResponse: Any?
    ) {
        for (listener in ArrayList(listeners)) {
            listener?.onUploadFinished(
                requestType, uploadId.toInt(), data, resId, status, message, uploadId.toString(), errorResponse
            )
        }
    }

    /** Tells every listener that an upload of type [requestType] has started. */
    fun notifyUploadStarted(requestType: Int, userId: Int, message: String?, data: Any?) {
        for (listener in ArrayList(listeners)) {
            listener?.onUploadStarted(requestType, 0)
        }
    }
}
