/*
 * Sets the weight of each child's LinearLayout params to 1 after the superclass has added the
 * child. This happens on both add paths, so children added during a layout pass are covered as
 * well as normal addView calls.
 */
package com.zomato.ui.android.customViewGroups

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

// LinearLayout that gives every child it adds a weight of 1.
class WeightedLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)

        // Null params, or params of another type, fail the safe cast and are left unchanged.
        val lp = params as? LayoutParams
        if (lp != null) {
            lp.weight = 1f
        }
    }

    override fun addViewInLayout(
        child: View?,
        index: Int,
        params: ViewGroup.LayoutParams?,
        preventRequestLayout: Boolean
    ): Boolean {
        val value = super.addViewInLayout(child, index, params, preventRequestLayout)
        // The weight is changed only when super reports that the child was added, and the same
        // boolean is passed back to the caller.
        if (value) {
            val lp = params as? LayoutParams
            if (lp != null) {
                lp.weight = 1f
            }
        }
        return value
    }
}
