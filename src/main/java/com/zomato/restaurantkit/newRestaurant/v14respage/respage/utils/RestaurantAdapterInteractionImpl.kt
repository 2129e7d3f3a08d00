/*
 * Routes the restaurant page's row and button callbacks to the host it is built with. Most tapped
 * actions go through perform, which hands a non-null ActionItemData to the host's onPrimaryAction.
 * Review, gallery, link and deeplink openings go through the navigator the host returns, and
 * dialing or opening another restaurant starts an activity from the host when it is an Activity.
 * Retry-style callbacks ask the host to reload. The repository, restaurant and navigator are
 * looked up from the host on each call, so nothing is cached here and a null listener makes most
 * calls do nothing.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.restaurantkit.newRestaurant.view.ZMenuGallery
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.ResPageInteractionListener
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BaseUserActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ReviewTagsPillData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantActivityInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantNavigationInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.NewRestaurant
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.RestaurantRepository
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.ResDiningDetailInteraction
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextType42Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR
import com.zomato.zdatakit.restaurantModals.BottomSheetType
import com.zomato.zdatakit.restaurantModals.ReviewTag

/**
 * What the restaurant page's rows and action buttons tell the page: every tapped action goes to
 * the host's primary action, opening screens goes through its navigator, and the page's data comes
 * from its repository.
 */
class RestaurantAdapterInteractionImpl(val listener: RestaurantActivityInteraction?) :
    ResPageInteractionListener,
    ImageTextType42Snippet.ImageTextType42SnippetInteraction,
    ZTextViewItemVR.Interaction,
    CarouselGalleryView.CarouselGalleryListener,
    ResDiningDetailInteraction {

    /**
     * The navigator is fetched from the host on every use, so a null listener or navigator makes
     * every navigator call below do nothing.
     */
    private val navigator: RestaurantNavigationInteraction?
        get() = listener?.getNavigationInteraction()

    /**
     * This is non-null only when the host object itself is an Activity; dialing, the ZMenuGallery
     * screen and opening another restaurant depend on it.
     */
    fun getActivity(): Activity? = listener as? Activity

    /**
     * The restaurant and its id are read through this on each call, so they reflect whatever the
     * repository holds at tap time.
     */
    fun getRepository(): RestaurantRepository? = listener?.getRepository2()

    fun getRestaurant(): NewRestaurant? = getRepository()?.restaurant

    /**
     * This is the common path for tapped actions: a null action is dropped before it reaches the
     * host.
     */
    private fun perform(actionItemData: ActionItemData?) {
        actionItemData?.let { listener?.onPrimaryAction(it) }
    }

    /**
     * Without a repository, the navigator receives res id 0 and a null name and address as they
     * are.
     */
    private fun openReviews(tabType: Int) {
        val repository = getRepository()
        val metaData = repository?.restaurant?.metaData
        navigator?.openReviewScreen(repository?.resId ?: 0, metaData?.name, metaData?.location?.address, tabType)
    }

    // The action buttons (ActionButtonViewModel).

    fun onActionClicked(actionItemData: ActionItemData, type: String?) = perform(actionItemData)

    /**
     * The bookmark update is sent first, whatever the toggle's direction, and then the action
     * runs.
     */
    fun onBookmarkToggled(isBookmarked: Boolean, actionItemData: ActionItemData?) {
        RestaurantKitInitialiser.communicator.updateBookmark()
        perform(actionItemData)
    }

    /**
     * Opens reviews at tab 0, whatever the source or rating.
     */
    fun onRatingClicked(source: String, rating: Double) = openReviews(0)

    /**
     * The bundle carries the restaurant id (0 when unknown), name, source and tab. openUpload
     * sends it to the details screen instead of the gallery.
     */
    fun onPhotoClicked(tabIndex: Int, source: String, openUpload: Boolean) {
        val bundle = Bundle().apply {
            putInt("res_id", getRepository()?.resId ?: 0)
            putString("res_name", getRestaurant()?.metaData?.name)
            putString("source", source)
            putInt("position", tabIndex)
        }
        if (openUpload) navigator?.openDetailsScreen(bundle) else navigator?.openGallery(bundle)
    }

    /** A share button without its own action: the page's meta data has no link to share. */
    fun onShareClicked() {
    }

    /**
     * Only the sheet type reaches the host.
     */
    fun openBottomSheet(title: String, type: BottomSheetType) {
        listener?.showBottomSheet(type)
    }

    /**
     * Passes the repository's meta data holder, which may be null, to the navigator.
     */
    fun onReportClicked(source: String) {
        navigator?.openMetaData(getRepository()?.metaDataHolder)
    }

    fun onSearchClicked(data: BaseUserActionButtonData?) = perform(data?.clickAction)

    fun onMoreClicked(actionItemData: ActionItemData?) = perform(actionItemData)

    // ResPageInteractionListener.

    override fun onNumberClicked(number: String) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call;
        // without an Activity host nothing starts.
        getActivity()?.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }

    override fun onAlertActionClicked(alertActionData: AlertActionData?) {
        listener?.getInfoInteraction()?.showAlert(alertActionData)
    }

    /**
     * Passes the urls as "photos", the titles as "title" only when given, and the start
     * "position"; a null menu list becomes an empty array.
     */
    override fun onThumbClick(menus: List<String>?, titles: List<String>?, position: Int) {
        val activity = getActivity() ?: return
        activity.startActivity(Intent(activity, ZMenuGallery::class.java).apply {
            putExtra("photos", menus.orEmpty().toTypedArray())
            titles?.let { putExtra("title", it.toTypedArray()) }
            putExtra("position", position)
        })
    }

    override fun onReviewClicked() = openReviews(0)

    /**
     * Toggling a review reloads the whole page through the host.
     */
    override fun onReviewToggled() {
        listener?.onPageRefresh()
    }

    override fun onReviewButtonClicked() = openReviews(0)

    /**
     * Example: a 4-star change becomes onRatingClicked("res_page_star", 4.0), which opens reviews
     * at tab 0.
     */
    override fun onRatingChanged(rating: Int) = onRatingClicked("res_page_star", rating.toDouble())

    override fun trackEvent(eventName: String, rating: Int) {
    }

    override fun openRatingPage() = openReviews(0)

    override fun onAction() {
        listener?.onPageRefresh()
    }

    override fun onActionItemClicked(actionItemData: ActionItemData?, shouldDismissOnClick: Boolean) = perform(actionItemData)

    /**
     * The explicit click action wins, the card's own click action is the fallback, and extraAction
     * is not run.
     */
    override fun onRestaurantClick(data: ZResCardBaseData?, clickAction: ActionItemData?, extraAction: ActionItemData?) =
        perform(clickAction ?: data?.clickAction)

    override fun onRestaurantClicked(restaurantId: String) {
        // A non-numeric id such as "abc" makes the return leave the whole method before any intent
        // is built.
        getActivity()?.let { activity ->
            val resId = restaurantId.toIntOrNull() ?: return
            activity.startActivity(RestaurantKitInitialiser.communicator.getRestaurantIntent(activity, Bundle(), resId))
        }
    }

    override fun openDeeplink(url: String?) {
        navigator?.openDeeplink(url)
    }

    override fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33) {
    }

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) = perform(data.clickAction)

    override fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33) = perform(data.clickAction)

    override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {
    }

    override fun onV2ImageTextSnippetType43Clicked(actionItemData: ActionItemData?) = perform(actionItemData)

    override fun OnImageTextSnippetClicked13(snippetData: ImageTextSnippetDataType13) = perform(snippetData.clickAction)

    /**
     * The selected tag is treated as a deeplink and goes to the navigator.
     */
    override fun onEventTagSelected(tag: String) = openDeeplink(tag)

    override fun onActionItemClick(actionItem: ActionItemData?) = perform(actionItem)

    override fun trackTagClick(tag: ReviewTag) {
    }

    override fun trackTagIdClick(tagId: String?, snippetType: String?) {
    }

    override fun onPostTagClicked(tag: ReviewTag) {
        // The tag is always passed with index 0.
        listener?.getInfoInteraction()?.onReviewTagSelected(0, tag)
    }

    override fun onTagsReleased(data: ReviewTagsPillData?) {
    }

    override fun onRatingInfoClicked(data: ActionItemData?) {
        listener?.onRatingInfoClicked(data)
    }

    override fun onActionClicked(data: ActionItemData?) = perform(data)

    override fun onRatingClicked() = openReviews(0)

    override fun onLinkClicked(url: String) {
        navigator?.openUrl(url)
    }

    /**
     * The post key does not pick a review; reviews open at tab 0, as with the other review
     * callbacks.
     */
    override fun onPostKeyClicked(postKey: String) = openReviews(0)

    override fun deletePost(id: String) {
    }

    override fun onImageTextType7V10ActionClick(data: V2ImageTextSnippetDataType10?) = perform(data?.clickAction)

    override fun onV2ImageTextType10RightAction2Click(data: V2ImageTextSnippetDataType10?) = perform(data?.clickAction)

    override fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?) = perform(data?.clickAction)

    /**
     * Uses the top button's action, not the snippet's own click action.
     */
    override fun onV2ImageTextSnippetType10TopButtonClicked(data: V2ImageTextSnippetDataType10?) =
        perform(data?.topButtonData?.clickAction)

    /**
     * An increment runs the stepper's click action.
     */
    override fun onV2ImageTextSnippetType10StepperIncrement(data: V2ImageTextSnippetDataType10?) =
        perform(data?.stepperData?.clickAction)

    override fun fireDeeplink(deeplink: String?) = openDeeplink(deeplink)

    override fun onImageTextSnippetDataType34Clicked(snippetData: V2ImageTextSnippetDataType34) = perform(snippetData.clickAction)

    override fun onImageTextSnippetDataType34BottomContainerClicked(bottomContainer: V2ImageTextSnippetDataType34BottomContainer) =
        perform(bottomContainer.clickAction)

    override fun onV3ImageTextSnippetType28Click(data: ActionItemData?) = perform(data)

    override fun onActionItemClicked(itemData: ActionItemData?) = perform(itemData)

    override fun onInfoRailType4Clicked(actionItemData: ActionItemData) = perform(actionItemData)

    override fun onSingleImageClicked(data: ActionItemData?) = perform(data)

    override fun onMultiImageClicked(data: ActionItemData?) = perform(data)

    override fun onMultiLineTextSnippetType10BottomTagClicked(actionItemData: ActionItemData) = perform(actionItemData)

    override fun onMultiLineTextSnippetType10Clicked(data: MultilineTextSnippetDataType10?) = perform(data?.clickAction)

    /**
     * Retry reloads the page the same way onAction and onReviewToggled do.
     */
    override fun onRetryClicked() {
        listener?.onPageRefresh()
    }

    override fun onCancelClicked() {
    }

    override fun onActionContainerClicked() {
    }

    override fun onInfoRailType3Clicked(data: ActionItemData?, uiTrackingData: UiTrackingData?) = perform(data)

    override fun trackPause(videoData: BaseVideoData, pauseSource: Long, playbackDuration: Long, shouldAutoPlay: Boolean, isSoundOn: Boolean) {
    }

    override fun trackPlay(videoData: BaseVideoData, playSource: Long, playbackDuration: Long, shouldAutoPlay: Boolean, isSoundOn: Boolean) {
    }

    override fun trackVideoLag(videoData: BaseVideoData, lagDuration: Long, bufferSource: String) {
    }

    override fun trackSoundToggle(videoData: BaseVideoData, isAutoPlay: Boolean, isSoundOn: Long) {
    }

    override fun trackError(videoData: BaseVideoData) {
    }

    override fun onFullScreenClicked(videoData: BaseVideoData?, playbackInfo: PlaybackInfo?) {
    }

    /**
     * Returns false on every call.
     */
    override fun videoPlaybackEnded(): Boolean = false

    // The renderers the page builds with this interaction that ResPageInteractionListener does not name.

    override fun onImageTextType42Click(type: ImageTextSnippetDataType42?) = perform(type?.clickAction)

    /**
     * Both the text and its parent run the same data's click action, and the view argument is not
     * used.
     */
    override fun onTextClicked(view: View, data: ZTextViewItemRendererData?) = perform(data?.clickAction)

    override fun onTextParentClicked(view: View, data: ZTextViewItemRendererData?) = perform(data?.clickAction)

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
    }
}
