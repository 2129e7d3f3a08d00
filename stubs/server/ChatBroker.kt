// Part of the stand-in for the app's servers (see MxDiningServer): the support chat's MQTT broker,
// Moquette (io.moquette:moquette-broker), on this machine (localhost) at a free port. It speaks MQTT
// over TLS, as the chat's client (ZMqttClient) always connects: its certificate, for "localhost", is
// made once per run with the JDK's keytool, and the device's trust store setting (javax.net.ssl) is
// pointed at it, as a phone trusts its servers' certificates. A client connects with the credentials
// that the chat's pub-sub config handed its user and may read its user's topic only; the chat server
// publishes each message for a user there, and knows which topics have a client listening.
package stubs.server

import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.broker.security.IAuthenticator
import io.moquette.broker.security.IAuthorizatorPolicy
import io.moquette.broker.subscriptions.Topic
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptConnectionLostMessage
import io.moquette.interception.messages.InterceptDisconnectMessage
import io.moquette.interception.messages.InterceptSubscribeMessage
import io.moquette.interception.messages.InterceptUnsubscribeMessage
import io.netty.buffer.Unpooled
import io.netty.handler.codec.mqtt.MqttMessageBuilders
import io.netty.handler.codec.mqtt.MqttQoS
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap

class ChatBroker {
    /** A user's MQTT credentials, as the pub-sub config hands them out. */
    class Credentials(val user: Int, val username: String, val password: String, val clientId: String, val topic: String)

    private val server = Server()
    private val random = SecureRandom()
    val port: Int = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
    val url: String get() = "ssl://localhost:$port"

    /** The credentials handed out, by user name. */
    private val credentials = ConcurrentHashMap<String, Credentials>()
    /** The clients subscribed to each topic. */
    private val listeners = ConcurrentHashMap<String, MutableSet<String>>()

    init {
        val store = certificate
        val props = Properties().apply {
            setProperty("host", "localhost")
            setProperty("port", "disabled")
            setProperty("websocket_port", "disabled")
            setProperty("ssl_port", port.toString())
            setProperty("jks_path", store.path)
            setProperty("key_store_type", "pkcs12")
            setProperty("key_store_password", STORE_PASSWORD)
            setProperty("key_manager_password", STORE_PASSWORD)
            setProperty("persistence_enabled", "false")
            setProperty("telemetry_enabled", "false")
            setProperty("allow_anonymous", "false")
            setProperty("buffer_flush_millis", "0")
        }
        val authenticator = IAuthenticator { _, username, password -> credentials[username]?.password == password?.let { String(it) } }
        val policy = object : IAuthorizatorPolicy {
            override fun canWrite(topic: Topic, user: String?, client: String?) = false
            override fun canRead(topic: Topic, user: String?, client: String?) = credentials[user]?.topic == topic.toString()
        }
        server.startServer(MemoryConfig(props), listOf(Listeners()), null, authenticator, policy)
    }

    /** The user's credentials: the ones handed out before, or new ones. */
    fun credentialsFor(user: Int): Credentials =
        credentials.values.firstOrNull { it.user == user } ?: Credentials(user, "user_$user", token(12),
            "chat_${user}_${token(4)}", "chat/users/$user/messages").also { credentials[it.username] = it }

    private fun token(bytes: Int) = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    /** Told of each user whose client starts listening on its topic. */
    var onListening: (user: Int) -> Unit = {}

    /** Whether a client listens on the user's topic. */
    fun isListening(user: Int): Boolean = credentials.values.any { it.user == user && !listeners[it.topic].isNullOrEmpty() }

    /** Publishes [payload] on the user's topic; false when no client listens there. */
    fun publish(user: Int, payload: String): Boolean {
        if (!isListening(user)) return false
        val message = MqttMessageBuilders.publish().topicName(credentialsFor(user).topic).retained(false).qos(MqttQoS.AT_LEAST_ONCE)
            .payload(Unpooled.copiedBuffer(payload.toByteArray())).build()
        server.internalPublish(message, "chat_server")
        return true
    }

    /** Drops the user's client connections from the broker's side; the clients are to connect again. */
    fun disconnect(user: Int): Boolean {
        val client = credentialsFor(user).clientId
        listeners.values.forEach { it.remove(client) }
        return server.disconnectClient(client)
    }

    fun stop() = server.stopServer()

    private inner class Listeners : AbstractInterceptHandler() {
        override fun getID() = "chat_listeners"
        override fun onSessionLoopError(error: Throwable?) {}
        override fun onSubscribe(msg: InterceptSubscribeMessage) {
            listeners.getOrPut(msg.topicFilter) { ConcurrentHashMap.newKeySet() }.add(msg.clientID)
            println("[chat broker] ${msg.clientID} listens on ${msg.topicFilter}")
            credentials.values.firstOrNull { it.topic == msg.topicFilter }?.let { onListening(it.user) }
        }
        override fun onUnsubscribe(msg: InterceptUnsubscribeMessage) {
            listeners[msg.topicFilter]?.remove(msg.clientID)
        }
        override fun onDisconnect(msg: InterceptDisconnectMessage) = forget(msg.clientID)
        override fun onConnectionLost(msg: InterceptConnectionLostMessage) = forget(msg.clientID).also { println("[chat broker] ${msg.clientID}'s connection lost") }
        private fun forget(client: String) = listeners.values.forEach { it.remove(client) }
    }

    companion object {
        private const val STORE_PASSWORD = "chat-broker"

        /** The broker's key and certificate for "localhost", made once per run; the device trusts the certificate. */
        private val certificate: File by lazy {
            val dir = kotlin.io.path.createTempDirectory("chat-broker").toFile().apply { deleteOnExit() }
            val keys = File(dir, "broker.p12")
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val process = ProcessBuilder(keytool, "-genkeypair", "-alias", "broker", "-keyalg", "EC", "-groupname", "secp256r1",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", keys.path, "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD).redirectErrorStream(true).start()
            val output = process.inputStream.readBytes().toString(Charsets.UTF_8)
            check(process.waitFor() == 0 && keys.exists()) { "keytool: $output" }
            val trust = File(dir, "trust.p12")
            val key = KeyStore.getInstance("PKCS12").apply { keys.inputStream().use { load(it, STORE_PASSWORD.toCharArray()) } }
            KeyStore.getInstance("PKCS12").apply {
                load(null, null)
                setCertificateEntry("chat-broker", key.getCertificate("broker"))
                trust.outputStream().use { store(it, STORE_PASSWORD.toCharArray()) }
            }
            System.setProperty("javax.net.ssl.trustStore", trust.path)
            System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            keys
        }
    }
}
