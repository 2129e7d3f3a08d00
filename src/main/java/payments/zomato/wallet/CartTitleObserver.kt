/*
 * Handles two ZWalletCartFragment streams, picked by kind. Kind 0 takes an Event whose data may be
 * RefreshWalletData and forwards its postback params to the view model. Any other kind renders
 * HeaderData into the back button, the title and the footer button.
 */
package payments.zomato.wallet

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.application.zomato.partner.dining.R
import com.zomato.commons.events.Event
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.data.action.RefreshWalletData
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineClickListener

class CartTitleObserver(
    val fragment: ZWalletCartFragment,
    val kind: Int
): Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (this.kind) {
            0 -> {
                val event: Event = value as Event
                val refreshData: RefreshWalletData? = event.data as? RefreshWalletData
                if (refreshData != null) {
                    // Missing postbackParams ends onChanged at once, so neither the postback nor
                    // the progress flag is sent.
                    val params: kotlin.String = refreshData.postbackParams
                        ?: return
                    fragment.viewModel?.submitPostback(params)
                    // Progress is switched on only after the postback has been submitted.
                    fragment.viewModel?.setProgressVisible(true)
                }
            }

            else -> {
                val data: HeaderData? = value as HeaderData?
                val addedFragment: Fragment? = if (fragment.isAdded) fragment else null
                val activity: FragmentActivity? = addedFragment?.activity
                // The back listener gets the activity and is wired only when that activity is
                // neither finishing nor destroyed.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    fragment.backButton?.setOnClickListener(BackPressClickListener(activity))
                }
                val titleTv: ZTextView? = fragment.titleTextView
                if (titleTv != null) {
                    // Runs even when data is null, passing a null title.
                    AtomicViewUtils.applyTextDataHidden(titleTv, ZTextData.create(35, data?.title))
                }

                if (data != null) {
                    val buttonList: ArrayList<ButtonData>? = data.buttonList
                    if (buttonList != null) {
                        // Only the first button is used. When getOrNull yields null, the footer
                        // button is left as it was.
                        val buttonData: ButtonData? = ListUtils2.getOrNull(0, buttonList)
                        if (buttonData != null) {
                            // Sets the default font on the ButtonData object itself, so the
                            // default stays on the header data for later emissions.
                            buttonData.font = buttonData.font ?: TextSizeData("semibold", "400")

                            fragment.footerButton?.setButtonData(buttonData, R.dimen.sushi_spacing_micro)

                            fragment.footerButton?.setOnClickListener(TimelineClickListener(4, fragment, buttonData))
                        }
                    }
                }
            }
        }
    }
}
