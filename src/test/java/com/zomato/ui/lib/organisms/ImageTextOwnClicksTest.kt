/*
 * Robolectric tests for snippets that handle their own taps and timing: image rotation on the type
 * 15 add-card view, a shadowed tag in tag layout type 5, a button row in action snippet type 3,
 * and the type 49 card. Each test builds a themed Activity through activity(), binds data, then
 * drives the view with delayed updates advanced on the main looper, raw touch events, or
 * performClick. It then checks either state stored on the data object or what the callback
 * received.
 */
package com.zomato.ui.lib.organisms

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type.ActionInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type.ActionSnippetType3View
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.ZTagLayout5
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.AddCardView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type49.ImageTextSnippetType49View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type49.V3ImageTextSnippetDataType49
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ImageTextOwnClicksTest {

    /**
     * Every call yields a new themed Activity; the host application is assigned before the
     * Activity is built.
     */
    private fun activity(): Activity {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        return Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
    }

    @Test
    fun aType15CardRotatesToItsNextContainerImageAfterEachDelayedUpdateAndWrapsToTheFirst() {
        val card = AddCardView(activity())
        // Two images in the container, so the position cycles between 0 and 1.
        val data = Gson().fromJson(
            """{"title":{"text":"Pay"},"image_container":{"images":[{"url":"https://example.com/a.png"},{"url":"https://example.com/b.png"}]}}""",
            V2ImageTextSnippetDataType15::class.java
        )
        card.setData(data)
        // The rotation position is stored on the bound data object, which is why the test reads it
        // from data and not from the view.
        assertEquals(0, data.imageContainer?.animationCurrentImagePosition)

        // Posts an update to the main looper; nothing changes until the looper is advanced.
        card.scheduleDelayedUpdate()
        // Moves the paused main looper's clock forward one second and runs what became due; the
        // test expects the posted update to fall within that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // First update: 0 becomes 1.
        assertEquals(1, data.imageContainer?.animationCurrentImagePosition)

        card.scheduleDelayedUpdate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Second update wraps around: with two images, position 1 goes back to 0 instead of 2.
        assertEquals(0, data.imageContainer?.animationCurrentImagePosition)
    }

    @Test
    fun liftingATouchOnAShadowedTagReportsItOnceAndHandsItsItemToAnUpdateActionWithoutData() {
        val reported = mutableListOf<TagLayoutDataType5?>()
        val layout = ZTagLayout5(activity(), interaction = object : ZTagLayout5.Interaction {
            override fun onZTagLayout5Clicked(data: TagLayoutDataType5?) { reported.add(data) }
        })
        // Starts empty; the assertion at the end checks that the tap put the layout's rvItemData
        // into it.
        val update = UpdateSnippetActionData()
        val row = ImageTextSnippetDataType12()
        // The tag has a shadow colour and an "update" click action whose payload is the empty
        // update object above.
        val data = TagLayoutDataType5(
            TagData(tagText = TextData("Veg"), shadowColor = ColorData("grey", "500"), clickAction = ActionItemData("update", update)),
            rvItemData = row
        )
        layout.setData(data)

        val tag = layout.findViewById<View>(R.id.tag)
        val now = SystemClock.uptimeMillis()
        // Down and up share the same time and the point (0, 0), so the tag gets a plain press and
        // release without any movement.
        tag.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        tag.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))

        // One report shows that the down event alone is not counted and the release is counted
        // only once.
        assertSame(data, reported.single())
        // assertSame requires the very row object, not an equal one, to end up on the update
        // action.
        assertSame(row, update.rvItemData)
    }

    @Test
    fun anActionRowLaysOutOneButtonPerItemSideBySideAndReportsTheTappedOne() {
        val tapped = mutableListOf<ButtonData>()
        val row = ActionSnippetType3View(activity(), interaction = object : ActionInteraction {
            override fun onAction(buttonData: ButtonData) { tapped.add(buttonData) }
        })
        // The orientation is taken from the JSON string "horizontal", and each item is expected to
        // become one button.
        row.setData(Gson().fromJson(
            """{"buttons":{"orientation":"horizontal","items":[{"text":"Call"},{"text":"Directions"}]}}""",
            ActionSnippetType3Data::class.java
        ))

        val container = row.findViewById<LinearLayout>(R.id.linearLayout)
        // The string "horizontal" is expected to become LinearLayout.HORIZONTAL on the container.
        assertEquals(LinearLayout.HORIZONTAL, container.orientation)
        assertEquals(2, container.childCount)
        // Tapping the second child must report the second item, which shows that each button
        // carries its own ButtonData and not the last one bound.
        container.getChildAt(1).performClick()
        assertEquals("Directions", tapped.single().text)
    }

    @Test
    fun aV3Type49CardWithAnActionReportsItsTap() {
        val taps = mutableListOf<V3ImageTextSnippetDataType49?>()
        val card = ImageTextSnippetType49View(activity(), interaction = object : ImageTextSnippetType49View.ImageTextSnippetType49ViewInteraction {
            override fun onV3ImageTextSnippetType49Clicked(type: V3ImageTextSnippetDataType49?, incrementState: Boolean) { taps.add(type) }
        })
        val data = Gson().fromJson("""{"title":{"text":"Chef's special"},"click_action":{"type":"open_dish"}}""", V3ImageTextSnippetDataType49::class.java)
        card.setData(data)
        card.performClick()

        // The click_action makes the card tappable, and the tap hands back the bound data instance
        // itself.
        assertSame(data, taps.single())
    }
}
