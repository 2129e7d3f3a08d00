package com.zomato.ui.lib.utils

import android.content.Context
import android.util.AttributeSet

/**
 * The pull-to-refresh layout of the app's pages.
 */
open class SwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : androidx.swiperefreshlayout.widget.SwipeRefreshLayout(context, attrs)
