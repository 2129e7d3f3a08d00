package com.zomato.ui.android.internal.bottomsheet.internal

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A layout that holds its content and, on demand, a sheet that slides up from its bottom edge and
 * stops at the peek translation (by default the sheet's whole height). While a sheet shows, a touch
 * above it dismisses it when allowed, and the content below takes no touches unless told to.
 */
open class BottomSheetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var sheet: View? = null
    private var interceptContentTouch = true

    /** The sheet on show, null when none. */
    open fun getSheetView(): View? = sheet

    val isSheetShowing: Boolean
        get() = sheet != null

    /** How much of the sheet shows, from its bottom edge up. */
    open fun getPeekSheetTranslation(): Float = (sheet?.height ?: 0).toFloat()

    /** Whether touches on the content around a shown sheet are kept from the content. */
    fun setInterceptContentTouch(intercept: Boolean) {
        interceptContentTouch = intercept
    }

    /** Whether a touch above the sheet dismisses it. */
    protected open fun canDismissOnOutsideTouch(): Boolean = true

    fun showWithSheetView(view: View) {
        sheet?.let { removeView(it) }
        sheet = view
        val params = view.layoutParams as? LayoutParams
            ?: LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM
        view.visibility = View.INVISIBLE
        addView(view, params)
        // The sheet's height is known only once it is laid out: it starts below the edge and rises.
        view.post {
            if (sheet !== view) return@post
            view.translationY = view.height.toFloat()
            view.visibility = View.VISIBLE
            view.animate().translationY(view.height - getPeekSheetTranslation()).setDuration(ANIMATION_DURATION).start()
        }
    }

    fun dismissSheet() {
        val view = sheet ?: return
        sheet = null
        view.animate().translationY(view.height.toFloat()).setDuration(ANIMATION_DURATION)
            .withEndAction { removeView(view) }.start()
    }

    private fun isAboveSheet(event: MotionEvent): Boolean {
        val view = sheet ?: return false
        return event.y < view.top + view.translationY
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (sheet == null || !isAboveSheet(event)) return super.onInterceptTouchEvent(event)
        return interceptContentTouch || canDismissOnOutsideTouch()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (sheet == null) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP && isAboveSheet(event) && canDismissOnOutsideTouch()) {
            dismissSheet()
        }
        return true
    }

    companion object {
        const val ANIMATION_DURATION = 300L
    }
}
