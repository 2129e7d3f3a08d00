package com.zomato.ui.atomiclib.utils

import android.content.Context
import androidx.fragment.app.Fragment

/** Runs [block] with the fragment's context while the fragment is attached; does nothing otherwise. */
fun runWithContext(fragment: Fragment?, block: (Context) -> Unit) {
    fragment?.context?.let(block)
}
