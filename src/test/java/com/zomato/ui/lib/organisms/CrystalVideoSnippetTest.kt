package com.zomato.ui.lib.organisms

import android.app.Activity
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.a_2
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetType1
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrystalVideoSnippetTest {

    private val mutes = mutableListOf<Boolean>()

    private fun snippetWith(hasAudio: Int): CrystalVideoSnippetType1 {
        a_2.a = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val snippet = CrystalVideoSnippetType1(activity, interaction = object : CrystalVideoSnippetType1.InteractionListener {
            override fun onClickActionTriggered(actionItemData: ActionItemData?) {}
            override fun onCrystalVideoSnippetType1Clicked(actionItemData: ActionItemData?) {}
            override fun trackCrystalVideoSnippetType1(eventName: String, params: List<String?>) {}
            override fun onMuteButtonClicked(isMuted: Boolean) { mutes.add(isMuted) }
            override fun onVideoCarouselPositionUpdate(url: String?, isCurrentItem: Boolean, currentlyPlayedTime: Long) {}
            override fun onVideoEnded(videoId: String): Boolean = false
        })
        val json = """{"title":{"text":"Chef's table"},"video_data":{"is_sound_enabled":false,
            "media":{"type":"video","video":{"id":"v1","url":"http://127.0.0.1/v.mp4","snippet_config":{"has_audio":$hasAudio}}}}}"""
        snippet.setData(Gson().fromJson(json, CrystalVideoSnippetDataType1::class.java))
        return snippet
    }

    @Test
    fun theSoundIconUnmutesOnlyAVideoThatHasAudio() {
        snippetWith(hasAudio = 1).findViewById<View>(R.id.left_icon).performClick()
        assertEquals(listOf(true), mutes)
        snippetWith(hasAudio = 0).findViewById<View>(R.id.left_icon).performClick()
        assertEquals(listOf(true), mutes)
    }
}
