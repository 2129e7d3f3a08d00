/*
 * Checks that LoadMoreView, once in its error state, passes a tap on the overlay's retry to the
 * handler's onLoadMore, which the test counts.
 */
package com.jalmevel.mxdiningv2.uiKit.loadmore

import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadMoreViewTest {

    @Test
    fun tappingTheErrorRowAsksForThePageAgain() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        var asked = 0
        val handler = object : UniversalAdapter.LoadMoreHandler {
            override fun onLoadMore(o: Any?) { asked++ }
            override fun hasMoreItems() = true
        }
        // The themed context wraps the application set just above, so that assignment has to come
        // first.
        val context = ContextThemeWrapper(AtomicLibHost.application, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val view = LoadMoreView(context, handler)
        // Loader then error mirrors a failed page load; the test expects the first child to be the
        // BaseNitroOverlay whose default refresh listener is the retry.
        view.showLoader()
        view.showError("failed")

        (view.getChildAt(0) as BaseNitroOverlay<*>).defaultRefreshListener.onClick(view)

        // Exactly one call: the tap asks once, and showing the loader or the error does not ask by
        // itself.
        assertEquals(1, asked)
    }
}
