/*
 * Drives the voice pill of InstructionsSnippetType4 through long presses and releases. Every
 * callback, tracked event and cancellation goes into one ordered events list, so each test asserts
 * the full sequence. pill() wires the audio callbacks, a PermissionChecker whose answer the test
 * chooses, and a pill listener, each writing a fixed label. The last test checks that
 * CartDeliveryInstructionView reports its own tap and leaves no click listener on the root view.
 */
package com.zomato.ui.lib.organisms

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionInteraction
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionView
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInstructionCallbacks
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.PermissionChecker
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.AudioInstructionPillView
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsSnippetType4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The voice pill of the v4 delivery instructions: it records while held. */
@RunWith(RobolectricTestRunner::class)
class VoiceInstructionPillTest {

    /**
     * Shared by every callback in pill(), so the list keeps the order of events across objects;
     * JUnit makes a new instance per test, so it starts empty.
     */
    private val events = ArrayList<String>()

    private fun pill(permitted: Boolean): InstructionsSnippetType4 {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val callbacks = object : AudioInstructionCallbacks {
            // The LiveData properties are null, so no title, subtitle or recording state is
            // supplied.
            override val titleText: LiveData<String?>? = null
            override val subtitleText: LiveData<String?>? = null
            override val recordingState: LiveData<Int?>? = null
            override fun setLocationAudio(locationAudioData: LocationAudioData) {}
            override fun onPlayClicked() {}
            override fun onDeleteRequested() { events.add("stop") }
            override fun onRecordStarted() { events.add("record") }
        }
        val checker = object : PermissionChecker {
            // permitted decides what the view sees when it asks for the record permission.
            override fun hasRecordPermission() = permitted
            // Tracked action names such as record_pressed, record_released and permission land in
            // events between the callback labels.
            override fun trackEvent(action: String) { events.add(action) }
        }
        val listener = object : AudioInstructionPillView.AudioInstructionPillListener {
            override fun onAudioPillCancelled(actionItemData: ActionItemData?) { events.add("too short") }
        }
        return InstructionsSnippetType4(activity, audioInstructionCallbacks = callbacks, recordInteraction = checker, pillListener = listener)
    }

    private fun release(view: InstructionsSnippetType4) {
        // An ACTION_UP at the current uptime ends the press; it follows the long click at once,
        // well under a second later.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    @Test
    fun aLongPressRecordsAndAReleaseWithinASecondCancelsAndStops() {
        val view = pill(permitted = true)

        view.performLongClick()
        release(view)

        // Expected order: the press is tracked, recording starts, the release under a second
        // cancels as too short, the recording is deleted, then the release is tracked.
        assertEquals(listOf("record_pressed", "record", "too short", "stop", "record_released"), events)
    }

    @Test
    fun withoutThePermissionALongPressAsksForItAndRecordsNothing() {
        val view = pill(permitted = false)

        view.performLongClick()

        // Without permission only the permission event is tracked: no record, cancel, stop or
        // release entries.
        assertEquals(listOf("permission"), events)
    }

    @Test
    fun aCartInstructionOnAScreenTakesItsOwnTapAndLeavesTheScreenAlone() {
        // An AppCompatActivity is used because the view takes the activity as its lifecycle owner.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val tapped = ArrayList<CartDeliveryInstructionData?>()
        val view = CartDeliveryInstructionView(activity, interaction = object : CartDeliveryInstructionInteraction {
            override fun onCartDeliveryInstructionClicked(data: CartDeliveryInstructionData?) { tapped.add(data) }
            override fun onTopRightButtonClicked(data: CartDeliveryInstructionData?, button: ButtonData?) {}
            override fun onBottomItemButtonClicked(button: ButtonData?, data: CartDeliveryInstructionData?, clickAction: ActionItemData?) {}
            override fun onBottomButtonClicked(data: CartDeliveryInstructionData?, button: ButtonData?) {}
        }, lifecycleOwner = activity)
        // The view goes into the activity's content, so it has a real root view to check.
        activity.setContentView(FrameLayout(activity).apply { addView(view) })
        val data = Gson().fromJson(
            """{"title":{"text":"Leave at the door"},"click_action":{"type":"edit_instructions"}}""",
            CartDeliveryInstructionData::class.java
        )
        view.setData(data)
        view.performClick()

        assertSame(data, tapped.single())
        // hasOnClickListeners false on the root shows the view set no listener on the screen's
        // root.
        assertFalse(view.rootView.hasOnClickListeners())
    }
}
