/*
 * Gathers into one interface every callback that a snippet list can raise, so that one provider
 * object can be handed to all of the UI library's snippet views and the app's own. It extends the
 * library's provider, ExoPlayer's Player.Listener, the rider-tip interaction, the tab snippet
 * listener and the listener interfaces nested in the app's dmx view holders. It then adds
 * callbacks for the app's pickers, gallery, timeline and stepper metadata. The tab and tooltip
 * callbacks get empty bodies here, so implementers can leave them out. Every member added below
 * without a body must be implemented.
 */
package com.jalmevel.mxdiningv2.helpers

import android.view.View
import android.widget.ImageView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxChatSnippetView
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxDateTimePickerView
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxDropdownSnippetView
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxRadioSnippetView
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxSnippetType1View
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxSnippetType2View
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxStepperView
import com.jalmevel.mxdiningv2.uiKit.viewholders.MxInputSnippetView
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.StepperData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.lib.organisms.snippets.crystal.generic.RiderTipInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import java.lang.ref.WeakReference

/**
 * Everything that the app's snippet lists report to their provider: the UI library's snippets,
 * the video player, and the app's own snippets, form fields and date, time and range pickers.
 */
interface IBaseSnippetInteraction : UILibBaseSnippetInteractionProvider, Player.Listener, RiderTipInteraction,
    DmxSnippetType1View.Interaction, DmxSnippetType2View.ButtonClickListener, DmxChatSnippetView.ChatImageClickListener,
    DmxDateTimePickerView.DateTimePickerListener, DmxDropdownSnippetView.DropdownInteraction,
    DmxRadioSnippetView.RadioInteraction, MxInputSnippetView.InputInteraction, DmxStepperView.StepperListener, TabSnippetListener {
    /**
     * Reports that the range picker with this id was dismissed without a range. Unlike the
     * positive callback, it carries no dates.
     */
    fun onDateRangeNegativeButtonClicked(id: String)
    /**
     * Either date may be null, so an implementer has to handle a range with one end or both ends
     * missing.
     */
    fun onDateRangePositiveButtonClicked(id: String, startDate: String?, endDate: String?)
    /**
     * Like onTimeSelected, this gives the text to show and the value to send as separate strings,
     * plus the picker snippet's id, which may be null.
     */
    fun onDateSelected(displayDate: String, date: String, snippetId: String?)

    // The UI library's provider and the tab snippet's listener both declare these, doing nothing.
    override fun onTabLayoutScrolled(position: Int) {}
    override fun onTabSnippetItemClicked(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?, position: Int?) {}
    override fun onTabSnippetItemUnSelected(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?) {}
    /**
     * With this empty body, a tooltip requested through this interface shows nothing unless an
     * implementer overrides it.
     */
    override fun showTooltip(tooltipData: TooltipActionData, position: Int, anchorView: View?) {}
    /**
     * ButtonClickListener calls this with a 12-hour display text and a 24-hour value. Picking
     * 19:05 gives displayTime "7:05 PM" and time "19:05". Hour 0 displays as 12, so 00:30 gives
     * "12:30 AM" and "00:30". snippetId is the id of the DmxShowTimePickerData action.
     */
    fun onTimeSelected(displayTime: String, time: String, snippetId: String?)
    fun onGalleryItemClick(data: Photo, position: Int)
    fun onGalleryItemDismissClick(data: Photo, position: Int)
    fun onTimelineContainerButtonClicked(data: ButtonData?)
    fun onTimelineFooterRightIconClicked(buttonData: ActionItemData?)
    fun onTimelineType1RightIconClicked(data: ActionItemData?, type: TimelineDataType1?, scrolledToRight: Boolean, id: String?)
    fun trackRightIconClick(data: IconData?, isSelected: Boolean)
    /**
     * It is redeclared here without a body, so every implementer must supply this impression
     * callback even if an inherited interface gives one.
     */
    override fun onType39ViewImpression(view: WeakReference<View?>, type: ImageTextSnippetDataType39?)
    fun onMaxQuantityAdded(stepper: StepperData?)
    /**
     * This is the only stepper callback here that returns a value, so each implementer has to
     * decide a Boolean result for every increment.
     */
    fun onMetadataInterfaceStepperIncrementClicked(stepper: StepperData?): Boolean
    fun onMetadataInterfaceStepperDecrementClicked(stepper: StepperData?)
    fun onMetadataInterfaceStepperTapped(stepper: StepperData?)
    fun onMetdataInterfaceItemViewed(stepper: StepperData?)
}
