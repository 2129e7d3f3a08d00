package com.zomato.library.mediakit.initialise

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity
import java.util.HashMap

/**
 * The media kit's entry point: the app sets its callbacks at start, and the kit's screens reach
 * the host through them.
 */
object MediaKit {

    @JvmStatic
    lateinit var communicator: MediaKitCallbacks

    @JvmField
    val instance: MediaKit = this

    @JvmStatic
    fun isInitialised(): Boolean = ::communicator.isInitialized

    /** The app's callbacks, or null while the app has not set them. */
    @JvmStatic
    val callbacks: MediaKitCallbacks?
        get() = if (isInitialised()) communicator else null

    /** Throws when the app has not set the kit's callbacks. */
    fun checkInitialised() {
        check(isInitialised()) { "MediaKit is not initialised" }
    }

    /** Readies the kit for a new screen: the host drops the state the last one left. */
    @JvmStatic
    fun initialise() {
        checkInitialised()
        communicator.resetState()
    }

    @JvmStatic
    fun refresh() {
        communicator.refreshPhotos()
    }

    @JvmStatic
    fun openGallery(activity: FragmentActivity) {
        communicator.openGallery(activity)
    }

    @JvmStatic
    fun trackAnalytics(resId: Int, title: String?, reviewId: Int, photos: HashMap<*, *>?) {
        communicator.trackAnalytics(resId, title, reviewId, photos)
    }

    /**
     * Photos shared into the app for no restaurant: the host's screen gets the share with the
     * selection, to pick where they go, and the preview closes.
     */
    fun handleExternalShare(activity: MediaPreviewActivity) {
        val bundle = Bundle(activity.viewModel.bundle)
        activity.viewModel.getPhotoPicker().saveState(bundle)
        communicator.launchScreen(activity, bundle)
        activity.finish()
    }

    /** The preview hands its selection back for upload: the host hears that an upload starts. */
    fun handlePhotoUpload() {
        communicator.notifyUploadStarted()
    }
}
