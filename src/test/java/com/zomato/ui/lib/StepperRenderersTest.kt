/*
 * Checks three stepper-bearing snippet renderers: image-text type 26, text snippet type 7 and the
 * v2 image-text type 70 card. Each test creates a view holder in the themed FrameLayout from
 * setUp, binds data, then calls bindWithPayloads. It reads the stepper state from the bound view
 * and from the data object. Payloads are plain objects, and the small classes here implement only
 * the count and max-count interfaces, so the test can send either one alone or both together.
 */
package com.zomato.ui.lib

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.interfaces.CountChangeable
import com.zomato.ui.atomiclib.data.interfaces.MaxCountProvider
import com.zomato.ui.atomiclib.data.stepper.StepperPayload
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextType26View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.TextSnippetType7View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.Type7Stepper
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType26Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TextSnippetType7VR
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType70VR
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The stepper rows' renderers: a row shows its data, and count payloads reach its stepper. */
@RunWith(RobolectricTestRunner::class)
class StepperRenderersTest {

    /**
     * Recreated for each test by setUp, so no holder or view is shared between tests.
     */
    private lateinit var parent: FrameLayout

    @Before
    fun setUp() {
        // Set before any renderer inflates a view.
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        parent = FrameLayout(activity)
    }

    /**
     * Carries only a count, so the renderer sees a pure count payload.
     */
    private class Count(override val count: Int?) : CountChangeable
    private class Max(override val maxCount: Int?) : MaxCountProvider
    /**
     * Implements both interfaces, to check which branch a renderer takes when a payload matches
     * both.
     */
    private class Both(override val count: Int?, override val maxCount: Int?) : CountChangeable, MaxCountProvider

    @Test
    fun aType26RowShowsItsTitleAndItsStepperFollowsItsQuantity() {
        val renderer = ImageTextType26Renderer(object : ImageTextType26View.ImageTextType26Interaction {})
        val data = ImageTextSnippetDataType26(titleData = TextData("Starters"), stepperData = ZStepperData(), quantity = 2)
        val holder = renderer.createViewHolder(parent)
        renderer.bindItem(data, holder)
        val view = holder.itemView as ImageTextType26View
        assertEquals("Starters", (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<TextView>().first().text.toString())
        // The stepper's starting count comes from the data's quantity of 2.
        assertEquals(2, view.stepper!!.count)

        // A count payload takes the count from the bound data, not from the payload.
        data.quantity = 5
        renderer.bindWithPayloads(data, holder, listOf(Count(99)))
        // Trace: payload 99 and data quantity 5 give a view count of 5, and the same 5 is written
        // into stepperData.
        assertEquals(5, view.stepper!!.count)
        assertEquals(5, data.stepperData!!.count)

        renderer.bindWithPayloads(data, holder, listOf(Max(4)))
        // A max-count payload on its own sets the inner stepperV2's limit, here 4.
        assertEquals(4, view.stepper!!.stepperV2!!.maxCount)
        // A payload that is both only changes the count.
        renderer.bindWithPayloads(data, holder, listOf(Both(1, 9)))
        // The 9 from the combined payload is not applied, so the limit set by Max(4) remains.
        assertEquals(4, view.stepper!!.stepperV2!!.maxCount)
    }

    @Test
    fun aStepperPayloadRedrawsAType7RowsCountAndKeepsItInItsData() {
        val data = ZTextSnippetType7Data(stepperData = ZTextSnippetType7Data.StepperData(count = 1), titleData = TextData("Guests"))
        val textRenderer = TextSnippetType7VR()
        val textHolder = textRenderer.createViewHolder(parent)
        textRenderer.bindItem(data, textHolder)
        val textRow = textHolder.itemView as TextSnippetType7View
        // In the default configuration the stepper is a LinearLayout whose child at index 1 is the
        // count text.
        val stepperRow = textRow.stepper as LinearLayout
        assertEquals("1", (stepperRow.getChildAt(1) as TextView).text.toString())

        textRenderer.bindWithPayloads(data, textHolder, listOf(StepperPayload(3)))
        assertEquals("3", (stepperRow.getChildAt(1) as TextView).text.toString())
        // The payload's count is stored back into the data, so a later full bind shows 3 rather
        // than the original 1.
        assertEquals(3, data.stepperData!!.count)

        // A type 2 stepper hands the count to its inner stepper.
        val fullRenderer = TextSnippetType7VR(TextSnippetType7View.TextSnippetType7Config(Type7Stepper.TYPE_STEPPER))
        val fullHolder = fullRenderer.createViewHolder(parent)
        fullRenderer.bindItem(data, fullHolder)
        fullRenderer.bindWithPayloads(data, fullHolder, listOf(StepperPayload(6)))
        // In this configuration the count lives on innerStepper rather than on a child TextView.
        assertEquals(6, (fullHolder.itemView as TextSnippetType7View).stepper.innerStepper.count)
    }

    @Test
    fun aStepperPayloadReachesAType70DishCardsStepper() {
        val renderer = V2ImageTextSnippetType70VR()
        val holder = renderer.createViewHolder(parent)
        val data = ZV2ImageTextSnippetType70Data(titleData = TextData("Paneer tikka"))
        renderer.bindItem(data, holder)
        renderer.bindWithPayloads(data, holder, listOf(StepperPayload(4)))
        // The type 70 card keeps its stepper behind a helper; the payload of 4 is expected to
        // reach it there.
        assertEquals(4, (holder.itemView as com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ImageTextSnippetType70View).stepperHelper.stepper!!.count)
    }
}
