/*
 * Checks ZiaChatBubbleRenderer with two binds on one view holder. A full bindItem shows the
 * bubble's main title and makes its options visible. A bindWithPayloads call carrying
 * ZiaChildVisibility.GONE then hides only the options. The renderer is built with a null argument,
 * and its holder is created against a bare FrameLayout parent. The UI globals and the app's
 * ChatUiKitColorProvider are set first.
 */
package com.zomato.chatsdk

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.app.ChatUiKitColorProvider
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaChildVisibility
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildContent
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildData
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildOptions
import com.zomato.chatsdk.chatuikit.data.ZiaLabelText
import com.zomato.chatsdk.chatuikit.data.ZiaNormalInteractiveType
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.chatuikit.rv.renderers.ZiaChatBubbleRenderer
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bot's bubble in the chat list: bound from its data; a sent reply hides its options. */
@RunWith(RobolectricTestRunner::class)
class ZiaBubbleRendererTest {

    @Test
    fun theBotsBubbleShowsItsQuestionUntilTheOptionsAreAnswered() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AtomicLibHost.application = app
        ResourceUtils.context = app
        ChatUiKit.application = app
        ChatUiKit.provider = ChatUiKitColorProvider()
        // A single option of the normal interactive type, with id 1, value v1 and the label Yes;
        // its last field is null.
        val option = ZiaInteractiveChildData(ZiaNormalInteractiveType(), 1, "v1",
            ZiaInteractiveChildContent(listOf(ZiaLabelText(null, TextData("Yes")))), null)
        // Because interactiveChildOptions is set, the full bind is expected to show zia_options.
        val data = ZiaBaseChatBubbleData(mainTitle = TextData("Was this helpful?"),
            interactiveChildOptions = ZiaInteractiveChildOptions(true, listOf(option)))
        val renderer = ZiaChatBubbleRenderer(null)
        val holder = renderer.createViewHolder(FrameLayout(app))

        renderer.bindItem(data, holder)
        val options = holder.view.findViewById<View>(R.id.zia_options)
        assertEquals("Was this helpful?", holder.view.findViewById<TextView>(R.id.zia_main_title).text.toString())
        assertEquals(View.VISIBLE, options.visibility)

        // The same data is passed again, and the payload list is what asks the renderer to change
        // only the options' visibility, as in a RecyclerView partial bind.
        renderer.bindWithPayloads(data, holder, listOf(ZiaChildVisibility.GONE))
        assertEquals(View.GONE, options.visibility)
    }
}
