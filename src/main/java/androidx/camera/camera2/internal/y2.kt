/*
 * Serves as two unrelated callbacks, chosen by which interface method is called and by the mode in
 * a. As a function, it turns a SubmitButtonState into a label string read from the Resources held
 * in b. As a click callback, mode 0 treats b as a review item view model and passes the click on
 * to its listener.
 */
package androidx.camera.camera2.internal

import android.content.res.Resources
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewItemVM as ReviewItemViewModel
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback
import com.zomato.zdatakit.interfaces.ReviewClickListener
import payments.zomato.paymentkit.topupwallet.viewmodel.SubmitButtonState

/**
 * b has no static type, so its real type must match the method being called: Resources for apply,
 * and ReviewItemViewModel for onClick when a is 0. Any other pairing throws ClassCastException at
 * the cast.
 */
class y2(val b: Any, val a: Int) : ClickCallback, androidx.arch.core.util.Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        val res = b as Resources
        val s = input as SubmitButtonState
        // This when is an expression over an enum, so it must cover every SubmitButtonState; a new
        // state will not compile until it gets a string here.
        val stringRes = when (s) {
            SubmitButtonState.PROCEED_TO_ADD_MONEY -> res.getString(R.string.renamedpayment_proceed_to_add_money)
            SubmitButtonState.CHANGE_PAYMENT_METHOD -> res.getString(R.string.payments_change_payment_method)
            SubmitButtonState.ADD_PAYMENT_METHOD -> res.getString(R.string.renamedadd_payment_method)
        }
        return stringRes
    }

    override fun onClick(v: View) {
        when (a) {
            0 -> {
                val listener = b as ReviewItemViewModel
                // The click is passed on only when the item holds a review. listener.get() can
                // also yield null, so the delegate is checked before onReviewClicked is called.
                if (listener.review?.getReview() != null) {
                    val delegate = listener.listener.get()
                    if (delegate != null) {
                        delegate.onReviewClicked()
                    }
                }
            }
            else -> {
                b as UserSnippetViewModel<*>
            }
        }
    }
}
