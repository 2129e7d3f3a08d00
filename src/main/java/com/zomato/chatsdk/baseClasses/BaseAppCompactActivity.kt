package com.zomato.chatsdk.baseClasses

import android.os.Bundle
import android.os.PersistableBundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.android.zcommons.utils.UiEventLogger
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreData
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.init.ChatSdk
import java.util.UUID

/**
 * A base activity that implements essential lifecycle tracking and initialization for the ChatSDK.
 */
abstract class BaseAppCompactActivity : AppCompatActivity() {

    /**
     * Unique identifier for the current activity session.
     */
    private val activitySessionId = UUID.randomUUID().toString()

    /**
     * Lifecycle method called when the activity is being created.
     * Ensures that the Chat SDK is initialized.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both onCreate overloads initialize the SDK, so either entry point leaves it ready.
        ChatSdk.ensureInitializedQuietly()
    }

    /**
     * Called when the activity is being destroyed.
     * Tracks the lifecycle event for destruction.
     */
    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Tracking activity lifecycle event for destruction.
        UiEventLogger.logUiEvent(
            componentName.shortClassName,
            UI_TYPE.ACTIVITY,
            UI_EVENT_TYPE.DESTROYED,
            false
        )
    }

    /**
     * Called when the activity is no longer in the foreground.
     * Tracks the lifecycle event for pause.
     */
    final override fun onPause() {
        // onPause and the persistent onCreate are final, so subclasses cannot skip their tracking
        // or initialization.
        super.onPause()
        // Tracking activity lifecycle event for pause.
        UiEventLogger.logUiEvent(
            componentName.shortClassName,
            UI_TYPE.ACTIVITY,
            UI_EVENT_TYPE.PAUSED,
            false
        )
    }

    /**
     * Called when the activity is going to the foreground and is starting interaction with the user.
     * Sets up the conversation ID and activity session ID in the Chat SDK manager.
     */
    @CallSuper
    override fun onResume() {
        super.onResume()
        // Tracking activity lifecycle event for resume.
        UiEventLogger.logUiEvent(
            componentName.shortClassName,
            UI_TYPE.ACTIVITY,
            UI_EVENT_TYPE.RESUMED,
            false
        )

        // Fetching conversation ID from the intent and setting it in the Chat SDK manager.
        val conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID)
        // Runs on every resume so the shared manager holds the foreground activity's conversation.
        // A missing extra sets null.
        ChatSdkManager.setConversationId(conversationId)

        // Checking if coreData is null, and initializing it if needed.
        if (ChatSdkManager.chatCoreData == null) {
            // Core data is created here if nothing created it earlier.
            ChatSdkManager.chatCoreData = ChatCoreData()
        }

        // Updating the activity session ID in the Chat SDK manager.
        ChatSdkManager.chatCoreData?.apply {
            // Each activity instance has its own random session id. Re-applying it on resume
            // points the shared core data at the foreground activity.
            currentActivitySessionId = activitySessionId
        }
    }

    /**
     * Called when the activity is visible to the user.
     * Tracks the lifecycle event for start.
     */
    @CallSuper
    override fun onStart() {
        super.onStart()
        // Tracking activity lifecycle event for start.
        UiEventLogger.logUiEvent(
            componentName.shortClassName,
            UI_TYPE.ACTIVITY,
            UI_EVENT_TYPE.STARTED,
            false
        )
    }

    /**
     * Called when the activity is no longer visible to the user.
     * Tracks the lifecycle event for stop.
     */
    @CallSuper
    override fun onStop() {
        // The stop event carries isFinishing, so a stop on the way to destruction can be told
        // apart.
        super.onStop()
        // Tracking activity lifecycle event for stop.
        UiEventLogger.logUiEvent(
            componentName.shortClassName,
            UI_TYPE.ACTIVITY,
            UI_EVENT_TYPE.STOPPED,
            isFinishing
        )
    }

    /**
     * Lifecycle method called when the activity is being created with a persistent state.
     * Ensures that the Chat SDK is initialized.
     */
    final override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)

        ChatSdk.ensureInitializedQuietly()
    }

    companion object {
        /**
         * Intent extra key that onResume reads for the conversation id.
         */
        const val EXTRA_CONVERSATION_ID = "EXTRA_CONVERSATION_ID"
    }
}
