/*
 * Supplies MQTT client settings from ChatSdkManager's init data: the client id and server URI come
 * through getMqttInitData, and every connect asks for a clean session.
 */
package com.zomato.chatsdk.chatcorekit.mqtt

import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.mqtt.LastWillConfig
import com.zomato.mqtt.MqttClientConfig2

class ZMqttConfig : MqttClientConfig2 {

  override fun initialize() {}

  override fun getClientId(): String = ChatSdkManager.getMqttInitData().mqttClientId
  
  override fun getServerUri(): String = ChatSdkManager.getMqttInitData().mqttServerUri
  
  override fun getLastWillConfig(): LastWillConfig? {
    // A last will is built only when the presence config, its topic config and its topic are all
    // non-null; otherwise this returns null without calling validatePresenceStatus.
    val message = ChatSdkManager.mqttInitData?.mqttPresenceConfig
    message?.topicConfig?.let { config ->
      config.topic?.let { topic ->
        ChatSdkManager.validatePresenceStatus()
        return LastWillConfig(
          topic,
          "",
          1,
          true
        )
      }
    }
    return null
  }
  
  override fun isCleanSession(): Boolean = true
}
