/*
 * The password is kept as a CharArray copied from the constructor string.
 */
package com.zomato.mqtt

class MqttCredentials(
    val username: String,
    password: String,
    val keepAliveInterval: Int
) {
    val password = password.toCharArray()
}
