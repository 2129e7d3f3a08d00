/*
 * Shows and removes one NoCvvFragment inside a caller-supplied container. Both functions return
 * early unless the host fragment is added and its activity is neither finishing nor destroyed.
 * Both look the fragment up by the same "NoCvvFragment" tag, so that string must match in each.
 * Showing makes the container visible and adds the fragment; removing hides the container and
 * removes the fragment.
 */
package com.zomato.cartkit

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zomato.ui.atomiclib.init.AtomicLibInit
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.nocvvflow.NoCvvFragment

fun showNoCvvFragment(
    fragmentActivity: Fragment,
    fragmentManager: FragmentManager,
    frameLayout: FrameLayout?,
    data: NoCvvDetailsData
) {
    fragmentActivity.takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return

    val noCvvFragmentTag = "NoCvvFragment"
    val existingFrag = fragmentManager.findFragmentByTag(noCvvFragmentTag)
    // A fragment already under this tag means one is showing, so a repeat call adds nothing.
    if (existingFrag != null) return

    val layoutHolder = frameLayout ?: return
    layoutHolder.visibility = View.VISIBLE
    val fragment =
        NoCvvFragment().apply {
            arguments =
                Bundle().apply {
                    // The payment details reach NoCvvFragment as a Serializable argument under
                    // init_data.
                    putSerializable("init_data", data)
                }
        }

    try {
        val fragmentTransaction =
            fragmentManager.beginTransaction()
                .add(layoutHolder.id, fragment, noCvvFragmentTag)
        // Allowing state loss keeps a commit after state is saved from throwing; any exception
        // caught here is only logged.
        fragmentTransaction.commitAllowingStateLoss()
    } catch (ex: Exception) {
        AtomicLibInit.logException(ex)
    }
}

/**
 * The layout argument is the container's view id, which is looked up on the activity.
 */
fun removeNoCvvFragment(fragment: Fragment, fragmentManager: FragmentManager, layout: Int) {
    val activity =
        fragment.takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return

    val noCvvFragmentTag = "NoCvvFragment"
    val existingFrag = fragmentManager.findFragmentByTag(noCvvFragmentTag)
    // Container is hidden only when the tagged fragment exists; state loss is allowed so a late call
    // does not throw.
    if (existingFrag != null) {
        (activity.findViewById<FrameLayout>(layout))?.visibility = View.GONE
        fragmentManager.beginTransaction().remove(existingFrag).commitAllowingStateLoss()
    }
}
