/*
 * Serves as one click listener for two unrelated actions chosen by type, so what payload and
 * target must be depends on that type, and both are cast only when the click happens.
 */
package payments.zomato.wallet.commons.utils

import android.view.View
import kotlin.jvm.functions.Function0
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.FooterItem
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterActions

class ActionClickListener(val type: Int, val payload: Any?, val target: Any?) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Type 0 runs the change-payment action and hides the failure view; any other type forwards a section footer item click
        when (type) {
            0 -> {
                // These unchecked casts throw ClassCastException on click if payload is not a
                // lambda or target is not a View.
                val changePaymentLambda = payload as Function0<Unit>
                val showPaymentFailure = target as View
                // The action runs before the view is hidden.
                changePaymentLambda.invoke()
                showPaymentFailure.setVisibility(View.GONE)
            }

            else -> {
                // A null listener means the click is ignored, but target must still be a
                // FooterItem or its cast throws.
                val listener = payload as SectionFooterActions.FooterItemListener?
                val item = target as FooterItem
                listener?.onFooterItemClicked(item)
            }
        }
    }
}
