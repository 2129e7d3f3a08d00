/*
 * Finds the Activity behind a context through LayoutUtils.getActivity, giving null when there is
 * none.
 */
package com.zomato.ui.lib.utils

import android.content.Context

/**
 * Helpers for contexts.
 */
object ContextUtils {
    @JvmStatic
    fun getActivity(context: Context?): android.app.Activity? = LayoutUtils.getActivity(context)
}
