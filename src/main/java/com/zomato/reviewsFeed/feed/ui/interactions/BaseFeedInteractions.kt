package com.zomato.reviewsFeed.feed.ui.interactions

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType12ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType13ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalTagsViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.TruncatedTextViewHolder
import com.zomato.reviewsFeed.feed.ui.fragment.FeedPostFragment
import com.zomato.reviewsFeed.feed.util.TrackingUtils
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type77.V2ImageTextSnippetDataType77
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import java.lang.ref.WeakReference

/**
 * Feed-side snippet interaction provider. It handles like, follow and comment toggles itself and
 * forwards every other provider callback unchanged to impl. impl must not be this same instance,
 * or each forwarded call would recurse into itself until the stack overflows.
 */
open class BaseFeedInteractions(
    activity: FragmentActivity,
    private val communicator: FeedPostCommunicator,
    private val impl: UILibBaseSnippetInteractionProvider,
) :
    UILibBaseSnippetInteractionProvider,
    PersonSnippetViewHolder.PersonSnippetListener,
    TruncatedTextViewHolder.TruncatedTextListener,
    SnippetInteraction2,
    FeedSnippetType12ViewHolder.FeedSnippetType12Listener,
    FeedSnippetType13ViewHolder.FeedSnippetType13Listener,
    HorizontalTagsViewHolder.HorizontalTagsListener {

    /**
     * The activity is held weakly so this object, which view holders may keep as a listener, does
     * not keep a finished activity alive.
     */
    private val activityWeakReference: WeakReference<FragmentActivity> =
        WeakReference(activity)

    /**
     * Returns null once the activity has been collected, so every caller has to handle null.
     */
    fun getCurrentActivity(): FragmentActivity? {
        return activityWeakReference.get()
    }

    /**
     * id is the post id for like actions and the user id for follow actions. It is passed to the
     * communicator as given.
     */
    fun handleAction(
        id: String,
        data: ToggleButtonData?,
    ) {
        // Only non-null data with a like, follow or comment action type is handled here, and each
        // of those returns early. Null data, a null click action or any other action type falls
        // through to resolveActionItem and the generic tap tracking below.
        if (data != null) {
            when (data.clickAction?.actionType) {
                "like", "unlike" -> {
                    // isSelected is nullable and goes to the communicator as is. The tracking
                    // value below treats null the same as false.
                    communicator.onLikeStateChanged(data.isSelected, id)
                    // The tracked value describes the toggle being undone when already selected
                    TrackingUtils.track(
                        mapOf("var1" to if (data.isSelected == true) "unlike" else "like"),
                        data.trackingDataList,
                    )
                    // Returning skips the generic tap tracking, so a like toggle is tracked only
                    // by the call above and never twice.
                    return
                }
                "follow_user", "unfollow_user" -> {
                    // Same shape as the like branch. The tracked value is "unfollow" only when
                    // isSelected is exactly true.
                    communicator.onFollowStateChanged(data.isSelected, id)
                    TrackingUtils.track(
                        mapOf("var1" to if (data.isSelected == true) "unfollow" else "follow"),
                        data.trackingDataList,
                    )
                    // Returning here keeps follow toggles out of resolveActionItem and the generic
                    // tap event.
                    return
                }
                "post_comment" -> {
                    (getCurrentActivity() as? FeedPostFragment.OverlayListener)?.onDismiss()
                    // The comment action only dismisses the overlay when the activity is still
                    // alive and implements OverlayListener. Otherwise it does nothing, and it
                    // still returns without tap tracking.
                    return
                }
            }
        }
        // Reached with a null click action when data is null, so resolveActionItem receives that
        // null.
        resolveActionItem(data?.clickAction)
        // May be null when data is null. It is passed to the payload builder without a check.
        val trackingDataList = data?.trackingDataList
        // No tap event is sent while RequestHeaders.trackingProvider is null. When it is set,
        // prepareTracking runs before every dispatch.
        RequestHeaders.trackingProvider?.let {
            it.prepareTracking()
            // Sent as a "tap" event with the last three arguments left null.
            TrackingDispatcher.track(
                BaseTrackingData.buildTrackingPayload(trackingDataList),
                "tap",
                null,
                null,
                null,
            )
        }
    }

    /**
     * Thin alias for handleAction. Unlike handleFollowClick, it does not reject a blank post id.
     */
    fun handleLikeClick(
        postId: String,
        data: ToggleButtonData?,
    ) {
        handleAction(postId, data)
    }

    fun handleFollowClick(
        userId: String?,
        buttonData: ToggleButtonData,
    ) {
        // A null or blank user id ends the call here, so no follow state change and no tracking
        // happen.
        if (userId.isNullOrBlank()) return
        handleAction(userId, buttonData)
    }

    /**
     * From here on, each provider method forwards its arguments to impl unchanged and returns
     * impl's result where there is one. This class adds no behaviour of its own to these calls.
     */
    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        impl.OnImageTextSnippetClicked13(data)
    }

    override fun blockRefresh(block: Boolean) {
        impl.blockRefresh(block)
    }

    override fun changeZInputType4BottomButtonState(isDisabled: Boolean) {
        impl.changeZInputType4BottomButtonState(isDisabled)
    }

    override fun checkCrystalOfferCollisions(context: CrystalOfferSnippetData?) {
        impl.checkCrystalOfferCollisions(context)
    }

    override fun fireAction(
        clickAction: ActionItemData?,
        data: BaseTrackingData?,
    ) {
        impl.fireAction(clickAction, data)
    }

    override fun fireDeeplink(deeplink: String?) {
        impl.fireDeeplink(deeplink)
    }

    override fun handleAccordionSnippetType3Tap(data: ZAccordionSnippetDataType3?) {
        impl.handleAccordionSnippetType3Tap(data)
    }

    override fun handleAccordionSnippetType5Tap(data: AccordionSnippetDataType5?) {
        impl.handleAccordionSnippetType5Tap(data)
    }

    override fun handleAccordionSnippetType7Tap(data: AccordionSnippetDataType7?) {
        impl.handleAccordionSnippetType7Tap(data)
    }

    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
        impl.handleButtonClickInteraction(actionItemData)
    }

    override fun handleClickAction(clickAction: ActionItemData) {
        impl.handleClickAction(clickAction)
    }

    override fun handleClickActionEvent(
        clickAction: ActionItemData?,
        data: SnippetClickHandlerData?,
        actionCallback: ActionCallback?,
        clickActionListener: ClickActionListener?,
        view: View?,
    ) {
        impl.handleClickActionEvent(clickAction, data, actionCallback, clickActionListener, view)
    }

    override fun handleFormField(formField: FormFieldData) {
        impl.handleFormField(formField)
    }

    override fun handleV2ImageTextSnippetType16Tap(snippet: ZV2ImageTextSnippetDataType16?) {
        impl.handleV2ImageTextSnippetType16Tap(snippet)
    }

    override fun handleV2ImageTextSnippetType69Interaction(snippetData: V2ImageTextSnippetDataType69?) {
        impl.handleV2ImageTextSnippetType69Interaction(snippetData)
    }

    override fun handleV2ImageTextSnippetType77Interaction(snippetData: V2ImageTextSnippetDataType77?) {
        impl.handleV2ImageTextSnippetType77Interaction(snippetData)
    }

    override fun handleZV2ImageTextSnippetType27ViewClick(
        clickActionItemData: ActionItemData?,
        snippet: ZV2ImageTextSnippetDataType27?,
    ) {
        impl.handleZV2ImageTextSnippetType27ViewClick(clickActionItemData, snippet)
    }

    /**
     * The answer comes straight from impl, so this class keeps no record of whether the animation
     * was shown.
     */
    override fun haveShownSaveTipCheckboxAnimation(): Boolean {
        return impl.haveShownSaveTipCheckboxAnimation()
    }

    override fun incrementMediaRequestCount() {
        impl.incrementMediaRequestCount()
    }

    override fun interactiveSnippetType1AnimationEnd(data: ActionItemData?) {
        impl.interactiveSnippetType1AnimationEnd(data)
    }

    override fun interactiveSnippetType1ButtonClick(
        snippet: InteractiveSnippetDataType1?,
        clickActionEvent: String?,
        isHeadButton: Boolean,
    ) {
        impl.interactiveSnippetType1ButtonClick(snippet, clickActionEvent, isHeadButton)
    }

    override fun interactiveSnippetType1HeadRadioButtonClick() {
        impl.interactiveSnippetType1HeadRadioButtonClick()
    }

    override fun interactiveSnippetType1TailRadioButtonClick() {
        impl.interactiveSnippetType1TailRadioButtonClick()
    }

    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(isAnimationPlayed: Boolean) {
        impl.interactiveSnippetType1UpdateAnimationPlayedFlag(isAnimationPlayed)
    }

    override fun interactiveSnippetType1UpdateButtonState(state: String) {
        impl.interactiveSnippetType1UpdateButtonState(state)
    }

    override fun interactiveSnippetType1UpdateFallback(mFallback: Boolean) {
        impl.interactiveSnippetType1UpdateFallback(mFallback)
    }

    override fun interactiveSnippetType1UpdatePauseState(zStatePaused: Boolean) {
        impl.interactiveSnippetType1UpdatePauseState(zStatePaused)
    }

    override fun isRadioButtonSnippet3NewSelectedValueAllowed(newSelectedRadioGroupPosition: Boolean): Boolean {
        return impl.isRadioButtonSnippet3NewSelectedValueAllowed(newSelectedRadioGroupPosition)
    }

    override fun logAndPrintException(e: Exception) {
        impl.logAndPrintException(e)
    }

    override fun onAccordion8BottomButtonClicked(data: ActionItemData?) {
        impl.onAccordion8BottomButtonClicked(data)
    }

    override fun onAccordion8ExpandCollapseButtonClicked(isExpanded: Boolean?) {
        impl.onAccordion8ExpandCollapseButtonClicked(isExpanded)
    }

    override fun onAccordion8RightButtonClicked(data: ActionItemData?) {
        impl.onAccordion8RightButtonClicked(data)
    }

    override fun onAccordion8TitleButtonClicked(data: ActionItemData?) {
        impl.onAccordion8TitleButtonClicked(data)
    }

    override fun onAccordionSnippetType12ItemClicked(data: ActionItemData?) {
        impl.onAccordionSnippetType12ItemClicked(data)
    }

    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {
        impl.onAccordionSnippetType1ExpandClicked(accordionDataType1)
    }

    override fun onActionItem1Clicked(data: ActionItemData?) {
        impl.onActionItem1Clicked(data)
    }

    override fun onActionItem2Clicked(data: ActionItemData?) {
        impl.onActionItem2Clicked(data)
    }

    override fun onActionItemClicked(
        actionItemData: ActionItemData,
        isRefreshRequired: Boolean,
    ) {
        impl.onActionItemClicked(actionItemData, isRefreshRequired)
    }

    override fun onActionSnippetType3ButtonClick(data: ActionItemData?) {
        impl.onActionSnippetType3ButtonClick(data)
    }

    override fun onAnimationComplete(animationState: String?) {
        impl.onAnimationComplete(animationState)
    }

    /**
     * This player callback is not forwarded to impl. Audio attribute changes are ignored here.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes?) {}

    /**
     * Every argument, including a null actionCallback, goes to impl as received.
     */
    override fun onAudioInstructionUpdated(
        shouldUpdate: Boolean,
        data: InstructionsV4Data?,
        source: String?,
        screenLocation: String?,
        actionCallback: ActionCallback?,
    ) {
        impl.onAudioInstructionUpdated(shouldUpdate, data, source, screenLocation, actionCallback)
    }

    override fun onAudioPillCancelled(data: ActionItemData?) {
        impl.onAudioPillCancelled(data)
    }

    override fun onAudioPillClick(data: LocationAudioData?) {
        impl.onAudioPillClick(data)
    }

    /**
     * Not forwarded to impl. Audio session id changes have no effect here.
     */
    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    /**
     * Not forwarded to impl. Changes to the player's available commands are ignored here.
     */
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    override fun onBGActionButtonClicked(data: ActionItemData?) {
        impl.onBGActionButtonClicked(data)
    }

    /**
     * position is passed through without a range check, so impl sees whatever index the caller
     * reports.
     */
    override fun onBillBoardType1Clicked(
        position: Int,
        ZViewPagerV2Data: ZViewPagerV2Data?,
    ) {
        impl.onBillBoardType1Clicked(position, ZViewPagerV2Data)
    }

    /**
     * Page selection is forwarded as is. Repeated calls for the same position reach impl every
     * time.
     */
    override fun onBillBoardType1PageSelected(
        position: Int,
        ZViewPagerV2Data: ZViewPagerV2Data?,
    ) {
        impl.onBillBoardType1PageSelected(position, ZViewPagerV2Data)
    }

    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        impl.onBottomButtonClicked(data)
    }

    override fun onBottomRightButtonClicked(data: ActionItemData?) {
        impl.onBottomRightButtonClicked(data)
    }

    override fun onButtonClicked(data: ActionItemData?) {
        impl.onButtonClicked(data)
    }

    override fun onButtonShimmerAnimationPlayed(position: Int) {
        impl.onButtonShimmerAnimationPlayed(position)
    }

    override fun onCalculationItemClick(data: ZCalculationsSnippetDataType1?) {
        impl.onCalculationItemClick(data)
    }

    override fun onCarouselBottomRightTagClicked(
        actionItemData: ActionItemData?,
        data: ZCarouselGalleryRvData?,
        UiTrackingData: UiTrackingData?,
    ) {
        impl.onCarouselBottomRightTagClicked(
            actionItemData,
            data,
            UiTrackingData,
        )
    }

    override fun onCarouselCloseIconClicked(
        data: ActionItemData?,
        ZCarouselGalleryRvData: ZCarouselGalleryRvData?,
    ) {
        impl.onCarouselCloseIconClicked(data, ZCarouselGalleryRvData)
    }

    override fun onCarouselGalleryItemActionButtonClicked(
        data: ActionItemData?,
        universalRvData: UniversalRvData?,
    ) {
        impl.onCarouselGalleryItemActionButtonClicked(data, universalRvData)
    }

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        impl.onCarouselGalleryItemClicked(item)
    }

    override fun onCarouselGalleryViewed(ZCarouselGalleryRvData: ZCarouselGalleryRvData?) {
        impl.onCarouselGalleryViewed(ZCarouselGalleryRvData)
    }

    override fun onCarouselItemButtonClicked(data: ActionItemData?) {
        impl.onCarouselItemButtonClicked(data)
    }

    override fun onCarouselTouch() {
        impl.onCarouselTouch()
    }

    /**
     * rating reaches impl as given, with no bounds check here.
     */
    override fun onCarouselType9ItemRatingClicked(
        rating: Int,
        item: ActionItemData?,
    ) {
        impl.onCarouselType9ItemRatingClicked(rating, item)
    }

    /**
     * isChecked and the checkbox data are forwarded separately. Nothing here keeps them in sync.
     */
    override fun onCheckBox3Tapped(
        isChecked: Boolean,
        zCheckbox3: ImageTextCheckBox3Data?,
    ) {
        impl.onCheckBox3Tapped(isChecked, zCheckbox3)
    }

    override fun onCheckboxClick(item: DeliveryInstructionsV2Data?) {
        impl.onCheckboxClick(item)
    }

    override fun onCheckboxInstructionPillClicked(
        data: DeliveryInstructionsV2Data?,
        dataItem: ImageTextCheckBox3Data?,
        clickAction: String?,
        callback: ActionCallback?,
    ) {
        impl.onCheckboxInstructionPillClicked(data, dataItem, clickAction, callback)
    }

    override fun onCheckboxStateChanged(data: ActionItemData?) {
        impl.onCheckboxStateChanged(data)
    }

    override fun onClickActionTriggered(clickAction: ActionItemData?) {
        impl.onClickActionTriggered(clickAction)
    }

    override fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?) {
        impl.onCollapsibleItemClicked(data)
    }

    override fun onCopyTapped(data: ZShareSnippetDataType1?) {
        impl.onCopyTapped(data)
    }

    override fun onCounterSnippetType1ButtonClicked(data: ButtonData?) {
        impl.onCounterSnippetType1ButtonClicked(data)
    }

    override fun onCrystalHeaderBannerRightIconClicked(data: ActionItemData?) {
        impl.onCrystalHeaderBannerRightIconClicked(data)
    }

    override fun onCrystalHeaderBannerSnippetType1ButtonClicked(data: ActionItemData?) {
        impl.onCrystalHeaderBannerSnippetType1ButtonClicked(data)
    }

    override fun onCrystalHeaderBannerSnippetType1Clicked(data: ActionItemData?) {
        impl.onCrystalHeaderBannerSnippetType1Clicked(data)
    }

    override fun onCrystalOfferSnippetButtonTapped(
        data: CrystalOfferSnippetData?,
        clickAction: ActionItemData,
    ) {
        impl.onCrystalOfferSnippetButtonTapped(data, clickAction)
    }

    override fun onCrystalOfferSnippetToggleStates(data: CrystalOfferSnippetData?) {
        impl.onCrystalOfferSnippetToggleStates(data)
    }

    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        impl.onCrystalSnippet1Clicked(data)
    }

    /**
     * rating is forwarded unchanged alongside the nullable review action and snippet.
     */
    override fun onCrystalSnippet1RatingStarBarClicked(
        data: PostOrderReviewActionData?,
        item: CrystalSnippetDataType1?,
        rating: Int,
    ) {
        impl.onCrystalSnippet1RatingStarBarClicked(data, item, rating)
    }

    /**
     * Same as the star bar callback but with a general action item. rating is not validated here.
     */
    override fun onCrystalSnippet1RatingViewClicked(
        data: ActionItemData?,
        item: CrystalSnippetDataType1?,
        rating: Int,
    ) {
        impl.onCrystalSnippet1RatingViewClicked(data, item, rating)
    }

    override fun onCrystalSnippetType9ButtonClicked(data: ActionItemData?) {
        impl.onCrystalSnippetType9ButtonClicked(data)
    }

    override fun onCrystalSnippetType9Clicked(data: ActionItemData?) {
        impl.onCrystalSnippetType9Clicked(data)
    }

    /**
     * rating is forwarded without validation, and the argument order matches impl's signature.
     */
    override fun onCrystalSnippetType9RatingClicked(
        rating: Int,
        item: ActionItemData?,
    ) {
        impl.onCrystalSnippetType9RatingClicked(rating, item)
    }

}
