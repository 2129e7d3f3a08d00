/*
 * Routes taps from dining list snippets into click-action handling, and gives empty bodies to the
 * many player, tracking and widget callbacks it must implement. Most handlers take a clickAction
 * from the snippet data, or from one of its buttons, steppers or containers, and send it down one
 * of three paths. The first is the overridden handleClickActionEvent, which forwards to the base
 * class only while the activity is alive. The second is the private handleActionItemData, which
 * scrolls when the action carries an autoscroll index and otherwise calls
 * DiningClickActionHandler. The third is ActionHandler.ActionHandlerUtils.handleAction with this
 * provider, which has no activity check of its own. The activity is held weakly, and once
 * onProviderCleared clears it every gated path does nothing.
 */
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
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.text.Cue
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3.V2ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.metadata.Metadata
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
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10ItemData
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7.MultilineTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.ActionHandler
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.media.MediaItemData
import com.zomato.ui.lib.organisms.snippets.rescards.AddCardView
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Item
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.ticket.type6.TicketSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetDataType46
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ZV2ImageTextSnippetType65Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type71.V2ImageTextSnippetDataType71
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.V2ImageTextSnippetType76Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.V2ImageTextSnippetDataType82
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextSnippetDataType15
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18.V2ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type21.V3ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.inforail.type14.InfoRailType14Data
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import android.widget.ImageView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type37.V3ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * Open, so a subclass can override locationSearchSource or any handler. The constructor passes the
 * literal "DiningSdk", the activity and interactionSource to BaseCommonsSnippetInteraction, and
 * keeps pageType and scrollToItemInteraction for itself. scrollToItemInteraction may be null; an
 * autoscroll action is then still consumed by handleActionItemData, but nothing scrolls.
 */
open class DiningSnippetInteractionProvider(
    activity: FragmentActivity,
    interactionSource: String = "init_source_deeplink",
    private val pageType: String? = null,
    private val scrollToItemInteraction: ScrollToItemInteraction? = null
) : BaseCommonsSnippetInteraction("DiningSdk", activity, interactionSource), IDiningSnippetInteractionProvider {

    /**
     * Holds the activity weakly, so this provider does not by itself keep the activity from being
     * garbage-collected. get() returns null once the activity has been collected or after
     * onProviderCleared clears the reference. Code in this class reaches the activity only through
     * withActiveActivity, never by reading this field directly.
     */
    private val activityWeakReference = WeakReference(activity)

    // Runs the action only while the activity is still alive
    private fun withActiveActivity(action: (FragmentActivity) -> Unit) {
        // A null reference, whether collected or cleared, skips the action, and so does an
        // activity that is finishing or already destroyed. The action is dropped, not queued or
        // retried, so a tap that arrives during teardown simply has no effect. The lambda receives
        // the activity as a parameter and can use it only for the length of that one call.
        activityWeakReference.get()?.let {
            if (!it.isFinishing and !it.isDestroyed) action(it)
        }
    }

    /**
     * Returns true when it handled something and null when actionItemData is null; it never
     * returns false. Every caller in this class discards the result, so changing the return value
     * affects nothing here.
     */
    private fun handleActionItemData(context: Context, actionItemData: ActionItemData?): Boolean? {
        // An action that carries autoscrollToIndex is treated only as a scroll request. For
        // example, autoscrollToIndex = 3 calls onAutoscrollItemAtPosition(3) and returns, so
        // nothing else in that action reaches DiningClickActionHandler. When
        // scrollToItemInteraction is null the scroll call is skipped, but true is still returned
        // and the click handler still does not run.
        actionItemData?.autoscrollToIndex?.let { autoscrollToIndex ->
            scrollToItemInteraction?.onAutoscrollItemAtPosition(
                autoscrollToIndex
            )
            // This non-local return leaves handleActionItemData from inside the let block. That is
            // what stops the click handler below from also running for an action that carries an
            // autoscroll index.
            return true
        }
        // Reached only when there is no autoscroll index. A null action skips the handler and
        // yields null. The context here is the activity that withActiveActivity supplied;
        // LayoutUtils.getActivity converts it before DiningClickActionHandler.handleClickAction
        // receives it together with the action.
        return actionItemData?.let {
            DiningClickActionHandler.handleClickAction(it, LayoutUtils.getActivity(context))
            true
        }
    }

    /** Runs an action from outside the list (position -1 when it has none) with the live activity. */
    fun handleActionItemData(actionItemData: ActionItemData?, position: Int) {
        // Uses the same liveness gate and the same autoscroll-first order as the snippet handlers
        // below, so calls from outside the list behave like taps inside it.
        withActiveActivity { handleActionItemData(it, actionItemData) }
    }

    /**
     * Null unless a subclass overrides the getter. Because it is a getter with no backing field,
     * an override may return a different value on each read.
     */
    open val locationSearchSource: LocationSearchSource?
        get() = null

    /**
     * String keys and one event name, exposed as compile-time constants so other code can share
     * them. Readers match on the string values, not the constant names, so editing a value changes
     * the contract with every reader. The values do not share one casing style, so copy each one
     * exactly rather than deriving it from its constant name.
     */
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
        /**
         * An event name string rather than a key; it sits alongside the keys above but serves a
         * different purpose.
         */
        const val EVENT_VIDEO_COMPLETED = "O2HomeVideoCardWatchedCompletely"
    }

    /**
     * Form field updates need no handling in this provider. The interface requires the method, so
     * the override is empty.
     */
    override fun handleFormField(formField: FormFieldData) {}

    override fun handleAccordionSnippetType3Tap(accordionSnippetDataType3: ZAccordionSnippetDataType3?) {}

    /**
     * Billboard clicks, and page changes below, are both ignored; any clickAction inside the
     * ZViewPagerV2Data is not dispatched from here.
     */
    override fun onBillBoardType1Clicked(position: Int, data: ZViewPagerV2Data?) {
    }

    override fun handleAccordionSnippetType5Tap(accordionSnippetDataType5: AccordionSnippetDataType5?) {}

    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {

    }

    override fun onBillBoardType1PageSelected(position: Int, data: ZViewPagerV2Data?) {
    }

    /**
     * A checkbox change is handled like a tap. The action goes through the overridden
     * five-argument handleClickActionEvent, and the remaining arguments take the defaults declared
     * by the member it overrides.
     */
    override fun onCheckboxStateChanged(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }

    /**
     * Only data is dispatched; the second argument, typed UniversalRvData, does not change which
     * action runs.
     */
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
     * isSelected does not change the outcome: selecting and deselecting the item dispatch the same
     * action.
     */
    override fun onActionItemClicked(actionItemData: ActionItemData, isSelected: Boolean) {
        handleClickActionEvent(actionItemData)
    }

    /**
     * Applying a promo does nothing in this provider, and neither do onPromoCodeTapped and
     * onKnowMoreClicked further down.
     */
    override fun onApplyPromoClicked(promoData: PromoCardData?) {
    }

    override fun changeZInputType4BottomButtonState(enable: Boolean) {
    }

    /**
     * The title button's action is passed through as given, so a null action reaches the base
     * handler as null.
     */
    override fun onAccordion8TitleButtonClicked(clickAction: ActionItemData?) {
        handleClickActionEvent(clickAction)
    }

    /**
     * Goes through handleActionItemData, so an autoscroll index on the snippet's action scrolls
     * the list instead of opening anything. Handlers that call handleClickActionEvent go to the
     * base implementation instead.
     */
    override fun handleV2ImageTextSnippetType16Tap(item: ZV2ImageTextSnippetDataType16?) {
        withActiveActivity {
            handleActionItemData(it, item?.clickAction)
        }
    }

    /**
     * Sends the action straight to DiningClickActionHandler, without the autoscroll check in
     * handleActionItemData, so an autoscroll index on a button action is passed to that handler as
     * part of the action. It runs only while the activity is alive.
     */
    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
        withActiveActivity {
            DiningClickActionHandler.handleClickAction(actionItemData, LayoutUtils.getActivity(it))
        }
    }

    /**
     * The action arrives as data, separate from the snippet item, and goes through the
     * autoscroll-aware path.
     */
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

    /**
     * A null collapsible button and a null clickAction both reach handleClickActionEvent as null.
     * What happens then is up to the base implementation.
     */
    override fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onCounterSnippetType1ButtonClicked(data: ButtonData?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Finds the item's action through the local helper below. Only when one is found does it
     * record a tap and dispatch the action; otherwise nothing is tracked or run.
     */
    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        // The item's type string and the runtime class of its data must both match one branch; any
        // mismatch or unknown type yields null, and the item is then neither tracked nor handled.
        fun provideActionItemDataForItem(item: ZCarouselGalleryRvDataItem): ActionItemData? {
            // For example, type "media_image_1" holding MediaSnippetType1Data returns that data's
            // clickAction, while "type_16" holding MediaSnippetType1Data returns null. The type
            // strings are matched exactly, case included.
            return when (item.type) {
                "type_12" -> if (item.data is ImageTextSnippetDataType12) (item.data as ImageTextSnippetDataType12).clickAction else null
                "type_16" -> if (item.data is ImageTextSnippetDataType16) (item.data as ImageTextSnippetDataType16).clickAction else null
                "type_19" -> if (item.data is ImageTextSnippetDataType19) (item.data as ImageTextSnippetDataType19).clickAction else null
                "type_31" -> if (item.data is ImageTextSnippetDataType31) (item.data as ImageTextSnippetDataType31).clickAction else null
                "type_32" -> if (item.data is ImageTextSnippetDataType32) (item.data as ImageTextSnippetDataType32).clickAction else null
                "type_35" -> if (item.data is ImageTextSnippetDataType35) (item.data as ImageTextSnippetDataType35).clickAction else null
                "media_image_1" -> if (item.data is MediaSnippetType1Data) (item.data as MediaSnippetType1Data).clickAction else null
                "v3_type_42" -> if (item.data is ZV3ImageTextSnippetDataType42) (item.data as ZV3ImageTextSnippetDataType42).clickAction else null
                else -> null
            }
        }

        // Tracking happens before the action runs, and only when RequestHeaders.provider is set.
        // Without a provider the action is still dispatched, just not tracked.
        provideActionItemDataForItem(item)?.let {
            RequestHeaders.provider?.let { trackingProvider ->
                trackingProvider.getTracker()
                // When item.data is not UiTrackingData, the safe cast passes null. The "tap" event
                // name and the three trailing nulls are passed the same way by
                // onPopupMenuItemClickedT.
                TrackingDispatcher.trackEvent(item.data as? UiTrackingData, "tap", null, null, null)
            }
            handleClickActionEvent(it)
        }
    }

    /**
     * Overrides the five-argument entry point so that each call here is dropped when the activity
     * is gone, including the single-argument calls that take the declared defaults. While the
     * activity is alive, the call is forwarded unchanged to BaseCommonsSnippetInteraction, which
     * decides what a null action or a null callback means.
     */
    override fun handleClickActionEvent(
        data: ActionItemData?,
        snippetClickHandlerData: SnippetClickHandlerData?,
        actionCallback: ActionCallback?,
        clickActionListener: ClickActionListener?,
        mView: View?
    ) {
        withActiveActivity {
            // The explicit super qualifier is needed. An unqualified handleClickActionEvent call
            // here would re-enter this override and never reach the base class.
            super<BaseCommonsSnippetInteraction>.handleClickActionEvent(data, snippetClickHandlerData, actionCallback, clickActionListener, mView)
        }
    }

    /**
     * trackingData is not forwarded; only the action is dispatched, through the gated path.
     */
    override fun fireAction(actionItemData: ActionItemData?, trackingData: BaseTrackingData?) {
        handleClickActionEvent(actionItemData)
    }

    override fun onBottomRightButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onCrystalOfferSnippetToggleStates(data: CrystalOfferSnippetData?) {}

    /**
     * ExoPlayer Player.Listener callback. Audio attribute changes are ignored, as are the audio
     * session and command changes below.
     */
    override fun onAudioAttributesChanged(attributes: AudioAttributes) {
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onAvailableCommandsChanged(commands: Player.Commands) {
    }

    override fun handleV2ImageTextSnippetType69Interaction(type1: V2ImageTextSnippetDataType69?) {
        handleClickActionEvent(type1?.clickAction)
    }

    override fun handleV2ImageTextSnippetType77Interaction(type1: V2ImageTextSnippetDataType77?) {
        // Wrapped in withActiveActivity even though handleClickActionEvent checks the activity
        // again. Both checks see the same activity, so the result matches the type-69 handler
        // above.
        withActiveActivity { handleClickActionEvent(type1?.clickAction) }
    }

    override fun onBottomButtonClicked(item: V2ImageTextSnippetDataType10?) {
        // Only the bottom button's action runs. A snippet without a button, or a button without an
        // action, dispatches null.
        handleClickActionEvent(item?.button?.clickAction)
    }

    override fun onBGActionButtonClicked(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }

    /**
     * Interactive snippet type 1 callbacks, from this one through the animation end, keep no state
     * and dispatch nothing here, even when an ActionItemData is passed in.
     */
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
     * Always returns true, so every new selection in radio button snippet type 3 is allowed,
     * whether isSelected is true or false.
     */
    override fun isRadioButtonSnippet3NewSelectedValueAllowed(isSelected: Boolean): Boolean {
        return true
    }


    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        handleClickActionEvent(data.clickAction)
    }

    /**
     * Star-bar ratings on crystal snippet 1 are ignored. Only a tap on the rating view, handled
     * below, dispatches an action.
     */
    override fun onCrystalSnippet1RatingStarBarClicked(
        ratedData: PostOrderReviewActionData?,
        parentData: CrystalSnippetDataType1?,
        index: Int
    ) {
    }

    override fun onCrystalSnippet1RatingViewClicked(
        actionItemData: ActionItemData?,
        parentData: CrystalSnippetDataType1?,
        index: Int
    ) {
        // The tapped rating view's action is dispatched as given; the parent data and index do not
        // change which action runs.
        handleClickActionEvent(actionItemData)
    }

    /**
     * Player.Listener callback. Subtitle cues are ignored, like the other playback callbacks in
     * this class that have empty bodies.
     */
    override fun onCues(cues: List<Cue>) {
    }

    override fun onDetailPageAnimationCompleted() {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onEditButtonClick(clickAction: ActionItemData?) {
        handleClickActionEvent(clickAction)
    }

    override fun onErrorButtonClicked(buttonData: ButtonData) {
        handleClickActionEvent(buttonData.clickAction)
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {
    }

    override fun onFavoriteIconClicked(data: ImageTextSnippetDataType38?) {
    }

    override fun onFocusChange(hasFocus: Boolean) {
        // The explicit return behaves exactly like an empty body; focus changes have no effect.
        return
    }

    override fun onFooterType3Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    /**
     * Form action buttons and form field interactions do nothing here, even though an action and
     * key-value pairs are supplied.
     */
    override fun onFormActionButtonClicked(
        data: ZFormSnippetDataType1?,
        inputFieldText: CharSequence,
        view: View?
    ) {
    }

    override fun onFormFieldType2FocusClear(hasFocus: Boolean) {
    }

    override fun onFormFieldType2SnippetInteracted(
        data: FormFieldDataType2?,
        clickAction: ActionItemData?,
        keyValueList: List<ActionItemData>?
    ) {
    }

    override fun onFormSnippetEditTextHasFocus(data: ZFormSnippetDataType1?) {
        return
    }

    override fun onGiftCardsTransactionClicked(data: TransactionItemData?) {
        // Gift card transaction taps run the transaction item's own action through the gated path.
        handleClickActionEvent(data?.clickAction)
    }

    override fun onHeaderSnippetType6BottomContainerButtonClicked(
        snippetHeaderData: HeaderSnippetDataType6?
    ) {
        // Reads the right button's action inside the bottom container. A missing link anywhere in
        // that chain yields null.
        handleClickActionEvent(snippetHeaderData?.bottomContainer?.rightButton?.clickAction)
    }

    override fun onHeaderSnippetType7BottomContainerButtonClicked(
        parentData: HeaderSnippetDataType7?
    ) {
        // Type 7 reads its action from the header data itself (clickAction), not from the
        // bottom container.
        handleClickActionEvent(parentData?.clickAction)
    }

    override fun onHeaderSnippetType9BottomContainerClicked(parentData: HeaderSnippetDataType9?) {
        // For header type 9, a tap on the bottom container uses the container's action, while its
        // right button, handled next, uses the button's action.
        handleClickActionEvent(parentData?.bottomContainer?.clickAction)
    }

    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(data: ButtonData?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onHeaderType2Clicked(data: SnippetHeaderType2Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onHeaderType2RightButtonClicked(snippetHeaderType2Data: SnippetHeaderType2Data?) {
        // The right button on header type 2 goes through the autoscroll-aware path, while a tap on
        // the header itself, in onHeaderType2Clicked, goes through handleClickActionEvent. The
        // same action data can therefore behave differently depending on where it was tapped.
        withActiveActivity { activity ->
            handleActionItemData(activity, snippetHeaderType2Data?.rightButton?.clickAction)
        }
    }

    override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * The share button on header type 5 does nothing here.
     */
    override fun onHeaderType5ShareButtonClicked(snippetHeaderData: HeaderSnippetDataType5?) {
    }

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Both buttons on V2 image-text type 55 are ignored here; only a tap on the snippet, in
     * onV2ImageTextSnippet55Clicked, dispatches.
     */
    override fun onImageTextSnippet55BottomButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
    }

    override fun onImageTextSnippet55RightButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
    }

    override fun onImageTextSnippetDataType32ActionButtonClicked(
        data: V2ImageTextSnippetDataType32
    ) {
        // The three type-32 entry points each read a different action: the button's here, the
        // snippet's own next, and the second image's after that.
        handleClickActionEvent(data.button?.clickAction)
    }

    override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {
        handleClickActionEvent(data.clickAction)
    }

    override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {
        handleClickActionEvent(data.imageData2?.clickAction)
    }

    override fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33) {
        // The V2 types 33 and 34 use the autoscroll-aware path, for both the snippet and its
        // bottom container.
        withActiveActivity { activity ->
            handleActionItemData(activity, data.clickAction)
        }
    }

    override fun onImageTextSnippetDataType34BottomContainerClicked(
        data: V2ImageTextSnippetDataType34BottomContainer
    ) {
        withActiveActivity { activity ->
            handleActionItemData(activity, data.clickAction)
        }
    }

    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {
        withActiveActivity { activity ->
            handleActionItemData(activity, data.clickAction)
        }
    }

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        handleClickActionEvent(data.clickAction)
    }

    /**
     * Impressions of V2 type 14 are not recorded here.
     */
    override fun onImageTextType14V2Impression(data: V2ImageTextSnippetDataType14?) {
    }

    override fun onImageTextType14V2RightActionClick(data: V2ImageTextSnippetDataType14?) {
        handleClickActionEvent(data?.button?.clickAction)
    }

    /**
     * On V2 type 15, only the bottom action dispatches; the general action and the right action
     * are ignored.
     */
    override fun onImageTextType15V2ActionClick(data: V2ImageTextSnippetDataType15?) {
    }

    override fun onImageTextType15V2BottomActionClick(data: V2ImageTextSnippetDataType15?) {
        handleClickActionEvent(data?.bottomButton?.clickAction)
    }

    override fun onImageTextType15V2RightActionClick(dat: V2ImageTextSnippetDataType15?) {
    }

    override fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16) {
        handleClickActionEvent(dataType16.clickAction)
    }

    override fun onImageTextType17Click(data: ImageTextSnippetDataType17?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType1Click(data: ImageTextSnippetDataType1?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType23Click(data: ImageTextSnippetDataType23?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType25Click(data: ImageTextSnippetDataType25?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType26ItemClicked(snippetDataType26: ImageTextSnippetDataType26?) {
        handleClickActionEvent(snippetDataType26?.clickAction)
    }

    override fun onImageTextType2Click(data: ImageTextSnippetDataType2?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType2V2Click(item: V2ImageTextSnippetDataType2?) {
        handleClickActionEvent(item?.clickAction)
    }

    override fun onImageTextType30Click(data: ImageTextSnippetDataType30?) {
        // Type 30 uses the autoscroll-aware path; its neighbours of other types use
        // handleClickActionEvent.
        withActiveActivity { activity ->
            handleActionItemData(activity, data?.clickAction)
        }
    }

    override fun onImageTextType31Click(data: ImageTextSnippetDataType31?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType35Click(data: ImageTextSnippetDataType35?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType3Click(data: ImageTextSnippetDataType3?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType3V2Click(item: V2ImageTextSnippetDataType3?) {
        handleClickActionEvent(item?.clickAction)
    }

    override fun onImageTextType41Click(data: ImageTextSnippetDataType41?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType42Click(data: ImageTextSnippetDataType42?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType43ButtonClick(button: ButtonData?, parentData: ImageTextSnippetDataType43?) {
        // Only the button's own action runs; parentData is not consulted.
        handleClickActionEvent(button?.clickAction)
    }

    override fun onImageTextType43Click(clickAction: ActionItemData?, parentData: ImageTextSnippetDataType43?) {
        handleClickActionEvent(clickAction)
    }

    override fun onImageTextType4Click(data: ImageTextSnippetDataType4?) {
        handleClickActionEvent(data?.clickAction)
    }


    override fun onImageTextType6V2Click(type: ZV2ImageTextSnippetDataType6?) {
        // The V2 variants of types 6 and 7 use the autoscroll-aware path, while the plain types 6
        // and 7 below use handleClickActionEvent.
        withActiveActivity { handleActionItemData(it, type?.clickAction) }
    }

    override fun onImageTextType7V2Click(type: ZV2ImageTextSnippetDataType7?) {
        withActiveActivity { handleActionItemData(it, type?.clickAction) }
    }

    override fun onImageTextType7V10ActionClick(type: V2ImageTextSnippetDataType10?) {
        // The method name mentions type 7, but it receives V2 type-10 data and dispatches that
        // data's right button action.
        handleClickActionEvent(type?.rightButton?.clickAction)
    }

    override fun onImageTextType6Click(type: ImageTextSnippetDataType6?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onImageTextType7Click(type: ImageTextSnippetDataType7?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onImageTextType9Click(type: ImageTextSnippetDataType9?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onImageTextType8Click(type: ImageTextSnippetDataType8?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onImageTextType5Click(type: ImageTextSnippetDataType5?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onImageTextType9V2Click(type: V2ImageTextSnippetDataType9?) {
        // For V2 type 9, only the bottom button's action is dispatched.
        handleClickActionEvent(type?.bottomButton?.clickAction)
    }

    override fun onMultiLineTextSnippetType10Clicked(type: MultilineTextSnippetDataType10?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onMultilineTextSnippetType7Button1Click(type: MultilineTextSnippetDataType7?) {
        // Button 1 and button 2 read their actions from the same bottom container data, each from
        // its own slot.
        handleClickActionEvent(type?.bottomContainerData?.button1Data?.clickAction)
    }

    override fun onMultilineTextSnippetType7Button2Click(type: MultilineTextSnippetDataType7?) {
        handleClickActionEvent(type?.bottomContainerData?.button2Data?.clickAction)
    }

    override fun onMultilineTextSnippetType9ButtonClicked(data: ButtonData?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?) {
        // Only the button's action runs. The animation start and finish callbacks for the same
        // info rail, below, do nothing.
        handleClickActionEvent(data?.buttonData?.clickAction)
    }

    override fun onImageTimerSnippetType1Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onInfoRailType7BottomViewClick(type: V2RestaurantCardDataType4?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onMultilineType4ButtonClicked(data: ButtonData?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onInfoRailType8ButtonClick(data: ButtonData?, name: String?) {
        // name does not affect dispatch; only the button's action runs.
        handleClickActionEvent(data?.clickAction)
    }

    override fun onInfoRailType9ButtonClick(data: ButtonData?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onMultiImageClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onInfoRailType3Clicked(data: ActionItemData?, trackingData: UiTrackingData?) {
        // trackingData is not forwarded; only data reaches the gated handler.
        handleClickActionEvent(data)
    }

    override fun onInfoRailType10TabChanged(data: InfoRailType10ItemData?) {
    }

    override fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?) {
    }

    override fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?) {
    }

    override fun onInfoRailType4Clicked(actionItemData: ActionItemData) {
        handleClickActionEvent(actionItemData)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData11?, isMuted: Boolean) {
        // Stores the new mute state through VideoPreferences.setMutedEnabled. Which card sent it
        // makes no difference, and the ZV2ResCardVideoData3 overload further down does the same.
        VideoPreferences.setMutedEnabled(isMuted)
    }

    override fun onItemClicked(data: RailItemsData?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onMaxQuantityAdded(type: V2ImageTextSnippetDataType69?) {
    }

    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType36?) {
    }

    override fun onKnowMoreClicked(promoCardData: PromoCardData?, data: UniversalRvData?) {
    }

    override fun onMultiLineTextSnippetType10BottomTagClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onMultilineButtonClicked(data: ActionItemData?, type: MultilineTextSnippetDataType1?) {
        // The separately passed action runs through the autoscroll-aware path. A tap on the whole
        // snippet, onMultilineTextSnippet1Clicked, does nothing.
        withActiveActivity { handleActionItemData(it, data) }
    }

    override fun onMultilineType2BottomContainerButtonClick(data: ButtonData?) {
        // Multiline type 2 sends both its bottom button and its whole-snippet tap through the
        // autoscroll-aware path.
        withActiveActivity { handleActionItemData(it, data?.clickAction) }
    }

    override fun onMultilineType2SnippetClick(type: MultilineTextSnippetDataType2?) {
        withActiveActivity { handleActionItemData(it, type?.clickAction) }
    }

    override fun onMultilineTextSnippet1Clicked(type: MultilineTextSnippetDataType1?) {
    }

    override fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?) {
        // Order history type 1 status, right button and snippet taps all go through the
        // autoscroll-aware path; order history type 2, below, uses handleClickActionEvent.
        withActiveActivity { handleActionItemData(it, data?.clickAction) }
    }

    override fun onOrderHistoryType1SnippetRightButtonClicked(data: ActionItemData?) {
        withActiveActivity { handleActionItemData(it, data) }
    }

    override fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?) {
        withActiveActivity { handleActionItemData(it, data?.clickAction) }
    }

    override fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?) {
        // The top container's own action wins, and the snippet's action is the fallback. If the
        // container has no containerClickAction, the same action as a whole-snippet tap runs.
        handleClickActionEvent(data?.topContainer?.containerClickAction ?: data?.clickAction)
    }

    override fun onOrderHistoryType2ButtonClicked(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?
    ) {
        handleClickActionEvent(actionItemData)
    }

    override fun onOrderHistoryType2TopRightButtonClicked(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?
    ) {
        handleClickActionEvent(actionItemData)
    }

    override fun onOrderHistoryType2RatingChanged(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?,
        rating: Int
    ) {
        // The rating value is not passed on; every rating dispatches the same supplied action.
        handleClickActionEvent(actionItemData)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    /**
     * Deprecated Player.Listener callback, kept only so the interface is satisfied; it does
     * nothing.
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

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onPlanWidgetSnippetType3Click(view: View, type: PlanWidgetSnippetDataType3?) {
        // Picks the action for the snippet's current state. If state is S and stateConfig has an
        // entry for S, that entry's clickAction runs. A null type, a null map or no entry for S
        // all dispatch null. By the time type.state is read, type?. has already excluded a null
        // type.
        val state = type?.stateConfig?.get(type.state)
        handleClickActionEvent(state?.clickAction)
    }


    override fun onOfferAddToCartClicked(data: CartActionData) {
        // Sent through ActionHandler.ActionHandlerUtils.handleAction with this provider, with no
        // activity check here, unlike the handleClickActionEvent path.
        ActionHandler.ActionHandlerUtils.handleAction(this, data.addToCartUrlAction)
    }

    override fun onOfferCardClicked(data: CartRequiredCtaData?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.clickAction)
    }

    /**
     * These playback state and error callbacks are empty; playback errors are neither shown nor
     * retried from this provider.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onPlayerError(error: PlaybackException) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onPopupMenuItemClicked(
        data: ActionItemData?,
        itemId: String?,
        adapter: UniversalAdapter,
        view: RecyclerView
    ) {
        // A mutable Int holder that starts at -1, meaning no row was found. It stays -1 when the
        // action is not an API call or no row matches, and the callback below is built either way.
        val currentIndex = Ref.IntRef()
        currentIndex.element = -1
        (data?.actionData as? ApiCallActionData)?.let { actionData ->
            val items = adapter.dataList
            // Matches the first row whose id equals itemId. A row that is not Identifiable
            // compares as null, so when itemId is null the first non-Identifiable row, or one with
            // a null id, matches. onPopupMenuItemClickedT requires Identifiable instead.
            val currentIndexFromId = items.indexOfFirst { (it as? Identifiable)?.id == itemId }
            // indexOfFirst returns -1 when nothing matches, and takeIf turns that into null, so
            // nothing below runs and no custom data is changed.
            currentIndexFromId.takeIf { it >= 0 }?.let { currentIndexFromData ->
                currentIndex.element = currentIndexFromData
                (ListUtils2.safeGet(currentIndexFromData, items) as? AddCardView)?.let { item ->
                    val customDataObject = actionData.customData?.let { JSONObject(it) } ?: JSONObject()
                    // Keeps the remainder below from dividing by zero: an empty or missing
                    // carousel counts as size 1. For example, 3 items and currentSelectedPage 7
                    // give page 7 rem 3 = 1, while no items give 7 rem 1 = 0.
                    val carouselDataSize = item.carouselData?.items?.size?.takeIf { it > 0 } ?: 1
                    // A null selected page means index 0. Kotlin's rem keeps the sign of the
                    // dividend, so page -1 with 3 items gives -1, which is handed to
                    // ListUtils2.safeGet unchanged.
                    val currentPageIndex = item.currentSelectedPage?.rem(carouselDataSize) ?: 0
                    // The safe cast leaves currentCarouselData null when the entry is some other
                    // row type, and then only the existing custom data is written back.
                    val currentCarouselData = ListUtils2.safeGet(
                        currentPageIndex,
                        item.carouselData?.items
                    ) as? ZCarouselGalleryRvDataItem
                    // id and type are written only here, when media content is present. org.json's
                    // put replaces an existing key of the same name, and a null id or type removes
                    // that key.
                    currentCarouselData?.mediaData?.mediaContent?.let { mediaData ->
                        customDataObject.put("id", mediaData.id)
                        customDataObject.put("type", mediaData.type)
                    }
                    // Writes back a new JSON string. Keys other than id and type survive because
                    // the object was parsed from the old string. The same ActionItemData is
                    // changed in place, so a second tap on the same menu item starts from this
                    // string. Custom data that is not valid JSON makes the JSONObject constructor
                    // throw JSONException before this point, and the action is then never
                    // dispatched.
                    actionData.customData = customDataObject.toString()
                }
            }
        }
        // Dispatch happens whether or not the lookups above succeeded. PopupMenuItemCallback
        // receives the recycler view, this provider, the index holder and the adapter. The call
        // goes through the gated override, so nothing runs once the activity is gone.
        handleClickActionEvent(data, actionCallback = PopupMenuItemCallback(view, this, currentIndex, adapter))
    }

    /**
     * Follows the same flow as onPopupMenuItemClicked, but first records a tap for uiTrackingData
     * when RequestHeaders.provider is set. It differs in two ways: only Identifiable rows can
     * match itemId, and id and type are written even when the current page has no media. view may
     * be null here and is passed on as is.
     */
    fun onPopupMenuItemClickedT(
        data: ActionItemData?,
        uiTrackingData: UiTrackingData?,
        itemId: String?,
        adapter: UniversalAdapter,
        view: RecyclerView?
    ) {
        // Tracking runs before any lookup, so the tap is recorded even when the action is not an
        // API call or the activity is gone.
        RequestHeaders.provider?.let {
            it.getTracker()
            TrackingDispatcher.trackEvent(uiTrackingData, "tap", null, null, null)
        }
        val currentIndex = Ref.IntRef()
        currentIndex.element = -1
        (data?.actionData as? ApiCallActionData)?.let { actionData ->
            val items = adapter.dataList
            // Requires Identifiable, so a null itemId matches only a row whose own id is null.
            val currentIndexFromId = items.indexOfFirst { it is Identifiable && it.id == itemId }
            currentIndexFromId.takeIf { it >= 0 }?.let { currentIndexFromData ->
                currentIndex.element = currentIndexFromData
                (ListUtils2.safeGet(currentIndexFromData, items) as? AddCardView)?.let { item ->
                    // Attach the currently shown carousel media to the API call's custom data
                    val customDataObject = actionData.customData?.let { JSONObject(it) } ?: JSONObject()
                    // Same page mapping as above: 4 items with page 9 select index 1, and an empty
                    // carousel selects index 0.
                    val carouselDataSize = item.carouselData?.items?.size?.takeIf { it > 0 } ?: 1
                    val currentPageIndex = item.currentSelectedPage?.rem(carouselDataSize) ?: 0
                    // Here the cast is as ZCarouselGalleryRvDataItem? rather than as?. A non-null
                    // entry of another type throws ClassCastException instead of becoming null.
                    val currentCarouselData = ListUtils2.safeGet(
                        currentPageIndex,
                        item.carouselData?.items
                    ) as ZCarouselGalleryRvDataItem?
                    val mediaData = currentCarouselData?.mediaData?.mediaContent
                    // With org.json, putting a null value removes the key. When the current page
                    // has no media content, any id or type already in customData is dropped rather
                    // than kept.
                    customDataObject.put("id", mediaData?.id)
                    customDataObject.put("type", mediaData?.type)
                    actionData.customData = customDataObject.toString()
                }
            }
        }
        handleClickActionEvent(data, actionCallback = PopupMenuItemCallback(view, this, currentIndex, adapter))
    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onPositionSelected(selectedPosition: Int, previousPosition: Int, data: ZTvSwitchDataWithEndText) {}

    override fun onPromoCodeTapped(promoCard: PromoCardData?) {}

    override fun onProviderCleared() {
        // The base cleanup runs first, then the weak reference is cleared. From then on, every
        // withActiveActivity call skips its action, including the one inside
        // handleClickActionEvent. Handlers that call ActionHandlerUtils.handleAction directly are
        // not stopped by this.
        super<BaseCommonsSnippetInteraction>.onProviderCleared()
        activityWeakReference.clear()
    }

    override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {
        // Only the radio button's own button action is dispatched; changes to the selected radio
        // button, handled next, do nothing.
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.button?.clickAction)
    }

    override fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?) {}

    override fun onRatingInfoClicked(actionItemData: ActionItemData) {
        // Goes through withActiveActivity because handleActionItemData needs the activity.
        withActiveActivity { activity ->
            handleActionItemData(activity, actionItemData)
        }
    }

    override fun onRenderedFirstFrame() {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onResV2Type7BottomItemClicked(data: ActionItemData?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data)
    }

    override fun onRestaurantClick(data: ZResCardBaseData?, clickAction: ActionItemData?, extraAction: ActionItemData?) {
        // An explicitly passed clickAction wins; the card's own clickAction is used only when that
        // is null.
        ActionHandler.ActionHandlerUtils.handleAction(this, clickAction ?: data?.clickAction)
    }

    override fun onRetryClicked() {}

    override fun onRightActionClicked(data: SectionHeaderVR.Data?) {
        // Reads the right image action from the header data nested inside SectionHeaderVR.Data; a
        // missing level dispatches null.
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.data?.rightImage?.clickAction)
    }

    override fun onRightButtonClicked(data: CrystalSnippetDataType1) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data.rightButton?.clickAction)
    }

    override fun onRightTextTapped(actionItemData: ActionItemData) {
        ActionHandler.ActionHandlerUtils.handleAction(this, actionItemData)
    }

    override fun onSavingsSnippetBottomContainerClicked(data: ActionItemData?, type: ZSavingSnippetDataType1?) {
        withActiveActivity { activity ->
            handleActionItemData(activity, data)
        }
    }

    override fun onScratchCardSnippetType1ButtonClicked(type: ScratchCardSnippetDataType1?) {
        // The activity check only decides whether the handler runs; the action itself goes through
        // ActionHandlerUtils with this provider. The card tap below skips the check entirely.
        withActiveActivity { activity ->
            ActionHandler.ActionHandlerUtils.handleAction(this, type?.button?.clickAction)
        }
    }

    override fun onScratchCardSnippetType1Clicked(type: ScratchCardSnippetDataType1?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, type?.clickAction)
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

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

    /**
     * This onSnippetClicked overload takes type-12 data; the overloads for types 15 and 24 further
     * down use handleClickActionEvent instead.
     */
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

    /**
     * The toggle callback is never invoked here, so a caller waiting on it gets no result from
     * this provider.
     */
    override fun onSnippetType37ToggleButtonClicked(data: ToggleButtonData?, callBack: (Boolean) -> Unit) {}

    override fun onSnippetType48Clicked(data: ActionItemData?, type: ImageTextSnippetDataType48?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data)
    }

    override fun onStaggeredRvSnippetType1itemClicked(data: ActionItemData?) {
        // Staggered items and sub-item buttons are gated on the activity but still dispatch
        // through ActionHandlerUtils rather than the autoscroll-aware path.
        withActiveActivity { activity ->
            ActionHandler.ActionHandlerUtils.handleAction(this, data)
        }
    }

    override fun onSubItemButtonClicked(data: ActionItemData?) {
        withActiveActivity { activity ->
            ActionHandler.ActionHandlerUtils.handleAction(this, data)
        }
    }

    override fun onSuffixButtonClicked(data: TextData?) {
        // Only the suffix button inside the text data carries an action; text without a suffix
        // button dispatches null.
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.suffixButton?.clickAction)
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    /**
     * Tab selection and deselection are ignored here, so this provider makes no tab state change.
     */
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
        // Uses the tag's clickAction with the activity from withActiveActivity, unlike type 1 and
        // type 3, which hand it on directly.
        withActiveActivity { activity ->
            handleActionItemData(activity, type?.clickAction)
        }
    }

    override fun onTagLayoutType3ActionClicked(type: TagLayoutItemDataType3?) {
        // Type 3 runs its right button's action, not an action on the tag itself.
        ActionHandler.ActionHandlerUtils.handleAction(this, type?.rightButton?.clickAction)
    }

    /**
     * Gallery page changes, icon list clicks and media changes do nothing in this provider.
     */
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
        // Removing an offer from the cart sends removeFromCartUrlAction through the same ungated
        // path as adding one.
        ActionHandler.ActionHandlerUtils.handleAction(this, data.removeFromCartUrlAction)
    }

    /**
     * Show-more and show-less on offer carousels are ignored; the adapter is not touched.
     */
    override fun onOfferShowLessClicked(data: CartRequiredOffersData, adapter: BaseOfferCarouselAdapter?) {
    }

    override fun onOfferShowMoreClicked(data: CartRequiredOffersData, adapter: BaseOfferCarouselAdapter?) {
    }


    override fun onTextButtonSnippetType5Clicked(data: ActionItemData?) {
        // Wrapped in withActiveActivity even though handleClickActionEvent repeats the same check;
        // the outcome is the same as a direct call.
        withActiveActivity {
            handleClickActionEvent(data)
        }
    }

    override fun onTextButtonType3ButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onTextButtonType3Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onTextClicked(view: View, data: ZTextViewItemRendererData?) {
    }

    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {
        handleClickActionEvent(data.clickAction)
    }

    override fun onTextSnippetType13Clicked(data: TextSnippetType13Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {
        // The right button's action runs, not the snippet's own clickAction, which is handled by
        // onTextSnippetType15Clicked.
        handleClickActionEvent(data?.rightButtonData?.clickAction)
    }

    override fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?) {
        handleClickActionEvent(item?.clickAction)
    }

    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) {
        handleClickActionEvent(actionItemData)
    }

    override fun onTextSnippetType3Click(data: TextSnippetType3Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onTextSnippetType3RightIconClick(
        data: ActionItemData?,
        actionCallback: ActionCallback?
    ) {
        // The caller's callback is passed by name, so the other arguments keep their defaults and
        // the base handler receives the callback.
        handleClickActionEvent(data, actionCallback = actionCallback)
    }

    override fun onTextSnippetType5Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int) {
        // The rating value is not passed on; every rating runs the same snippet action through the
        // autoscroll-aware path.
        withActiveActivity {
            handleActionItemData(it, data?.clickAction)
        }
    }

    override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onTicketSnippetType5BottomContainerButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onTicketSnippetType5Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?) {
        // Only the bottom button inside the bottom container dispatches; a whole-ticket tap, next,
        // uses the ticket's own action.
        handleClickActionEvent(data?.bottomContainerData?.button?.clickAction)
    }

    override fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onTimerFinish(data: ActionItemData?) {
    }

    override fun onTipsSnippetType1Click(data: ZTipPillViewData?, source: String?) {
        // Type 1 tip taps, custom tips and resets use the autoscroll-aware path, while type 2 tip
        // taps use handleClickActionEvent. source does not change which action runs.
        withActiveActivity {
            handleActionItemData(it, data?.clickAction)
        }
    }

    override fun onTipsSnippetType1CustomTipClick(data: ActionItemData?) {
        withActiveActivity {
            handleActionItemData(it, data)
        }
    }

    override fun onTipsSnippetType1ResetClick(data: ButtonData?) {
        withActiveActivity {
            handleActionItemData(it, data?.clickAction)
        }
    }

    override fun onTipsSnippetType2TipClicked(data: ZTipPillViewData?, source: String?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
    }

    override fun onToggleVoteSnippetLeftButtonClicked(clickAction: ActionItemData) {
        handleClickActionEvent(clickAction)
    }

    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {
        // rightButton?.let { it.clickAction } gives the same result as rightButton?.clickAction; a
        // missing right button dispatches null.
        handleClickActionEvent(data.rightButton?.let { it.clickAction })
    }

    override fun onTopRightCircularIconClicked(
        source: String?,
        anchorView: View,
        data: IconData?
    ) {
        // anchorView and source do not affect dispatch; only the icon's action runs.
        handleClickActionEvent(data?.clickAction)
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    override fun onTransactionTabSelected(
        tabData: TransactionCategoryData,
        data: TabsEmptyStateData?
    ) {
    }

    override fun onType14ItemClicked(item: Any?) {
        // item arrives untyped. Anything other than ImageTextSnippetDataType14, including null,
        // dispatches null.
        handleClickActionEvent((item as? ImageTextSnippetDataType14)?.clickAction)
    }

    override fun onType27ItemClicked(type: ImageTextSnippetDataType27?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onType28ItemClicked(type: ImageTextSnippetDataType28?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onType29ButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onType29ItemClicked(type: ImageTextSnippetDataType29?) {
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * Stepper decrement and failed-increment events for types 36 and 38 are ignored here.
     */
    override fun onType36ItemDecremented(type: ImageTextSnippetDataType36?) {
    }

    override fun onType36ItemIncrementFailed(type: ImageTextSnippetDataType36?) {
    }

    override fun onType38ItemDecremented(type: ImageTextSnippetDataType38?) {
    }

    override fun onType38ItemIncrementFailed(type: ImageTextSnippetDataType38?) {
    }

    override fun onType39ItemClicked(type: ImageTextSnippetDataType39?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onType39RightButtonClicked(
        type: ImageTextSnippetDataType39?,
        actionCallback: ActionCallback?
    ) {
        // The right button's action is dispatched together with the caller's callback; other
        // arguments keep their defaults.
        handleClickActionEvent(type?.rightButton?.clickAction, actionCallback = actionCallback)
    }

    /**
     * Impressions are not recorded; the weak view reference is never read here.
     */
    override fun onType39ViewImpression(
        view: WeakReference<View?>,
        type: ImageTextSnippetDataType39?
    ) {
    }

    override fun onType40ItemClicked(type: ImageTextSnippetDataType40?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?) {
        withActiveActivity {
            // Decrease and increase both send the same stepper clickAction, so the action itself
            // carries no direction, and the two taps are indistinguishable to whatever runs it.
            handleActionItemData(it, data?.stepperData?.clickAction)
        }
    }

    override fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?) {
        withActiveActivity {
            handleActionItemData(it, data?.stepperData?.clickAction)
        }
    }

    override fun onV2ImageTextSnippet55Clicked(type: ZV2ImageTextSnippetDataType55?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2ImageTextSnippetDataType59Clicked(type: V2ImageTextSnippetDataType59?) {
    handleClickActionEvent(type?.clickAction)
    }

    override fun onV2ImageTextSnippetDataType59RightButtonClicked(type: V2ImageTextSnippetDataType59?) {
        handleClickActionEvent(type?.buttonData?.clickAction)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(type: V2ImageTextSnippetDataType59?) {
        handleClickActionEvent(type?.rightIcon1?.clickAction)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(type: V2ImageTextSnippetDataType59?) {
        handleClickActionEvent(type?.rightIcon2?.clickAction)
    }


    /**
     * The V2 stepper and timer callbacks from here through the type-67 page change carry data but
     * dispatch nothing.
     */
    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(type: V2ImageTextSnippetDataType14?) {
        // Required by interface
    }

    override fun onV2ImageTextSnippetType23IncrementFailed(type: V2ImageTextSnippetDataType23?) {
        // Required by interface
    }

    override fun onV2ImageTextSnippetType23Decremented(type: V2ImageTextSnippetDataType23?) {
        // Required by interface
    }

    override fun onV2ImageTextSnippetType69StepperDecrease(type: V2ImageTextSnippetDataType69?) {
        // Required by interface
    }

    override fun onV2ImageTextSnippetType69StepperIncrease(type: V2ImageTextSnippetDataType69?) {
        // Required by interface
    }

    override fun onV2ImageTextSnippetType79TimerEnd() {
    }

    override fun onV2ImageTextSnippetType79TimerTick(id: String, timeTillFinish: Long, timeLabel: String?) {
        // Required by interface
    }

    override fun onV2ImageTextSnippetType67PageSelected(position: Int, data: V2ImageTextSnippetType67Data?) {
        // Required by interface
    }

    override fun onV2ImageTextSnippetType10StepperIncrement(type: V2ImageTextSnippetDataType10?) {
        withActiveActivity {
            // The three V2 type-10 handlers here each read a different slot (stepper, top button,
            // second right button) and each double-check the activity.
            val clickAction = type?.stepperData?.clickAction
            handleClickActionEvent(clickAction)
        }
    }

    override fun onV2ImageTextSnippetType10TopButtonClicked(type: V2ImageTextSnippetDataType10?) {
        withActiveActivity {
            val clickAction = type?.topButtonData?.clickAction
            handleClickActionEvent(clickAction)
        }
    }

    override fun onV2ImageTextType10RightAction2Click(type: V2ImageTextSnippetDataType10?) {
        withActiveActivity {
            val clickAction = type?.rightButton2Data?.clickAction
            handleClickActionEvent(clickAction)
        }
    }

    override fun onV3ImageTextSnippetType15Click(type: V3ImageTextSnippetDataType15?) {
        withActiveActivity {
            handleClickActionEvent(type?.clickAction)
        }
    }

    override fun onV2ImageTextSnippetType17ItemClicked(type: V2ImageTextSnippetDataType17?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2ImageTextSnippetType14Clicked(type: V2ImageTextSnippetDataType14?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2ImageTextSnippetType46Clicked(type: V2ImageTextSnippetDataType46?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2Type71SnippetClick(type: V2ImageTextSnippetDataType71?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2Type71ButtonClick(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onV2Type29ItemClicked(type: V2ImageTextSnippetDataType29?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2Type13ItemClicked(type: V2ImageTextSnippetDataType13?) {
        type?.rightButton
        // Tapping the item dispatches its right button's action, not an item-level clickAction.
        handleClickActionEvent(type?.rightButton?.clickAction)
    }

    override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?) {
        // Increment and decrement both dispatch the stepper's single clickAction, so they look the
        // same to the action handler.
        handleClickActionEvent(data?.rightContainer?.stepper?.clickAction)
    }

    override fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?) {
        handleClickActionEvent(data?.rightContainer?.stepper?.clickAction)
    }

    override fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?) {
        handleClickActionEvent(data?.rightContainer?.button?.clickAction)
    }

    override fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?) {
        // When an increment fails, the limit config's action runs instead of the stepper's normal
        // action; missing limit data dispatches null.
        handleClickActionEvent(data?.rightContainer?.stepper?.limitConfigData?.clickAction)
    }

    override fun onV2ImageTextSnippetType37SnippetClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onV2ImageTextSnippetType37RightButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onV2ImageTextSnippetType60Clicked(data: V2ImageTextSnippetType60Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onV2ResCardType8Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onV2ResCardType8StoryOpenClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onV2Type72CheckBoxOrSnippetClicked(type: V2ImageTextSnippetDataType72?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2Type72BottomButtonClicked(type: V2ImageTextSnippetDataType72?) {
        handleClickActionEvent(type?.bottomButton?.clickAction)
    }

    override fun onV2ImageTextSnippetType16StepperIncrement(type: ZV2ImageTextSnippetDataType16?) {
        // Only increments on V2 type 16 dispatch here; no decrement handler exists in this class
        // for that type.
        withActiveActivity {
            val actionData = type?.stepper?.clickAction
            handleClickActionEvent(actionData)
        }
    }

    override fun onV2ImageTextSnippetType65ButtonClicked(data: ActionItemData?, typeData: ZV2ImageTextSnippetType65Data?) {
        // For type 65, the button and the whole snippet both dispatch whatever action the caller
        // passes; typeData does not change it.
        handleClickActionEvent(data)
    }

    override fun onV2ImageTextSnippetType65Clicked(data: ActionItemData?, typeData: ZV2ImageTextSnippetType65Data?) {
        handleClickActionEvent(data)
    }

    override fun onV2ImageTextSnippetType67Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType43Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onV2ImageTextSnippetType38ItemClicked(type: V2ImageTextSnippetDataType38?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2ImageTextSnippetType30ButtonClicked(data: ActionItemData?) {
        withActiveActivity { handleClickActionEvent(data) }
    }

    override fun onV2ImageTextSnippetType30Clicked(type: ZV2ImageTextSnippetDataType30?) {
        withActiveActivity {
            // Calls handleClickAction rather than handleClickActionEvent, and only for a non-null
            // action. The this@DiningSnippetInteractionProvider label names this provider as the
            // receiver inside the lambda.
            type?.clickAction?.let { this@DiningSnippetInteractionProvider.handleClickAction(it) }
        }
    }

    override fun onV2ImageTextSnippetType64Clicked(data: V2ImageTextSnippetType64Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType82ButtonClick(type: V2ImageTextSnippetDataType82?) {
        handleClickActionEvent(type?.button?.clickAction)
    }

    override fun onV2ImageTextSnippetType82Click(type: V2ImageTextSnippetDataType82?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2ImageTextSnippetType76ButtonClicked(data: V2ImageTextSnippetType76Data?) {
        handleClickActionEvent(data?.rightButton?.clickAction)
    }

    override fun onV2ImageTextSnippetType76Clicked(data: V2ImageTextSnippetType76Data?) {
        handleClickActionEvent(data?.clickAction)
    }


    override fun onV3ImageTextSnippetType16ButtonClick(data: V3ImageTextSnippetDataType16?) {
        // The button's action wins, and the snippet's own action is the fallback when the button
        // or its action is missing.
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.buttonData?.clickAction ?: data?.clickAction)
    }

    /**
     * Decrement and failed-increment events for V3 type 21 are ignored, as are those for type 30
     * below.
     */
    override fun onV3ImageTextSnippetType21Decremented(data: V3ImageTextSnippetDataType21?) {
    }

    override fun onV3ImageTextSnippetType21IncrementFailed(data: V3ImageTextSnippetDataType21?) {
    }

    override fun onV3ImageTextSnippetType22ButtonClick(data: ButtonData?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.clickAction)
    }

    override fun onV3ImageTextSnippetType22Click(data: V3ImageTextSnippetDataType22?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.clickAction)
    }

    override fun onV3ImageTextSnippetType22RightIconClick(
        actionItemData: ActionItemData?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(this, actionItemData)
    }

    override fun onV3ImageTextSnippetType24Click(data: V3ImageTextSnippetDataType24?) {
        // V3 type 24 routes all three of its entry points (snippet, left button, right button)
        // through the autoscroll-aware path.
        withActiveActivity { activity ->
            handleActionItemData(activity, data?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType24LeftButtonClick(data: V3ImageTextSnippetDataType24?) {
        withActiveActivity { activity ->
            handleActionItemData(activity, data?.leftButton?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType24RightButtonClick(data: V3ImageTextSnippetDataType24?) {
        withActiveActivity { activity ->
            handleActionItemData(activity, data?.rightButton?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType28Click(data: ActionItemData?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data)
    }

    /**
     * An expression body of Unit is equivalent to empty braces.
     */
    override fun onV3ImageTextSnippetType30Decremented(
        data: V3ImageTextSnippetDataType30?
    ) = Unit

    override fun onV3ImageTextSnippetType30IncrementFailed(
        data: V3ImageTextSnippetDataType30?
    ) = Unit

    override fun onV3ImageTextSnippetType31Clicked(
        data: ActionItemData?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data)
    }

    override fun onV3ImageTextSnippetType32Click(
        actionItemData: ActionItemData?,
        snippetData: ZV3ImageTextSnippetDataType32?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(this, actionItemData)
    }

    override fun onV3ImageTextSnippetType32StepperDecrease(
        data: ZV3ImageTextSnippetDataType32?
    ) {
        // Decrease and increase send the same stepper action through ActionHandlerUtils with no
        // activity check; only the failure case below reads a different action.
        ActionHandler.ActionHandlerUtils.handleAction(
            this,
            data?.stepperData?.clickAction
        )
    }

    override fun onV3ImageTextSnippetType32StepperIncrease(
        data: ZV3ImageTextSnippetDataType32?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(
            this,
            data?.stepperData?.clickAction
        )
    }

    override fun onV3ImageTextSnippetType32StepperIncrementFail(
        data: ZV3ImageTextSnippetDataType32?
    ) {
        // Uses the limit config's action inside the stepper data, so a stepper without limit data
        // dispatches null.
        ActionHandler.ActionHandlerUtils.handleAction(
            this,
            data?.stepperData?.limitConfigData?.clickAction
        )
    }

    override fun onV3ImageTextSnippetType35Clicked(data: V3ImageTextSnippetDataType35?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.clickAction)
    }

    override fun onV3ImageTextSnippetType38Clicked(data: V3ImageTextSnippetDataType38?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.clickAction)
    }

    override fun onV3ImageTextSnippetType40Click(
        actionItemData: ActionItemData?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(this, actionItemData)
    }

    override fun onV3ImageTextSnippetType6ButtonClicked(
        actionItemData: ActionItemData?,
        v3ImageTextSnippetType6Data: V3ImageTextSnippetType6Data?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(this, actionItemData)
    }

    override fun onVideoShowcaseButtonClicked(
        actionItemData: ActionItemData?,
        data: ZVideoShowcaseSnippetData?
    ) {
        // The showcase data is not consulted; the separately passed action runs.
        ActionHandler.ActionHandlerUtils.handleAction(this, actionItemData)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    override fun onVideoSnippetType4Clicked(actionData: ActionItemData?, url: String?) {
        // url is not forwarded; only the action runs. Impressions and threshold events below do
        // nothing.
        ActionHandler.ActionHandlerUtils.handleAction(this, actionData)
    }

    override fun onVideoSnippetType4Impression(actionData: ActionItemData?, url: String?) {
    }

    override fun onVideoThresholdReached(actionData: ActionItemData?) {
    }

    override fun onVolumeChanged(volume: Float) {
    }

    override fun onZImageCollectionSnippetType1ContainerClicked(
        actionItemData: ActionItemData?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(this, actionItemData)
    }

    override fun onZInfoRailType14BottomContainerClicked(
        data: InfoRailType14Data?
    ) {
        // The bottom container and the whole rail carry separate actions; each entry point reads
        // its own.
        ActionHandler.ActionHandlerUtils.handleAction(
            this,
            data?.bottomContainer?.clickAction
        )
    }

    override fun onZInfoRailType14Clicked(data: InfoRailType14Data?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.clickAction)
    }

    override fun onZInputType3TimerEnd(data: ActionItemData?) {
        // A finished input timer runs the supplied action immediately through ActionHandlerUtils,
        // with no activity check.
        ActionHandler.ActionHandlerUtils.handleAction(this, data)
    }

    /**
     * Focus changes and text changes in input snippet type 5 are ignored; the event action
     * supplied with the text is not run.
     */
    override fun onZInputType5FocusChanged(boolean: Boolean?) {
    }

    override fun onZInputType5TextChanged(
        enteredText: String?,
        eventId: ActionItemData?,
        data: InputTextSnippetType5Data?
    ) {
    }

    override fun onZPlanWidgetSnippetType2ButtonTapped(
        data: ActionItemData,
        tabId: String,
        tenure: String?
    ) {
        // tabId and tenure are not forwarded; only data is dispatched. Item selection, next, does
        // nothing.
        ActionHandler.ActionHandlerUtils.handleAction(
            this,
            data
        )
    }

    override fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, tenure: String?) {
    }

    override fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int) {}

    override fun onZSavingSnippetType2BottomButtonClicked(data: ActionItemData?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data)
    }

    override fun onZSavingSnippetType2RightButtonClicked(data: ActionItemData?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data)
    }

    override fun onZTextButtonSnippetType6LeftButtonClicked(
        data: ActionItemData?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data)
    }

    override fun onZTextButtonSnippetType6RightButtonClicked(
        data: ActionItemData?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data)
    }

    override fun onZTextButtonSnippetType6TitleClicked(
        data: ActionItemData?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data)
    }

    override fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {
        // Text snippet type 6's button uses the autoscroll-aware path, unlike the other
        // text-button types around it.
        withActiveActivity { handleActionItemData(it, actionItemData) }
    }

    override fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?) {
        // The ticker tap runs the bottom button's action, not an action on the ticker data itself.
        ActionHandler.ActionHandlerUtils.handleAction(
            this,
            data?.bottomButton?.clickAction
        )
    }

    override fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.clickAction)
    }

    override fun onZTicketSnippetType2BottomButton2Clicked(
        actionItemData: ActionItemData?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(
            this,
            actionItemData
        )
    }

    override fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?) {
        // The bottom button is read from inside the bottom container; a missing container
        // dispatches null.
        ActionHandler.ActionHandlerUtils.handleAction(
            this,
            data?.bottomContainer?.button?.clickAction
        )
    }

    override fun onZV2ImageTextSnippetType18Clicked(data: V2ImageTextSnippetDataType18?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.clickAction)
    }

    override fun onZV2ImageTextSnippetType19Clicked(data: V2ImageTextSnippetDataType19?) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.clickAction)
    }

    override fun onZV2ImageTextSnippetType19ImageClicked(
        actionItemData: ActionItemData?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(this, actionItemData)
    }

    override fun onZV2ImageTextSnippetType20Clicked(
        view: View,
        data: V2ImageTextSnippetDataType20?
    ) {
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.clickAction)
    }

    override fun onZV2ImageTextSnippetType20CopyIconClicked(
        data: V2ImageTextSnippetDataType20?
    ) {
        // The copy icon's action is dispatched like any other; this class does no copying of its
        // own.
        ActionHandler.ActionHandlerUtils.handleAction(this, data?.copyContainer?.copyIcon?.clickAction)
    }

    override fun onZV2ImageTextSnippetType22Clicked(data: ZV2ImageTextSnippetDataType22?) {
        // V2 type 22 taps and V2 type 27 stepper changes use the autoscroll-aware path; both
        // stepper directions send the same stepper action.
        withActiveActivity { handleActionItemData(it, data?.clickAction) }
    }

    override fun onZV2ImageTextSnippetType27StepperDecrease(
        data: ZV2ImageTextSnippetDataType27?
    ) {
        withActiveActivity { handleActionItemData(it, data?.stepper?.clickAction) }
    }

    /**
     * Overloaded by parameter type. The type-15 and type-24 versions go through
     * handleClickActionEvent, while the type-12 version earlier uses ActionHandlerUtils.
     */
    override fun onSnippetClicked(type: ImageTextSnippetDataType15?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onSnippetClicked(type: ImageTextSnippetDataType24?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onItemClicked(type: V3ImageTextSnippetDataType2?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onZV2ImageTextSnippetType27StepperIncrease(type: ZV2ImageTextSnippetDataType27?) {
        withActiveActivity {
            handleActionItemData(it, type?.stepper?.clickAction)
        }
    }

    override fun onZV2ImageTextSnippetType40Clicked(view: View, type: V2ImageTextSnippetDataType40?) {
        withActiveActivity {
            // The snippet's own action wins; the bottom container's action is used only when the
            // snippet has none.
            val clickAction = type?.clickAction ?: type?.bottomContainer?.bottomContainerClickAction
            handleClickActionEvent(clickAction)
        }
    }

    override fun onZV2ImageTextSnippetType45Clicked(type: V2ImageTextSnippetDataType45?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onZV2ImageTextSnippetType47BottomButtonClick(type: V2ImageTextSnippetDataType47?) {
        handleClickActionEvent(type?.bottomButton?.clickAction)
    }

    override fun onZV2ImageTextSnippetType47ResCardClick(type: V2ImageTextSnippetDataType2?) {
        // The type-47 card handler receives V2 type-2 data and runs that data's own clickAction.
        handleClickActionEvent(type?.clickAction
        )
    }

    override fun onZV2ImageTextSnippetType47TopContainerClick(type: V2ImageTextSnippetDataType47?) {
        // The top container's action runs, separately from the bottom button handled above.
        handleClickActionEvent(
            type?.topContainer?.clickAction
        )
    }

    override fun onZV2ImageTextSnippetType74Clicked(view: View, type: V2ImageTextSnippetDataType74?) {
        withActiveActivity {
            handleClickActionEvent(type?.clickAction)
        }
    }

    override fun onZV2ResType13RightButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onZV2RestaurantCardType10BottomButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onZV3ImageTextSnippetType10Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onZV3ImageTextSnippetType13ButtonClick(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onZV3ImageTextSnippetType13Click(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onZV3ImageTextSnippetType25Clicked(type: ZV3ImageTextSnippetDataType25?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onZV3ImageTextSnippetType33ButtonClick(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onZV3ImageTextSnippetType33Click(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onZV3ImageTextSnippetType33TopRightIconClick(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37) {
        handleClickActionEvent(data.clickAction)
    }

    override fun onZViewPagerSnippetType1ItemClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    /**
     * tabId and tabGroupId are not forwarded; only the tapped action is dispatched.
     */
    override fun onZViewPagerSnippetType2ButtonTapped(data: ActionItemData, tabId: String, tabGroupId: String?) {
        handleClickActionEvent(data)
    }

    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, tabGroupId: String?) {

    }

    override fun v2ImageTextSnippetType44SnippetClick(type: V2ImageTextSnippetDataType44?) {
        // Wrapped in withActiveActivity on top of the check inside handleClickActionEvent; the
        // outcome is the same as for types 53 and 56 below.
        withActiveActivity {
            handleClickActionEvent(type?.clickAction)
        }
    }

    override fun v2ImageTextSnippetType53SnippetClick(type: V2ImageTextSnippetDataType53?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun v2ImageTextSnippetType56SnippetClick(type: V2ImageTextSnippetDataType56?) {
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * The type-58 button dispatches the ButtonData action it receives, separately from the
     * whole-snippet tap below.
     */
    override fun v2ImageTextSnippetType58ButtonClick(data: ButtonData?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun v2ImageTextSnippetType58Click(type: V2ImageTextSnippetDataType58?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun v2ImageTextSnippetType62ButtonClick(type: V2ImageTextSnippetDataType62?) {
        handleClickActionEvent(type?.buttonData?.clickAction)
    }

    override fun v2ImageTextSnippetType68Clicked(t: V2ImageTextSnippetType68Data) {
        handleClickActionEvent(t.clickAction)
    }

    override fun onItemClicked(item: ZMultiScrollViewRvDataItem) {
        // Only items tagged "image_text_snippet_type_1" are handled, and the string must match
        // exactly. Even then, itemData that is not ImageTextSnippetDataType1 dispatches null. Any
        // other type is ignored with no call at all.
        if (item.type == "image_text_snippet_type_1") {
            handleClickActionEvent((item.itemData as? ImageTextSnippetDataType1)?.clickAction)
        }
    }

    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType38?) {

    }

    /**
     * Same behaviour as the ZV2ResCardVideoData11 overload: only the mute flag is stored.
     */
    override fun onMuteButtonClicked(
        data: ZV2ResCardVideoData3?,
        isMuted: Boolean
    ) {
        VideoPreferences.setMutedEnabled(isMuted)
    }

    /**
     * An overload of onPlaybackStateChanged for video snippet type 7. The player, views and media
     * source are left untouched.
     */
    override fun onPlaybackStateChanged(
        bgImage: ImageView,
        view: PlayerView,
        data: VideoSnippetDataType7?,
        videoPlayer: ExoPlayer?,
        mediaSource: MediaSource,
        playbackState: Int
    ) {

    }

    /**
     * The three-argument Player.Listener overload; the deprecated one-argument form above is empty
     * too.
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {

    }

    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        // Crystal snippet 1's bottom button runs the button's action, separately from the right
        // button handled by onRightButtonClicked.
        handleClickActionEvent(data.bottomButton?.clickAction)
    }

    override fun onButtonClicked(data: ActionItemData?) {
        // A null action does nothing. Otherwise it goes to handleButtonClickInteraction, which
        // checks the activity and does no autoscroll check.
        data?.let { handleButtonClickInteraction(it) }
    }

    /**
     * No promo action is resolved here, so a promo whose click depends on this provider does
     * nothing.
     */
    override fun resolveClickAction(promo: PromoCardData?, data: ActionItemData?) {
    }

    /**
     * Tooltips are not shown by this provider.
     */
    override fun showToolTip(text: String?, view: View?, toolTipDataContainer: ZTooltipDataContainer) {

    }

    /**
     * The video tracking hooks here are empty, so error, pause, play, sound toggle and lag events
     * from video snippets record nothing in this provider.
     */
    override fun trackError(data: BaseVideoData) {
    }

    override fun trackPause(
        videoData: BaseVideoData, position: Long,
        duration: Long,
        isMuted: Boolean,
        autoPaused: Boolean
    ) {
    }

    override fun trackPlay(
        videoData: BaseVideoData, position: Long,
        duration: Long,
        isMuted: Boolean,
        autoPlay: Boolean
    ) {
    }

    override fun trackSoundToggle(
        data: BaseVideoData,
        action: Boolean,
        position: Long
    ) {
    }

    override fun trackVideoLag(data: BaseVideoData, position: Long, resolution: String) {
    }

    /**
     * Nothing to do when a video ends, whatever the snippet or playback state (the provider's
     * interface answers nothing here).
     */
    override fun videoPlaybackEnded() {
    }

    override fun titleButtonClicked(item: TitleRvData) {
        // Only the title's button action runs; a title without a button dispatches null through
        // the gated path.
        handleClickActionEvent(item.buttonData?.clickAction)
    }
}
