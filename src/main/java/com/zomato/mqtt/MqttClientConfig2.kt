package com.zomato.mqtt

interface MqttClientConfig2 {
    fun getServerUri(): String
    fun getClientId(): String
    /**
     * With MQTT clean session, the broker discards earlier subscriptions and queued messages on
     * connect.
     */
    fun isCleanSession(): Boolean
    fun getLastWillConfig(): LastWillConfig?
    /** Called once, when a client is made with this config. */
    fun initialize()
}
