/*
 * Routes taps on feed snippets to navigation, follow and like handling, list updates and tracking.
 * Most callbacks take the click action from the snippet data and hand it to resolveActionItem from
 * BaseFeedInteractions. Callbacks about a post open FeedPostActivity with its id and then send a
 * "tap" event. Dismiss callbacks ask the fragment-side listener to reload or refresh the page with
 * a predicate that picks items. The welcome-banner predicate also saves the dismissal to
 * preferences. The listener is held weakly, so once it has been collected, calls to it are
 * skipped.
 */
package com.zomato.reviewsFeed.feed.ui.interactions

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostItem
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType1Data
import com.zomato.reviewsFeed.feed.ui.activity.FeedPostActivity
import com.zomato.reviewsFeed.feed.util.TrackingUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.viewpager.type4.ViewPagerSnippetType4Data
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import java.lang.ref.WeakReference
import java.util.HashSet

/**
 * The activity and communicator go to the base class; communicator is also kept here for showLikes
 * and openPhotoCollage, and impl is passed on to the base.
 */
class FeedListInteractionsImpl(
    activity: FragmentActivity,
    fragmentCommunicator: FeedDataListener,
    private val communicator: FeedPostCommunicator,
    private val impl: UILibBaseSnippetInteractionProvider
) : BaseFeedInteractions(activity, communicator, impl), FeedListInteractions {

    /**
     * A weak reference keeps this handler from holding the fragment-side listener alive after it
     * is gone.
     */
    private val fragmentCommunicatorWeakReference: WeakReference<FeedDataListener> = WeakReference(fragmentCommunicator)

    /**
     * Returns null once the listener has been collected, and callers use ?. so the list update
     * just does not happen.
     */
    val fragmentCommunicator: FeedDataListener?
        get() = fragmentCommunicatorWeakReference.get()


    /**
     * Returns true only for BANNER_ID, and in that case first records the id in the stored set.
     * For example, a stored {"x"} is saved as {"x", "feed_welcome_banner"}. A null or different id
     * returns false and writes nothing.
     */
    private fun shouldRemoveWelcomeBanner(bannerId : String?) : Boolean {
        return if(bannerId == BANNER_ID){
            // Remember the dismissed banner so it is not shown again
            val defaultBanners = HashSet<String>()
            // The stored set is copied into a new HashSet before adding, because SharedPreferences
            // does not allow changes to the set that getStringSet returns.
            val dismissedBanners = HashSet(
                BasePreferencesManager.preferences?.getStringSet(DISMISSED_BANNERS_KEY, defaultBanners) ?: defaultBanners
            )
            dismissedBanners.add(BANNER_ID)
            // Locks on the BasePreferencesManager class so that writes to the preferences made
            // through this block do not run at the same time.
            synchronized(BasePreferencesManager::class.java) {
                BasePreferencesManager.preferences?.let {
                    // apply saves asynchronously, and nothing is written if preferences is null.
                    it.edit().putStringSet(DISMISSED_BANNERS_KEY, dismissedBanners).apply()
                }
            }
            true
        } else {
            false
        }
    }
    override fun onZV2ImageTextSnippetType47BottomButtonClick(type: V2ImageTextSnippetDataType47?) {
        resolveActionItem(type?.bottomButton?.clickAction)
    }

    override fun onZV2ImageTextSnippetType47ResCardClick(type: V2ImageTextSnippetDataType2?) {
        resolveActionItem(type?.clickAction)
    }

    override fun onZV2ImageTextSnippetType47TopContainerClick(type: V2ImageTextSnippetDataType47?) {
        resolveActionItem(type?.topContainer?.clickAction)
    }

    fun openPostActivity(postId: String, trackingData: List<TrackingData>?) {
        // With no current activity it returns early, so the tap is neither opened nor tracked.
        val context = getCurrentActivity() ?: return
        val intent = Intent(context, FeedPostActivity::class.java)
        intent.putExtra("post_id", postId)
        context.startActivity(intent)
        // Tracking runs only when a RequestHeaders provider is set, and prepareTracking is called
        // before the event is sent.
        RequestHeaders.provider?.let {
            it.prepareTracking()
            TrackingDispatcher.trackEvent(
                BaseTrackingData.toTrackingData(trackingData),
                "tap",
                null, null, null
            )
        }
    }

    override fun onViewPageSnippetType3ButtonClick(data: ActionItemData?) {
        resolveActionItem(data)
    }

    override fun onFeedSnippetType1CrossClicked(
        userId: String?,
        trackingData: List<TrackingData>?
    ) {
        // The lambda is the match passed to loadFeedPage: it compares a FeedSnippetType1Data
        // item's id with userId.
        fragmentCommunicator?.loadFeedPage(FeedSnippetType1Data::class) {
            (it as? FeedSnippetType1Data)?.id == userId
        }
        // The "dismiss" event is tracked even when the listener is gone and the list was not
        // changed.
        TrackingUtils.addCommonPayloadAndTrack(
            commonPayload = hashMapOf("var1" to "dismiss"),
            trackingDataList = trackingData
        )
    }

    override fun onFeedSnippetType1FollowClicked(
        followId: String?,
        buttonData: ToggleButtonData?
    ) {
        // Without button data no follow is handled.
        buttonData?.let { handleFollowClick(followId, it) }
    }

    override fun onFeedSnippetType1ItemClicked(
        data: ActionItemData?,
        trackingData: List<TrackingData>?
    ) {
        resolveActionItem(data)
        // Tracked with var1 set to "tap" after the action is resolved.
        TrackingUtils.addCommonPayloadAndTrack(
            commonPayload = hashMapOf("var1" to "tap"),
            trackingDataList = trackingData
        )
    }

    override fun onFeedSnippetType4ItemClicked(
        data: ActionItemData?,
        trackingData: List<TrackingData>?
    ) {
        resolveActionItem(data)
        TrackingUtils.trackShowRestaurant(trackingData)
    }

    override fun onViewPagerSnippetType3BannerDismissClick() {
        // The predicate runs shouldRemoveWelcomeBanner, so the dismissal is saved each time an
        // item whose bannerId matches is checked.
        fragmentCommunicator?.refreshFeedPage(ViewPagerSnippetType3Data::class) {
            shouldRemoveWelcomeBanner((it as? ViewPagerSnippetType3Data)?.bannerId)
        }
        TrackingUtils.trackDismiss()
    }

    override fun onViewPagerSnippetType4BannerDismissClick() {
        // Same flow as the type 3 banner, matched on ViewPagerSnippetType4Data.
        fragmentCommunicator?.refreshFeedPage(ViewPagerSnippetType4Data::class) {
            shouldRemoveWelcomeBanner((it as? ViewPagerSnippetType4Data)?.bannerId)
        }
        TrackingUtils.trackDismiss()
    }

    override fun onGiftCardsTransactionClicked(data: TransactionItemData?) {
        resolveActionItem(data?.clickAction)
    }

    override fun onFeedSnippetType9LayoutClicked(
        postItem: FeedPostItem,
        trackingData: List<TrackingData>?,
        actionItemData: ActionItemData?
    ) {
        // A post with no postId opens nothing and sends no tracking.
        postItem.postId?.let { openPostActivity(it, trackingData) }
    }

    override fun onFeedSnippetType9ViewLikesClicked(
        postItem: FeedPostItem,
        trackingData: List<TrackingData>?
    ) {
        // The likes list is shown through the communicator, not by starting an activity here.
        postItem.postId?.let { communicator.showLikes(it, trackingData) }
    }

    override fun onHorizontalButtonLayoutClicked(
        postItem: FeedPostItem,
        trackingData: List<TrackingData>?
    ) {
        postItem.postId?.let { openPostActivity(it, trackingData) }
    }

    override fun openPostDetails(postItem: FeedPostItem, trackingData: List<TrackingData>?) {
        postItem.postId?.let { openPostActivity(it, trackingData) }
    }

    override fun onTruncatedTextSnippetViewMoreClicked(
        postItem: FeedPostItem,
        trackingData: List<TrackingData>?,
        actionItemData: ActionItemData?
    ) {
        postItem.postId?.let { openPostActivity(it, trackingData) }
    }

    override fun onHorizontalButtonClicked(
        postItem: FeedPostItem,
        viewPosition: Int,
        data: ToggleButtonData?
    ) {
        // Like handling needs a postId; viewPosition is not passed on.
        postItem.postId?.let { handleLikeClick(it, data) }
    }

    override fun onCollageImageLayoutClicked(
        postId: String,
        trackingData: List<TrackingData>?
    ) {
        openPostActivity(postId, trackingData)
    }

    override fun onCollageImageClicked(
        list: List<ZPhotoDetails?>,
        clickedPosition: Int
    ) {
        // The photos are copied into an ArrayList along with the tapped index.
        communicator.openPhotoCollage(clickedPosition, ArrayList(list))
    }

    override fun v2ImageTextSnippetType53SnippetClick(type: V2ImageTextSnippetDataType53?) {
        resolveActionItem(type?.clickAction)
    }

    override fun v2ImageTextSnippetType44SnippetClick(type: V2ImageTextSnippetDataType44?) {
        resolveActionItem(type?.clickAction)
    }

    companion object {
        /**
         * This id is matched against banner ids and stored under DISMISSED_BANNERS_KEY as a member
         * of a string set.
         */
        private const val BANNER_ID = "feed_welcome_banner"
        private const val DISMISSED_BANNERS_KEY = "dismissed_banners"
    }
}
