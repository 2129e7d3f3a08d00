/*
 * Checks how MessageFeedbackFragment handles a "request" action. It fills the request body with
 * the bubble's internal message id and the conversation id from its InitModel. It then hands the
 * action to the host activity through MessageFeedbackFragment.Listener. The UI globals and a
 * FeedCommunicatorHolder communicator are set before the activity is built. The fragment is added
 * with commitNow, so it is attached before handleAction runs.
 */
package com.zomato.chatsdk

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.jalmevel.mxdiningv2.app.ChatUiKitColorProvider
import com.zomato.chatsdk.activities.fragments.MessageFeedbackFragment
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.android.zcommons.init.CommonsInitializer
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The page a long-pressed bubble opens: the bubble again, with actions on that message. */
@RunWith(RobolectricTestRunner::class)
class MessageFeedbackTest {

    /**
     * A minimal host that implements the fragment's Listener; picked keeps the last action it
     * received.
     */
    class Host : FragmentActivity(), MessageFeedbackFragment.Listener {
        var picked: ActionItemData? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            // The Material theme is set before super.onCreate, so it is already in place when the
            // fragment's views inflate.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
            super.onCreate(savedInstanceState)
        }
        override fun onActionSelected(actionItemData: ActionItemData?) { picked = actionItemData }
    }

    @Test
    fun aRequestPickedOnTheBubbleCarriesItsMessageAndConversation() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AtomicLibHost.application = app
        ResourceUtils.context = app
        ChatUiKit.application = app
        ChatUiKit.provider = ChatUiKitColorProvider()
        // A dynamic proxy implementing CommonsInitializer; every method on it returns null.
        FeedCommunicatorHolder.communicator = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(CommonsInitializer::class.java)
        ) { _, _, _ -> null } as CommonsInitializer
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // messageId m1 and internalMessageId i1 differ, so the assertion shows which of the two
        // goes into the request body.
        val bubble = TextBubbleData(TextData("Where is my table?"), messageId = "m1", internalMessageId = "i1")
        val fragment = MessageFeedbackFragment().apply {
            arguments = Bundle().apply {
                // The InitModel is stored as a Serializable under this key. Its last argument,
                // "c1", is the conversation id expected in the body.
                putSerializable("message_feedback_fragment_init_model", MessageFeedbackFragment.InitModel(bubble, null, emptyList(), 400f, "c1"))
            }
        }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val request = RequestActionContent("chat/feedback", "POST", null, null)
        fragment.handleAction(ActionItemData(actionType = "request", actionData = request))

        // The assertion checks the same request object that was passed in, so handleAction writes
        // the body into that action data in place. The id used is i1, not m1.
        assertEquals(hashMapOf<String, Any>("messageId" to "i1", "conversationId" to "c1"), request.body)
        assertEquals(request, host.picked?.actionData)
    }
}
