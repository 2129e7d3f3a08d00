/*
 * Turns one of three ZWalletCartFragment streams into view updates, with kind picking the branch
 * when the observer is built. Kind 0 feeds the list adapter, and 1 shows or hides the overlay
 * view. Any other kind attaches a NoCvvFragment into the fragment's container. Views are read
 * through nullable fragment properties, so an update that arrives while a view is absent changes
 * nothing on that view.
 */
package payments.zomato.wallet

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.nocvvflow.NoCvvFragment

class CartListObserver(
    val fragment: ZWalletCartFragment,
    val kind: Int
): Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (this.kind) {
            0 -> {
                // Expects a non-null list, and the cast does not check the element type.
                fragment.adapter?.setItems(value as kotlin.collections.List<UniversalRvData>)
            }

            1 -> {
                // Loading and empty views are hidden on every emission. A null value counts as not
                // loading and hides the overlay too.
                val cartLoading: Boolean? = value as Boolean?
                fragment.loadingView?.visibility = View.GONE
                fragment.emptyView?.visibility = View.GONE
                if (cartLoading == true) {
                    fragment.overlayView?.visibility = View.VISIBLE
                } else {
                    fragment.overlayView?.visibility = View.GONE
                }
            }

            else -> {
                val noCvvDetailsData: NoCvvDetailsData? = value as NoCvvDetailsData?

                if (noCvvDetailsData != null) {
                    // The activity is read only while the fragment is added, so a detached
                    // fragment skips the attach.
                    val addedFragment = if (fragment.isAdded) fragment else null
                    val activity = addedFragment?.activity

                    // The tag lookup keeps repeated emissions from stacking a second NoCvvFragment
                    // on the first.
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed &&
                        activity.supportFragmentManager.findFragmentByTag("NoCvvFragment") == null) {
                        val noCvvContainer: View? = fragment.noCvvContainer
                        if (noCvvContainer != null) {
                            noCvvContainer.setVisibility(View.VISIBLE)

                            val noCvvFragment = NoCvvFragment()
                            val bundle = Bundle()
                            // The details are passed as a Serializable argument under "init_data".
                            bundle.putSerializable("init_data", noCvvDetailsData)
                            noCvvFragment.setArguments(bundle)

                            // commit can throw, for instance after the activity has saved its
                            // state. The exception is reported only when PaymentsSdk has a
                            // tracker, and the container stays visible either way.
                            try {
                                val fragmentManager = activity.supportFragmentManager
                                val fragmentTransaction = fragmentManager.beginTransaction()
                                fragmentTransaction.add(noCvvContainer.id, noCvvFragment, "NoCvvFragment")
                                fragmentTransaction.commit()
                            } catch (e: kotlin.Exception) {
                                val paymentsTracker = PaymentsSdk.paymentsTracker
                                paymentsTracker?.let {
                                    ZcommonsUtils.trackException(it, e, null)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
