package com.zomato.reviewsFeed.feed.ui.interactions

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.metadata.Metadata
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType12ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType13ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalTagsViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.TruncatedTextViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.MetadataStepperItem
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.RailItemsData
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2.InteractiveSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType3.InteractiveSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3.V2ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.ZV2ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10ItemData
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type11.MultilineTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type3.MultilineTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import java.io.IOException

// Forwards snippet interaction callbacks to impl; player callbacks are no-ops.
class BaseFeedInteractions(
    private val impl: UILibBaseSnippetInteractionProvider
) :
    UILibBaseSnippetInteractionProvider, SnippetInteraction2,
    PersonSnippetViewHolder.PersonSnippetListener,
    TruncatedTextViewHolder.TruncatedTextListener, FeedSnippetType12ViewHolder.FeedSnippetType12Listener,
    FeedSnippetType13ViewHolder.FeedSnippetType13Listener,
    HorizontalTagsViewHolder.HorizontalTagsListener {

    override fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer) {
        impl.onImageTextSnippetDataType34BottomContainerClicked(data)
    }

    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {
        impl.onImageTextSnippetDataType34Clicked(data)
    }

    /**
     * Like most forwards in this class, a null snippet is passed on rather than filtered, so impl
     * must handle null.
     */
    override fun onImageTextSnippetType11Click(type: ImageTextSnippetDataType11?) {
        impl.onImageTextSnippetType11Click(type)
    }

    /**
     * The four Type33 callbacks all take a non-null snippet and map one to one onto the matching
     * methods of impl.
     */
    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        impl.onImageTextSnippetType33Clicked(data)
    }

    override fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33) {
        impl.onImageTextSnippetType33CrossButtonClicked(data)
    }

    override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {
        impl.onImageTextSnippetType33Impression(data)
    }

    override fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33) {
        impl.onImageTextSnippetType33TopRightButtonClicked(data)
    }

    override fun onImageTextType10BottomButtonClick(type: ImageTextSnippetDataType10?) {
        impl.onImageTextType10BottomButtonClick(type)
    }

    override fun onImageTextType14V2Impression(type: V2ImageTextSnippetDataType14?) {
        impl.onImageTextType14V2Impression(type)
    }

    override fun onImageTextType14V2RightActionClick(type: V2ImageTextSnippetDataType14?) {
        impl.onImageTextType14V2RightActionClick(type)
    }

    override fun onImageTextType15V2ActionClick(type: V2ImageTextSnippetDataType15?) {
        impl.onImageTextType15V2ActionClick(type)
    }

    override fun onImageTextType15V2BottomActionClick(type: V2ImageTextSnippetDataType15?) {
        impl.onImageTextType15V2BottomActionClick(type)
    }

    override fun onImageTextType15V2RightActionClick(type: V2ImageTextSnippetDataType15?) {
        impl.onImageTextType15V2RightActionClick(type)
    }

    /**
     * The parameter is non-null, so a Java caller passing null fails at entry, before impl is
     * reached.
     */
    override fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16) {
        impl.onImageTextType16Click(dataType16)
    }

    override fun onImageTextType17Click(type: ImageTextSnippetDataType17?) {
        impl.onImageTextType17Click(type)
    }

    override fun onImageTextType18Click(type: ImageTextSnippetDataType18?) {
        impl.onImageTextType18Click(type)
    }

    override fun onImageTextType18Impression(type: ImageTextSnippetDataType18?) {
        impl.onImageTextType18Impression(type)
    }

    override fun onImageTextType18OverlayImageClick(type: ImageTextSnippetDataType18?) {
        impl.onImageTextType18OverlayImageClick(type)
    }

    override fun onImageTextType1Click(type: ImageTextSnippetDataType1?) {
        impl.onImageTextType1Click(type)
    }

    override fun onImageTextType1V2Click(type: V2ImageTextSnippetDataType1?) {
        impl.onImageTextType1V2Click(type)
    }

    override fun onImageTextType21Click(type: ImageTextSnippetDataType21?) {
        impl.onImageTextType21Click(type)
    }

    override fun onImageTextType21Impression(type: ImageTextSnippetDataType21?) {
        impl.onImageTextType21Impression(type)
    }

    override fun onImageTextType22Click(type: ImageTextSnippetDataType22?) {
        impl.onImageTextType22Click(type)
    }

    override fun onImageTextType22Impression(type: ImageTextSnippetDataType22?) {
        impl.onImageTextType22Impression(type)
    }

    override fun onImageTextType23Click(type: ImageTextSnippetDataType23?) {
        impl.onImageTextType23Click(type)
    }

    override fun onImageTextType25Click(type: ImageTextSnippetDataType25?) {
        impl.onImageTextType25Click(type)
    }

    override fun onImageTextType26ItemClicked(type: ImageTextSnippetDataType26?) {
        impl.onImageTextType26ItemClicked(type)
    }

    override fun onImageTextType26ItemViewed(type: ImageTextSnippetDataType26?) {
        impl.onImageTextType26ItemViewed(type)
    }

    override fun onImageTextType2Click(type: ImageTextSnippetDataType2?) {
        impl.onImageTextType2Click(type)
    }

    override fun onImageTextType2V2Click(type: V2ImageTextSnippetDataType2?) {
        impl.onImageTextType2V2Click(type)
    }

    override fun onImageTextType30Click(type: ImageTextSnippetDataType30?) {
        impl.onImageTextType30Click(type)
    }

    override fun onImageTextType30RightButtonClick(type: ImageTextSnippetDataType30?) {
        impl.onImageTextType30RightButtonClick(type)
    }

    override fun onImageTextType31Click(type: ImageTextSnippetDataType31?) {
        impl.onImageTextType31Click(type)
    }

    override fun onImageTextType35Click(type: ImageTextSnippetDataType35?) {
        impl.onImageTextType35Click(type)
    }

    override fun onImageTextType3Click(type: ImageTextSnippetDataType3?) {
        impl.onImageTextType3Click(type)
    }

    override fun onImageTextType3V2Click(type: V2ImageTextSnippetDataType3?) {
        impl.onImageTextType3V2Click(type)
    }

    override fun onImageTextType41Click(type: ImageTextSnippetDataType41?) {
        impl.onImageTextType41Click(type)
    }

    override fun onImageTextType42Click(type: ImageTextSnippetDataType42?) {
        impl.onImageTextType42Click(type)
    }

    /**
     * Arguments keep their order, with the button first and the snippet second. Either may be null
     * and both are passed through without checks.
     */
    override fun onImageTextType43ButtonClick(data: ButtonData?, type: ImageTextSnippetDataType43?) {
        impl.onImageTextType43ButtonClick(data, type)
    }

    /**
     * Same two-argument shape as the button click above. Both values may be null and reach impl
     * unchanged.
     */
    override fun onImageTextType43Click(data: ActionItemData?, type: ImageTextSnippetDataType43?) {
        impl.onImageTextType43Click(data, type)
    }

    override fun onImageTextType4Click(type: ImageTextSnippetDataType4?) {
        impl.onImageTextType4Click(type)
    }

    override fun onImageTextType5Click(type: ImageTextSnippetDataType5?) {
        impl.onImageTextType5Click(type)
    }

    override fun onImageTextType6Click(type: ImageTextSnippetDataType6?) {
        impl.onImageTextType6Click(type)
    }

    override fun onImageTextType6V2Click(type: ZV2ImageTextSnippetDataType6?) {
        impl.onImageTextType6V2Click(type)
    }

    override fun onImageTextType7Click(type: ImageTextSnippetDataType7?) {
        impl.onImageTextType7Click(type)
    }

    /**
     * Kotlin has no checked exceptions, so this annotation only tells Java callers that an
     * IOException may escape. Nothing here catches it, so whatever impl throws reaches the caller.
     */
    @Throws(IOException::class)
    override fun onImageTextType7V10ActionClick(type: V2ImageTextSnippetDataType10?) {
        impl.onImageTextType7V10ActionClick(type)
    }

    override fun onImageTextType7V2Click(type: ZV2ImageTextSnippetDataType7?) {
        impl.onImageTextType7V2Click(type)
    }

    override fun onImageTextType8Click(type: ImageTextSnippetDataType8?) {
        impl.onImageTextType8Click(type)
    }

    override fun onImageTextType9Click(type: ImageTextSnippetDataType9?) {
        impl.onImageTextType9Click(type)
    }

    override fun onImageTextType9V2Click(type: V2ImageTextSnippetDataType9?) {
        impl.onImageTextType9V2Click(type)
    }

    override fun onImageTimerSnippetType1Clicked(data: ActionItemData?) {
        impl.onImageTimerSnippetType1Clicked(data)
    }

    override fun onInfoRailType10TabChanged(data: InfoRailType10ItemData?) {
        impl.onInfoRailType10TabChanged(data)
    }

    /**
     * The same map object is handed on, not a copy, and a null map reaches impl as null.
     */
    override fun onInfoRailType16FilterItemClicked(
        data: ActionItemData?,
        filterMap: Map<String, List<UniversalRvData>>?
    ) {
        impl.onInfoRailType16FilterItemClicked(data, filterMap)
    }

    /**
     * The tracking data travels with the action in one call. Either may be null, and neither is
     * checked here.
     */
    override fun onInfoRailType3Clicked(data: ActionItemData?, uiTrackingData: UiTrackingData?) {
        impl.onInfoRailType3Clicked(data, uiTrackingData)
    }

    /**
     * Unlike most forwards here, the parameter is non-null, so a null action cannot reach impl
     * through this path.
     */
    override fun onInfoRailType4Clicked(actionItemData: ActionItemData) {
        impl.onInfoRailType4Clicked(actionItemData)
    }

    /**
     * Start and finish are forwarded as separate calls, so impl sees them in whatever order the
     * caller raises them.
     */
    override fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?) {
        impl.onInfoRailType5AnimationFinished(data)
    }

    override fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?) {
        impl.onInfoRailType5AnimationStarted(data)
    }

    override fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?) {
        impl.onInfoRailType5ButtonClicked(data)
    }

    override fun onInfoRailType7BottomViewClick(data: V2RestaurantCardDataType4?) {
        impl.onInfoRailType7BottomViewClick(data)
    }

    /**
     * tagData reaches impl untouched, including when it is null.
     */
    override fun onInfoRailType8ButtonClick(data: ButtonData?, tagData: String?) {
        impl.onInfoRailType8ButtonClick(data, tagData)
    }

    override fun onInfoRailType9ButtonClick(data: ButtonData?) {
        impl.onInfoRailType9ButtonClick(data)
    }

    override fun onInfoType7ButtonClicked(data: ButtonData?) {
        impl.onInfoType7ButtonClicked(data)
    }

    override fun onInstructionParamsUpdated(instrParam: String?) {
        impl.onInstructionParamsUpdated(instrParam)
    }

    override fun onInteractiveSnippetType2Clicked(data: InteractiveSnippetDataType2?) {
        impl.onInteractiveSnippetType2Clicked(data)
    }

    override fun onInteractiveSnippetType2RightImageClicked(data: InteractiveSnippetDataType2?) {
        impl.onInteractiveSnippetType2RightImageClicked(data)
    }

    override fun onInteractiveSnippetType3Clicked(data: InteractiveSnippetDataType3?) {
        impl.onInteractiveSnippetType3Clicked(data)
    }

    override fun onInteractiveSnippetType3DropdownClicked(actionItemData: ActionItemData?) {
        impl.onInteractiveSnippetType3DropdownClicked(actionItemData)
    }

    /**
     * Player state callbacks stop here and are not passed to impl, so impl's own versions of them
     * never run through this class. Adding a forward here would start delivering these events to
     * impl.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    /**
     * Left empty like the other player callbacks, so play and pause changes are not relayed.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onItemClicked(data: RailItemsData?) {
        impl.onItemClicked(data)
    }

    override fun onLeftImageClicked(data: CrystalSnippetDataType1) {
        impl.onLeftImageClicked(data)
    }

    /**
     * The annotation mirrors the deprecated member being overridden. The empty body keeps it a
     * no-op like the other player callbacks.
     */
    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onMaxQuantityAdded(data: MetadataStepperItem?) {
        impl.onMaxQuantityAdded(data)
    }

    /**
     * Ignored. The limit in milliseconds is not stored or relayed.
     */
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {

    }

    /**
     * Both the item and the reason code are dropped. Nothing here reacts to a change of media
     * item.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {

    }

    /**
     * No-op. Changes to the media's metadata are not relayed to impl.
     */
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata?) {

    }

    override fun onMenuItemDescriptionExpanded(data: ImageTextSnippetDataType36?) {
    }

    /**
     * No-op. Metadata delivered through this callback is dropped here.
     */
    override fun onMetadata(metadata: Metadata?) {

    }

    /**
     * Returns impl's answer unchanged, so whether a stepper may add is decided wholly by impl.
     * This class adds no default and no check of its own.
     */
    override fun onMetadataInterfaceAddStepperActionAllowed(): Boolean {
        return impl.onMetadataInterfaceAddStepperActionAllowed()
    }

    override fun onMetadataInterfaceStepperDecrementClicked(data: MetadataStepperItem?) {
        impl.onMetadataInterfaceStepperDecrementClicked(data)
    }

    /**
     * The Boolean from impl is passed back as is, so callers that act on it see exactly what impl
     * decided for this item.
     */
    override fun onMetadataInterfaceStepperIncrementClicked(data: MetadataStepperItem?): Boolean {
        return impl.onMetadataInterfaceStepperIncrementClicked(data)
    }

    override fun onMetadataInterfaceStepperTapped(data: MetadataStepperItem?) {
        impl.onMetadataInterfaceStepperTapped(data)
    }

    override fun onMetdataInterfaceItemViewed(data: MetadataStepperItem?) {
        impl.onMetdataInterfaceItemViewed(data)
    }

    override fun onMultiImageClicked(data: ActionItemData?) {
        impl.onMultiImageClicked(data)
    }

    override fun onMultiLineTextSnippetType10BottomTagClicked(data: ActionItemData?) {
        impl.onMultiLineTextSnippetType10BottomTagClicked(data)
    }

    override fun onMultiLineTextSnippetType10Clicked(data: MultilineTextSnippetDataType10?) {
        impl.onMultiLineTextSnippetType10Clicked(data)
    }

    override fun onMultiLineTextSnippetType11Clicked(data: MultilineTextSnippetDataType11?) {
        impl.onMultiLineTextSnippetType11Clicked(data)
    }

    /**
     * The button and the snippet are forwarded in the order received. Either may be null.
     */
    override fun onMultilineButtonClicked(
        buttonData: ActionItemData?,
        data: MultilineTextSnippetDataType1?
    ) {
        impl.onMultilineButtonClicked(buttonData, data)
    }

    override fun onMultilineTextSnippet1Clicked(data: MultilineTextSnippetDataType1?) {
        impl.onMultilineTextSnippet1Clicked(data)
    }

    override fun onMultilineTextSnippetType3ButtonClicked(data: MultilineTextSnippetDataType3?) {
        impl.onMultilineTextSnippetType3ButtonClicked(data)
    }

}
