package com.zomato.dining.commons.ui

import android.view.View
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.metadata.Metadata
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.dining.commons.IDiningSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.RailItemsData
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.ZV2ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10ItemData
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7.MultilineTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences

/**
 * This class is open so a subclass can override single callbacks. Every handler forwards a
 * nullable action, and a null at any level of the chain reaches the dispatcher as null.
 */
open class DiningSnippetInteractionProvider :
        BaseCommonsSnippetInteraction(),
        IDiningSnippetInteractionProvider {

    /**
     * These handlers resolve the action inside withActiveActivity and pass its lambda argument as
     * the first parameter of handleActionItemData. This differs from the handleAction paths used
     * by most other callbacks.
     */
    override fun onImageTextType6V2Click(type: ZV2ImageTextSnippetDataType6?) {
        withActiveActivity { handleActionItemData(it, type?.actionItemData) }
    }

    override fun onImageTextType7V2Click(type: ZV2ImageTextSnippetDataType7?) {
        withActiveActivity { handleActionItemData(it, type?.actionItemData) }
    }

    override fun onImageTextType7V10ActionClick(type: V2ImageTextSnippetDataType10?) {
        // Only the right button's action is dispatched.
        handleAction(type?.rightButton?.clickAction)
    }

    override fun onImageTextType6Click(type: ImageTextSnippetDataType6?) {
        handleAction(type?.clickAction)
    }

    override fun onImageTextType7Click(type: ImageTextSnippetDataType7?) {
        handleAction(type?.clickAction)
    }

    override fun onImageTextType9Click(type: ImageTextSnippetDataType9?) {
        handleAction(type?.clickAction)
    }

    override fun onImageTextType8Click(type: ImageTextSnippetDataType8?) {
        handleAction(type?.clickAction)
    }

    override fun onImageTextType5Click(type: ImageTextSnippetDataType5?) {
        handleAction(type?.clickAction)
    }

    override fun onImageTextType9V2Click(type: V2ImageTextSnippetDataType9?) {
        // Only the bottom button's action is dispatched.
        handleAction(type?.bottomButton?.clickAction)
    }

    override fun onMultiLineTextSnippetType10Clicked(type: MultilineTextSnippetDataType10?) {
        handleAction(type?.clickAction)
    }

    override fun onMultilineTextSnippetType7Button1Click(type: MultilineTextSnippetDataType7?) {
        // Each of the two buttons reads its own data from bottomContainerData; the two handlers
        // differ only in which button is read.
        handleAction(type?.bottomContainerData?.button1Data?.clickAction)
    }

    override fun onMultilineTextSnippetType7Button2Click(type: MultilineTextSnippetDataType7?) {
        handleAction(type?.bottomContainerData?.button2Data?.clickAction)
    }

    override fun onMultilineTextSnippetType9ButtonClicked(data: ButtonData?) {
        handleAction(data?.clickAction)
    }

    override fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?) {
        handleAction(data?.buttonData?.clickAction)
    }

    override fun onImageTimerSnippetType1Clicked(data: ActionItemData?) {
        handleAction(data)
    }

    override fun onInfoRailType7BottomViewClick(type: V2RestaurantCardDataType4?) {
        handleAction(type?.clickAction)
    }

    override fun onMultilineType4ButtonClicked(data: ButtonData?) {
        handleAction(data?.clickAction)
    }

    /**
     * The name argument is unused; only the button's click action is dispatched.
     */
    override fun onInfoRailType8ButtonClick(data: ButtonData?, name: String?) {
        handleAction(data?.clickAction)
    }

    override fun onInfoRailType9ButtonClick(data: ButtonData?) {
        handleAction(data?.clickAction)
    }

    override fun onMultiImageClicked(data: ActionItemData?) {
        handleAction(data)
    }

    /**
     * trackingData is not forwarded. Only the action item is handled.
     */
    override fun onInfoRailType3Clicked(data: ActionItemData?, trackingData: UiTrackingData?) {
        handleAction(data)
    }

    /**
     * Several callbacks are left empty in this class and do nothing unless a subclass overrides
     * them.
     */
    override fun onInfoRailType10TabChanged(data: InfoRailType10ItemData?) {
    }

    override fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?) {
    }

    override fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?) {
    }

    override fun onInfoRailType4Clicked(actionItemData: ActionItemData) {
        handleAction(actionItemData)
    }


    override fun onMuteButtonClicked(data: ZV2ResCardVideoData11?, isMuted: Boolean) {
        // The card data is ignored. Only the muted flag is written, to the shared VideoPreferences
        // rather than to this card.
        VideoPreferences.setMutedEnabled(isMuted)
    }

    override fun onItemClicked(data: RailItemsData?) {
        handleAction(data?.clickAction)
    }

    override fun onMaxQuantityAdded(type: V2ImageTextSnippetDataType69?) {
    }

    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType36?) {
    }

    override fun onKnowMoreClicked(promoCardData: PromoCardData?, data: UniversalRvData?) {
    }

    override fun onMultiLineTextSnippetType10BottomTagClicked(data: ActionItemData?) {
        handleAction(data)
    }

    override fun onMultilineButtonClicked(data: ActionItemData?, type: MultilineTextSnippetDataType1?) {
        withActiveActivity { handleActionItemData(it, data) }
    }

    override fun onMultilineType2BottomContainerButtonClick(data: ButtonData?) {
        withActiveActivity { handleActionItemData(it, data?.clickAction) }
    }

    override fun onMultilineType2SnippetClick(type: MultilineTextSnippetDataType2?) {
        withActiveActivity { handleActionItemData(it, type?.clickAction) }
    }

    override fun onMultilineTextSnippet1Clicked(type: MultilineTextSnippetDataType1?) {
    }

    override fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?) {
        withActiveActivity { handleActionItemData(it, data?.clickAction) }
    }

    override fun onOrderHistoryType1SnippetRightButtonClicked(data: ActionItemData?) {
        withActiveActivity { handleActionItemData(it, data) }
    }

    override fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?) {
        withActiveActivity { handleActionItemData(it, data?.clickAction) }
    }

    override fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?) {
        handleAction(data?.clickAction)
    }

    override fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?) {
        // The top container's own action takes precedence. The whole snippet's action is used only
        // when the top container or its action is null.
        handleAction(data?.topContainer?.clickAction ?: data?.clickAction)
    }

    override fun onOrderHistoryType2ButtonClicked(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?
    ) {
        handleAction(actionItemData)
    }

    override fun onOrderHistoryType2TopRightButtonClicked(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?
    ) {
        handleAction(actionItemData)
    }

    override fun onOrderHistoryType2RatingChanged(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?,
        rating: Int
    ) {
        // The rating value is not used here. Only the supplied actionItemData is dispatched, so
        // any rating-specific handling must live in that action.
        handleAction(actionItemData)
    }

    /**
     * All player state and metadata callbacks below are no-ops in this class.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    /**
     * This empty override satisfies a deprecated callback; onIsLoadingChanged below is also a
     * no-op.
     */
    @Deprecated("This method is deprecated")
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata?) {
    }

    override fun onMetadata(metadata: Metadata?) {
    }

    override fun onPlanWidgetSnippetType3Click(view: View, type: PlanWidgetSnippetDataType3?) {
        // The lookup key is the snippet's own current state, so the dispatched action follows
        // whichever config entry matches it. A null type, a null stateConfig or a state with no
        // entry all give null, which is passed to handleAction unchanged.
        val state = type?.stateConfig?.get(type.state)
        handleAction(state?.clickAction)
    }

}
