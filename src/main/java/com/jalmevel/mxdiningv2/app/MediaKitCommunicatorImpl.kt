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
import com.zomato.library.mediakit.initialise.MediaKitCallbacks
import com.zomato.library.mediakit.model.Draft
import com.zomato.library.mediakit.photos.photo.PhotosActivity
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity
import com.zomato.library.mediakit.reviews.display.network.ReviewServiceImpl
import com.zomato.library.mediakit.reviews.writereview.ReviewWritePresenter
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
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
 * through the restaurant upload manager, and events to Jumbo. The partner app keeps no drafts,
 * loaders or cached state of its own for the kit, so those hooks do nothing.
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

    override fun notifyUploadFinished() {}

    override fun notifyUploadStarted() {}

    override fun openFeedPost(feedPostActivity: FeedPostActivity) {}

    override fun openGallery(fragmentActivity: FragmentActivity) {
        fragmentActivity.startActivity(Intent(fragmentActivity, PhotosActivity::class.java).putExtras(Bundle()))
    }

    override fun openMediaPreview(mediaPreviewActivity: MediaPreviewActivity) {}

    override fun openWebView(fragmentActivity: FragmentActivity, str: String) {
        fragmentActivity.startActivity(
            Intent(fragmentActivity, WebViewActivity::class.java).putExtra(WebViewFragment.KEY_URL, str)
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

    override fun refreshPhotos() {}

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

    override fun showToast(str: String) {
        MxDiningApp.instance?.let { Toast.makeText(it, str, Toast.LENGTH_SHORT).show() }
    }

    override fun trackAnalytics(i: Int, str: String, i2: Int, hashMap: HashMap<*, *>) {
        trackEvent(str)
    }

    override fun trackEvent(str: String) {
        val builder = JumboTables.JumboEventBuilder()
        builder.eventName = str
        Jumbo.sendEvent(builder.build())
    }

    override fun updateRating(i: Int, d: Double) {}
}
