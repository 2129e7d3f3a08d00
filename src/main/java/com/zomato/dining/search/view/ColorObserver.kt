/*
 * Observes a LiveData and acts on the value according to kind. Kinds 0 and 1 pass the value to a
 * stored function. Any other kind treats the value as ColorData for the search fragment: it
 * resolves one colour integer, writes it to the fragment's backgroundColor and paints it onto each
 * of the fragment's optional section views.
 */
package com.zomato.dining.search.view

import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.resolveColor

class ColorObserver(val target: Any, val kind: Int): Observer<Any?> {

    override fun onChanged(value: Any?) {
            when (kind) {
                0 -> {
                    (target as (Any?) -> Unit)
                    // The bare cast on the line above smart-casts the val target so invoke
                    // compiles; a target that is not a function throws ClassCastException.
                    target.invoke(value)
                }
                1 -> {
                    (target as (Any?) -> Unit)
                    target.invoke(value)
                }
                else -> {
                    (target as DiningSearchV14Fragment)
                    with(target) {

                        val colorData = value as ColorData?
                        // Falls back to white when there is no context or the colour cannot be resolved
                        val bgColor = context?.let { resolveColor(it, colorData) }
                            ?: ResourceUtils.getColor(R.color.sushi_white)
                        backgroundColor = bgColor
                        headerView?.setBackgroundColor(bgColor)
                        // These calls read the stored backgroundColor, so the assignment above
                        // must come first.
                        filterView?.setBackgroundColor(backgroundColor)
                        tabContainer?.setBackgroundColor(backgroundColor)
                        footerView?.setBackgroundColor(backgroundColor)
                        pillsView?.setBackgroundColor(backgroundColor)
                        stickyView?.setBackgroundColor(backgroundColor)

                    }
                }
            }


    }
}
