package com.zomato.dining.commons.ui

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.dining.commons.IDiningSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.ActionHandler
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.media.MediaItemData
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData
import com.zomato.ui.lib.organisms.snippets.rescards.AddCardView
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Holds the activity only weakly, so this provider never keeps a finished activity alive; the
 * reference is cleared in onProviderCleared.
 */
open class DiningSnippetInteractionProvider(
    private val activityWeakReference: WeakReference<FragmentActivity?>
) : BaseCommonsSnippetInteraction(), IDiningSnippetInteractionProvider {

    override fun onOfferAddToCartClicked(data: CartActionData) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data.addToCartUrlAction)
    }

    override fun onOfferCardClicked(data: CartRequiredCtaData?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.clickAction)
    }

    /**
     * Player events are accepted and ignored here. Because the class is open, a subclass can
     * override any of them.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {}

    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onPlayerError(error: PlaybackException?) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata?) {}

    override fun onPopupMenuItemClicked(
        data: ActionItemData?,
        itemId: String?,
        adapter: UniversalAdapter,
        view: RecyclerView
    ) {
        // Stays -1 unless the action is an ApiCallActionData and an adapter item matches itemId.
        // The callback gets -1 in every other case.
        val currentIndex = Ref.IntRef()
        currentIndex.element = -1
        (data?.actionData as? ApiCallActionData)?.let { actionData ->
            val items = adapter.dataList
            // Matches the item on Identifiable.getIdentifier(); items that are not Identifiable
            // never match.
            val currentIndexFromId = items.indexOfFirst { (it as? Identifiable)?.getIdentifier() == itemId }
            currentIndexFromId.takeIf { it >= 0 }?.let { currentIndexFromData ->
                currentIndex.element = currentIndexFromData
                (ListUtils2.safeGet(currentIndexFromData, items) as? AddCardView)?.let { item ->
                    val customDataObject = actionData.customData?.let { JSONObject(it) } ?: JSONObject()
                    // The selected page wraps around the carousel size. For example, page 4 with 3
                    // items picks index 1.
                    val carouselDataSize = item.carouselData?.data?.size ?: 1
                    val currentPageIndex = item.currentSelectedPage?.rem(carouselDataSize) ?: 0
                    val currentCarouselData = ListUtils2.safeGet(
                        currentPageIndex,
                        item.carouselData?.data
                    ) as? ZCarouselGalleryRvDataItem
                    (currentCarouselData?.mediaContent as? MediaItemData)?.let { mediaData ->
                        customDataObject.put("id", mediaData.getId())
                        customDataObject.put("type", mediaData.getType())
                    }
                    // Writes into the same ApiCallActionData that handleAction receives below, so
                    // the request carries the media id and type. Repeated taps merge into this
                    // stored string.
                    actionData.customData = customDataObject.toString()
                }
            }
        }
        // Runs for every action type, including ones not enriched above. The callback gets the
        // view, adapter and the index found above.
        ActionHandler.ActionHandlerUtils.handleAction(this, data, callback = PopupMenuItemCallback(view, this, currentIndex, adapter))
    }

    fun onPopupMenuItemClickedT(
        data: ActionItemData?,
        uiTrackingData: UiTrackingData?,
        itemId: String?,
        adapter: UniversalAdapter,
        view: RecyclerView?
    ) {
        // The tap is tracked only when a provider is set, and always before the action is handled.
        RequestHeaders.provider?.let {
            it.getTracker()
            TrackingDispatcher.trackEvent(uiTrackingData, "tap", null, null, null)
        }
        // Same index rule as onPopupMenuItemClicked: -1 unless an ApiCallActionData matches an
        // adapter item.
        val currentIndex = Ref.IntRef()
        currentIndex.element = -1
        (data?.actionData as? ApiCallActionData)?.let { actionData ->
            val items = adapter.dataList
            // This variant matches on getId() instead of getIdentifier().
            val currentIndexFromId = items.indexOfFirst { it is Identifiable && it.getId() == itemId }
            currentIndexFromId.takeIf { it >= 0 }?.let { currentIndexFromData ->
                currentIndex.element = currentIndexFromData
                (ListUtils2.safeGet(currentIndexFromData, items) as? AddCardView)?.let { item ->
                    // Attach the currently shown carousel media to the API call's custom data
                    val customDataObject = actionData.customData?.let { JSONObject(it) } ?: JSONObject()
                    // An empty or missing carousel list falls back to 1, so the rem below never
                    // divides by zero. For example, page 5 with 3 items gives index 2.
                    val carouselDataSize = item.carouselData?.data?.size?.takeIf { it > 0 } ?: 1
                    val currentPageIndex = item.currentSelectedPage?.rem(carouselDataSize) ?: 0
                    val currentCarouselData = ListUtils2.safeGet(
                        currentPageIndex,
                        item.carouselData?.data
                    ) as ZCarouselGalleryRvDataItem?
                    val mediaData = currentCarouselData?.mediaContent as? MediaItemData
                    // With org.json, putting a null value removes the key. When the current page
                    // has no MediaItemData, any id or type already in customData is dropped rather
                    // than kept.
                    customDataObject.put("id", mediaData?.getId())
                    customDataObject.put("type", mediaData?.getType())
                    actionData.customData = customDataObject.toString()
                }
            }
        }
        // The callback may receive a null view here, unlike onPopupMenuItemClicked.
        ActionHandler.ActionHandlerUtils.handleAction(this, data, callback = PopupMenuItemCallback(view, this, currentIndex, adapter))
    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onPositionSelected(selectedPosition: Int, previousPosition: Int, data: ZTvSwitchDataWithEndText) {}

    override fun onPromoCodeTapped(promoCard: PromoCardData?) {}

    /**
     * Runs the base cleanup first, then drops the activity so later calls no longer reach it.
     */
    override fun onProviderCleared() {
        super.onProviderCleared()
        activityWeakReference.clear()
    }

    override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.button?.clickAction)
    }

    override fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?) {}

    override fun onRatingInfoClicked(actionItemData: ActionItemData) {
        // Goes through launchPerform because handleActionItemData needs the activity.
        launchPerform { activity ->
            handleActionItemData(activity, actionItemData)
        }
    }

    override fun onRenderedFirstFrame() {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onResV2Type7BottomItemClicked(data: ActionItemData?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data)
    }

    override fun onRestaurantClick(data: ZResCardBaseData?, clickAction: ActionItemData?, extraAction: ActionItemData?) {
        // An explicit clickAction takes priority over the card's own clickAction. A null result
        // from both is still passed to handleAction.
        ActionHandler.ActionHandlerUtils.handleAction(this, clickAction ?: data?.clickAction)
    }

    override fun onRetryClicked() {}

    override fun onRightActionClicked(data: SectionHeaderVR.Data?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.data?.rightImage?.clickAction)
    }

    override fun onRightButtonClicked(data: CrystalSnippetDataType1) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data.rightButton?.clickAction)
    }

    override fun onRightTextTapped(actionItemData: ActionItemData) {
        ActionHandler.ActionHandlerUtils.handleAction(this, actionItemData)
    }

    override fun onSavingsSnippetBottomContainerClicked(data: ActionItemData?, type: ZSavingSnippetDataType1?) {
        // Same activity-backed path as onRatingInfoClicked; data may be null.
        launchPerform { activity ->
            handleActionItemData(activity, data)
        }
    }

    override fun onScratchCardSnippetType1ButtonClicked(type: ScratchCardSnippetDataType1?) {
        launchPerform { activity ->
            ActionHandler.ActionHandlerUtils.handleAction(this, type?.button?.clickAction)
        }
    }

    override fun onScratchCardSnippetType1Clicked(type: ScratchCardSnippetDataType1?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, type?.clickAction)
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    @Deprecated("Deprecated in Java")
    override fun onSeekProcessed() {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSingleImageClicked(data: ActionItemData?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data)
    }

    override fun onSingleTagItemClicked(extraData: ActionItemData) {
        ActionHandler.ActionHandlerUtils.handleAction(this, extraData)
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data.clickAction)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data.clickAction)
    }

    override fun onSnippetType32BottomButtonClicked(type: ImageTextSnippetDataType32?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, type?.bottomButton?.clickAction)
    }

    override fun onSnippetType32Clicked(type: ImageTextSnippetDataType32?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, type?.clickAction)
    }

    override fun onSnippetType37Clicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType37) {
        ActionHandler.ActionHandlerUtils.handleAction(this, actionItemData)
    }

    override fun onSnippetType37RightButtonClicked(data: ActionItemData?, type: ImageTextSnippetDataType37?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data)
    }

    override fun onSnippetType37ToggleButtonClicked(data: ToggleButtonData?, callBack: (Boolean) -> Unit) {}

    override fun onSnippetType48Clicked(data: ActionItemData?, type: ImageTextSnippetDataType48?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data)
    }

    override fun onStaggeredRvSnippetType1itemClicked(data: ActionItemData?) {
        launchPerform { activity ->
            ActionHandler.ActionHandlerUtils.handleAction(this, data)
        }
    }

    override fun onSubItemButtonClicked(data: ActionItemData?) {
        launchPerform { activity ->
            ActionHandler.ActionHandlerUtils.handleAction(this, data)
        }
    }

    override fun onSuffixButtonClicked(data: TextData?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.suffixButton?.clickAction)
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onTabSnippetItemClicked(
        baseTabSnippetData: BaseTabSnippet,
        item: BaseTabSnippetItem?,
        index: Int?
    ) {
    }

    override fun onTabSnippetItemUnSelected(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?) {}

    override fun onTagLayoutType1Clicked(type: TagLayoutItemDataType1?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, type?.clickAction)
    }

    override fun onTagLayoutType2Clicked(type: ZTagLayoutItemDataType2?) {
        // Uses the tag's actionItemData with the activity from launchPerform, unlike type 1 and
        // type 3, which call handleAction directly.
        launchPerform { activity ->
            handleActionItemData(activity, type?.actionItemData)
        }
    }

    override fun onTagLayoutType3ActionClicked(type: TagLayoutItemDataType3?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, type?.rightButton?.clickAction)
    }

    override fun onGallerySnippetChanged(
        snippetId: String?,
        range: ListUtils2.Range?,
        currentIndex: Int
    ) {
    }

    override fun onGiftingInfoIconClicked(currentLvl: Int?) {
    }

    override fun onIconItemClicked(data: ActionItemData, listData: List<IconData?>) {
    }

    override fun onMediaChanged(mediaData: MediaItemData) {
    }

    override fun onMoreLessTextItemClickedWithSnippetDataId(moreText: String?, snippetDataId: String?) {
    }

    override fun onOfferNewCardClicked(data: InfoSnippetData?) {
    }

    override fun onOfferRemoveFromCartClicked(data: CartActionData) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data.removeFromCartUrlAction)
    }

    override fun onOfferShowLessClicked(data: CartRequiredOffersData, adapter: BaseOfferCarouselAdapter?) {
    }

    override fun onOfferShowMoreClicked(data: CartRequiredOffersData, adapter: BaseOfferCarouselAdapter?) {
    }
}
