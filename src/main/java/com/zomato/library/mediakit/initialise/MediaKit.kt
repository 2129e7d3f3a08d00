package com.zomato.library.mediakit.initialise

import android.os.Bundle
import com.zomato.android.zmediakit.photos.photos.model.Photo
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

    /** A restaurant's photos when the bundle names one (the photos screen), else the host's gallery. */
    @JvmStatic
    @JvmOverloads
    fun openGallery(activity: FragmentActivity, bundle: Bundle? = null) {
        if (bundle != null) communicator.launchScreen(activity, bundle) else communicator.openGallery(activity)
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

    /** Photos the preview handed over for a restaurant, kept until the host takes them to upload. */
    class PhotoUpload(val resId: Int, val resName: String?, val imageUris: List<String>)

    @JvmStatic
    var photoUpload: PhotoUpload? = null

    /** The preview hands its selection back for upload: the host hears that an upload starts. */
    fun handlePhotoUpload(resName: String?, resId: Int, photos: List<Photo>?) {
        photoUpload = PhotoUpload(resId, resName, photos.orEmpty().map { it.imageUri })
        communicator.notifyUploadStarted()
    }
}
