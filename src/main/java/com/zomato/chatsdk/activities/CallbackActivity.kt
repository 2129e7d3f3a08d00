/*
 * Runs the callback screen. onCreate wires each view-model LiveData (session, cancel, retry and
 * request-again results, error banner) to a CallbackActivitySetupObservers function object. It
 * then launches a coroutine that asks for the callback conversation, then the pub-sub config, then
 * MQTT reconnection. As the MqttSubscriber, the activity turns incoming messages into a
 * CallbackSession posted to callbackSession, so server pushes and the session observer share one
 * rendering path. Boolean fields record which sections are shown, and updateVisibilityFlags
 * reports them. onResume refreshes the topic subscription with true, and onDestroy with false
 * after removing the event-bus observer that onCreate added.
 */
package com.zomato.chatsdk.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatcorekit.network.service.CallbackService
import com.zomato.chatsdk.repositories.CallbackActivityRepo
import com.zomato.chatsdk.viewmodels.CallbackActivityVM
import com.zomato.chatsdk.viewmodels.getCallbackConversationJob
import com.zomato.chatsdk.viewmodels.getPubSubConfigJob
import com.zomato.chatsdk.viewmodels.startMqttReconnection
import com.zomato.chatsdk.viewmodels.requestCallAgainFlow
import com.zomato.commons.network.retrofit.RetrofitHelper
import kotlinx.coroutines.launch
import com.zomato.chatsdk.baseClasses.BaseChatSDKActivity
import com.zomato.chatsdk.chatcorekit.mqtt.MqttEventReporter
import com.zomato.chatsdk.chatcorekit.network.response.MqttMessageData
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatcorekit.utils.ChatUtils2
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatcorekit.network.response.CallbackSession
import com.zomato.chatsdk.chatcorekit.network.response.StartCallbackSessionResponse
import com.google.gson.Gson
import com.zomato.chatsdk.chatuikit.molecules.CircularTimerLifecycleObserver
import com.zomato.chatsdk.chatuikit.molecules.CircularTimerView
import com.zomato.chatsdk.chatuikit.molecules.data.CircularTimerViewData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.commons.events.EventBusImpl
import com.zomato.library.locations.address.actions.MqttSessionHolder
import com.zomato.mqtt.MqttSubscriber

/**
 * Also serves as the view model's mqttClient, which onCreate sets.
 */
class CallbackActivity : BaseChatSDKActivity(), MqttSubscriber {

    /**
     * Section flags read by updateVisibilityFlags. showCallbackStatus sets statusMessageVisible,
     * showWaitTimer sets timerVisible and the banner observer sets errorBannerVisible; the others
     * stay false unless set from outside.
     */
    var topDetailsVisible = false
    var timerVisible = false
    var topImageVisible = false
    var statusMessageVisible = false
    var agentDetailsVisible = false
    var restartCtaVisible = false
    var footerButtonVisible = false
    var errorBannerVisible = false

    companion object

    /**
     * The observers call this with 1 on LOGOUT_USER_ERROR. The MQTT session is disconnected before
     * the result is set, and the result Intent carries no extras.
     */
    fun finishWithResult(resultCode: Int) {
        MqttSessionHolder.FIRST.disconnect()
        val resultIntent = Intent()
        setResult(resultCode, resultIntent)
        finish()
    }

    /** A message on the user's topic: one whose data holds the callback's session (the server changed it) shows it. */
    override fun onMessage(topic: String, message: String) {
        // A null parse result or null data leaves through the elvis return, so nothing is posted.
        val messageData = ChatUtils2.reportClassError(MqttMessageData::class.java, message)
        val gson = Gson()
        // The data is turned back into a JSON tree and read as StartCallbackSessionResponse. A
        // null session posts nothing, and postValue may be called from any thread, unlike
        // setValue.
        gson.fromJson(gson.toJsonTree(messageData?.data ?: return), StartCallbackSessionResponse::class.java).session?.let { viewModel.callbackSession.postValue(it) }
    }

    override fun getScreenName(): String = "callback_screen"

    override fun shouldShowHeader(): Boolean = false

    override fun onTopicsUnsubscribed(topic: Array<out String>) {}

    override fun onBackPressed() {
        super.onBackPressed()
        ChatViewHelper.handleBackPress(this, this)
        ChatSdk.ensureInitialized()
    }

    /**
     * Built lazily on first access in onCreate, with a repository over a Retrofit CallbackService
     * created with the "CHAT" argument.
     */
    val viewModel by lazy { CallbackActivityVM(CallbackActivityRepo(RetrofitHelper.createService(CallbackService::class.java, "CHAT"))) }

    /** Shows the callback's status as the server last sent it. */
    fun showCallbackStatus(status: String?) {
        // The flag is true only for a non-null status. A null status still sets the text,
        // formatting chat_callback_status with an empty string.
        statusMessageVisible = status != null
        findViewById<TextView>(R.id.callback_status).text = getString(R.string.chat_callback_status, status.orEmpty())
    }

    /** Counts down the wait the server expects until the call, while it sends one. */
    fun showWaitTimer(session: CallbackSession) {
        val timer = findViewById<CircularTimerView>(R.id.callback_timer)
        // The timer shows only when there is a waitTime. totalTime falls back to waitTime, so
        // waitTime 30 with no totalWaitTime gives total 30 and remaining 30; with totalWaitTime 60
        // it starts at 30 of 60. A null waitTime passes null to setData.
        timerVisible = session.waitTime != null
        timer.visibility = if (timerVisible) View.VISIBLE else View.GONE
        timer.setData(session.waitTime?.let { CircularTimerViewData(TextData(getString(R.string.chat_callback_wait)), totalTime = session.totalWaitTime ?: it, remainingTime = it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_callback)
        lifecycle.addObserver(CircularTimerLifecycleObserver(findViewById(R.id.callback_timer)))
        // Each emission builds a new function object around this activity: sessions go to
        // Observers4, cancel results to 5, retry results to 8, request-again results to 9 and
        // banner data to 7.
        viewModel.callbackSession.observe(this) { CallbackActivitySetupObservers4(this)(it) }
        viewModel.cancelResult.observe(this) { CallbackActivitySetupObservers5(this)(it) }
        viewModel.retryResult.observe(this) { CallbackActivitySetupObservers8(this)(it) }
        viewModel.requestAgainResult.observe(this) { CallbackActivitySetupObservers9(this)(it) }
        viewModel.tracker.errorStateBanner.bannerLiveData.observe(this) { CallbackActivitySetupObservers7(this)(it) }
        // The request runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        findViewById<View>(R.id.callback_request_again).setOnClickListener { lifecycleScope.launch { viewModel.requestCallAgainFlow() } }
        // A connection the MQTT client loses is connected again (the view model's connectionObserver).
        viewModel.mqttClient = this
        // onDestroy unsubscribes with the same key and observer, so both calls must change
        // together.
        EventBusImpl.subscribe(MqttEventReporter.EventSourceKey, viewModel.connectionObserver)
        // The callback is asked for (or the one asked for is found) as the screen opens; then the
        // screen subscribes to the user's topic.
        lifecycleScope.launch {
            // The job returns a pair: whether the callback was asked for, and a code handed to
            // handleApiError on failure. Reconnection starts only when the pub-sub config job's
            // first value is true; otherwise the coroutine ends with no error shown.
            val (asked, code) = viewModel.getCallbackConversationJob()
            if (!asked) handleApiError(code)
            else if (viewModel.getPubSubConfigJob().first) viewModel.startMqttReconnection()
        }
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so the bus keeps no observer of a destroyed screen.
        // refreshTopicSubscription(false) is the counterpart of the true passed in onResume.
        EventBusImpl.unsubscribe(MqttEventReporter.EventSourceKey, viewModel.connectionObserver)
        ChatSdkManager.refreshTopicSubscription(false)
        super.onDestroy()
    }

    override fun onIconClicked(item: Any?) {}

    override fun onBackClicked() = onBackPressed()

    override fun onResume() {
        super.onResume()
        // Each resume clears the conversation id before the topic subscription is refreshed.
        ChatSdkManager.setConversationId(null)
        ChatSdkManager.refreshTopicSubscription(true)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onSyncTimestamp(timestamp: Long) {}

    // Reports the visibility of each callback screen section.
    fun updateVisibilityFlags() {
        setHeaderVisible(headerVisible)
        val visible = topDetailsVisible
        // Each flag is passed twice to updateHeaderLayout with its visible and gone event names,
        // then written back unchanged. The footer call adds a null third argument and passes the
        // names positionally.
        updateHeaderLayout(visible, visible, eventName = "CALLBACK_TOP_DETAILS_VISIBLE", eventKey = "CALLBACK_TOP_DETAILS_GONE")
        topDetailsVisible = visible
        val visible2 = timerVisible
        updateHeaderLayout(visible2, visible2, eventName = "CALLBACK_TIMER_VISIBLE", eventKey = "CALLBACK_TIMER_GONE")
        timerVisible = visible2
        val visible3 = topImageVisible
        updateHeaderLayout(visible3, visible3, eventName = "CALLBACK_TOP_IMAGE_VISIBLE", eventKey = "CALLBACK_TOP_IMAGE_GONE")
        topImageVisible = visible3
        val visible4 = statusMessageVisible
        updateHeaderLayout(visible4, visible4, eventName = "CALLBACK_STATUS_MESSAGE_VISIBLE", eventKey = "CALLBACK_STATUS_MESSAGE_GONE")
        statusMessageVisible = visible4
        val visible5 = agentDetailsVisible
        updateHeaderLayout(visible5, visible5, eventName = "CALLBACK_AGENT_DETAILS_VISIBLE", eventKey = "CALLBACK_AGENT_DETAILS_GONE")
        agentDetailsVisible = visible5
        val visible6 = restartCtaVisible
        updateHeaderLayout(visible6, visible6, eventName = "CALLBACK_RESTART_CTA_VISIBLE", eventKey = "CALLBACK_RESTART_CTA_GONE")
        restartCtaVisible = visible6
        val visible7 = footerButtonVisible
        updateHeaderLayout(visible7, visible7, null, "CALLBACK_FOOTER_BUTTON_VISIBLE", "CALLBACK_FOOTER_BUTTON_GONE")
        footerButtonVisible = visible7
        val visible8 = errorBannerVisible
        errorBannerVisible = visible8
    }
}
