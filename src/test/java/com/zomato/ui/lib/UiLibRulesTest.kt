/*
 * Checks small rules of the UI lib without a list. It covers which JSON keys the action payloads
 * read, and how animation payloads and lifecycle states start or stop a row's animation. It also
 * covers how DispatchRunnable picks what to run, that a fade-in ends opaque, how
 * configureRecyclerView sets up a list, and that a truncating title survives a zero-width layout.
 */
package com.zomato.ui.lib

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.lib.data.action.CallAction
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.ui.lib.data.action.RefreshPagesData
import com.zomato.ui.lib.molecules.AnimationPauser
import com.zomato.ui.lib.utils.DispatchRunnable
import com.zomato.ui.lib.utils.RecyclerViewUtils
import com.zomato.ui.lib.utils.TruncatingTextLayoutListener
import com.zomato.ui.lib.utils.ViewAnimationHelper
import com.zomato.ui.lib.utils.rv.helper.AnimationPayloadHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UiLibRulesTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun actionPayloadsParseByTheirKeys() {
        val gson = Gson()
        assertEquals("+911234567890", gson.fromJson("""{"number":"+911234567890"}""", CallAction::class.java).number)
        assertEquals("ZOMATO50", gson.fromJson("""{"text":"ZOMATO50"}""", CopyToClipboardData::class.java).text)
        // The page type comes from the "type" key and its data from "data", kept as a raw JSON
        // string rather than parsed.
        val refresh = gson.fromJson("""{"type":"home","data":"{\"tab\":1}"}""", RefreshPagesData::class.java)
        assertEquals("home", refresh.refreshPageType)
        assertEquals("{\"tab\":1}", refresh.refreshPageData)
        // A missing key leaves the field null.
        assertNull(gson.fromJson("{}", CallAction::class.java).number)
    }

    /**
     * Counts calls so the test can check how many payloads started the animation and how many
     * stopped it.
     */
    private class CountingPauser : AnimationPauser {
        var started = 0
        var stopped = 0
        override fun startAnimation() { started++ }
        override fun stopAnimation() { stopped++ }
    }

    @Test
    fun animationPayloadsStartAndStopARowsAnimation() {
        val pauser = CountingPauser()
        AnimationPayloadHelper.handleAnimationPayload(pauser, AnimationPayloadHelper.AnimationPayload(true), null)
        AnimationPayloadHelper.handleAnimationPayload(pauser, AnimationPayloadHelper.AnimationPayload(false), null)
        // The page's lifecycle: resumed plays, anything short of resumed pauses.
        AnimationPayloadHelper.handleAnimationPayload(pauser, Lifecycle.State.RESUMED, null)
        AnimationPayloadHelper.handleAnimationPayload(pauser, Lifecycle.State.STARTED, null)
        // Other payloads leave the animation alone.
        AnimationPayloadHelper.handleAnimationPayload(pauser, "other", null)
        // Two starts (true and RESUMED) and two stops (false and STARTED); the string payload adds
        // to neither.
        assertEquals(2, pauser.started)
        assertEquals(2, pauser.stopped)
    }

    @Test
    fun dispatchRunnableRunsItsPayloadByKind() {
        var calls = 0
        // A Kotlin function runs under kind 0 and a Runnable under kind 1, giving 1 + 10 = 11. The
        // Runnable under kind 0 adds nothing.
        DispatchRunnable({ calls += 1 }, 0).run()
        DispatchRunnable(Runnable { calls += 10 }, 1).run()
        // A payload of the wrong kind does nothing.
        DispatchRunnable(Runnable { calls += 100 }, 0).run()
        assertEquals(11, calls)
    }

    @Test
    fun fadeInShowsTheViewAndEndsOpaque() {
        val view = View(context).apply { visibility = View.GONE; alpha = 0.5f }
        // The view is made VISIBLE at once, before any looper time passes.
        ViewAnimationHelper().animateVisibility(view, 200)
        assertEquals(View.VISIBLE, view.visibility)
        // Idling 500 ms on the paused looper lets the fade run to its end.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(1f, view.alpha, 0.001f)
    }

    @Test
    fun listsAreVerticalWithoutItemAnimations() {
        val list = RecyclerView(context)
        RecyclerViewUtils.configureRecyclerView(list)
        assertTrue(list.layoutManager is LinearLayoutManager)
        assertNull(list.itemAnimator)
        // Together these mean a LinearLayoutManager, no item animator and a fixed-size list.
        assertTrue(list.hasFixedSize())
    }

    @Test
    fun aTitleLaidOutWithNoWidthIsCutWithoutCrashing() {
        // Set before the ZTextView is built.
        AtomicLibHost.application = context
        val title = ZTextView(context).apply { text = "Cafe Coffee Day" }
        // All bounds are zero, so the title has no width to fit into; the text is cut to nothing
        // instead of throwing.
        TruncatingTextLayoutListener(title, 1, 32, " >").onLayoutChange(title, 0, 0, 0, 0, 0, 0, 0, 0)
        assertEquals("", title.text.toString())
    }
}
