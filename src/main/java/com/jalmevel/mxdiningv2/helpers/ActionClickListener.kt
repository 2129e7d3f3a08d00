/*
 * Turns a view click into one of several screen-specific reactions, chosen by the integer kind
 * given at construction. Inside each branch, the untyped owner, data and extra fields are cast to
 * the types that branch expects. Whoever builds the listener must therefore pair each kind with
 * matching objects, or the click throws ClassCastException. Most branches pass the click to an
 * interaction or action handler. They then report it through the tracking dispatcher of
 * AtomicLibInit.providerHelper, and that reporting is skipped when the provider is null.
 */
package com.jalmevel.mxdiningv2.helpers

import android.app.Activity
import android.view.View
import android.widget.PopupWindow
import com.jalmevel.mxdiningv2.actions.DmxOptionsActionData
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper
import com.zomato.android.zcommons.aerobar.AeroBarItemView
import com.zomato.android.zcommons.aerobar.AeroBarClickListener
import com.zomato.android.zcommons.filters.data.FilterActionData
import com.zomato.android.zcommons.filters.viewmodels.BaseSearchFilterViewModel
import com.zomato.dining.search.view.DiningSearchV14Fragment
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetViewType37
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.ResDiningDetailViewHolder
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.rv.AlertViewHolder
import java.lang.ref.WeakReference

// Shared click listener; [kind] selects which screen's handler runs.
class ActionClickListener(
    val owner: Any?, val kind: Int, val data: Any?, val extra: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val options = data as DmxOptionsActionData.Options
                val popupWindow = extra as PopupWindow
                // The action is handled before the popup is dismissed. The owner may be null, and
                // the cast to a weak activity reference is unchecked.
                ClickActionHandler.handleAction(owner as WeakReference<Activity>?, options.clickAction)
                popupWindow.dismiss()
            }
            1 -> {
                val aeroBarData = data as AeroBarData
                val clickListener = extra as AeroBarClickListener?
                with(owner as AeroBarItemView) {
                    // The body runs only when three things hold: the multi-card interaction is
                    // absent or does not report this bar as visible, the whole bar is tappable,
                    // and a listener exists. For example, with no interaction set, the listener is
                    // called, the tap is tracked with the "Body" source, and then the click is
                    // tracked.
                    if (multiCardInteraction?.isAeroBarVisible(aeroBarData) != true &&
                        aeroBarData.getIsCompleteAeroBarTappable() && clickListener != null
                    ) {
                        clickListener.onAeroBarClicked(aeroBarData)
                        val actions = multiCardInteraction
                        // When an interaction exists, the bar is removed instead of the body tap
                        // being recorded. The click itself is tracked in both cases.
                        if (actions != null) {
                            actions.removeAeroBar(aeroBarData)
                        } else {
                            AeroBarTrackingHelper.trackTap(aeroBarData, "Body")
                        }
                        AeroBarTrackingHelper.trackClick(aeroBarData)
                    }
                }
            }
            2 -> {
                // This branch only tracks the icon tap, so with no provider the click has no
                // effect.
                val iconData = data as IconData
                AtomicLibInit.providerHelper?.let {
                    it.trackingDispatcher.trackEvent(iconData, "tap", null, null, null)
                }
            }
            4 -> {
                val searchBarData = owner as SearchBarData
                val fragment = data as DiningSearchV14Fragment
                val filterActionData = extra as FilterActionData?
                AtomicLibInit.providerHelper?.let {
                    it.trackingDispatcher.trackEvent(searchBarData.trailingIconData, "tap", null, null, null)
                }
                // The filter pill click runs even without a tracking provider. A null
                // filterActionData passes a null key.
                val model: BaseSearchFilterViewModel = fragment.getFilterViewModel()
                model.onFilterPillClicked(filterActionData?.filterButtonState?.modalKey, null)
            }
            5 -> {
                val action = data as ActionItemData
                val buttonData = extra as ButtonData
                with(owner as ResDiningDetailViewHolder) {
                    // A null interaction skips the action, but the button click is still tracked.
                    interaction?.onActionItemClicked(action, false)
                    AtomicLibInit.providerHelper?.let { it.trackingDispatcher.trackClick(buttonData) }
                }
            }
            6 -> {
                val alertData = data as AlertData
                val buttonData = extra as ButtonData
                with(owner as AlertViewHolder) {
                    actionListener.onActionClicked(alertData.neutralAction)
                    // The neutral action always fires; only the tap tracking honours the button's
                    // disableClickTracking flag.
                    if (!buttonData.disableClickTracking()) {
                        AtomicLibInit.providerHelper?.let {
                            it.trackingDispatcher.trackEvent(buttonData, "tap", null, null, null)
                        }
                    }
                }
            }
            else -> { // 3
                // Any kind not listed above lands here. A null interaction makes the click do
                // nothing, and the snippet data may be null.
                val clickAction = data as ActionItemData
                val snippetData = extra as ImageTextSnippetDataType37?
                with(owner as ImageTextSnippetViewType37) {
                    interaction?.onSnippetType37Clicked(clickAction, snippetData)
                }
            }
        }
    }
}
