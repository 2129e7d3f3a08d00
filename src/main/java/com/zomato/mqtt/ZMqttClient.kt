/*
 * Keeps one MQTT connection over TLS in step with the app process lifecycle, and sends subscribe,
 * unsubscribe and publish calls through a single FIFO request queue. Public calls build requests
 * and dispatchRequest filters them. processQueue sends the head batch to the Paho client once it
 * is connected, and otherwise posts a connect. Each Paho action listener then removes or re-queues
 * requests by status and calls processQueue again, so nothing new is sent while the head request
 * is not QUEUED. A shared SubscriptionStore maps subscribers to topics and topics to QoS and
 * timestamps, and incoming JSON messages reach subscribers through it.
 */
package com.zomato.mqtt

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.zomato.mqtt.common.MqttCommonListeners
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.util.LinkedList
import java.util.Queue
import javax.net.ssl.SSLContext
import kotlin.math.max
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.MqttSecurityException
import org.json.JSONObject

/**
 * Adds itself as a process lifecycle observer in init, so ON_STOP and ON_RESUME drive connecting
 * and disconnecting; listener may be replaced at any time and is called null-safely throughout.
 */
class ZMqttClient(context: Context, val config: MqttClientConfig2, var listener: MqttClientListener? = null) : LifecycleObserver {

    val appContext: Context = context.applicationContext
    private val logEnabled: Boolean = false
    /**
     * Copied from config.isCleanSession() in init; when true, messageArrived delivers every
     * message even when the store's timestamp check declines it.
     */
    private val alwaysDeliver: Boolean

    /**
     * Set by diffSubscribe and read by buildConnectOptions; building options before any
     * diffSubscribe call throws, because the lateinit property is still unset.
     */
    lateinit var connectOptions: MqttCredentials

    /**
     * Wall-clock time of the last ON_STOP, used and then cleared by the next ON_RESUME to shorten
     * each subscriber's threshold.
     */
    private var stoppedAt: Long? = null
    /**
     * Failed connect attempts since the last success; ConnectListener.onSuccess resets it, and
     * each failure passes it to the listener.
     */
    internal var retryCount = 0
    /**
     * Extra back-off added to reconnect posts: it grows by 5000 ms per failure up to 60000 ms and
     * returns to 0 in connectComplete.
     */
    private var reconnectDelay: Long = 0L

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Requests move from QUEUED to PROCESSING and are then removed, or go back to QUEUED on
     * failure, or become INVALIDATED when their subscriber withdraws mid-flight. LinkedList is not
     * thread-safe, so all access has to stay on one thread.
     */
    private val requestQueue: Queue<MqttRequest> by lazy {
        LinkedList()
    }

    internal val subscriptionStore: SubscriptionStore by lazy {
        SubscriptionStore()
    }

    /**
     * The no-argument constructor binds to the looper of whichever thread first touches this lazy
     * property; connect and disconnect runnables are posted here.
     */
    internal val handler: Handler by lazy {
        Handler()
    }

    /**
     * Held as a Lazy rather than delegated directly, so isConnected and closeClient can test
     * isInitialized() instead of creating the Paho client just to query or release it.
     */
    private val clientDelegate: Lazy<MqttAndroidClient> = lazy {
        MqttAndroidClient(appContext, config.getServerUri(), config.getClientId()).apply {
            // Trace output goes to MqttLogBridge, and this instance's MqttCallback receives
            // connection and message events.
            setTraceEnabled(true)
            setTraceCallback(MqttLogBridge(this@ZMqttClient))
            setCallback(MqttCallback())
        }
    }

    internal val mqttClient: MqttAndroidClient by clientDelegate

    /**
     * Kept as one shared instance so that handler.removeCallbacks cancels exactly the runnable
     * that post or postDelayed queued.
     */
    internal val connectRunnable: Runnable by lazy {
        ConnectRunnable(this)
    }

    /**
     * Posted 5000 ms after ON_STOP and cancelled by ON_RESUME, so a short trip to the background
     * keeps the connection.
     */
    internal val disconnectRunnable: Runnable by lazy {
        com.zomato.mqtt.DisconnectRunnable(this)
    }
    internal val networkConnectivityObserver: NetworkObserver by lazy {
        NetworkObserver(appContext)
    }

    /**
     * While true, ON_STOP and ON_RESUME return at once and leave connection and network-watch
     * state unchanged.
     */
    internal var suspended = false

    init {
        // initialize() runs before isCleanSession() is read. addObserver replays the current
        // lifecycle state, so ON_RESUME can fire here straight away.
        config.initialize()
        alwaysDeliver = config.isCleanSession()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Returns false without building the Paho client when it was never created, and treats an
     * IllegalArgumentException from the client as disconnected.
     */
    internal fun isConnected(): Boolean {
        if (!clientDelegate.isInitialized()) {
            return false
        }

        return try {
            mqttClient.isConnected
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    /**
     * Builds fresh options for each connect: credentials and keep-alive from connectOptions, a
     * TLSv1.2 socket factory, and an optional last will from config.
     */
    internal fun buildConnectOptions(): MqttConnectOptions {
        val options = MqttConnectOptions()
        options.userName = connectOptions.username
        options.password = connectOptions.password
        options.keepAliveInterval = connectOptions.keepAliveInterval

        val sslContext = SSLContext.getInstance("TLSv1.2")
        // Null key managers, trust managers and random source make the context use the platform
        // defaults.
        sslContext.init(null, null, null)
        options.socketFactory = sslContext.socketFactory

        // The will payload is sent as UTF-8 bytes; without a last-will config no will is set.
        config.getLastWillConfig()?.let { will ->
            options.setWill(will.topic, will.payload.toByteArray(Charset.forName("UTF-8")), will.qos, will.isRetained)
        }
        return options
    }

    /**
     * unregisterResources releases the Android service binding and receivers held by the Paho
     * client; the call is skipped when the client was never created.
     */
    internal fun closeClient() {
        if (clientDelegate.isInitialized()) {
            mqttClient.unregisterResources()
        }
    }

    /**
     * Used after unsubscribe callbacks: in the background it runs the stop path, which schedules a
     * disconnect; in the foreground it continues the queue.
     */
    private fun syncLifecycle() {
        if (!ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            onProcessStop()
        } else {
            processQueue()
        }
    }

    /**
     * Sends only when the queue is non-empty, the client is connected and the head is QUEUED. A
     * PROCESSING or INVALIDATED head means a batch still awaits its callback. When disconnected,
     * it posts a connect only while the app is resumed; otherwise requests wait for ON_RESUME or
     * the network callback.
     */
    internal fun processQueue() {
        if (requestQueue.isEmpty()) {
            return
        }

        try {
            // Probe the client; an invalid client state surfaces as IllegalArgumentException
            mqttClient.isConnected
        } catch (e: IllegalArgumentException) {
            // On that error the listener is told and the queue is left as it is.
            listener?.onPublishStatus(mqttClient.clientId, e.message, true)
            return
        }

        if (!isConnected()) {
            if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                handler.post(connectRunnable)
            }

            return
        }

        if (requestQueue.peek().requestStatus !== RequestStatus.QUEUED) {
            return
        }

        val requestType: RequestType? = requestQueue.peek().requestType
        val iter: MutableIterator<MqttRequest> = requestQueue.iterator()
        // A batch is the run of consecutive requests that share the head's type; the first request
        // of another type ends it.
        when (requestType) {
            // Each subscribe request in the run goes out as its own Paho subscribe with all its
            // topics and its own SubscribeListener. Example: the queue [Sub(a,b), Sub(c),
            // Unsub(d)] sends subscribe([a,b]) and subscribe([c]), and Unsub(d) stays QUEUED.
            RequestType.SUBSCRIBE -> {
                while (iter.hasNext()) {
                    val topics : MutableList<String> = mutableListOf()
                    val qoss: MutableList<Int> = mutableListOf()

                    val currentRequest: MqttRequest = iter.next()
                    if (requestType !== currentRequest.requestType) {
                        break
                    }

                    val request = currentRequest as SubscribeRequest
                    currentRequest.requestStatus = RequestStatus.PROCESSING

                    for (subscription in request.subscriptions){
                        topics.add(subscription.topic)
                        qoss.add(subscription.qos)
                    }

                    val topicsChars = topics.toTypedArray()
                    val qosInts = qoss.toIntArray()
                    val token = mqttClient.subscribe(topicsChars, qosInts)
                    token.actionCallback = SubscribeListener(topicsChars, this, request.subscriber)
                }
            }

            // Consecutive unsubscribe requests are merged into one broker call. Example:
            // [Unsub(a), Unsub(b,c), Sub(d)] sends unsubscribe([a,b,c]).
            RequestType.UNSUBSCRIBE -> {
                val topics:  MutableList<String> = mutableListOf()
                while (iter.hasNext()) {
                    val currentRequest: MqttRequest = iter.next()
                    if (requestType !== currentRequest.requestType) {
                        break
                    }

                    val request = currentRequest as UnsubscribeRequest
                    currentRequest.requestStatus = RequestStatus.PROCESSING

                    topics.addAll(request.topics)
                }

                val topicsChars = topics.toTypedArray()
                val token = mqttClient.unsubscribe(topicsChars)
                token.actionCallback = UnsubscribeListener(topicsChars, this)
            }

            // Publishes go out one at a time from the head with QoS 0 and retained false;
            // PublishListener then removes or re-queues exactly that head.
            RequestType.PUBLISH -> {
                val currentRequest = requestQueue.peek()
                val request = (currentRequest as PublishRequest)
                currentRequest.requestStatus = RequestStatus.PROCESSING
                val token = mqttClient.publish(request.topic, request.message.toByteArray(), DEFAULT_VALUE, false)
                token.actionCallback = PublishListener(this, request.topic)
            }

            else -> {}
        }
    }

    /**
     * Starts network watching; the registered flag keeps repeat calls to a single registration.
     * Subscribes are stripped of topics that need no broker round trip before being queued, while
     * publish and unsubscribe requests are queued as given.
     */
    private fun dispatchRequest(mqttRequest: MqttRequest) {
        networkConnectivityObserver.register()

        when (mqttRequest.requestType) {
            RequestType.PUBLISH -> {
                enqueue(mqttRequest)
            }

            RequestType.SUBSCRIBE -> {
                val request = mqttRequest as SubscribeRequest
                val iter: MutableIterator<Subscription> = request.subscriptions.iterator()

                while (iter.hasNext()) {
                    val subscription = iter.next()
                    val topic = subscription.topic

                    // A topic already in the store is linked to the new subscriber locally and
                    // reported to it at once. A topic already queued for the same subscriber is
                    // dropped as a duplicate. Example: [a,b] with a stored and b queued for this
                    // subscriber leaves the request empty, so nothing is queued.
                    when {
                        this.subscriptionStore.getTopicSubscribers().containsKey(topic) -> {
                            listener?.onUnsubscribed(topic)
                            subscriptionStore.addSubscription(request.subscriber, topic)
                            request.subscriber.onTopicsUnsubscribed(arrayOf(topic))

                            // Removing through the iterator changes request.subscriptions itself,
                            // and the isNotEmpty check below sees that change.
                            iter.remove()
                        }

                        requestQueue.any {
                            (it.requestType === RequestType.SUBSCRIBE) && (it as SubscribeRequest).let { queued ->
                                queued.subscriptions.any { queuedSubscription ->
                                    (queuedSubscription.topic == topic) && (queued.subscriber == request.subscriber)
                                }
                            }
                        } -> {
                            iter.remove()
                        }
                    }
                }

                if (request.subscriptions.isNotEmpty()) {
                    enqueue(mqttRequest)
                }
            }

            RequestType.UNSUBSCRIBE -> {
                enqueue(mqttRequest)
            }

            else -> {}
        }
    }

    /**
     * QUEUED subscribes of this subscriber are dropped outright. PROCESSING ones have already
     * reached the broker, so they are marked INVALIDATED, and the subscribe listeners discard them
     * when the answer arrives.
     */
    private fun removePendingSubscribes(subscriber: MqttSubscriber) {
        val iter: MutableIterator<MqttRequest> = requestQueue.iterator()
        while (iter.hasNext()) {
            val request = iter.next()
            if (request.requestType === RequestType.SUBSCRIBE && (request as SubscribeRequest).subscriber == subscriber) {
                when (request.requestStatus) {
                    RequestStatus.QUEUED -> iter.remove()
                    RequestStatus.PROCESSING -> request.requestStatus = RequestStatus.INVALIDATED
                    else -> {}
                }
            }
        }
    }

    /**
     * Every accepted request triggers processQueue, which sends it only when nothing is in flight.
     */
    private fun enqueue(mqttRequest: MqttRequest) {
        requestQueue.add(mqttRequest)
        if (requestQueue.isNotEmpty()) {
            processQueue()
        }
    }

    // Subscribes to the topics that are new for the subscriber and unsubscribes from the ones no longer listed.
    fun diffSubscribe(subscriptions: ArrayList<Subscription>, subscriber: MqttSubscriber, connectOptions: MqttCredentials) {
        listener?.onRequestQueued(ExternalRequestType.DIFFSUBSCRIBE, subscriptions.joinToString { it.topic })
        this.connectOptions = connectOptions
        // Pending subscribes are withdrawn first, so the diff below is taken against topics
        // already confirmed into the store.
        removePendingSubscribes(subscriber)

        val currentTopics: Set<String> = subscriptionStore.getSubscriberTopics()[subscriber] ?: emptySet()
        if (currentTopics.isEmpty()) {
            dispatchRequest(SubscribeRequest(subscriptions, subscriber))
        } else {
            // Example: stored {a,b} and new [b,c] give addedSubscriptions [c] and removedTopics
            // [a], and b is left untouched.
            val addedSubscriptions = ArrayList<Subscription>()
            val removedTopics = ArrayList<String>()
            val newSubscriptionSet = subscriptions.asSequence().map { it.topic }.toSet()

            for (subscription in subscriptions) {
                if (!currentTopics.contains(subscription.topic)) {
                    addedSubscriptions.add(subscription)
                }
            }
            for (topic in currentTopics) {
                if (!newSubscriptionSet.contains(topic)) {
                    removedTopics.add(topic)
                }
            }

            // dispatchRequest discards an empty added list; the unsubscribe goes out only for the
            // topics that removeSubscriptions returns.
            dispatchRequest(SubscribeRequest(addedSubscriptions, subscriber))
            subscriptionStore.removeSubscriptions(subscriber, removedTopics).takeIf { it.isNotEmpty() }?.let {
                dispatchRequest(UnsubscribeRequest(it))
            }
        }
    }

    /**
     * Sends the broker again the subscribe of those of [topics] that subscribers already hold, for
     * each of them, with the QoS and timestamp last stored (a refresh: the broker hands the topics'
     * retained messages again). A topic no subscriber holds is left.
     */
    fun subscribeTopics(topics: List<String>) {
        // The entries are copied with toList() before iterating, because enqueue can run
        // processQueue on every pass.
        subscriptionStore.getSubscriberTopics().entries.toList().forEach { (subscriber, held) ->
            val subscriptions = ArrayList<Subscription>()
            topics.filter { it in held }.forEach { topic ->
                subscriptionStore.getTopicQosTimestamps()[topic]?.let { subscriptions.add(Subscription(topic, it.first, it.second)) }
            }
            // Goes straight to enqueue rather than dispatchRequest, whose check for already-stored
            // topics would drop every one of these subscriptions.
            if (subscriptions.isNotEmpty()) enqueue(SubscribeRequest(subscriptions, subscriber))
        }
    }

    fun publish(messages: List<String>) {
        listener?.onRequestQueued(ExternalRequestType.PUBLISH, messages.joinToString { it })
        messages.forEach {
            // Each message becomes its own publish request, and the requests are sent one at a
            // time in list order.
            dispatchRequest(PublishRequest(it, ""))
        }
    }

    /**
     * Records the stop time, schedules a disconnect 5000 ms later, cancels any pending connect and
     * stops network watching; processQueue will not post a connect while the app is not resumed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onProcessStop() {
        if (suspended) {
            return
        }
        stoppedAt = System.currentTimeMillis()
        listener?.onNetworkStateChanged(isConnected(), false)
        handler.postDelayed(disconnectRunnable, 5000L)
        handler.removeCallbacks(connectRunnable)
        networkConnectivityObserver.unregister()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onProcessResume() {
        if (suspended) {
            return
        }

        // Each subscriber's threshold is reduced by the time spent stopped, with a floor of 0.
        // Example: a threshold of 30000 ms after 10000 ms in the background gives
        // onSyncTimestamp(20000); after 45000 ms it gives 0.
        stoppedAt?.let { stoppedTime ->
            subscriptionStore.subscriberThresholdMap.value?.keys?.forEach {
                subscriptionStore.subscriberThresholdMap.value?.get(it)?.let { threshold ->
                    it.onSyncTimestamp(max(threshold + stoppedTime - System.currentTimeMillis(), 0L))
                }
            }
            stoppedAt = null
        }

        listener?.onNetworkStateChanged(isConnected(), true)
        // Cancelling the disconnect within 5000 ms of ON_STOP keeps the existing connection.
        handler.removeCallbacks(disconnectRunnable)
        processQueue()

        networkConnectivityObserver.register()
    }

    fun unsubscribe(subscriber: MqttSubscriber) {
        // Removes the subscriber's threshold, withdraws its pending subscribes and drops all its
        // stored topics; an unsubscribe is sent only for the topics that removeSubscriptions
        // returns.
        subscriptionStore.subscriberThresholdMap.value?.let { it.remove(subscriber) }
        removePendingSubscribes(subscriber)

        val topics = subscriptionStore.removeSubscriptions(subscriber, subscriptionStore.getSubscriberTopics()[subscriber]?.toList() ?: listOf())
        if (topics.isNotEmpty()) {
            listener?.onRequestQueued(ExternalRequestType.UNSUBSCRIBE, topics.joinToString { it })
            dispatchRequest(UnsubscribeRequest(topics))
        }
    }

    /**
     * Handles the delayed disconnect. On either outcome it continues the queue only if the app has
     * been resumed in the meantime; on success it also releases the client's service resources.
     */
    internal class DisconnectListener(private val client: ZMqttClient) : IMqttActionListener {
        override fun onSuccess(token: IMqttToken?) {
            client.listener?.onConnected()

            client.closeClient()

            if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                client.processQueue()
            }
        }

        override fun onFailure(token: IMqttToken?, exception: Throwable?) {
            client.listener?.onSubscribeFailed(exception as? Exception, token?.exception?.reasonCode)
            if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                client.processQueue()
            }
        }
    }

    /**
     * Any success walks the queue from the head and removes every PROCESSING subscribe, storing
     * each topic's QoS and timestamp and linking the topic to that request's subscriber, so the
     * first answer settles all in-flight subscribes. INVALIDATED requests are dropped without
     * being stored.
     */
    private class SubscribeListener(
        private val topics: Array<String>,
        private val client: ZMqttClient,
        private val subscriber: MqttSubscriber
    ) : IMqttActionListener {
        private val topicsStr: String = topics.contentToString()

        override fun onSuccess(token: IMqttToken?) {
            var iter: MutableIterator<MqttRequest> = client.requestQueue.iterator()
            while (iter.hasNext()) {
                val request = iter.next()
                // Requests of other types are stepped over rather than ending the walk.
                if (request.requestType !== RequestType.SUBSCRIBE) {
                    continue
                }

                if (request.requestStatus === RequestStatus.PROCESSING) {
                    val processingRequest = request as SubscribeRequest

                    processingRequest.subscriptions.forEach {
                        client.listener?.onTimestampUpdated(it.topic, it.timestamp)
                        client.subscriptionStore.getTopicQosTimestamps()[it.topic] = Pair(it.qos, it.timestamp)
                        client.subscriptionStore.addSubscription(processingRequest.subscriber, it.topic)
                    }

                    iter.remove()
                } else if (request.requestStatus === RequestStatus.INVALIDATED) {
                    iter.remove()
                } else {
                    // The first QUEUED subscribe ends the walk, since it has not been sent yet.
                    break
                }
            }

            // Notifications use this listener's own topics and subscriber, even when the walk
            // above settled other requests too.
            subscriber.onTopicsUnsubscribed(topics)
            client.listener?.onUnsubscribed(topicsStr)

            if (client.logEnabled) {
                client.subscriptionStore.dump { }
            }
            client.processQueue()
        }

        /**
         * In-flight requests go back to QUEUED and the processQueue call below resends them
         * without delay; withdrawn requests are removed.
         */
        override fun onFailure(token: IMqttToken?, exception: Throwable?) {
            client.listener?.onTopicSubscribed(topicsStr)

            var iter: MutableIterator<MqttRequest> = client.requestQueue.iterator()
            while (iter.hasNext()) {
                val request = iter.next()
                if (request.requestStatus === RequestStatus.INVALIDATED) {
                    iter.remove()
                } else if (request.requestStatus === RequestStatus.PROCESSING) {
                    request.requestStatus = RequestStatus.QUEUED
                } else if (request.requestStatus === RequestStatus.QUEUED) {
                    break
                }
            }

            if (client.logEnabled) {
                client.subscriptionStore.dump { }
            }
            client.processQueue()
        }
    }

    private class UnsubscribeListener(private val topics: Array<String>, private val client: ZMqttClient) : IMqttActionListener {
        private val topicsStr: String = topics.contentToString()

        override fun onFailure(token: IMqttToken?, exception: Throwable?) {
            client.listener?.onTopicRemoved(topicsStr)
            // Only the leading PROCESSING run, which is the merged batch processQueue sent,
            // returns to QUEUED.
            for (request in client.requestQueue) {
                if (request.requestStatus !== RequestStatus.PROCESSING) {
                    break
                }
                request.requestStatus = RequestStatus.QUEUED
            }

            if (client.logEnabled) {
                client.subscriptionStore.dump { }
            }
            // Uses syncLifecycle rather than processQueue, so in the background the stop path runs
            // again and schedules a disconnect.
            client.syncLifecycle()
        }

        override fun onSuccess(token: IMqttToken?) {
            client.listener?.onTopicStateChanged(topicsStr)
            client.let {
                val iter = client.requestQueue.iterator()
                // The next() in the condition also reads the first non-PROCESSING request, but
                // short-circuiting leaves that request in the queue.
                while (iter.hasNext() && iter.next().requestStatus === RequestStatus.PROCESSING) {
                    iter.remove()
                }
            }

            if (client.logEnabled) {
                client.subscriptionStore.dump { }
            }
            client.syncLifecycle()
        }
    }

    /**
     * Relies on the published request still being the head: success removes it, and failure resets
     * it to QUEUED so that processQueue sends it again at once.
     */
    private class PublishListener(private val client: ZMqttClient, private val topic: String): IMqttActionListener {
        override fun onSuccess(token: IMqttToken?) {
            client.listener?.onPublishQueued(topic)
            client.requestQueue.remove()

            if (client.logEnabled) {
                client.subscriptionStore.dump { }
            }
            client.processQueue()
        }

        override fun onFailure(token: IMqttToken?, exception: Throwable?) {
            client.listener?.onLogMessage(topic)
            client.requestQueue.peek().requestStatus = RequestStatus.QUEUED

            if (client.logEnabled) {
                client.subscriptionStore.dump { }
            }
            client.processQueue()
        }
    }

    internal class ConnectListener(private val client: ZMqttClient) : IMqttActionListener {
        override fun onSuccess(token: IMqttToken?) {
            client.retryCount = DEFAULT_VALUE
        }

        override fun onFailure(token: IMqttToken?, exception: Throwable?) {
            client.listener?.let {
                token?.exception?.reasonCode
                client.retryCount
                client.config.getClientId()
                it.onDisconnectError(exception as? Exception, client.retryCount)
            }

            // When the cause is an UnknownHostException, no retry is scheduled; a later request,
            // network callback or resume must start the next attempt.
            if (exception?.cause is UnknownHostException) {
                return
            }

            // Paho's REASON_CODE constants are shorts, so the int reason code is narrowed before
            // comparing.
            val errorCode: Short? = token?.exception?.reasonCode?.toShort()

            when (errorCode) {
                // Already connected, so sending simply continues.
                MqttException.REASON_CODE_CLIENT_CONNECTED -> {
                    client.processQueue()
                }

                // An attempt is already under way, and its own callback reports the result.
                MqttException.REASON_CODE_CONNECT_IN_PROGRESS -> {

                }

                else -> {
                    // Back-off example: the first failure waits 5000 ms plus 0 to 5000 ms, the
                    // second 10000 ms plus that range, and from the twelfth on 60000 ms plus that
                    // range, until connectComplete resets the delay.
                    client.retryCount++

                    if (client.reconnectDelay < 60000L) {
                        client.reconnectDelay += 5000L
                    }

                    client.handler.postDelayed(client.connectRunnable,
                        (0L..5000L).random() + client.reconnectDelay)
                }
            }
        }
    }

    inner class MqttCallback : MqttCallbackExtended {
        /**
         * A completed connect or automatic reconnect flushes the queue and clears the back-off.
         */
        override fun connectComplete(reconnect: Boolean, serverURI: String?) {
            listener?.onConnectivityChanged(reconnect)
            processQueue()
            reconnectDelay = 0
        }

        override fun connectionLost(exceptionCause: Throwable?) {
            listener?.onClientError(exceptionCause?.message)

            // Requests are reset for replay: unsubscribes and withdrawn subscribes are dropped,
            // and all others go back to QUEUED.
            val iter: MutableIterator<MqttRequest> = requestQueue.iterator()

            while (iter.hasNext()) {
                val request = iter.next()
                if (request.requestType === RequestType.UNSUBSCRIBE || request.requestStatus === RequestStatus.INVALIDATED) {
                    iter.remove()
                } else {
                    request.requestStatus = RequestStatus.QUEUED
                }
            }

            // Each stored subscriber gets one subscribe request rebuilt from the store, with QoS
            // and timestamp 0 when a topic has no stored pair; these are built before the store is
            // cleared below.
            val requests = when (subscriptionStore.getSubscriberTopics().isEmpty()) {
                true -> emptyList()
                else -> subscriptionStore.getSubscriberTopics().entries.map {
                    SubscribeRequest(it.value.mapTo(ArrayList(it.value.size)) { topic ->
                        Subscription(topic,
                            subscriptionStore.getTopicQosTimestamps()[topic]?.first ?: DEFAULT_VALUE,
                            subscriptionStore.getTopicQosTimestamps()[topic]?.second ?: DEFAULT_VALUE.toLong(),
                        )
                    }, it.key)
                }
            }

            requestQueue.addAll(requests)

            if (logEnabled) {
                subscriptionStore.dump { }
            }

            // With the store empty, topics are recorded again only when
            // SubscribeListener.onSuccess confirms the replayed subscribes, so dispatchRequest's
            // already-stored shortcut cannot skip them. Until then, messages on those topics find
            // no subscribers.
            subscriptionStore.let {
                it.getTopicQosTimestamps().clear()
                it.getTopicSubscribers().clear()
                it.getSubscriberTopics().clear()
            }

            processQueue()
        }

        /**
         * Ignores a null topic, message or payload. Otherwise it reads the payload as JSON with
         * timestamp, data, type and id fields, and missing fields take the optLong and optString
         * defaults.
         */
        override fun messageArrived(topic: String?, message: MqttMessage?) {
            message ?: return
            val payload = message.payload ?: return
            topic ?: return

            try {
                val jsonObject = JSONObject(String(payload))

                val timestamp: Long = jsonObject.optLong("timestamp")
                val data: String = jsonObject.optString("data")
                val eventType: String = jsonObject.optString("type")
                val eventId: String? = jsonObject.optString("id")

                // The first value of the pair decides delivery, together with alwaysDeliver; the
                // second is only passed on to the listener.
                val consumeResult: Pair<Boolean, Long> = subscriptionStore.updateTimestamp(topic, timestamp)
                listener?.onMessageReceived(eventId!!, topic, timestamp, consumeResult.first || alwaysDeliver, consumeResult.second)

                if (consumeResult.first || alwaysDeliver) {
                    // get() on a stored reference may return null. MessageSubscriber instances
                    // receive the data and topic, other subscribers the event type and data, and a
                    // null subscriber is skipped but still reported to the listener.
                    subscriptionStore.getTopicSubscribers()[topic]?.forEach { reference ->
                        val subscriber = reference.get()
                        when (subscriber) {
                            is MessageSubscriber -> subscriber.onPayloadReceived(data, topic)
                            else -> subscriber?.onMessage(eventType, data)
                        }
                        listener?.onSubscriberRegistered(subscriber, topic)
                    }
                }

                // Runs only when parsing and delivery finished without an exception, because the
                // catch below skips it otherwise.
                MqttCommonListeners.listeners.forEach { it.onMessageProcessed() }
            } catch (e: Exception) {
                // Malformed payloads are ignored
            }
        }

        override fun deliveryComplete(token: IMqttDeliveryToken?) {
            // Not used
        }
    }

    /**
     * An MqttException from disconnect is swallowed, so no DisconnectListener call follows and the
     * queue is not resumed from here.
     */
    private class DisconnectRunnable(private val client: ZMqttClient) : Runnable {
        override fun run() {
            try {
                client.mqttClient.disconnect(null, DisconnectListener(client))
            } catch (e: MqttException) {
                // Disconnect failure
            }
        }
    }

    /**
     * Watches all networks through one callback, and the registered flag keeps register and
     * unregister from repeating.
     */
    internal inner class NetworkObserver(val context: Context) {
        private var registered: Boolean = false

        private val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // In the background the callback removes itself instead of acting; the next
                // request or ON_RESUME registers it again.
                if (!ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    unregister()
                    return
                }

                // The queue is only touched on the main thread, so the rest of the work runs there.
                Handler(Looper.getMainLooper()).post {
                    if (isConnected() || requestQueue.isEmpty()) {
                        return@post
                    }

                    // The active network must be both available and connected before processQueue
                    // runs, which then posts a connect only if the app is resumed.
                    val networkInfo = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                    if (networkInfo != null && networkInfo.isAvailable && networkInfo.isConnected) {
                        processQueue()
                    }
                }
            }

            override fun onUnavailable() {
                // Marks the callback as unregistered and, while the app is started, registers it
                // again.
                registered = false
                if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    register()
                }
            }
        }

        fun register() {
            if (!registered) {
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                    .registerNetworkCallback(
                        NetworkRequest.Builder().build(),
                        networkCallback
                ).let {
                    // The flag is set only after registerNetworkCallback returns without throwing;
                    // unregister below follows the same rule.
                    registered = true
                }
            }
        }

        fun unregister() {
            if (registered) {
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                    .unregisterNetworkCallback(networkCallback).let {
                        registered = false
                    }
            }
        }
    }
}
