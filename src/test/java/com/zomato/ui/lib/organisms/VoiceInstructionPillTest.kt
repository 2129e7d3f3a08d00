package com.zomato.ui.lib.organisms

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import androidx.lifecycle.LiveData
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInstructionCallbacks
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.PermissionChecker
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.AudioInstructionPillView
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsSnippetType4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The voice pill of the v4 delivery instructions: it records while held. */
@RunWith(RobolectricTestRunner::class)
class VoiceInstructionPillTest {

    private val events = ArrayList<String>()

    private fun pill(permitted: Boolean): InstructionsSnippetType4 {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val callbacks = object : AudioInstructionCallbacks {
            override val titleText: LiveData<String?>? = null
            override val subtitleText: LiveData<String?>? = null
            override val recordingState: LiveData<Int?>? = null
            override fun setLocationAudio(locationAudioData: LocationAudioData) {}
            override fun onPlayClicked() {}
            override fun onDeleteRequested() { events.add("stop") }
            override fun onRecordStarted() { events.add("record") }
        }
        val checker = object : PermissionChecker {
            override fun hasRecordPermission() = permitted
            override fun trackEvent(action: String) { events.add(action) }
        }
        val listener = object : AudioInstructionPillView.AudioInstructionPillListener {
            override fun onAudioPillCancelled(actionItemData: ActionItemData?) { events.add("too short") }
        }
        return InstructionsSnippetType4(activity, audioInstructionCallbacks = callbacks, recordInteraction = checker, pillListener = listener)
    }

    private fun release(view: InstructionsSnippetType4) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    @Test
    fun aLongPressRecordsAndAReleaseWithinASecondCancelsAndStops() {
        val view = pill(permitted = true)

        view.performLongClick()
        release(view)

        assertEquals(listOf("record_pressed", "record", "too short", "stop", "record_released"), events)
    }

    @Test
    fun withoutThePermissionALongPressAsksForItAndRecordsNothing() {
        val view = pill(permitted = false)

        view.performLongClick()

        assertEquals(listOf("permission"), events)
    }
}
