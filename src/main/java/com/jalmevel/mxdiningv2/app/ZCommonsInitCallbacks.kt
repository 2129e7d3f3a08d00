package com.jalmevel.mxdiningv2.app

import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.init.d_2

/**
 * Registered under the "MxDining" key in onCreate; every callback is empty.
 */
class ZCommonsInitCallbacks : d_2 {
    override fun b() {
    }

    override fun c() {
    }

    override fun a(activity: FragmentActivity, interactionSource: String) {
    }
}
