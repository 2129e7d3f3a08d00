package payments.zomato.paymentkit.ui.fragments

import android.app.Fragment

/**
 * The kit's base of its platform fragments: the container activity hands the back press to the
 * shown fragment first (a fragment overrides this to act on it), then pops its back stack.
 */
open class ZomatoFragment : Fragment() {

    open fun onBackPressed() {
    }
}
