/*
 * A NestedScrollView that keeps an IllegalArgumentException from the parent's size-change handling
 * from crashing the app. Its constructors forward to the matching super constructors.
 */
package com.zomato.library.locations.newuser.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.zomato.commons.logging.CrashlyticsHelper

class ZNestedScrollView : NestedScrollView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        try {
            super.onSizeChanged(w, h, oldw, oldh)
        } catch (e: IllegalArgumentException) {
            // The exception is recorded and swallowed. Exceptions of any other type still
            // propagate.
            CrashlyticsHelper.recordException(e)
        }
    }
}
