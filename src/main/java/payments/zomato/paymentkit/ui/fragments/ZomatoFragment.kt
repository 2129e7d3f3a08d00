package payments.zomato.paymentkit.ui.fragments

import android.app.Fragment

/** The kit's base for the fragments its container screen hosts: the screen hands them its back press first. */
@Suppress("DEPRECATION")
open class ZomatoFragment : Fragment() {
    open fun onBackPressed() {}
}
