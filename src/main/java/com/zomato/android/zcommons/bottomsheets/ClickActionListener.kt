/*
 * Click listener that invokes the given action on any click, for every id value.
 */
package com.zomato.android.zcommons.bottomsheets

import android.view.View

class ClickActionListener(private val id: Int, private val clickAction: () -> Unit): View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> clickAction.invoke()
            else -> clickAction.invoke()
        }
    }
}
