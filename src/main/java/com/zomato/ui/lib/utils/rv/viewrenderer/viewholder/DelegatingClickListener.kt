/*
 * Routes one View click to one of five behaviours picked by the integer type, casting the stored
 * target and payload to whatever that branch expects. Type 0 forwards to a text-parent holder's
 * listener, 1 logs a card consent tap, 2 toggles an expandable payment option, 3 forwards to a
 * payment option listener, and any other value runs a wallet button's click action. Each branch
 * casts without checking, so the type passed at construction must match the target and payload
 * objects, or the click throws ClassCastException.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.View
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.button.ButtonData
import payments.zomato.paymentkit.cards.recachecard.CardCVVFragment
import payments.zomato.paymentkit.clickActions.PaymentActionHandler
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.wallet.dashboard.view.ZWalletDashboardFragment
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import kotlin.jvm.internal.Ref

/**
 * Click listener that dispatches to one of several handlers selected by [type].
 */
class DelegatingClickListener(
    val type: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val holder = target as TextParentHolder
                // The payload must be non-null here, because the layout is force-unwrapped before
                // it is handed to the listener; a null listener skips the call.
                val layout = payload as LinearLayout?
                holder.listener?.onTextParentClicked(layout!!, holder.data)
            }
            1 -> {
                val fragment = target as CardCVVFragment
                val cardId = payload as Ref.ObjectRef<*>
                // The event carries "1" when the save-card checkbox is ticked and "0" otherwise,
                // plus the card id read from the ref's element at click time, not at construction.
                ReviewsFeedUtils.trackEventWithDefaults(
                    "SDKCardConsentTapped",
                    if (fragment.binding.saveCardCheckBox.isChecked) "1" else "0",
                    cardId.element as String?
                )
            }
            2 -> {
                val holder = target as ExpandablePaymentViewHolder
                val option = payload as ExpandablePaymentOption
                // A downward chevron means the option is currently collapsed
                if (holder.rightIconView.text == holder.itemView.context.resources.getString(R.string.icon_font_chevron_down_large)) {
                    holder.updateExpandedState(true, option)
                    // The option's showExpanded flag is kept in step with the state passed to the
                    // holder in both branches.
                    option.showExpanded = true
                } else {
                    holder.updateExpandedState(false, option)
                    option.showExpanded = false
                }
            }
            3 -> {
                val listener = target as PaymentOptionViewHolder.OptionClickListener?
                val option = payload as PaymentOption
                // Nothing happens when the listener is null; otherwise the clicked view must be
                // non-null.
                listener?.onContainerClick(v!!, option)
            }
            else -> {
                val fragment = target as ZWalletDashboardFragment
                val buttonData = payload as ButtonData
                // The action runs only while the fragment is added and its activity exists and is
                // neither finishing nor destroyed; in any other case the click is dropped.
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        // A button with no click action also does nothing.
                        buttonData.clickAction?.let { clickAction ->
                            PaymentActionHandler.handleClickAction(activity, clickAction)
                        }
                    }
                }
            }
        }
    }
}
