package com.zomato.dining.commons.ui

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.dining.clickAction.DiningClickActionHandler
import com.zomato.dining.commons.IDiningSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type77.V2ImageTextSnippetDataType77
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemInteraction

import java.lang.ref.WeakReference

/**
 * Routes snippet actions from the dining UI through activity-guarded handlers. Callbacks with
 * empty bodies ignore the event on purpose, and subclasses can override them. If no source is
 * given, interactionSource is "init_source_deeplink".
 */
open class DiningSnippetInteractionProvider(
    internal val activity: FragmentActivity,
    val interactionSource: String = "init_source_deeplink",
    private val pageType: String? = null,
    private val scrollToItemInteraction: ScrollToItemInteraction? = null
) : BaseCommonsSnippetInteraction(), IDiningSnippetInteractionProvider {

    /**
     * Callbacks resolve the activity through this reference, so an action is skipped once the
     * reference has been cleared.
     */
    private val activityWeakReference = WeakReference(activity)

    // Runs the action only while the activity is still alive
    private fun withActiveActivity(action: (FragmentActivity) -> Unit) {
        activityWeakReference.get()?.let {
            if (!it.isFinishing and !it.isDestroyed) action(it)
        }
    }

    /**
     * Returns true once the action has been handed to DiningClickActionHandler, or null when there
     * is no action; it never returns false. The activity is resolved from the given context, which
     * here is the live activity passed in by withActiveActivity.
     */
    private fun handleActionItemData(context: Context, actionItemData: ActionItemData?): Boolean? {
        return actionItemData?.let {
            DiningClickActionHandler.instance.handleClickAction(it, LayoutUtils.getActivity(context))
            true
        }
    }

    /**
     * Defaults to null. Subclasses override this to supply a source for location search.
     */
    open val locationSearchSource: LocationSearchSource?
        get() = null

    companion object {
        const val KEY_SNIPPET_ID = "source_snippet_id"
        const val KEY_SNIPPET_TITLE = "key_snippet_title"
        const val KEY_SNIPPET_IMAGE_URL = "key_snippet_image_url"
        const val KEY_ENTITY_ID = "ENTITY_ID"
        const val KEY_MESSAGE = "message"
        const val KEY_IMAGE_URL = "image_url"

        const val KEY_INTERACTION_SOURCE = "key_interaction_source"
        const val KEY_INTERACTION_DEEPLINK_PARAMS = "key_interaction_deeplink_params"
        const val KEY_SNIPPET_RESPONSE_DATA = "SNIPPET_RESPONSE_DATA"
        const val QUERY_PARAM_NO_CROP = "no_crop"
        const val KEY_POST_BODY = "post_body"
        const val EVENT_VIDEO_COMPLETED = "O2HomeVideoCardWatchedCompletely"
    }

    override fun handleFormField(formField: FormFieldData) {}

    override fun handleAccordionSnippetType3Tap(accordionSnippetDataType3: ZAccordionSnippetDataType3?) {}

    override fun onBillBoardType1Clicked(position: Int, data: ZViewPagerV2Data?) {
    }

    override fun handleAccordionSnippetType5Tap(accordionSnippetDataType5: AccordionSnippetDataType5?) {}

    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {

    }

    override fun onBillBoardType1PageSelected(position: Int, data: ZViewPagerV2Data?) {
    }

    /**
     * Toggling a checkbox fires its action the same way a tap would, through the activity-guarded
     * handler.
     */
    override fun onCheckboxStateChanged(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }

    override fun onCarouselGalleryItemActionButtonClicked(
        data: ActionItemData?,
        position: UniversalRvData?
    ) {
        handleClickActionEvent(data)
    }

    override fun onActionSnippetType3ButtonClick(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }

    override fun onActionItem1Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)

    }

    override fun onActionItem2Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)

    }

    /**
     * The selection state is ignored, so the same action fires whether the item is being selected
     * or deselected.
     */
    override fun onActionItemClicked(actionItemData: ActionItemData, isSelected: Boolean) {
        handleClickActionEvent(actionItemData)
    }

    override fun onApplyPromoClicked(promoData: PromoCardData?) {
    }

    override fun changeZInputType4BottomButtonState(enable: Boolean) {
    }

    override fun onAccordion8TitleButtonClicked(clickAction: ActionItemData?) {
        handleClickActionEvent(clickAction)
    }

    override fun handleV2ImageTextSnippetType16Tap(item: ZV2ImageTextSnippetDataType16?) {
        withActiveActivity {
            handleActionItemData(it, item?.actionItemData)
        }
    }

    /**
     * Dispatches to DiningClickActionHandler directly rather than through handleClickActionEvent,
     * so the base snippet handler is bypassed for this callback. The activity checks still apply
     * because of the wrapper.
     */
    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
        withActiveActivity {
            DiningClickActionHandler.instance.handleClickAction(actionItemData, LayoutUtils.getActivity(it))
        }
    }

    override fun handleZV2ImageTextSnippetType27ViewClick(
        data: ActionItemData?,
        item: ZV2ImageTextSnippetDataType27?
    ) {
        withActiveActivity {
            handleActionItemData(it, data)
        }
    }

    override fun onButtonClicked(data: ActionItemData?, snippetData: TimerSnippetDataType2?) {

    }

    override fun onCalculationItemClick(data: ZCalculationsSnippetDataType1?) {
    }

    override fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onCounterSnippetType1ButtonClicked(data: ButtonData?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        // The item's type string and the runtime class of its data must both match one branch; any
        // mismatch or unknown type yields null, and the item is then neither tracked nor handled.
        // Type 31 exposes its action as actionitemData rather than clickAction.
        fun provideActionItemDataForItem(item: ZCarouselGalleryRvDataItem): ActionItemData? {
            return when (item.type) {
                "type_12" -> if (item.data is ImageTextSnippetDataType12) (item.data as ImageTextSnippetDataType12).clickAction else null
                "type_16" -> if (item.data is ImageTextSnippetDataType16) (item.data as ImageTextSnippetDataType16).clickAction else null
                "type_19" -> if (item.data is ImageTextSnippetDataType19) (item.data as ImageTextSnippetDataType19).clickAction else null
                "type_31" -> if (item.data is ImageTextSnippetDataType31) (item.data as ImageTextSnippetDataType31).actionitemData else null
                "type_32" -> if (item.data is ImageTextSnippetDataType32) (item.data as ImageTextSnippetDataType32).clickAction else null
                "type_35" -> if (item.data is ImageTextSnippetDataType35) (item.data as ImageTextSnippetDataType35).clickAction else null
                "media_image_1" -> if (item.data is MediaSnippetType1Data) (item.data as MediaSnippetType1Data).clickAction else null
                "v3_type_42" -> if (item.data is ZV3ImageTextSnippetDataType42) (item.data as ZV3ImageTextSnippetDataType42).clickAction else null
                else -> null
            }
        }

        // Nothing runs for an item without an action. The tap event is sent only when a tracking
        // provider is set, with the item data passed as UiTrackingData when it implements it and
        // null otherwise. The click action is handled whether or not tracking happened.
        provideActionItemDataForItem(item)?.let {
            RequestHeaders.trackingProvider?.let { trackingProvider ->
                trackingProvider.getTracker()
                TrackingDispatcher.trackEvent(item.data as? UiTrackingData, "tap", null, null, null)
            }
            handleClickActionEvent(it)
        }
    }

    /**
     * Every click path that reaches this override is dropped when the activity is finishing,
     * destroyed or already collected, so the base handler never sees a dead activity.
     */
    override fun handleClickActionEvent(
        data: ActionItemData?,
        snippetClickHandlerData: SnippetClickHandlerData?,
        actionCallback: ActionCallback?,
        clickActionListener: ClickActionListener?,
        mView: View?
    ) {
        withActiveActivity {
            super.handleClickActionEvent(data, snippetClickHandlerData, actionCallback, clickActionListener, mView)
        }
    }

    /**
     * The tracking data is not used here; only the action is dispatched.
     */
    override fun fireAction(actionItemData: ActionItemData?, trackingData: BaseTrackingData?) {
        handleClickActionEvent(actionItemData)
    }

    override fun onBottomRightButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onCrystalOfferSnippetToggleStates(data: CrystalOfferSnippetData?) {}

    override fun onAudioAttributesChanged(attributes: AudioAttributes?) {
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onAvailableCommandsChanged(commands: Player.Commands?) {
    }

    override fun handleV2ImageTextSnippetType69Interaction(type1: V2ImageTextSnippetDataType69?) {
        handleClickActionEvent(type1?.clickAction)
    }

    override fun handleV2ImageTextSnippetType77Interaction(type1: V2ImageTextSnippetDataType77?) {
        // The activity is checked here and then again inside handleClickActionEvent, and both
        // checks must pass before the action runs.
        withActiveActivity { handleClickActionEvent(type1?.clickAction) }
    }

    /**
     * A null item, a missing button or a missing action all reduce to a null action for the
     * handler.
     */
    override fun onBottomButtonClicked(item: V2ImageTextSnippetDataType10?) {
        handleClickActionEvent(item?.button?.clickAction)
    }

    override fun onBGActionButtonClicked(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }

    override fun interactiveSnippetType1ButtonClick(data: InteractiveSnippetDataType1?, value: String?, isClickAction: Boolean) {
    }

    override fun interactiveSnippetType1UpdateButtonState(state: String) {
    }

    override fun interactiveSnippetType1UpdatePauseState(isPause: Boolean) {
    }

    override fun interactiveSnippetType1UpdateFallback(isFallback: Boolean) {
    }

    override fun interactiveSnippetType1HeadRadioButtonClick() {
    }

    override fun interactiveSnippetType1TailRadioButtonClick() {
    }

    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(isPlayed: Boolean) {
    }

    override fun interactiveSnippetType1AnimationEnd(data: ActionItemData?) {
    }

    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        handleClickActionEvent(data.clickAction)
    }

    /**
     * Every radio button selection change is allowed here, regardless of isSelected.
     */
    override fun isRadioButtonSnippet3NewSelectedValueAllowed(isSelected: Boolean): Boolean {
        return true
    }

}
