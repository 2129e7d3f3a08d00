/*
 * Keeps three linked views of subscription state: per-topic QoS and last timestamp, the
 * subscribers of each topic, and the topics of each subscriber. No method here adds a topic to the
 * QoS map; callers fill it through getTopicQosTimestamps before addSubscription will accept that
 * topic. updateTimestamp only moves a topic's timestamp forward. removeSubscriptions unlinks a
 * subscriber and returns the topics left with no subscribers, removing them from both topic maps.
 */
package com.zomato.mqtt

import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.HashSet
import java.util.WeakHashMap

internal class SubscriptionStore {
    /**
     * Maps each topic to its QoS (first) and its latest timestamp (second).
     */
    private val topicQosTimestampMap = lazy { HashMap<String, Pair<Int, Long>>() }
    /**
     * Subscribers are held through weak references, and the reverse map is a WeakHashMap, so
     * entries do not keep a subscriber alive.
     */
    private val topicSubscribersMap =
        lazy { HashMap<String, HashSet<WeakReference<MqttSubscriber>>>() }
    private val subscriberTopicsMap = lazy { WeakHashMap<MqttSubscriber, HashSet<String>>() }
    val subscriberThresholdMap = lazy { HashMap<MqttSubscriber, Long>() }

    fun getTopicQosTimestamps() = topicQosTimestampMap.value
    fun getTopicSubscribers() = topicSubscribersMap.value
    fun getSubscriberTopics() = subscriberTopicsMap.value

    fun addSubscription(subscriber: MqttSubscriber, topic: String) {
        // Throws IllegalStateException unless the topic is already in the QoS map.
        check(getTopicQosTimestamps().containsKey(topic)) { "Topic not subscribed already" }
        val topics = getSubscriberTopics().getOrPut(subscriber) { hashSetOf() }
        val subscribers = getTopicSubscribers().getOrPut(topic) { hashSetOf() }
        topics.add(topic)
        subscribers.add(WeakReference(subscriber))
    }

    fun dump(log: (String) -> Unit) = with(log) {
        getTopicQosTimestamps().forEach { (topic, data) ->
            invoke("topic: $topic qos: ${data.first} timestamp: ${data.second}")
        }
        getTopicSubscribers().forEach { (topic, subscribers) ->
            invoke("subscribers for topic $topic: $subscribers")
        }
        getSubscriberTopics().forEach { (subscriber, topics) ->
            invoke("topics for subscriber $subscriber: $topics")
        }
    }

    /**
     * Returns whether the timestamp changed and the prior value. Stored 100, new 150: stores 150
     * and returns (true, 100). New 90: returns (false, 100). For an unknown topic it returns
     * (false, newTimestamp).
     */
    fun updateTimestamp(topic: String, newTimestamp: Long): Pair<Boolean, Long> {
        val oldData = getTopicQosTimestamps()[topic]
        return if (oldData != null) {
            val isUpdated = newTimestamp > oldData.second
            if (isUpdated) {
                getTopicQosTimestamps()[topic] = Pair(oldData.first, newTimestamp)
            }
            Pair(isUpdated, oldData.second)
        } else {
            Pair(false, newTimestamp)
        }
    }

    fun removeSubscriptions(
        subscriber: MqttSubscriber,
        topics: List<String>
    ): ArrayList<String> {
        val topicsUnsubscribed = arrayListOf<String>()
        topics.forEach { topic ->
            getSubscriberTopics()[subscriber]?.remove(topic)
            val subscribers = getTopicSubscribers()[topic]
            subscribers?.let {
                val iterator = subscribers.iterator()
                while (iterator.hasNext()) {
                    val weakRef = iterator.next()
                    // Only the first reference to this subscriber is removed; a reference whose
                    // subscriber was collected stays in the set.
                    if (weakRef.get() == subscriber) {
                        iterator.remove()
                        break
                    }
                }
            }
            // A missing set gives null, which is not equal to 0. So a topic with no subscriber
            // set, or one still holding cleared references, is neither removed nor reported.
            val areNoOtherSubscribersLeft = getTopicSubscribers()[topic]?.size == 0
            if (areNoOtherSubscribersLeft) {
                getTopicSubscribers().remove(topic)
                getTopicQosTimestamps().remove(topic)
                topicsUnsubscribed.add(topic)
            }
        }
        // The subscriber's entry is dropped only when its topic set exists and is empty.
        val isSubscriberTopicListEmpty = getSubscriberTopics()[subscriber]?.size == 0
        if (isSubscriberTopicListEmpty) {
            getSubscriberTopics().remove(subscriber)
        }
        return topicsUnsubscribed
    }
}
