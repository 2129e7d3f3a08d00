/*
 * Adapts the AppBarLayout behaviour so nested scrolls from the view with id recycler_view leave
 * the app bar alone, and any fling or scroll of the app bar stops at the next touch down.
 * recyclerViewTouched is cleared on ACTION_DOWN and ACTION_CANCEL in onInterceptTouchEvent and set
 * in onStartNestedScroll; while it is true both overrides decline instead of deferring to the
 * superclass. The companion getters reach a private fling runnable and scroller by reflection,
 * trying one field name two classes up and another three classes up.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.application.zomato.partner.dining.R
import com.google.android.material.appbar.AppBarLayout
import java.lang.reflect.Field

class ResAppbarLayoutBehaviour
@JvmOverloads
constructor(context: Context, attrs: AttributeSet) : AppBarLayout.Behavior(context, attrs) {
    // True only once a nested scroll from recycler_view has started in the current gesture; the
    // next down or cancel clears it.
    var recyclerViewTouched = false

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int,
    ): Boolean {
        // Matched by view id alone, so any target with id recycler_view counts.
        recyclerViewTouched = target.id == R.id.recycler_view

        // Returning false keeps the app bar out of this nested scroll, so it gets none of that
        // scroll's later callbacks.
        return if (recyclerViewTouched) false else super.onStartNestedScroll(
            coordinatorLayout,
            child,
            directTargetChild,
            target,
            nestedScrollAxes,
            type,
        )
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_CANCEL || ev.actionMasked == MotionEvent.ACTION_DOWN) {
            // reset the flag as each gesture starts (a list that scrolled keeps its lift from this
            // behaviour); it is set in onStartNestedScroll
            recyclerViewTouched = false
        }
        // on touch down, stop a running fling of the AppBarLayout
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            try {
                // Fields are looked up on each touch down; if the fallback name is missing too,
                // the getters' NoSuchFieldException is caught below.
                val flingField = getFlingRunnableField()
                val scroller = getScrollerField()

                flingField?.setAccessible(true)
                scroller?.setAccessible(true)

                val fling: Runnable? = flingField?.get(this) as? Runnable  // can be null
                val scrollerObj = scroller?.get(this)
                val scrollerV: OverScroller? = scrollerObj as? OverScroller

                // The posted runnable is removed from the child and the field cleared, so neither
                // the message queue nor the field keeps it.
                if (fling != null) {
                    child.removeCallbacks(fling)
                    flingField?.set(this, null)
                }

                // abort a scroll that is still running
                if (scrollerV != null && !scrollerV.isFinished) {
                    scrollerV.abortAnimation()
                }
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
        // While the flag is set the app bar does not intercept, so touches pass on to its
        // children.
        return if (recyclerViewTouched) false else super.onInterceptTouchEvent(parent, child, ev)
    }

    companion object {
        @JvmStatic
        fun getFlingRunnableField(): Field? {
            var runnableField: Field? = null
            try {
                runnableField = ResAppbarLayoutBehaviour::class.java.getSuperclass()?.getSuperclass()
                    ?.getDeclaredField("mFlingRunnable")
            } catch (nsfe: NoSuchFieldException) {
                // fall back to the other field name, one class further up
                nsfe.printStackTrace()
                runnableField = ResAppbarLayoutBehaviour::class.java.getSuperclass()?.getSuperclass()?.getSuperclass()
                    ?.getDeclaredField("flingRunnable")
            }

            return runnableField
        }

        @JvmStatic
        fun getScrollerField(): Field? {
            var scrollerField: Field? = null
            try {
                scrollerField = ResAppbarLayoutBehaviour::class.java.getSuperclass()?.getSuperclass()
                    ?.getDeclaredField("mScroller")
            } catch (nsfe: NoSuchFieldException) {
                // fall back to the other field name, one class further up
                nsfe.printStackTrace()
                scrollerField = ResAppbarLayoutBehaviour::class.java.getSuperclass()?.getSuperclass()?.getSuperclass()
                    ?.getDeclaredField("scroller")
            }

            return scrollerField
        }
    }
}
