package androidx.camera.camera2.internal

import android.content.res.Resources
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewItemViewModel
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel
import com.zomato.ui.atomiclib.data.interfaces.ViewClickListener
import com.zomato.zdatakit.interfaces.ReviewClickListener
import payments.zomato.paymentkit.topupwallet.viewmodel.SubmitButtonState

/**
 * The value of a picks the branch, and b is cast to the type that branch needs. A pairing that
 * does not match throws ClassCastException.
 */
class y2(val b: Any, val a: Int) : androidx.camera.core.impl.g0.a_2, ViewClickListener, androidx.arch.core.util.a_2 {
    override fun a(g: androidx.camera.core.impl.g0) {
        when (a) {
            0 -> {
                val zslControl = b as a3
                try {
                    // c() may return null when no image is ready. Only a non-null image is passed
                    // on.
                    val image: androidx.camera.core.o0? = g.c()
                    if (image != null) {
                        zslControl.c.b(image)
                    }
                } catch (e: IllegalStateException) {
                    // An IllegalStateException while acquiring is only logged, so that frame is
                    // skipped and the listener stays registered.
                    e.message
                    androidx.camera.core.q0.b("ZslControlImpl")
                }
            }
            1 -> {
                val imageReference = b as CallbackToFutureAdapter.a_2
                try {
                    val image: androidx.camera.core.o0? = g.c()
                    if (image != null) {
                        // If a(image) returns false, nothing else holds the image, so it is closed
                        // here to free its buffer.
                        if (!imageReference.a(image)) {
                            image.close()
                        }
                    } else {
                        // A null image fails the future instead of leaving it pending.
                        imageReference.b(IllegalStateException("Unable to acquire image"))
                    }
                } catch (e: IllegalStateException) {
                    imageReference.b(e)
                }

            }
            else -> {
                val imageReference = b as androidx.camera.core.z0
                // h(g) runs while holding the lock on m.
                synchronized(imageReference.m) {
                    imageReference.h(g)
                }
            }
        }
    }

    override fun apply(input: Any?): Any? {
        val res = b as Resources
        val s = input as SubmitButtonState
        // The when covers every SubmitButtonState, so a new state needs its own string here.
        val stringRes = when (s) {
            SubmitButtonState.PROCEED_TO_ADD_MONEY -> res.getString(R.string.renamedpayment_proceed_to_add_money)
            SubmitButtonState.CHANGE_PAYMENT_METHOD -> res.getString(R.string.payments_change_payment_method)
            SubmitButtonState.ADD_PAYMENT_METHOD -> res.getString(R.string.renamedadd_payment_method)
        }
        return stringRes
    }

    override fun onClick(v: View?) {
        when (a) {
            0 -> {
                val listener = b as ReviewItemViewModel
                // The click is ignored when there is no review or when the reference yields no
                // delegate.
                if (listener.reviewRvData?.getReview() != null) {
                    val delegate: ReviewClickListener? = listener.listenerReference.get()
                    if (delegate != null) {
                        delegate.onReviewClicked(listener.reviewRvData?.getReview() ?: null)
                    }
                }
            }
            else -> {
                b as UserSnippetViewModel
            }
        }
    }
}
