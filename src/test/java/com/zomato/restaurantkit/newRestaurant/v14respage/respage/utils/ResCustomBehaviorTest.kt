package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The restaurant page's bottom bar shrinks away on a long scroll down and grows back on a scroll up. */
@RunWith(RobolectricTestRunner::class)
class ResCustomBehaviorTest {

    @Test
    fun theBarShrinksAfterTwiceItsHeightDownAndGrowsBackAfterItsHeightUp() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val parent = CoordinatorLayout(context)
        val bar = FrameLayout(context).apply { layoutParams = ViewGroup.LayoutParams(100, 100) }
        val behavior = ResCustomBehavior().apply { maxHeight = 100 }
        // What the behaviour posts on the bar after each scroll (a detached bar runs no posts).
        fun scroll(dy: Int) {
            behavior.onNestedPreScroll(parent, bar, View(context), 0, dy, IntArray(2), 0)
            ResCustomBehavior.adjustView(behavior, IntArray(2), bar)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }

        scroll(150)
        assertEquals(ResCustomBehavior.CURRENT_STATE.SHOWN, behavior.currentState)
        scroll(60)
        assertEquals(ResCustomBehavior.CURRENT_STATE.HIDDEN, behavior.currentState)
        assertEquals(0, bar.layoutParams.height)
        scroll(-120)
        assertEquals(ResCustomBehavior.CURRENT_STATE.SHOWN, behavior.currentState)
        assertEquals(100, bar.layoutParams.height)
    }
}
