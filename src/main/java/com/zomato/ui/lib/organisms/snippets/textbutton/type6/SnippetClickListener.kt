package com.zomato.ui.lib.organisms.snippets.textbutton.type6

import android.view.View
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType30
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.tokenisation.CardTokenisationFragment

/**
 * Click handler by kind: 6 the right button of an image text type 30 row (reported with the
 * row's data), 8 the retry of the payment options status view (methods fetched again), 11 the
 * close icon of card tokenisation (its screen closes).
 */
class SnippetClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            6 -> (target as ImageTextViewRendererType30.ViewHolder).let { it.listener?.onImageTextType30RightButtonClick(it.currentData) }
            8 -> (target as PaymentOptionsActivity).viewModel.fetchPaymentMethods()
            11 -> (target as CardTokenisationFragment).activity?.finish()
        }
    }
}
