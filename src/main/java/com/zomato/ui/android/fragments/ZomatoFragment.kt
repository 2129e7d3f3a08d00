package com.zomato.ui.android.fragments

import androidx.fragment.app.Fragment

/** The kit's fragment base: a screen's fragment may take its host's back press first. */
open class ZomatoFragment : Fragment() {

    /** True when the fragment dealt with the back press, so that the host does nothing more. */
    open fun handleBackPressed(): Boolean = false

    /** Whether the fragment's optional flag-driven behaviour is on; off unless a fragment says so. */
    open fun isFlagEnabled(): Boolean = false
}
