package com.zomato.ui.lib.utils

import android.content.Context
import android.view.ViewGroup

import java.lang.ref.WeakReference

/**
 * Callback that binds content into the given [ViewGroup].
 */
interface ViewBinder<T> {
    /**
     * The context is held weakly, and both the reference and its value may be null.
     */
    fun bind(context: WeakReference<Context?>?, position: Int, view: ViewGroup)
}
