/*
 * Routes clicks for many different views and screens through one listener. The integer kind picks
 * a branch, and that branch casts target to the class it expects and acts on it. Most branches
 * read the view's data and pass it, or its click action, to that view's listener or interaction,
 * sometimes after a tracking event. Other branches change UI state, start or restart playback,
 * toggle a checkbox, or dismiss a dialog. Each branch casts with as, so a kind that doesn't match
 * its target throws ClassCastException, and any kind outside 0 to 13 falls to the wallet pill
 * branch.
 */
package com.zomato.ui.lib.organisms.snippets.textfield.type3

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.google.android.material.textfield.TextInputLayout
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15
import com.zomato.ui.lib.organisms.snippets.textsnippet.type5.ZTextSnippetType5
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineHelper
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineType2View
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZVideoTextSnippetType2
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZPlayerViewContainer
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZVideoSelectiveControlsType1
import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1View
import payments.zomato.paymentkit.paymentspagev5.ui.PaymentOptionsFragment
import payments.zomato.paymentkit.promoforward.views.AlertBoxFragment
import payments.zomato.paymentkit.tokenisation.TokenisationOptInBottomSheetFragment
import payments.zomato.paymentkit.ui.atoms.PaymentsOtpEditTextBox
import payments.zomato.wallet.WalletPillView

/**
 * Both the acted-on object and the branch number are fixed at construction, so one instance always
 * does the same thing.
 */
class ClickHandler(val target: Any, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val self = target as TextFieldSnippetType3
                // The tap is tracked only when RequestHeaders.provider is non-null, but the
                // collapse and reveal steps below run either way.
                val provider = RequestHeaders.provider
                if (provider != null) {
                    provider.getTrackingHelper()
                    TrackingDispatcher.trackEvent(self.data?.buttonData, "tap", null, null, null)
                }
                // Hides the collapsed view, removes any end icon, and shows the input, so the
                // field turns into an editable one.
                self.collapsedView.visibility = View.GONE
                self.textInputLayout.setEndIconMode(TextInputLayout.END_ICON_NONE)
                self.textInputLayout.visibility = View.VISIBLE
                self.inputView.apply {
                    visibility = View.VISIBLE
                    // Shows the keyboard once the field has been laid out
                    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                        // Focus is requested before showSoftInput so the keyboard opens for this
                        // field.
                        requestFocus()
                        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                                this,
                                InputMethodManager.SHOW_IMPLICIT
                        )
                    } else {
                        // If layout is still pending, this listener waits for the next layout pass
                        // and then does the same focus and keyboard steps.
                        addOnLayoutChangeListener(
                                object : View.OnLayoutChangeListener {
                                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                                        // Removes itself first, so the keyboard is requested once
                                        // and not on every later layout.
                                        removeOnLayoutChangeListener(this)
                                        requestFocus()
                                        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                                                this@apply,
                                                InputMethodManager.SHOW_IMPLICIT
                                        )
                                    }
                                }
                        )
                    }
                }
            }
            1 -> {
                val self = target as TextSnippetType15
                // Tracking is skipped when there is no title button or when disableClickTracking
                // returns true, because of the != true check.
                if (self.data?.titleButtonData != null && self.data!!.titleButtonData!!.disableClickTracking() != true) {
                    val provider = RequestHeaders.provider
                    if (provider != null) {
                        provider.getTrackingHelper()
                        TrackingDispatcher.trackEvent(self.data?.titleButtonData, "tap", null, null, null)
                    }
                }
                val listener = self.listener
                // The listener is called even with no title button, and then it receives a null
                // click action.
                listener?.onTextSnippetType15TitleButtonClicked(self.data?.titleButtonData?.clickAction)
            }
            2 -> {
                val ele = target as ZTextSnippetType5
                // Only a non-null click action is passed on, so with none the click does nothing.
                if (ele.data?.clickAction != null) {
                    ele.clickListener?.onTextSnippetType5Clicked(ele.data!!.clickAction!!)
                }
            }
            3 -> {
                val current = target as TicketSnippetType1
                val listener = current.listener
                // Passes the whole data object, which may be null.
                listener?.onZTicketSnippetType1Clicked(current.data)
            }
            4 -> {
                val timelineView = target as TimelineType2View
                // A timeline that isn't collapsible ignores the click.
                if (timelineView.data?.isCollapsible == true) {
                    timelineView.data?.let { data ->
                        data.isExpanded = data.isExpanded != null && !data.isExpanded!!
                    }
                    // The arrow, expanded content, padding and separator all read the new flag, so
                    // the flag must be updated before them.
                    TimelineHelper.rotateArrow(timelineView.headerRightIcon, timelineView.data?.isExpanded ?: false)
                    timelineView.updateExpandedState()
                    timelineView.updatePadding()
                    timelineView.headerSeparator.visibility = if (timelineView.data?.isExpanded == true) View.VISIBLE else View.GONE
                    val rightIcon = timelineView.data?.header?.rightIcon
                    // The tracking call gets the state after the toggle.
                    if (rightIcon != null && !rightIcon.disableClickTracking()) {
                        timelineView.interaction?.trackRightIconClick(rightIcon, timelineView.data?.isExpanded == true)
                    }
                }
            }
            5 -> {
                val zvideoTextSnippetType2 = target as ZVideoTextSnippetType2
                val listener = zvideoTextSnippetType2.interactionListener
                if (listener != null) {
                    // Tracking here depends on a listener being present, not on a provider.
                    TrackingDispatcher.trackEvent(zvideoTextSnippetType2.snippetData, "tap", null, null, null)
                }
                // The click action is null when the data or the button is missing.
                listener?.onButtonClicked(zvideoTextSnippetType2.snippetData?.button?.clickAction)
            }
            6 -> {
                val ele = target as ZPlayerViewContainer
                // With no view model the click does nothing.
                if (ele.videoViewModel != null) {
                    ele.videoViewModel!!.restartPlayback()
                }
            }
            7 -> {
                val current = target as ZVideoSelectiveControlsType1
                if (current.controlsVM != null) {
                    // With no controls view model the click does nothing.
                    current.controlsVM!!.startPlayback()
                }
            }
            8 -> {
                (target as GenericCartButton.CartActionListener).onCheckoutClick()
            }
            9 -> {
                val current = target as PaymentSnippetType1View
                // rightIconHandled is null when there is no right-icon click action or no
                // interaction, and in that case the container handler runs instead.
                val rightIconHandled = current.data?.rightIconData?.clickAction?.run {
                    val interaction = current.interaction
                    interaction?.onPaymentSnippetType1RightIconClicked(this)
                }
                if (rightIconHandled == null) {
                    current.interaction?.onPaymentSnippetType1ContainerClicked(current.data)
                }
            }
            10 -> {
                val current = target as PaymentOptionsFragment
                // Inverts the sticky checkbox, or does nothing if there is none.
                current.stickyCheckBox?.let { it.isChecked = (it.isChecked).not() }
            }
            11 -> {
                val current = target as AlertBoxFragment
                // The listener is notified before the alert is dismissed.
                current.listener?.onAlertBoxAction(current.requireDialog(), current.alertBoxData)
                // requireDialog throws IllegalStateException when the fragment has no dialog, so
                // in that case dismiss is never reached.
                current.dismiss()
            }
            12 -> {
                val current = target as TokenisationOptInBottomSheetFragment
                // Does nothing while the view model is null.
                current.viewModel?.loadFullPageOptIn()
            }
            13 -> {
                val current = target as PaymentsOtpEditTextBox
                val text = current.text
                if (text != null) {
                    // Moves the cursor to the end of the current text, then passes the click to
                    // the box's own listener; when the text is null, neither step runs.
                    current.setSelection(text.length)
                    current.clickListener?.onClick(view)
                }
            }
            else -> {
                // Catch-all branch: any kind not matched above is treated as a wallet pill.
                val current = target as WalletPillView
                current.listener?.onPillClick(current.pillData)
            }
        }
    }
}
