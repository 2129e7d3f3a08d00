/*
 * Reacts to a radio choice in a dropdown popup. When a row becomes selected, it gives haptic
 * feedback, copies that option's title text into the snippet's title and passes the option's click
 * action to the snippet's interaction. It then marks only that option as selected, sends a tap
 * tracking event when a request-header provider is set, and schedules the popup to dismiss 200 ms
 * later.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType3

import android.view.HapticFeedbackConstants
import android.widget.PopupWindow
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.sushilib.molecules.inputfields.RadioButtonGroup
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.organisms.snippets.inforail.type16.RadioDropdownObject

class InteractiveSnippetDropdownListener(
    private val groupView: RadioButtonGroup,
    private val snippet: InteractiveSnippetType3,
    private val dropdown: RadioDropdownObject,
    private val popupWindow: PopupWindow,
) : RadioButtonGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioButtonGroup, position: Int, isSelected: Boolean) {
        // Deselect callbacks are ignored, so only the newly checked position drives the updates
        // below.
        if (isSelected) {
            groupView.getChildAt(position)?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            snippet.title?.text = ListUtils2.getItemAt(position, dropdown.options)?.title?.text
            snippet.interaction?.onInteractiveSnippetType3DropdownClicked(
                ListUtils2.getItemAt(position, dropdown.options)?.clickAction,
            )
            // Every option is cleared here and the chosen one is set again below, so the picked
            // option ends up as the only selected one.
            dropdown.options?.forEach { it.setSelected(false) }
            // Tracking runs only when a provider exists, and prepareTracking is called before the
            // event is sent.
            RequestHeaders.provider?.let {
                it.prepareTracking()
                TrackingDispatcher.trackEvent(
                    ListUtils2.getItemAt(position, dropdown.options),
                    "tap",
                    null,
                    null,
                    null,
                )
            }
            ListUtils2.getItemAt(position, dropdown.options)?.setSelected(true)
            // Close the popup shortly after the selection, unless the screen is going away
            AtomicViewUtils.getActivity(snippet.context)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                // The dismissal is posted on the snippet view and runs 200 ms later; nothing is
                // posted when no live activity is found.
                snippet.postDelayed(
                    PopupDismissRunnable(popupWindow),
                    200,
                )
            }
        }
    }

    /**
     * Holds only the popup, so the posted callback can dismiss it later.
     */
    private class PopupDismissRunnable(
        private val popupWindow: PopupWindow,
    ) : Runnable {
        override fun run() {
            popupWindow.dismiss()
        }
    }
}
