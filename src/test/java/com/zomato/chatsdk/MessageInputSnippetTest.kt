/*
 * Tests the right-hand icon of MessageInputSnippet and the attachment grid. The snippet reports
 * taps through MessageInputInteraction, which here appends one string per callback to events. A
 * send trims the typed text and passes it with the reply's internal message id, then clears both
 * the field and the reply. With nothing typed, the icon records audio only once recording is on. A
 * disabled input only reports the tap. A third test checks that showing a new item in an
 * attachment tile leaves it with one child.
 */
package com.zomato.chatsdk

import android.app.Application
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.zomato.chatsdk.chatuikit.data.OwnerData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ReplyData
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.molecules.AttachmentIconView
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIconData
import com.zomato.chatsdk.chatuikit.snippets.AttachmentContainer
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet.RightIconTypes
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet.TypingStatus
import com.zomato.ui.atomiclib.data.text.TextData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageInputSnippetTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit makes a new instance of the class for each test, so each test starts with an empty
     * events list.
     */
    private val events = mutableListOf<String>()

    private val interaction = object : MessageInputSnippet.MessageInputInteraction {
        override fun messageSendClickedWhenDisabled() { events += "disabled" }
        override fun messageSnippetLeftIconClicked(typedMessageString: String?, replyData: ReplyData?) { events += "left" }
        override fun messageSnippetRightIconClicked(typedMessageString: String?, imageBubbleData: ReplyData?, rightIconType: RightIconTypes) {
            // The reply's internal message id stands in for the whole ReplyData, so the event
            // shows whether a reply went along.
            events += "right:$typedMessageString:${imageBubbleData?.internalMessageId}:$rightIconType"
        }
        override fun onPreviewIconClicked(attachmentIcon: AttachmentIcon, typedMessage: String?, replyData: ReplyData?) { events += "preview" }
        override fun onTypingStatusChanged(status: TypingStatus) { events += "typing:$status" }
    }

    private fun snippet() = MessageInputSnippet(app).also { it.interaction = interaction }

    @Test
    fun aSentMessageGoesWithItsReplyAndClearsTheRow() {
        val row = snippet()
        row.replyContainer = ReplyData("m1", OwnerData(OwnerType.SENDER, 1, "u1"), TextData("hello"))
        // The spaces around the text show that the sent message is trimmed to "on my way". Setting
        // the text is also what fires typing:TYPING.
        row.inputEditText!!.setText("  on my way ")

        row.onRightIconClicked()

        assertEquals(listOf("typing:TYPING", "right:on my way:m1:ICON_MESSAGE", "typing:NOT_TYPING"), events)
        assertEquals("", row.inputEditText!!.text.toString())
        assertNull(row.replyContainer)
    }

    @Test
    fun withNothingTypedTheIconRecordsAndADisabledRowOnlyReportsTheTap() {
        // Robolectric's package manager is told the device has a microphone, so the audio path can
        // be offered.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true)
        val row = snippet()

        row.onRightIconClicked()
        row.isRecordingEnabled = true
        row.onRightIconClicked()
        row.isInputEnabled = false
        row.onRightIconClicked()

        // An empty send does nothing; the microphone is offered only once voice notes are on.
        assertEquals(listOf("right::null:ICON_AUDIO", "disabled"), events)
    }

    @Test
    fun anAttachOptionShownAgainHoldsOnlyItsNewTitle() {
        val grid = AttachmentContainer(app)
        // Both setItems calls use position 0, so Gallery takes the slot that Camera had.
        grid.adapter.setItems(0, listOf(AttachmentIconData(AttachmentIcon.CAMERA, null, TextData("Camera"))))
        // A measure and layout pass is needed after each change before the RecyclerView creates
        // and binds its child views.
        layOut(grid)
        grid.adapter.setItems(0, listOf(AttachmentIconData(AttachmentIcon.LIBRARY, null, TextData("Gallery"))))
        layOut(grid)

        val tile = (grid.getChildAt(0) as RecyclerView).getChildAt(0) as AttachmentIconView
        // One child means that showing the second item replaced the tile's content instead of
        // adding to it.
        assertEquals(1, tile.childCount)
    }

    private fun layOut(view: View) {
        // The width is fixed at 1080 and the height capped at 1920, and the view is then laid out
        // at its measured height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
    }
}
