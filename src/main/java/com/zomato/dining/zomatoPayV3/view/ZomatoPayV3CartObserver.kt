/*
 * Updates the cart screen from live data values. Type 0 shows or fills the payment-failure panel
 * in the bottom frame. Type 1 switches between the shimmer layout and the loaded layout. Any other
 * type redraws the toolbar header. Each branch writes straight into the fragment's binding and
 * reads the fragment and its cart view model on every update.
 */
package com.zomato.dining.zomatoPayV3.view

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.home.ui.ClickDispatcher
import com.google.android.material.appbar.AppBarLayout
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3HeaderData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.dimenPx
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextType4Event
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData

/**
 * Observer for the Zomato Pay V3 cart fragment's live data; [type] selects which update is handled.
 */
class ZomatoPayV3CartObserver(
    private val type: Int,
    private val fragment: ZomatoPayV3CartFragment
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> { // payment failure
                // A null value hides the panel, but the texts are still assigned, so old failure
                // details are cleared.
                val data = value as PaymentFailureData?
                fragment.binding.bottomFrame.visibility = if (data != null) View.VISIBLE else View.GONE
                fragment.binding.bottomFrame.setOnTouchListener(PaymentTouchListener(0))
                (fragment.binding.bottomFrame.findViewById(R.id.tv_fail_title) as ZTextView)
                    .text = data?.title
                (fragment.binding.bottomFrame.findViewById(R.id.tv_fail_subtitle) as ZTextView)
                    .text = data?.message
                (fragment.binding.bottomFrame.findViewById(R.id.btn_retry) as ZButton).apply {
                    // Both buttons call back into the fragment: retry calls retryPayment, change
                    // calls changePayment.
                    text = data?.buttonText
                    setOnClickListener { fragment.retryPayment() }
                }
                (fragment.binding.bottomFrame.findViewById(R.id.btn_change) as ZButton).apply {
                    text = data?.tryAgainText
                    setOnClickListener { fragment.changePayment() }
                }
            }
            1 -> { // shimmer toggle
                val isShimmerOn = value as Boolean
                // The value must be a non-null Boolean. The coupon input is told first, so its own
                // shimmer follows the same state as the screen.
                val input = InputTextType4Event.ShimmerStateChanged(isShimmerOn)
                fragment.binding.etCoupon.handleEvent(input)
                fragment.binding.apply {
                    if (isShimmerOn) {
                        // While the shimmer shows, the footer, secondary text and cart are hidden.
                        // The bottom submit button appears only if the view model has a cart
                        // button.
                        shimmerView.setShimmerLayout(R.layout.layout_shimmer_zomato_pay_v4)
                        fragment.prepareShimmer()
                        footerContainer.visibility = View.GONE
                        secondaryText.visibility = View.GONE
                        bottomSubmitButton.visibility =
                            if (fragment.cartViewModel.getCartButton() != null) View.VISIBLE else View.GONE
                        cybCart.visibility = View.GONE
                        bottomDivider.visibility = View.VISIBLE
                        // INVISIBLE rather than GONE keeps the toolbar items' space, so the
                        // toolbar does not change size while the shimmer shows.
                        toolbarItemsRecycler.visibility = View.INVISIBLE
                        fragment.updateState(fragment.shimmerState)
                    } else {
                        shimmerView.setShimmerLayout(R.layout.layout_shimmer_zomato_pay_v3)
                        // The edited params are assigned back so the toolbar lays out again with
                        // the new scroll flags.
                        val layoutParams =
                            collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
                        layoutParams.scrollFlags = 3
                        collapsingToolbar.layoutParams = layoutParams
                        // The footer shows whenever ribbon data exists. The secondary text shows
                        // only when that ribbon also has a header.
                        footerContainer.visibility =
                            if (fragment.cartViewModel.getRibbonData() != null) View.VISIBLE else View.GONE
                        secondaryText.visibility =
                            if (fragment.cartViewModel.getRibbonData()?.header != null) View.VISIBLE else View.GONE
                        bottomSubmitButton.visibility = View.GONE
                        bottomDivider.visibility = View.GONE
                        cybCart.visibility = View.VISIBLE
                        toolbarItemsRecycler.visibility = View.VISIBLE
                        fragment.updateState(fragment.defaultState)
                    }
                }
            }
            else -> { // header
                // Every type other than 0 and 1 ends up here. The value must be a Pair of nullable
                // header data and a Boolean scroll flag. A null header leaves the toolbar
                // unchanged.
                val headerData =
                    value as Pair<*, *>
                val header = headerData.first as ZomatoPayV3HeaderData?
                val isScrolled = headerData.second as Boolean
                if (header != null) {
                    // The scrolled title replaces the normal one only when the screen is scrolled
                    // and that title's text is non-empty. For example, if it is scrolled but the
                    // scrolled text is empty, titleData still shows.
                    val titleData =
                        if (isScrolled && !header.scrolledTitleData?.text.isNullOrEmpty()) {
                            header.scrolledTitleData
                        } else {
                            header.titleData
                        }
                    fragment.binding.toolbarTitleView.setTextData(ZTextData.Companion.create(25, titleData))
                    fragment.binding.toolbarTv.setTextData(ZTextData.Companion.create(22, header.subtitleData))
                    // The icons are cleared first, so repeated header updates do not pile up
                    // duplicates.
                    fragment.binding.inputContainer.removeAllViews()
                    // Each icon becomes a padded icon view whose click goes to a ClickDispatcher
                    // with the icon and fragment. An icon is skipped if the container has no
                    // context.
                    header.icons?.forEach { icon ->
                        fragment.binding.inputContainer.context?.let { context ->
                            val zIcon = ZIconFontTextView(context)
                            val padding = dimenPx(R.dimen.sushi_spacing_micro, context)
                            zIcon.setPadding(padding, padding, padding, padding)
                            zIcon.setIconData(icon)
                            zIcon.setOnClickListener(ClickDispatcher(12, icon, fragment))
                            fragment.binding.inputContainer.addView(zIcon)
                        }
                    }
                }
            }
        }
    }
}
