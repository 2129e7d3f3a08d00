package com.zomato.reviewsFeed.feed.ui.interactions

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.library.mediakit.reviews.display.common.ReviewCommonUtils
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostItem
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType12ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType13ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalTagsViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.TruncatedTextViewHolder
import com.zomato.ui.android.snippets.ReviewTranslationListener
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.tooltipsnippet.TooltipSnippetType1Data
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Item
import com.zomato.ui.lib.organisms.snippets.textsnippet.type20.TextSnippetType20Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.ticket.type6.TicketSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.ticket.type8.TicketSnippetType8Data
import com.zomato.ui.lib.organisms.snippets.timeline.type3.TimelineDataType3
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import java.lang.ref.WeakReference

/**
 * Snippet interaction hub for the feed. Most callbacks pass their arguments unchanged to impl.
 * Ticket type 3 clicks, toggle interactions and translation feedback are handled here instead. The
 * player callbacks and some snippet callbacks have empty bodies, so those events stop at this
 * class unless a subclass overrides them.
 */
open class BaseFeedInteractions(
    fragmentManager: FragmentManager,
    var activity: FragmentActivity?, var trackingDataList: MutableList<TrackingData>?, var feedContextMap: HashMap<String, Any?>?, var feedSectionChildContextMap: HashMap<String, Any?>?,
    private val impl: UILibBaseSnippetInteractionProvider
) : UILibBaseSnippetInteractionProvider, PersonSnippetViewHolder.PersonSnippetListener,
    TruncatedTextViewHolder.TruncatedTextListener, SnippetInteraction2,
    FeedSnippetType12ViewHolder.FeedSnippetType12Listener, FeedSnippetType13ViewHolder.FeedSnippetType13Listener,
    HorizontalTagsViewHolder.HorizontalTagsListener{

    /**
     * Forwarding methods like this one keep impl as the single place that acts on the event. A
     * null argument is passed through as null, and impl decides what that means.
     */
    override fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?) {
        impl.onTextSnippetType17ItemClicked(item)
    }

    override fun onTextSnippetType20Clicked(data: TextSnippetType20Data?) {
        impl.onTextSnippetType20Clicked(data)
    }

    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) {
        impl.onTextSnippetType2Clicked(actionItemData)
    }

    override fun onTextSnippetType3Click(data: TextSnippetType3Data?) {
        impl.onTextSnippetType3Click(data)
    }

    override fun onTextSnippetType3RightIconClick(data: ActionItemData?, callback: ActionCallback?) {
        impl.onTextSnippetType3RightIconClick(data, callback)
    }

    override fun onTextSnippetType5Clicked(data: ActionItemData?) {
        impl.onTextSnippetType5Clicked(data)
    }

    override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int) {
        impl.onTextSnippetType9RatingChanged(data, rating)
    }

    override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) {
        // Unlike the other ticket callbacks, this one does not go through impl. Only the click
        // action is taken from the data and resolved here. Null data, or data with no click
        // action, reaches resolveActionItem as null.
        resolveActionItem(data?.clickAction)
    }

    override fun onTicketSnippetType5BottomContainerButtonClicked(data: ActionItemData?) {
        impl.onTicketSnippetType5BottomContainerButtonClicked(data)
    }

    override fun onTicketSnippetType5Clicked(data: ActionItemData?) {
        impl.onTicketSnippetType5Clicked(data)
    }

    override fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?) {
        impl.onTicketSnippetType6BottomButtonClicked(data)
    }

    override fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?) {
        impl.onTicketSnippetType6Clicked(data)
    }

    override fun onTicketSnippetType7Click(data: ActionItemData?) {
        impl.onTicketSnippetType7Click(data)
    }

    override fun onTicketSnippetType8Clicked(data: TicketSnippetType8Data?) {
        impl.onTicketSnippetType8Clicked(data)
    }

    override fun onTicketSnippetType9ButtonClicked(actionItemData: ActionItemData) {
        impl.onTicketSnippetType9ButtonClicked(actionItemData)
    }

    /**
     * Player timeline changes are deliberately ignored by this class. Subclasses can override this
     * because the class is open.
     */
    override fun onTimelineChanged(timeline: Timeline?, reason: Int) {}

    override fun onTimelineType3Clicked(type: TimelineDataType3?) {
        impl.onTimelineType3Clicked(type)
    }

    override fun onTimelineType3RightButtonClicked(data: ButtonData?) {
        impl.onTimelineType3RightButtonClicked(data)
    }

    override fun onTimerFinish(actionItemData: ActionItemData?) {
        impl.onTimerFinish(actionItemData)
    }

    override fun onTipsSnippetType1ApplyClicked(data: ZTipPillViewData?) {
        impl.onTipsSnippetType1ApplyClicked(data)
    }

    override fun onTipsSnippetType1CheckBoxClick(isChecked: Boolean, data: ActionItemData?) {
        impl.onTipsSnippetType1CheckBoxClick(isChecked, data)
    }

    override fun onTipsSnippetType1Click(data: ZTipPillViewData?, text: String?) {
        impl.onTipsSnippetType1Click(data, text)
    }

    override fun onTipsSnippetType1CustomTipClick(data: ActionItemData?) {
        impl.onTipsSnippetType1CustomTipClick(data)
    }

    override fun onTipsSnippetType1ResetClick(data: ButtonData?) {
        impl.onTipsSnippetType1ResetClick(data)
    }

    override fun onTipsSnippetType1ToggleKeyboard(show: Boolean) {
        impl.onTipsSnippetType1ToggleKeyboard(show)
    }

    override fun onTipsSnippetType2ApplyClicked(data: ZTipPillViewData?) {
        impl.onTipsSnippetType2ApplyClicked(data)
    }

    override fun onTipsSnippetType2TipClicked(data: ZTipPillViewData?, text: String?) {
        impl.onTipsSnippetType2TipClicked(data, text)
    }

    override fun onTipsSnippetType2ToggleKeyboard(show: Boolean) {
        impl.onTipsSnippetType2ToggleKeyboard(show)
    }

    override fun onTipsSnippetType3CheckBoxClick(
        isChecked: Boolean,
        data: ActionItemData?,
        type: TipsSnippetDataType3?
    ) {
        impl.onTipsSnippetType3CheckBoxClick(isChecked, data, type)
    }

    override fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData?) {
        impl.onTipsSnippetType3CustomCardAmountEntered(data)
    }

    override fun onTipsSnippetType3CustomCardTipClicked(data: ZTipPillViewData?, isSelected: Boolean) {
        impl.onTipsSnippetType3CustomCardTipClicked(data, isSelected)
    }

    override fun onTipsSnippetType3TipClicked(data: ZTipPillViewData?, isSelected: Boolean) {
        impl.onTipsSnippetType3TipClicked(data, isSelected)
    }

    override fun onTipsSnippetType3ToggleKeyboard(
        show: Boolean,
        view: View,
        type: TipsSnippetDataType3?
    ) {
        impl.onTipsSnippetType3ToggleKeyboard(show, view, type)
    }

    /**
     * The login check comes first, so a logged-out user never reaches the restaurant communicator,
     * even when data is present. Logged in with null data does nothing at all.
     */
    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
        if (CommonLib.isUserLoggedIn()) {
            if (data != null) {
                // A missing id falls back to the string "0", so the communicator receives
                // restaurant id 0 rather than being skipped.
                val restaurantId = data.id ?: "0"
                // Integer.parseInt accepts only a plain decimal integer that fits in Int. Any
                // other id text throws NumberFormatException, and nothing here catches it. For
                // example, "123" becomes 123.
                RestaurantKitInitialiser.communicator.onToggleInteracted(
                    data.source ?: "",
                    sourceId,
                    Integer.parseInt(restaurantId),
                    data.isSelected
                )
            }
        } else if (getCurrentActivity() != null) {
            // The toggle state is not sent on this path. The user has to toggle again after
            // logging in.
            MeasurementEventKeyProvider.communicator.openLoginPage()
        }
    }

    override fun onToggleVoteSnippetLeftButtonClicked(data: ActionItemData) {
        impl.onToggleVoteSnippetLeftButtonClicked(data)
    }

    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {
        impl.onToggleVoteSnippetRightButtonClicked(data)
    }

    override fun onTooltipSnippetType1Clicked(data: TooltipSnippetType1Data?) {
        impl.onTooltipSnippetType1Clicked(data)
    }

    override fun onTooltipSnippetType2Clicked(data: TooltipSnippetType2Data?) {
        impl.onTooltipSnippetType2Clicked(data)
    }

    override fun onTopRightButtonClicked(data: ButtonData?) {
        impl.onTopRightButtonClicked(data)
    }

    override fun onTopRightCircularIconClicked(id: String?, anchorView: View, data: IconData?) {
        impl.onTopRightCircularIconClicked(id, anchorView, data)
    }

    override fun onTopRightIconClicked(id: String?) {
        impl.onTopRightIconClicked(id)
    }

    /**
     * Track selection parameter changes are ignored here, the same as the other player events.
     */
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters?) {}

    override fun onTransactionTabSelected(tabData: TransactionCategoryData, data: TabsEmptyStateData?) {
        impl.onTransactionTabSelected(tabData, data)
    }

    override fun onTranslationFeedbackButtonClick(
        id: String,
        position: Int,
        sourceLanguage: String,
        targetLanguage: String,
        provider: String,
        interaction: ReviewTranslationListener
    ) {
        // Translation feedback bypasses impl and calls ReviewCommonUtils directly. The interaction
        // listener is passed on, so ReviewCommonUtils is what reports back to the listener. The
        // position is passed through, so callers must supply the adapter position of the
        // translated review.
        ReviewCommonUtils.translateReview(
            id,
            position,
            sourceLanguage,
            targetLanguage,
            provider,
            interaction
        )
    }

    /**
     * The view-more tap on truncated text has an empty body here. Expansion, tracking with
     * postTrackingData, and the action in data all happen only if a subclass overrides this
     * method.
     */
    override fun onTruncatedTextSnippetViewMoreClicked(
        postItem: FeedPostItem,
        postTrackingData: MutableList<TrackingData>?,
        data: ActionItemData?
    ) {
    }

    override fun onType14ItemClicked(item: Any?) {
        impl.onType14ItemClicked(item)
    }

    override fun onType27ButtonClicked(type: ImageTextSnippetDataType27?) {
        impl.onType27ButtonClicked(type)
    }

    override fun onType27ItemClicked(type: ImageTextSnippetDataType27?) {
        impl.onType27ItemClicked(type)
    }

    override fun onType28ItemClicked(type: ImageTextSnippetDataType28?) {
        impl.onType28ItemClicked(type)
    }

    override fun onType29ButtonClicked(data: ActionItemData?) {
        impl.onType29ButtonClicked(data)
    }

    override fun onType29ItemClicked(type: ImageTextSnippetDataType29?) {
        impl.onType29ItemClicked(type)
    }

    /**
     * Type 36 clicks and stepper events are not forwarded to impl, unlike the matching type 38
     * callbacks below. The selection state and quantity changes for type 36 stop here.
     */
    override fun onType36ItemClicked(
        data: ActionItemData?,
        type: ImageTextSnippetDataType36?,
        isSelected: Boolean
    ) {
    }

    /**
     * Type 36 decrement is ignored at this level.
     */
    override fun onType36ItemDecremented(type: ImageTextSnippetDataType36?) {}

    /**
     * Type 36 increment failures are ignored at this level.
     */
    override fun onType36ItemIncrementFailed(type: ImageTextSnippetDataType36?) {}

    /**
     * Type 36 increments are ignored at this level.
     */
    override fun onType36ItemIncremented(type: ImageTextSnippetDataType36?) {}

    /**
     * Type 38 click, decrement and increment-failed events all go to impl, unlike type 36.
     */
    override fun onType38ItemClicked(type: ImageTextSnippetDataType38?) {
        impl.onType38ItemClicked(type)
    }

    override fun onType38ItemDecremented(type: ImageTextSnippetDataType38?) {
        impl.onType38ItemDecremented(type)
    }

    override fun onType38ItemIncrementFailed(type: ImageTextSnippetDataType38?) {
        impl.onType38ItemIncrementFailed(type)
    }

    override fun onType39InfoClicked(type: ImageTextSnippetDataType39?) {
        impl.onType39InfoClicked(type)
    }

    override fun onType39ItemClicked(type: ImageTextSnippetDataType39?) {
        impl.onType39ItemClicked(type)
    }

    override fun onType39RightButtonClicked(type: ImageTextSnippetDataType39?, callback: ActionCallback?) {
        impl.onType39RightButtonClicked(type, callback)
    }

    /**
     * The view is held in a WeakReference so impl can record the impression without keeping a
     * recycled or detached view alive. The reference can be cleared by the time impl reads it.
     */
    override fun onType39ViewImpression(
        view: WeakReference<View?>,
        type: ImageTextSnippetDataType39?
    ) {
        impl.onType39ViewImpression(view, type)
    }

    override fun onType40ItemClicked(type: ImageTextSnippetDataType40?) {
        impl.onType40ItemClicked(type)
    }

    override fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?) {
        impl.onType7SnippetStepperDecrease(data)
    }

    override fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?) {
        impl.onType7SnippetStepperIncrease(data)
    }

    override fun onV2ImageTextSnippet55Clicked(type: ZV2ImageTextSnippetDataType55?) {
        impl.onV2ImageTextSnippet55Clicked(type)
    }

    override fun onV2ImageTextSnippetDataType59Clicked(type: V2ImageTextSnippetDataType59?) {
        impl.onV2ImageTextSnippetDataType59Clicked(type)
    }

    override fun onV2ImageTextSnippetDataType59RightButtonClicked(type: V2ImageTextSnippetDataType59?) {
        impl.onV2ImageTextSnippetDataType59RightButtonClicked(type)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(type: V2ImageTextSnippetDataType59?) {
        impl.onV2ImageTextSnippetDataType59RightIcon1Clicked(type)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(type: V2ImageTextSnippetDataType59?) {
        impl.onV2ImageTextSnippetDataType59RightIcon2Clicked(type)
    }

    override fun onV2ImageTextSnippetType10StepperIncrement(type: V2ImageTextSnippetDataType10?) {
        impl.onV2ImageTextSnippetType10StepperIncrement(type)
    }

    override fun onV2ImageTextSnippetType10TopButtonClicked(type: V2ImageTextSnippetDataType10?) {
        impl.onV2ImageTextSnippetType10TopButtonClicked(type)
    }

    override fun onV2ImageTextSnippetType14Clicked(type: V2ImageTextSnippetDataType14?) {
        impl.onV2ImageTextSnippetType14Clicked(type)
    }

    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(type: V2ImageTextSnippetDataType14?) {
        impl.onV2ImageTextSnippetType14SubtitleTailButtonClicked(type)
    }

    override fun onV2ImageTextSnippetType16StepperIncrement(type: ZV2ImageTextSnippetDataType16?) {
        impl.onV2ImageTextSnippetType16StepperIncrement(type)
    }

    override fun onV2ImageTextSnippetType17ItemClicked(type: V2ImageTextSnippetDataType17?) {
        impl.onV2ImageTextSnippetType17ItemClicked(type)
    }

    /**
     * isSelected is forwarded as given, so impl receives the selection state reported by the
     * snippet rather than one worked out here.
     */
    override fun onV2ImageTextSnippetType23ButtonClicked(
        type: V2ImageTextSnippetDataType23?,
        isSelected: Boolean
    ) {
        impl.onV2ImageTextSnippetType23ButtonClicked(type, isSelected)
    }

    override fun onV2ImageTextSnippetType23Clicked(type: V2ImageTextSnippetDataType23?, isSelected: Boolean) {
        impl.onV2ImageTextSnippetType23Clicked(type, isSelected)
    }

    override fun onV2ImageTextSnippetType23Decremented(type: V2ImageTextSnippetDataType23?) {
        impl.onV2ImageTextSnippetType23Decremented(type)
    }

    override fun onV2ImageTextSnippetType23IncrementFailed(type: V2ImageTextSnippetDataType23?) {
        impl.onV2ImageTextSnippetType23IncrementFailed(type)
    }

    override fun onV2ImageTextSnippetType30ButtonClicked(data: ActionItemData?) {
        impl.onV2ImageTextSnippetType30ButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType30Clicked(type: ZV2ImageTextSnippetDataType30?) {
        impl.onV2ImageTextSnippetType30Clicked(type)
    }

    override fun onV2ImageTextSnippetType37RightButtonClicked(data: ActionItemData?) {
        impl.onV2ImageTextSnippetType37RightButtonClicked(data)
    }

    override fun onV2ImageTextSnippetType37SnippetClicked(data: ActionItemData?) {
        impl.onV2ImageTextSnippetType37SnippetClicked(data)
    }

    override fun onV2ImageTextSnippetType38ItemClicked(type: V2ImageTextSnippetDataType38?) {
        impl.onV2ImageTextSnippetType38ItemClicked(type)
    }
}
