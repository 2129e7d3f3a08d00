/*
 * Returns true for view holders that implement AttachDetachAware and false for all others.
 */
package com.zomato.dining.home

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.interfaces.AttachDetachAware

internal object DiningHomeSpacingLambda7 : (RecyclerView.ViewHolder) -> Boolean {
    override fun invoke(vh: RecyclerView.ViewHolder): Boolean = vh is AttachDetachAware
}
