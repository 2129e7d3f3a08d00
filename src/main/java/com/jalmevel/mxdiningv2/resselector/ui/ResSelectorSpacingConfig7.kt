package com.jalmevel.mxdiningv2.resselector.ui

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.interfaces.AttachDetachAware

/**
 * Matches only view holders that implement AttachDetachAware; every other holder yields false.
 */
val ResSelectorSpacingConfig7: ((RecyclerView.ViewHolder) -> Boolean)? = { vh -> vh is AttachDetachAware }
