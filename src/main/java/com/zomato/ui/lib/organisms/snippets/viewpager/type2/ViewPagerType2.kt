package com.zomato.ui.lib.organisms.snippets.viewpager.type2

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * The pager of view pager type 2: the page under the finger shrinks a little while pressed and
 * springs back ([pressedView]) when let go.
 */
class ViewPagerType2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /** The page being pressed, if any. */
    var pressedView: View? = null
        private set

    /** The card being pressed (the pressed page). */
    val cardView: View? get() = pressedView

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedView = findPageAt(ev.x)
                pressedView?.animate()?.scaleX(PRESSED_SCALE)?.scaleY(PRESSED_SCALE)?.setDuration(50)?.start()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pressedView?.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(50)?.start()
                pressedView = null
            }
        }
        return super.onTouchEvent(ev)
    }

    private fun findPageAt(x: Float): View? {
        val absoluteX = x + scrollX
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (absoluteX >= child.left && absoluteX < child.right) return child
        }
        return null
    }

    companion object {
        const val PRESSED_SCALE = 0.95f
    }
}
