package com.zomato.reviewsFeed.feed.ui.interactions

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.application.zomato.partner.dining.R
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.address.activity.ActionClickListener
import com.zomato.library.locations.address.activity.ClickActionListener
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostItem
import com.zomato.reviewsFeed.feed.snippets.models.SingleTagSnippetDataContainer
import com.zomato.reviewsFeed.feed.snippets.utils.TooltipDismissListener
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType12ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType13ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalTagsViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.TruncatedTextViewHolder
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.NextPageActionSheetData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.textbox.TextFieldView
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.snippets.ZTriangle
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.zdatakit.restaurantModals.ReviewTag
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import com.google.android.play.core.appupdate.c_2

/**
 * BaseFeedInteractions: Handles interactions of feed snippets.
 *
 * UI library snippet interactions are delegated to [impl].
 */
open class BaseFeedInteractions(
    private val communicator: FeedPostCommunicator, // Receives action sheet requests
    private val impl: UILibBaseSnippetInteractionProvider, // UI Lib interactions
    private val activityWeakReference: WeakReference<FragmentActivity>?,
) : UILibBaseSnippetInteractionProvider,
    PersonSnippetViewHolder.PersonSnippetListener,
    TruncatedTextViewHolder.TruncatedTextListener,
    SnippetInteraction2,
    FeedSnippetType12ViewHolder.FeedSnippetType12Listener,
    FeedSnippetType13ViewHolder.FeedSnippetType13Listener,
    HorizontalTagsViewHolder.HorizontalTagsListener {

    override fun onCrystalVideoSnippetType1Clicked(data: ActionItemData?) {
        impl.onCrystalVideoSnippetType1Clicked(data)
    }

    /**
     * Player callbacks in this class are no-ops. Cues, device info, volume and event changes are
     * not acted on.
     */
    override fun onCues(cues: MutableList<Cue>?) {}

    override fun onCustomCardTipAmountFocusChanged(hasFocus: Boolean, cardClicked: ZTipPillViewData?, tipData: TipsSnippetDataType3?) {
        impl.onCustomCardTipAmountFocusChanged(hasFocus, cardClicked, tipData)
    }

    override fun onDetailPageAnimationCompleted() {
        impl.onDetailPageAnimationCompleted()
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo?) {}

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    override fun onEditButtonClick(data: ActionItemData?) {
        impl.onEditButtonClick(data)
    }

    override fun onErrorButtonClicked(buttonData: ButtonData) {
        impl.onErrorButtonClicked(buttonData)
    }

    override fun onErrorStateChanged(hasError: Boolean) {
        impl.onErrorStateChanged(hasError)
    }

    override fun onEvents(player: Player?, events: Player.Events?) {}

    override fun onExpandCollapseTriggered(data: CrystalOfferSnippetData?) {
        impl.onExpandCollapseTriggered(data)
    }

    override fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {
        impl.onExpandableTextClicked(data)
    }

    override fun onFavInteracted(data: Any?, isPositiveClick: Int) {
        impl.onFavInteracted(data, isPositiveClick)
    }

    override fun onFavoriteIconClicked(data: ImageTextSnippetDataType38?) {
        impl.onFavoriteIconClicked(data)
    }

    override fun onFeedSnippetType12LayoutClicked(
        postItem: FeedPostItem,
        trackingDataList: List<TrackingData>?,
    ) {
        // Tapping the whole type 12 layout opens post details, carrying the snippet's tracking
        // data along.
        openPostDetails(postItem, trackingDataList)
    }

    override fun onFeedSnippetType13LayoutClicked(
        postItem: FeedPostItem,
        trackingDataList: List<TrackingData>?,
    ) {
        // Type 13 layout clicks open post details the same way type 12 clicks do.
        openPostDetails(postItem, trackingDataList)
    }

    open fun onFeedSnippetType3FollowClicked(
        postId: String?,
        buttonData: ToggleButtonData,
    ) {
        // Follow clicks pass straight to handleFollowClick. The post id may be null here.
        handleFollowClick(postId, buttonData)
    }

    /**
     * Item clicks on type 3 snippets are not handled in this class.
     */
    override fun onFeedSnippetType3ItemClicked(
        postId: String,
        trackingDataList: MutableList<TrackingData>?,
    ) {
    }

    override fun onFeedSnippetType3PersonDetailsClicked(
        actionItemData: ActionItemData?,
        postId: Any?,
    ) {
        // Person-detail clicks whose action is a next-page sheet get the post id attached as
        // extraData and are shown through the communicator. Any other action, including a null
        // one, goes to resolveActionItem.
        val nextPage = actionItemData?.actionData as? NextPageActionSheetData
        if (nextPage != null) {
            // This writes onto the action data object itself, so a later click on the same item
            // overwrites the previous post id.
            nextPage.extraData = postId
            communicator.showActionSheet(nextPage)
        } else {
            resolveActionItem(actionItemData)
        }
    }

    override fun onFeedSnippetType3RightButtonClicked(
        actionItemData: ActionItemData?,
        anchorView: View,
    ) {
        // A click with no action data is ignored.
        if (actionItemData == null) return

        // Only the "tooltip" action type builds a tooltip here. A tooltip action whose data is not
        // TooltipActionData, or whose anchor has no context, does nothing. Every other action type
        // goes to handleAction.
        if (actionItemData.actionType == "tooltip") {
            val tooltipData = actionItemData.actionData as? TooltipActionData
            if (tooltipData != null && anchorView.context != null) {
                // Holder shared with the listeners so they can reach the built tooltip
                val tooltipRef = Ref.ObjectRef<NitroTooltip>()
                // The context was checked for null just above, so this cannot fail here.
                val builder = NitroTooltip.Builder(anchorView.context!!)
                builder.anchorView = anchorView
                builder.gravity = 80
                builder.fitContent = false
                builder.clippingEnabled = true
                builder.focusable = true
                builder.outsideTouchable = false
                builder.elevation = 0f
                builder.interceptOutsideTouch = false
                builder.margin = ResourceUtils.getDimension3(R.dimen.sushi_spacing_nano_negative)
                builder.setLayout(R.layout.layout_feed_tooltip)
                builder.onActionListener = ActionClickListener(tooltipRef, 9)
                builder.onClickActionListener = ClickActionListener(tooltipRef, 13)
                val builtTooltip = builder.build()
                // The listeners built above hold tooltipRef rather than the tooltip, because the
                // tooltip does not exist until build() returns. Setting element here, before any
                // view lookup or show(), is what lets those listeners and the lookups below reach
                // it; moving this assignment later would leave them seeing null.
                tooltipRef.element = builtTooltip
                // The container is read from the built tooltip directly. The views below are read
                // through tooltipRef, which points to the same tooltip once element is set.
                val tooltipContainer = builtTooltip.findViewById(R.id.container) as LinearLayout?
                val tvTooltipTitle: ZTextView? = tooltipRef.element?.findViewById(R.id.title) as ZTextView?
                val bottomTriangle: ZTriangle? = tooltipRef.element?.findViewById(R.id.triangle_view_bottom) as ZTriangle?
                val rightIconText: ZIconFontTextView? = tooltipRef.element?.findViewById(R.id.right_icon) as ZIconFontTextView?
                val leftIconText: ZIconFontTextView? = tooltipRef.element?.findViewById(R.id.left_icon) as ZIconFontTextView?
                val tooltipColor = AtomicViewUtils.getColorFromData(anchorView.context, tooltipData.bgColor)
                    ?: ResourceUtils.getColor2(R.color.sushi_black)
                // The bubble and the bottom triangle get the same colour so the arrow matches the
                // bubble. When bgColor resolves to no colour, both fall back to sushi_black.
                ViewUtils.setBubbleBackground(
                    ResourceUtils.getDimension3(R.dimen.dimen_12),
                    tooltipColor,
                    AtomicViewUtils.getColorFromData(anchorView.context, tooltipData.bgColor)
                        ?: ResourceUtils.getColor2(R.color.sushi_black),
                    tooltipContainer,
                )
                // The triangle colour must stay in step with the bubble colour above, or the arrow
                // shows as a different shade.
                bottomTriangle?.setColor(
                    AtomicViewUtils.getColorFromData(anchorView.context, tooltipData.bgColor)
                        ?: ResourceUtils.getColor2(R.color.sushi_black)
                )
                // The title is drawn in sushi_white over the bubble colour. When the layout has no
                // title view, the title is skipped.
                tvTooltipTitle?.let {
                    AtomicViewUtils.setTextData(
                        it,
                        ZTextData.Companion.create(
                            ZTextData.Companion,
                            15,
                            tooltipData.title,
                            null,
                            null,
                            null,
                            null,
                            null,
                            0,
                            R.color.sushi_white,
                            null,
                            0,
                            R.color.sushi_white,
                            null,
                            null,
                            0,
                            0,
                            0,
                            0,
                            0,
                            null,
                            null,
                            null,
                            null,
                            null,
                            67106556,
                        ),
                        0,
                        false,
                        null,
                        null,
                        30,
                    )
                }
                // The left icon comes from the tooltip data. The right icon is wired as the close
                // control below.
                AtomicViewUtils.setIconData(leftIconText, tooltipData.iconData, 0, null, 6)
                // Dismissal goes through tooltipRef, so it relies on element having been set after
                // build().
                rightIconText?.setOnClickListener(TooltipDismissListener(tooltipRef))
                // show() runs last, after every view inside the tooltip has been styled, so the
                // tooltip appears fully styled.
                tooltipRef.element?.show()
            }
        } else {
            c_2.w?.handleAction(activityWeakReference?.get()!!, actionItemData, null)
        }
    }

    override fun onFocusChange(hasFocus: Boolean) {
        impl.onFocusChange(hasFocus)
    }

    override fun onFooterType3Clicked(actionItemData: ActionItemData?) {
        impl.onFooterType3Clicked(actionItemData)
    }

    override fun onFormActionButtonClicked(formSnippetData: ZFormSnippetDataType1?, inputFieldText: CharSequence, view: View?) {
        impl.onFormActionButtonClicked(formSnippetData, inputFieldText, view)
    }

    override fun onFormFieldType2FocusClear(hasFocus: Boolean) {
        impl.onFormFieldType2FocusClear(hasFocus)
    }

    override fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean) {
        impl.onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus)
    }

    override fun onFormFieldType2SnippetInteracted(clickedItem: FormFieldDataType2?, action: ActionItemData?, items: List<ActionItemData>?) {
        impl.onFormFieldType2SnippetInteracted(clickedItem, action, items)
    }

    override fun onFormFieldType2TextboxEditTextFocusChange(root: View, textboxView: TextFieldView, hasFocus: Boolean) {
        impl.onFormFieldType2TextboxEditTextFocusChange(root, textboxView, hasFocus)
    }

    override fun onFormFieldType3SnippetInteracted(data: FormFieldDataType3?) {
        impl.onFormFieldType3SnippetInteracted(data)
    }

    override fun onFormSnippetEditTextHasFocus(data: ZFormSnippetDataType1?) {
        impl.onFormSnippetEditTextHasFocus(data)
    }

    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        impl.onFullScreenClicked(data, playbackInfo)
    }

    override fun onGiftCardsTransactionClicked(data: TransactionItemData?) {
        // Gift card transactions resolve their own click action here instead of going to impl.
        // Null data passes a null action on.
        resolveActionItem(data?.clickAction)
    }

    override fun onHeaderSnippetType6BottomContainerButtonClicked(data: HeaderSnippetDataType6?) {
        impl.onHeaderSnippetType6BottomContainerButtonClicked(data)
    }

    override fun onHeaderSnippetType7BottomContainerButtonClicked(data: HeaderSnippetDataType7?) {
        impl.onHeaderSnippetType7BottomContainerButtonClicked(data)
    }

    override fun onHeaderSnippetType9BottomContainerClicked(data: HeaderSnippetDataType9?) {
        impl.onHeaderSnippetType9BottomContainerClicked(data)
    }

    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(data: ButtonData?) {
        impl.onHeaderSnippetType9BottomContainerRightButtonClicked(data)
    }

    override fun onHeaderType2Clicked(data: SnippetHeaderType2Data?) {
        impl.onHeaderType2Clicked(data)
    }

    override fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?) {
        impl.onHeaderType2RightButtonClicked(data)
    }

    override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?) {
        impl.onHeaderType3Clicked(data)
    }

    override fun onHeaderType4Clicked(data: SnippetHeaderType4DataV2?) {
        impl.onHeaderType4Clicked(data)
    }

    override fun onHeaderType5ShareButtonClicked(data: HeaderSnippetDataType5?) {
        impl.onHeaderType5ShareButtonClicked(data)
    }

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
        impl.onHorizontalListActionClicked(data)
    }

    override fun onHorizontalListActionViewed(data: ZHorizontalListActionData?) {
        impl.onHorizontalListActionViewed(data)
    }

    override fun onHorizontalRVItemInteraction(
        interaction: String?,
        horizontalRvData: HorizontalRvData?,
    ) {
        impl.onHorizontalRVItemInteraction(interaction, horizontalRvData)
    }

    override fun onHorizontalRailImpression(
        horizontalRvData: HorizontalRvData,
        view: View?,
    ) {
        impl.onHorizontalRailImpression(horizontalRvData, view)
    }

    override fun onHorizontalTagItemClicked(
        postItem: FeedPostItem,
        actionItem: ActionItemData,
        trackingData: List<TrackingData>?,
    ) {
        // Tag clicks need an activity to start the review screen. With no current activity, the
        // click is dropped.
        val context = currentActivity ?: return
        val actionType = actionItem.actionType
        
        // Only the two action types below are handled. Any other type is ignored.
        when (actionType) {
            "review_tag_search" -> { 
                // A tag-search action whose data is not the expected container does nothing.
                val tagContainerData = actionItem.actionData as? SingleTagSnippetDataContainer.Data
                if (tagContainerData != null) { 
                    // Only the tag id, text and post key are copied into the ReviewTag used to
                    // build the review intent.
                    val reviewTag = ReviewTag()
                    reviewTag.tagId = tagContainerData.tagId
                    reviewTag.text = tagContainerData.text
                    reviewTag.postKey = tagContainerData.postKey
                    
                    val callbacks = MediaKit.callbacks
                    // Parsed but not passed on
                    postItem.resId?.toIntOrNull()
                    // The intent is built from the activity context and started directly from that
                    // activity.
                    val intent = callbacks.createReviewIntent(context, reviewTag)
                    context.startActivity(intent)
                }
            }
            "open_post_detail" -> {
                // The "open_post_detail" tag action leads to the same post details as tapping the
                // snippet layout.
                openPostDetails(postItem, trackingData)
            }
        }
    }

    override fun onHorizontalTagsSnippetLayoutClicked(
        postItem: FeedPostItem,
        trackingDataList: List<TrackingData>?,
    ) {
        // Tapping the tags snippet outside a tag opens post details, the same as the other layout
        // clicks.
        openPostDetails(postItem, trackingDataList)
    }

    override fun onImageTextSnippet55BottomButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
        impl.onImageTextSnippet55BottomButtonClicked(data)
    }

    override fun onImageTextSnippet55RightButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
        impl.onImageTextSnippet55RightButtonClicked(data)
    }

    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {
        impl.onImageTextSnippetDataType32ActionButtonClicked(data)
    }

    override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {
        impl.onImageTextSnippetDataType32Clicked(data)
    }

    override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {
        impl.onImageTextSnippetDataType32Image2Clicked(data)
    }

    override fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33) {
        impl.onImageTextSnippetDataType33Clicked(data)
    }

}
