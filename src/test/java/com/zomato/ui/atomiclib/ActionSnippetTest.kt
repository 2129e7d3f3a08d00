/*
 * Checks one full run of the action toast. It appears in the activity's content frame and shows
 * its title. A tap on its button forwards the button's click action to the listener, and the toast
 * removes itself once the main looper has run for five seconds.
 */
package com.zomato.ui.atomiclib

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.zomato.ui.atomiclib.data.ToastType2ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.ActionSnippet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ActionSnippetTest {

    @Test
    fun toastShowsItsLineHandsTheButtonActionOnAndGoesAway() {
        // A fully set-up activity is needed so that android.R.id.content exists for the snippet to
        // attach to.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val undo = ActionItemData(actionType = "undo_bookmark")
        val heard = ArrayList<ActionItemData>()
        ActionSnippet.show(
            activity,
            ToastType2ActionData(title = TextData("Bookmarked"), button = ButtonData(text = "Undo", clickAction = undo)),
            object : ActionSnippet.ActionSnippetButtonListener {
                override fun handleButtonClickInteraction(actionItemData: ActionItemData) { heard.add(actionItemData) }
            }
        )

        // single() fails the test if the content frame holds no snippet or more than one.
        val snippet = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<ActionSnippet>().single()
        // The test expects the title text view as child 0 and the button as child 1.
        assertEquals("Bookmarked", (snippet.getChildAt(0) as TextView).text.toString())
        snippet.getChildAt(1).performClick()
        assertEquals(listOf(undo), heard)

        // Advancing the main looper runs the snippet's delayed removal, and a null parent shows
        // that it has been detached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(snippet.parent)
    }
}
