/*
 * Function-typed action that, when invoked, sets the optional separator view to GONE if it is
 * present.
 */
package com.zomato.android.zcommons.popups

import android.view.View

internal class BaseAlertPopupUtilsSeparatorAction internal constructor(private val separator1: View?) : () -> Unit {
    override fun invoke() {
        hideSeparator()
    }

    private fun hideSeparator() {
        separator1?.visibility = View.GONE
    }
}
