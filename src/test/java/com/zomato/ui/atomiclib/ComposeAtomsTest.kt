/*
 * Tests the Compose atoms by reading their semantics tree, not their pixels. compose() hosts the
 * content in a real activity and returns the unmerged root node. all() flattens the tree, and
 * texts() gathers every node's Text property. A tap is simulated by finding the one node that has
 * an OnClick action and invoking that action directly.
 */
package com.zomato.ui.atomiclib

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.zomato.ui.atomiclib.compose.atom.RenderZCButton
import com.zomato.ui.atomiclib.compose.atom.ZCCheckBox
import com.zomato.ui.atomiclib.compose.atom.ZCText
import com.zomato.ui.atomiclib.compose.common.ToolbarScaffold
import com.zomato.ui.atomiclib.compose.data.ZCButtonData
import com.zomato.ui.atomiclib.compose.data.ZCCheckBoxData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ComposeAtomsTest {

    /** Composes [content] in a ComposeView of an activity and answers the root semantics node. */
    private fun compose(content: @Composable () -> Unit): SemanticsNode {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent(content)
        // Running the main looper for 100 ms lets the first composition and layout finish before
        // the semantics tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The ComposeView's first child is its Compose root. The unmerged tree keeps each node's
        // own properties, which are otherwise merged into parents such as buttons.
        return (view.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
    }

    /**
     * Depth-first, with each node listed before its descendants.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Nodes without a Text property add nothing, so the result holds only the visible strings.
     */
    private fun SemanticsNode.texts(): List<AnnotatedString> =
        all().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }

    @Test
    fun textShowsItsMarkdownWithoutDelimiters() {
        val root = compose {
            // With isMarkdown set to 1, the text is parsed for markdown, not shown raw.
            ZCText(ZTextData.build(12, textData = TextData(text = "abc**bold**~~old~~", isMarkdown = 1)))
        }
        val text = root.texts().single()
        // With the delimiters removed, "abc" takes indices 0 to 3, "bold" takes 3 to 7 and "old"
        // takes 7 to 10. These are the ranges the spans must cover.
        assertEquals("abcboldold", text.text)
        val bold = text.spanStyles.single { it.item.fontWeight == FontWeight.Bold }
        assertEquals(3 to 7, bold.start to bold.end)
        val struck = text.spanStyles.single { it.item.textDecoration == TextDecoration.LineThrough }
        assertEquals(7 to 10, struck.start to struck.end)
    }

    @Test
    fun anUnclosedMarkerIsDroppedAndItsTextStaysPlain() {
        val root = compose {
            // An opening marker that is never closed is removed from the text and produces no
            // style span.
            ZCText(ZTextData.build(12, textData = TextData(text = "a**b", isMarkdown = 1)))
        }
        val text = root.texts().single()
        assertEquals("ab", text.text)
        assertTrue(text.spanStyles.isEmpty())
    }

    @Test
    fun buttonShowsItsTextAndSubTextAndATapRunsItsClick() {
        var taps = 0
        val root = compose {
            // The sub text must appear as a second text node after the main text.
            RenderZCButton(ZCButtonData(text = "Book a table", type = "OUTLINE", size = "LARGE", subText = "2 guests")) { taps++ }
        }
        assertEquals(listOf("Book a table", "2 guests"), root.texts().map { it.text })
        // single() also asserts that exactly one node in the button is clickable.
        root.all().single { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, taps)
    }

    @Test
    fun buttonWithoutTextDrawsNothing() {
        // A button with empty text draws neither text nor a clickable node.
        val root = compose { RenderZCButton(ZCButtonData(text = "", type = "SOLID")) {} }
        assertTrue(root.texts().isEmpty())
        assertTrue(root.all().none { it.config.getOrNull(SemanticsActions.OnClick) != null })
    }

    @Test
    fun checkBoxRowReportsTheOppositeOfItsState() {
        val changes = ArrayList<Boolean>()
        val data = ZCCheckBoxData(
            false, TextData("Accept terms"), ColorData("red", "500"), ColorData("grey", "200"), ColorData("white", "500"), null
        )
        // The callback receives the negation of the isChecked value passed in, here true giving
        // false, and not some state the check box tracks itself.
        val root = compose { ZCCheckBox(data, isChecked = true) { changes.add(it) } }
        assertEquals(listOf("Accept terms"), root.texts().map { it.text })
        root.all().single { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(false), changes)
    }

    @Test
    fun checkBoxWithoutColoursShowsInTheDefaultOnes() {
        // The data gives only the text, so every colour falls back to the defaults, and the row
        // still renders its label.
        val root = compose { ZCCheckBox(ZCCheckBoxData(textData = TextData("Accept terms")), isChecked = false) {} }
        assertEquals(listOf("Accept terms"), root.texts().map { it.text })
    }

    @Test
    fun toolbarScaffoldWithoutIconShowsNoBackButton() {
        // With a null icon there is no back button, so no node in the scaffold is clickable.
        val root = compose { ToolbarScaffold(title = { ZCText("Bookings") }, icon = null) { ZCText("No bookings yet") } }
        assertEquals(setOf("Bookings", "No bookings yet"), root.texts().map { it.text }.toSet())
        assertTrue(root.all().none { it.config.getOrNull(SemanticsActions.OnClick) != null })
    }

    @Test
    fun toolbarScaffoldShowsTitleAndContentAndItsBackButtonGoesBack() {
        var backs = 0
        val root = compose {
            // No icon is passed here, and the only clickable node is the back button, which calls
            // onBackPressed.
            ToolbarScaffold(title = { ZCText("Bookings") }, onBackPressed = { backs++ }) { ZCText("No bookings yet") }
        }
        assertEquals(setOf("Bookings", "No bookings yet"), root.texts().map { it.text }.toSet())
        root.all().single { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, backs)
    }
}
