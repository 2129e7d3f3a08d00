/*
 * Tag handler that onCreate registers for the "MxDining" tag; entering, exiting and showing a
 * fragment all do nothing.
 */
package com.jalmevel.mxdiningv2.app

import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.init.TagHandler

class ZCommonsInitCallbacks : TagHandler {
    override fun onEnter() {
    }

    override fun onExit() {
    }

    override fun showFragment(context: FragmentActivity, member: String) {
    }
}
