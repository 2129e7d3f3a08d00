/*
 * Binds a ZV3ImageTextSnippetType10, built on a themed activity, to JSON whose left container
 * holds an image medium. It then checks which of thumbnail and player show, the right container's
 * title and top title, and what a thumbnail tap reports. A V3ImageTextVideoVM is passed to the
 * constructor even though the medium here is an image.
 */
package com.zomato.ui.lib.organisms

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10.V3ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10.V3ImageTextVideoVM
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10.ZV3ImageTextSnippetType10
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageTextV3SnippetsTest {

    @Test
    fun aType10SnippetWithAnImageShowsItInPlaceOfThePlayerAndReportsItsTap() {
        // The library host's application is set before the activity and the snippet are built.
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val taps = mutableListOf<ActionItemData?>()
        val snippet = ZV3ImageTextSnippetType10(activity, videoVM = V3ImageTextVideoVM(), interaction = object : ZV3ImageTextSnippetType10.Interaction {
            override fun onZV3ImageTextSnippetType10Clicked(actionItem: ActionItemData?) { taps.add(actionItem) }
        })
        // The media type image is what selects the case: the thumbnail must show and the player
        // stay hidden. click_action sits in the left container beside the media, and the title and
        // top_title sit in the right container.
        val json = """{"left_container":{"media":{"type":"image","image":{"url":"https://example.com/a.png"}},
            "click_action":{"type":"open_menu"}},"right_container":{"title":{"text":"Brunch"},"top_title":{"text":"New"}}}"""
        snippet.setData(Gson().fromJson(json, V3ImageTextSnippetDataType10::class.java))

        assertEquals(View.VISIBLE, snippet.findViewById<View>(R.id.thumbnail_view).visibility)
        assertEquals(View.GONE, snippet.findViewById<View>(R.id.playerView).visibility)
        assertEquals("Brunch", snippet.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("New", snippet.findViewById<TextView>(R.id.top_title).text.toString())
        // The tap goes to the thumbnail rather than the whole snippet, and it must report the left
        // container's click action exactly once.
        snippet.findViewById<View>(R.id.thumbnail_view).performClick()
        assertEquals("open_menu", taps.single()?.actionType)
    }
}
