/*
 * Click listener that runs the given block on every click, whatever the id.
 */
package com.zomato.android.zcommons.bottomsheets

import android.view.View

class BlockClickListener(private val id: Int, private val block: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> block()
            else -> block()
        }
    }
}
