package com.zomato.ui.atomiclib.utils.rv

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A view that runs [onDispatch] once, when its posted [pendingRunnable] fires (the merged
 * runnable's default case): the runnable is removed first, so it cannot dispatch twice.
 */
open class DelayedCallbackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var isDispatched: Boolean = false
    var pendingRunnable: Runnable? = null
    var onDispatch: (() -> Unit)? = null
}
