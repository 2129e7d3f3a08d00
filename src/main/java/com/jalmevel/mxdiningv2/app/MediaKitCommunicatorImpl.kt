package com.jalmevel.mxdiningv2.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.jalmevel.mxdiningv2.helpers.SessionUtils
import com.jalmevel.mxdiningv2.helpers.ClickActionHandler.handleAction
import com.jalmevel.mxdiningv2.login.ui.activity.LoginActivity
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.android.zcommons.data.SelectedPhoto
import com.zomato.android.zcommons.uploadManager.UploadListener
import com.zomato.android.zcommons.webview.ui.WebViewActivity
import com.zomato.android.zcommons.webview.ui.WebViewFragment
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.library.mediakit.initialise.MediaKitCallbacks
import com.zomato.library.mediakit.model.Draft
import com.zomato.library.mediakit.photos.photo.PhotosActivity
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity
import com.zomato.library.mediakit.reviews.display.network.ReviewServiceImpl
import com.zomato.library.mediakit.reviews.writereview.ReviewWritePresenter
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.restaurantkit.newRestaurant.uploadManager.data.UploadObjectWrapper
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.RestaurantUploadManager
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.UploadService
import com.zomato.reviewsFeed.feed.ui.activity.FeedPostActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ReviewTag
import com.zomato.zdatakit.userModals.UploadObject
import java.lang.ref.WeakReference

/**
 * The app's side of the media kit: sign-in state, the app's actions, screens and toasts, uploads
 * through the upload service and the restaurant upload manager (reviews, and the photos the preview
 * hands over, after which the photos page loads again), and events to Jumbo. The partner app keeps
 * no drafts, loaders or cached state of its own for the kit, so those hooks do nothing.
 */
class MediaKitCommunicatorImpl : MediaKitCallbacks {

    /** The review writer whose state the kit reports back to; held weakly. */
    var reviewListener: WeakReference<ReviewWritePresenter>? = null

    override fun attachReviewListener(reviewWritePresenter: ReviewWritePresenter) {
        reviewListener = WeakReference(reviewWritePresenter)
    }

    override fun clearCache() {}

    override fun createReviewIntent(fragmentActivity: FragmentActivity, reviewTag: ReviewTag): Intent =
        Intent(fragmentActivity, WriteReviewActivity::class.java).putExtra("review_tag", reviewTag)

    override fun dismissDialog() {}

    override fun getReviewService(): ReviewServiceImpl = ReviewServiceImpl.INSTANCE

    override fun hideKeyboard() {}

    override fun hideLoader() {}

    override fun isUserLoggedIn(): Boolean = SessionUtils.isUserLoggedIn()

    /** The bundle describes the photos screen to open. */
    override fun launchScreen(context: Context, bundle: Bundle) {
        context.startActivity(Intent(context, PhotosActivity::class.java).putExtras(bundle))
    }

    override fun loadDraft(experience: String) {}

    /** An upload ended: the photos page shows what reached the server. */
    override fun notifyUploadFinished() {
        refreshPhotos()
    }

    /**
     * An upload starts. The photos that the preview handed over for a restaurant (MediaKit's
     * photoUpload; the review writer's starts carry none) go to the upload service (its type 3),
     * and their end is heard from the upload manager.
     */
    override fun notifyUploadStarted() {
        val app = MxDiningApp.instance ?: return
        val upload = MediaKit.photoUpload ?: return
        MediaKit.photoUpload = null
        if (upload.resId <= 0 || upload.imageUris.isEmpty()) return
        val objects = upload.imageUris.mapTo(ArrayList<Any?>()) { uri ->
            UploadObject().apply { imageUri = uri; resId = upload.resId; resName = upload.resName }
        }
        val wrapper = UploadObjectWrapper((System.currentTimeMillis() % Int.MAX_VALUE).toInt(), upload.resId, upload.resName, objects)
        photoUploadNames[upload.resId] = upload.resName
        RestaurantUploadManager.getInstance().removeListener(photoUploads)
        RestaurantUploadManager.getInstance().addListener(photoUploads)
        app.startService(
            Intent(app, UploadService::class.java)
                .putExtra("EXTRA_UPLOAD_TYPE", 3)
                .putExtra("EXTRA_UPLOAD_OBJECT", wrapper)
        )
    }

    /** The restaurants (id to name) whose photos are uploaded. */
    private val photoUploadNames = HashMap<Int, String?>()

    /** The restaurants (id to name) whose photos reached the server since their photos page last loaded. */
    private val uploadedPhotos = LinkedHashMap<Int, String?>()

    /** Hears the photo uploads' ends (the manager's task 200, with the restaurant's id as its result code). */
    private val photoUploads = object : UploadListener {
        override fun onUploadFinished(uploadedTaskType: Int, uniqueId: Int, uploadedTaskData: Any?, resultCode: Int, successful: Boolean, message: String?, statusCode: String?, errorResponse: Any?) {
            if (uploadedTaskType != 200) return
            if (successful) uploadedPhotos[resultCode] = photoUploadNames[resultCode]
            notifyUploadFinished()
        }
    }

    override fun openFeedPost(feedPostActivity: FeedPostActivity) {}

    override fun openGallery(fragmentActivity: FragmentActivity) {
        fragmentActivity.startActivity(Intent(fragmentActivity, PhotosActivity::class.java).putExtras(Bundle()))
    }

    override fun openMediaPreview(mediaPreviewActivity: MediaPreviewActivity) {}

    override fun openWebView(fragmentActivity: FragmentActivity, url: String) {
        fragmentActivity.startActivity(
            Intent(fragmentActivity, WebViewActivity::class.java).putExtra(WebViewFragment.KEY_URL, url)
        )
    }

    /**
     * The upload service posts the review (its type 1), under the task id that the review writer
     * takes as saved: 1520 for a new review, 1521 for an edit.
     */
    override fun publishReview(bundle: Bundle?) {
        val app = MxDiningApp.instance ?: return
        val review = bundle?.getSerializable("user_review") as? Review ?: return
        val upload = UploadObject().apply {
            uploadId = (review.timestamp % Int.MAX_VALUE).toInt()
            requestCode = if (bundle.getBoolean("edit_review")) 1521 else 1520
            resId = bundle.getInt("res_id")
            resName = bundle.getString("res_name")
            imageUri = bundle.getString("res_image")
            this.review = review.reviewText
            rating = review.rating.toFloat()
            selectedPhotoCount = review.photos?.size ?: 0
            // The form sends each picked photo by its image's uri: a file of the device.
            selectedPhotos = review.photos?.mapTo(ArrayList()) { SelectedPhoto(it.thumbUrl, "TYPE_DEVICE", null, null) } ?: ArrayList()
            reviewUUID = review.reviewUUId
            withUserReview = review.reviewTagMap?.takeIf { it.isNotEmpty() }?.let { Gson().toJson(it) }
            reviewTags = review.reviewTags?.values?.flatten()?.let { ArrayList(it) } ?: ArrayList()
            experience = review.experience
        }
        app.startService(
            Intent(app, UploadService::class.java)
                .putExtra("EXTRA_UPLOAD_TYPE", 1)
                .putExtra("EXTRA_UPLOAD_OBJECT", upload)
        )
    }

    override fun performAction(fragmentActivity: FragmentActivity, actionItemData: ActionItemData) {
        handleAction(WeakReference(fragmentActivity), actionItemData, fallbackContext = fragmentActivity)
    }

    override fun refreshFeed() {}

    /**
     * The photos page loads its restaurant's photos again when some were uploaded since it loaded
     * (the page asks for this each time it shows its photos, which then finds nothing new).
     */
    override fun refreshPhotos() {
        val app = MxDiningApp.instance ?: return
        val resId = uploadedPhotos.keys.firstOrNull() ?: return
        val resName = uploadedPhotos.remove(resId)
        app.startActivity(
            Intent(app, PhotosActivity::class.java)
                .putExtras(Bundle().apply { putInt("res_id", resId); putString("res_name", resName) })
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }

    override fun refreshUploads() {}

    override fun resetState() {
        reviewListener = null
    }

    override fun restoreState(bundle: Bundle) {}

    override fun saveDraft(draft: Draft) {}

    override fun setUploadListener(uploadListener: UploadListener) {
        RestaurantUploadManager.getInstance().addListener(uploadListener)
    }

    override fun showLoginDialog() {
        val app = MxDiningApp.instance ?: return
        app.startActivity(Intent(app, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun showToast(message: String) {
        MxDiningApp.instance?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * A feedback sent for restaurant [resId]: the photos picked on the device for its posts ([photos], a post's id to
     * their uris) are uploaded as the restaurant's photos, as the photos page's are.
     */
    override fun trackAnalytics(resId: Int, title: String, reviewId: Int, photos: HashMap<*, *>) {
        trackEvent(title)
        val uris = photos.values.flatMap { it as? List<*> ?: emptyList<Any?>() }.filterIsInstance<String>()
        if (uris.isEmpty()) return
        MediaKit.photoUpload = MediaKit.PhotoUpload(resId, null, uris)
        notifyUploadStarted()
    }

    override fun trackEvent(eventName: String) {
        val builder = JumboTables.JumboEventBuilder()
        builder.eventName = eventName
        Jumbo.sendEvent(builder.build())
    }

    override fun updateRating(resId: Int, rating: Double) {}
}
