/*
 * Receives MQTT client callbacks in a single shared object. Four callbacks wrap a ZMqttEvent in an
 * Event keyed by EventSourceKey and post it to EventBusImpl: publish failure, publish status,
 * client error and network state change. Most callbacks build a ChatJumboEventMetadata map with a
 * null argument and fetch the chat tracker from ChatSdkManager. Two of the posting callbacks also
 * do this, and two callbacks have empty bodies.
 */
package com.zomato.chatsdk.chatcorekit.mqtt

import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventBusImpl
import com.zomato.commons.events.EventType
import com.zomato.mqtt.ExternalRequestType
import com.zomato.mqtt.MqttClientListener
import com.zomato.mqtt.MqttSubscriber

/**
 * Listener for MQTT client callbacks: some are posted to the event bus, the others go to chat tracking.
 */
object MqttEventReporter : MqttClientListener {

  /**
   * Every event from this reporter uses this one key, whose getKey returns
   * com.zomato.chatsdk.chatcorekit.mqtt.MqttEventReporter.EventSourceKey. Bus subscribers
   * therefore receive all ZMqttEvent kinds together and must tell them apart by subclass.
   */
  object EventSourceKey : EventType {
    override fun getKey(): String {
      return EventSourceKey::class.java.canonicalName
    }
  }

  override fun onConnected() {
    ChatJumboEventMetadata().toEventMap(null)
    ChatSdkManager.getChatTracker()
  }

  override fun onConnectionLost() {
    mapOf("source" to "CHAT SDK")
    ChatJumboEventMetadata().toEventMap(null)
    ChatSdkManager.getChatTracker()
  }

  override fun onSubscribeFailed(exception: Exception?, attempts: Int?) {
    ChatJumboEventMetadata().toEventMap(null)
    ChatSdkManager.getChatTracker()
  }

  override fun onPublishFailed(tag: String, message: String, wrappedException: Exception?) {
    // The error event is posted before the tracking calls, so subscribers see it even if building
    // the metadata or fetching the tracker throws.
    Event(
      EventSourceKey,
      ZMqttEvent.ErrorLogEvent(tag, message, wrappedException)
    ).run(EventBusImpl::post)

    ChatJumboEventMetadata().toEventMap(null)
    ChatSdkManager.getChatTracker()
  }

  override fun onDisconnectError(error: Exception?, code: Int) {
    ChatJumboEventMetadata().toEventMap(null)
    ChatSdkManager.getChatTracker()
  }

  /**
   * The publish id goes into PublishEvent's topic parameter and isSuccess into its qos parameter,
   * and no tracking calls follow.
   */
  override fun onPublishStatus(id: String?, message: String?, isSuccess: Boolean) {
    Event(
      EventSourceKey,
      ZMqttEvent.PublishEvent(id, message, isSuccess)
    ).run(EventBusImpl::post)
  }

  /** The client's connection was lost (its connectionLost): posted as a disconnected state, not an explicit one. */
  override fun onClientError(message: String?) {
    Event(EventSourceKey, ZMqttEvent.ConnectionStateEvent(false, false)).run(EventBusImpl::post)
    ChatJumboEventMetadata().toEventMap(null)
    ChatSdkManager.getChatTracker()
  }

  override fun onPublishQueued(topics: String) {
    ChatJumboEventMetadata().toEventMap(null)
    ChatSdkManager.getChatTracker()
  }

  override fun onRequestQueued(requestType: ExternalRequestType, payload: String?) {
    ChatJumboEventMetadata().toEventMap(null)
    ChatSdkManager.getChatTracker()
  }

  /**
   * Left empty, so subscriber registration and timestamp updates produce neither a bus event nor
   * tracking calls.
   */
  override fun onSubscriberRegistered(subscriber: MqttSubscriber?, topic: String) {

  }

  override fun onTimestampUpdated(topic: String, timestamp: Long) {

  }

  override fun onTopicStateChanged(topic: String) {
    ChatJumboEventMetadata().toEventMap(null)
    ChatSdkManager.getChatTracker()
  }

  override fun onRequestComplete(requestId: Int, success: Boolean) {
    ChatJumboEventMetadata().toEventMap(null)
    ChatSdkManager.getChatTracker()
  }

  override fun onTopicSubscribed(topic: String) {
    ChatJumboEventMetadata().toEventMap(null)
    ChatSdkManager.getChatTracker()
  }

  override fun onTopicRemoved(topics: String) {
    ChatJumboEventMetadata().toEventMap(null)
    ChatSdkManager.getChatTracker()
  }

  override fun onUnsubscribed(topics: String) {
    ChatJumboEventMetadata().toEventMap(null)
    ChatSdkManager.getChatTracker()
  }

  override fun onConnectivityChanged(isConnected: Boolean) {
    ChatJumboEventMetadata().toEventMap(null)
    ChatSdkManager.getChatTracker()
  }

  override fun onNetworkStateChanged(isConnected: Boolean, isExplicitDisconnect: Boolean) {
    // This callback only posts an event. The explicit-disconnect flag lands in
    // ConnectionStateEvent's second field, isRetained, which onClientError sets to false.
    Event(EventSourceKey, ZMqttEvent.ConnectionStateEvent(isConnected, isExplicitDisconnect)).run(EventBusImpl::post)
  }


  override fun onLogMessage(topics: String) {
    ChatJumboEventMetadata().toEventMap(null)
    ChatSdkManager.getChatTracker()
  }

  override fun onMessageReceived(message: String?, topic: String, offset: Long, retained: Boolean, timestamp: Long) {
    ChatJumboEventMetadata().toEventMap(null)
    ChatSdkManager.getChatTracker()
  }
}
