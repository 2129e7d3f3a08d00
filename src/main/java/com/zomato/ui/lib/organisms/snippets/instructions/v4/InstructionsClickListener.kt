package com.zomato.ui.lib.organisms.snippets.instructions.v4

import android.view.View
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZVideoSelectiveControlsRailView
import payments.zomato.paymentkit.paymentspagev5.ui.PaymentOptionsFragment
import payments.zomato.paymentkit.retryv2.ui.RetryV2BottomSheetFragment
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity

/**
 * A click listener shared by several screens; [type] says what [target] is and what the click
 * does: 11 a rail video's full screen button, 19 the retry of the payment options page, 21 the
 * cross of the retry sheet, 22 the submit button of the wallet top-up.
 */
class InstructionsClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            11 -> (target as ZVideoSelectiveControlsRailView).videoVM?.onFullScreenClick()
            19 -> (target as PaymentOptionsFragment).activity?.recreate()
            21 -> (target as RetryV2BottomSheetFragment).dismiss()
            22 -> (target as TopUpWalletActivity).viewModel.onSubmitClicked()
        }
    }
}
