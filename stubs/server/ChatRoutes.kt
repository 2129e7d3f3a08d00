// Part of the stand-in for the app's servers (see MxDiningServer): the support chat's server (the
// chat kit's "CHAT" calls under user/). It keeps each signed-in user's conversations with their
// messages, opens (or finds) a conversation's session, stores what is sent, and queues the support
// agent's reply to each message for that conversation, which the chat's next poll delivers. It has
// no MQTT side: its pub-sub config names no broker, so the chat takes its polling path. It also
// keeps each conversation's callback request.
package stubs.server

import com.google.gson.JsonObject

class ChatRoutes(private val server: MxDiningServer) {
    class Message(val internalMessageId: String, val messageId: String?, val text: String, val senderId: String, val name: String, val timestamp: Long)
    class Conversation(val id: String, val user: Int) {
        val messages = mutableListOf<Message>()
        /** The agent's replies not delivered yet. */
        val queued = mutableListOf<Message>()
        var callbackStatus: String? = null
        var callbackRequests = 0
    }

    val conversations = LinkedHashMap<String, Conversation>()
    private var nextMessageId = 1L

    fun register() = with(server) {
        route("user/appConfigV2") { request -> signedIn(request) { mapOf("appConfigs" to JsonObject()) } }
        route("user/users/deferredAppConfig") { request -> signedIn(request) { emptyMap<String, Any>() } }
        route("user/pubsubconfig") { request -> signedIn(request) { emptyMap<String, Any>() } }
        // A user's open conversation, or a new one that support greets.
        route("user/users/getOrCreateIssue") { request ->
            signedIn(request) { user ->
                val conversation = conversationOf(user)
                mapOf("session" to mapOf("conversationId" to conversation.id, "status" to "active"), "actions" to emptyList<Any>())
            }
        }
        // A page of messages after (or, with older, before) the one named, at most limit of them.
        route("user/users/messages") { request -> signedIn(request) { user -> messagesAnswer(request, user, poll = false) } }
        route("user/users/pollmessages") { request -> signedIn(request) { user -> messagesAnswer(request, user, poll = true) } }
        route("user/users/sendMessage") { request ->
            signedIn(request) { user ->
                val json = request.json
                val conversation = json?.get("conversationId")?.takeIf { !it.isJsonNull }?.asString?.let { conversations[it] }
                val text = json?.get("message")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
                when {
                    conversation == null || conversation.user != user -> MxDiningServer.Refusal(404, mapOf("status" to "failed", "message" to "No such conversation"))
                    text.isBlank() -> MxDiningServer.Refusal(400, mapOf("status" to "failed", "message" to "The message is empty"))
                    else -> {
                        val sent = add(conversation.messages, json?.get("messageId")?.takeIf { !it.isJsonNull }?.asString, text, "$user", "You")
                        conversation.queued += message(null, "Support here: we have your message \"$text\" and are looking into it.", "agent_1", "Support")
                        mapOf("success" to true, "internalMessageId" to sent.internalMessageId)
                    }
                }
            }
        }
        // A callback for the user's conversation: asked for, asked for again, closed.
        route("user/users/callback/getOrCreateConversation") { request ->
            signedIn(request) { user -> callback(conversationOf(user)) { if (it.callbackStatus == null) requestCall(it) } }
        }
        route("user/users/callback/requestCallAgain") { request -> signedIn(request) { user -> callback(conversationOf(user)) { requestCall(it) } } }
        route("user/users/callback/closeRequest") { request -> signedIn(request) { user -> callback(conversationOf(user)) { it.callbackStatus = "closed" } } }
    }

    private fun signedIn(request: MxDiningServer.Request, answer: (Int) -> Any): Any =
        request.headers["x-zomato-access-token"]?.let { server.sessions[it] }?.let(answer)
            ?: MxDiningServer.Refusal(401, mapOf("status" to "failed", "message" to "Please sign in again"))

    private fun conversationOf(user: Int): Conversation =
        conversations.values.firstOrNull { it.user == user } ?: Conversation("conv_${conversations.size + 1}", user).also {
            conversations[it.id] = it
            add(it.messages, null, "Hi, this is support. How can we help you today?", "agent_1", "Support")
        }

    private fun messagesAnswer(request: MxDiningServer.Request, user: Int, poll: Boolean): Any {
        val conversation = request.query["conversationId"]?.let { conversations[it] }?.takeIf { it.user == user }
            ?: return MxDiningServer.Refusal(404, mapOf("status" to "failed", "message" to "No such conversation"))
        if (poll) {
            conversation.messages += conversation.queued
            conversation.queued.clear()
        }
        val limit = request.query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: Int.MAX_VALUE
        val after = conversation.messages.indexOfFirst { it.internalMessageId == request.query["lastMessageId"] }
        val page = when {
            after < 0 -> conversation.messages.takeLast(limit)
            request.query["older"] == "true" && !poll -> conversation.messages.take(after).takeLast(limit)
            else -> conversation.messages.drop(after + 1).take(limit)
        }
        return mapOf("messages" to page.map {
            mapOf(
                "internalMessageId" to it.internalMessageId, "messageId" to it.messageId, "contentType" to "text",
                "content" to mapOf("version" to 1, "data" to mapOf("text" to it.text)),
                "senderInfo" to mapOf("senderId" to it.senderId, "name" to it.name), "timestamp" to it.timestamp,
            )
        })
    }

    private fun requestCall(conversation: Conversation) {
        conversation.callbackRequests++
        conversation.callbackStatus = "requested"
    }

    private fun callback(conversation: Conversation, change: (Conversation) -> Unit): Any {
        change(conversation)
        return mapOf("session" to mapOf("callback_status" to conversation.callbackStatus))
    }

    private fun message(messageId: String?, text: String, senderId: String, name: String) =
        Message((nextMessageId++).toString(), messageId, text, senderId, name, System.currentTimeMillis())

    private fun add(messages: MutableList<Message>, messageId: String?, text: String, senderId: String, name: String) =
        message(messageId, text, senderId, name).also { messages += it }
}
