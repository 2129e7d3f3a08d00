package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

/** Runs [block] with the fragment's context while the fragment is attached; does nothing otherwise. */
fun runWithContext(fragment: Fragment?, block: (Context) -> Unit) {
    fragment?.context?.let(block)
}

/** Runs [block] with the view when there is one; does nothing for a null view. */
fun <T : View> T?.runWithView(block: (T) -> Unit) {
    this?.let(block)
}
