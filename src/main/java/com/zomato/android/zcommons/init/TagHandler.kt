/*
 * Callbacks driven by TagRegistry: startTag calls onEnter and resetTag calls onExit.
 */
package com.zomato.android.zcommons.init

import androidx.fragment.app.FragmentActivity

interface TagHandler {

    fun showFragment(context: FragmentActivity, member: String)

    fun onEnter()

    fun onExit()
}
