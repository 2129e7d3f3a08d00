package com.zomato.ui.atomiclib.utils.rv.adapter.base

import android.content.Context
import android.widget.FrameLayout

/** The view of the load-more row: a loader, or an error the user can tap to retry. */
abstract class BaseLoadMoreView(context: Context) : FrameLayout(context) {
    abstract fun showLoader()
    abstract fun showError(message: String?)
    open fun hide() {}
}
