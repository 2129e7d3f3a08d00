/*
 * A ViewPager whose swiping can be switched off. While isScrollLocked is true, both touch hooks
 * return false, so the pager neither takes a gesture from its children nor handles one itself.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type1

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** The pager of view pager type 1; while scroll is locked it ignores swipes. */
class ViewPagerType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    var isScrollLocked: Boolean = false
        private set

    fun setScrollLocked(locked: Boolean) {
        isScrollLocked = locked
    }

    /**
     * The lock is checked first, so the superclass never sees the event while locked.
     * setCurrentItem calls still turn pages.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !isScrollLocked && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = !isScrollLocked && super.onTouchEvent(ev)
}
