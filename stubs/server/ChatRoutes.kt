// Part of the stand-in for the app's servers (see MxDiningServer): the support chat's server (the
// chat kit's "CHAT" calls under user/). It keeps each signed-in user's conversations with their
// messages, opens (or finds) a conversation's session, stores what is sent, and queues the support
// agent's reply to each message for that conversation: over MQTT (ChatBroker, the broker its pub-sub
// config names) when the user's client listens on its topic, else the chat's next poll delivers it (or MQTT,
// once a client listens). It also
// keeps each conversation's callback request (support taking the call tells the user over MQTT), and takes a message's picture as a store would: in
// parts PUT to addresses it hands out, then completed and sent. Its bot (Zia) asks each new
// conversation what it is about: its flows are kept as data (steps with their options, each option
// leading to the next step, cards computed from the conversation, and a step's picture), and an option answered
// (user/bot) is kept as the user's message and answered by the next step. A message may answer
// another (its parent, sent back with it), and who has read each message is kept (support as it answers, the user by their read marks). A flow's
// last step asks for feedback: its ratings (with the questions each leads to) go with the messages
// until a rating is sent (user/users/csat), which is kept with its answers and thanked for.
package stubs.server

class ChatRoutes(private val server: MxDiningServer) {
    class Message(val internalMessageId: String, val messageId: String?, val text: String, val senderId: String, val name: String, val timestamp: Long, val image: ByteArray? = null,
                  val bot: BotStep? = null, val parent: Message? = null) {
        @Volatile var answered = false
        /** Whether the user has read it (their read marks, user/users/event-receipts). */
        @Volatile var read = false
        /** Who has read it and when (user/users/receipts): support once it answers, the user by their read marks. */
        val readBy: MutableMap<String, Long> = java.util.Collections.synchronizedMap(LinkedHashMap())
    }
    /** A bot's option: its label and the step it leads to (none: support takes over). */
    class BotOption(val id: Long, val valueId: String, val label: String, val next: String?)
    /** A step of the bot's flow: its question, its card's rows (from the conversation), its options and its picture's address, if any. */
    class BotStep(val id: String, val title: String, val options: List<BotOption>, val asksFeedback: Boolean = false,
                  val image: String? = null, val card: ((Conversation) -> List<Pair<String, String>>)? = null)
    /** A question that follows a rating: its type (SINGLE_SELECT, MULTI_SELECT or TEXT) and its tags. */
    class FeedbackQuestion(val id: Int, val text: String, val type: String, val mandatory: Boolean, val tags: List<String> = emptyList())
    class FeedbackRating(val value: Int, val name: String, val questions: List<FeedbackQuestion>)

    private val moreQuestion = FeedbackQuestion(3, "Anything else?", "TEXT", false)
    /** How long support takes over each callback, in seconds. */
    private val callSeconds = 120
    val feedbackRatings = listOf("Terrible", "Bad", "Okay", "Good", "Great").mapIndexed { i, name ->
        FeedbackRating(i + 1, name, if (i < 3) listOf(FeedbackQuestion(1, "What went wrong?", "MULTI_SELECT", true, listOf("Slow replies", "Not solved", "Unclear answers")), moreQuestion)
            else listOf(FeedbackQuestion(2, "What did you like?", "SINGLE_SELECT", false, listOf("Quick replies", "Solved")), moreQuestion))
    }

    val botSteps: Map<String, BotStep> = listOf(
        BotStep("start", "I'm the support bot. What is this about?",
            listOf(BotOption(1, "booking", "A table booking", "booking"), BotOption(2, "payment", "A payment", "payment"))),
        BotStep("booking", "Here is your support ticket. Is there anything else?",
            listOf(BotOption(3, "done", "No, that's all", "end"), BotOption(4, "agent", "Talk to support", null))) { conversation ->
            listOf("Ticket" to conversation.id, "Your messages" to conversation.messages.count { it.senderId == "${conversation.user}" }.toString())
        },
        BotStep("payment", "Payments that failed are refunded within 5 days. Is there anything else?",
            listOf(BotOption(5, "done", "No, that's all", "end"), BotOption(6, "agent", "Talk to support", null)), image = square(0x1565C0)),
        BotStep("end", "Glad I could help.", emptyList(), asksFeedback = true),
    ).associateBy { it.id }
    /** A file being uploaded in parts for a user's message: the parts' bytes by number. */
    class Upload(val id: String, val key: String, val contentType: String, val user: Int) {
        val parts = java.util.concurrent.ConcurrentSkipListMap<Int, ByteArray>()
    }
    class Conversation(val id: String, val user: Int) {
        val messages: MutableList<Message> = java.util.concurrent.CopyOnWriteArrayList()
        /** The agent's replies not delivered yet. */
        val queued: MutableList<Message> = java.util.concurrent.CopyOnWriteArrayList()
        var callbackStatus: String? = null
        var callbackRequests = 0
        /** When the call was last asked for, and the wait expected then (in seconds). */
        var callbackRequestedAt = 0L
        var callbackWait = 0
        /** Whether its feedback is asked for, and the rating sent with its answers (by question). */
        @Volatile var feedbackAsked = false
        @Volatile var rating: Int? = null
        val feedbackAnswers: MutableMap<String, String> = java.util.Collections.synchronizedMap(LinkedHashMap())
    }

    val conversations = LinkedHashMap<String, Conversation>()
    /** The chat's MQTT broker, and how many polls for new messages came in. */
    val broker = ChatBroker().also { it.onListening = { user -> deliverQueued(user) } }
    val pollHits = java.util.concurrent.atomic.AtomicInteger()
    val uploads = java.util.concurrent.ConcurrentHashMap<String, Upload>()
    /** While set (by a test), the parts PUT wait, as on a slow network. */
    @Volatile var partsHeld = false
    private val nextUploadId = java.util.concurrent.atomic.AtomicInteger()
    private var nextMessageId = 1L

    fun register() = with(server) {
        // The attach sheet's library option: pictures, under its name.
        route("user/appConfigV2") { request ->
            signedIn(request) {
                mapOf("appConfigs" to mapOf("libraryConfig" to mapOf("allowedMediaTypes" to listOf("image", "video")),
                    "libraryAttachment" to mapOf("icon_name" to mapOf("text" to "Gallery"))))
            }
        }
        route("user/users/deferredAppConfig") { request -> signedIn(request) { emptyMap<String, Any>() } }
        // The user's MQTT credentials, the broker and the user's topic, which the chat subscribes to.
        route("user/pubsubconfig") { request ->
            signedIn(request) { user ->
                val mqtt = broker.credentialsFor(user)
                mapOf("config" to mapOf("client" to mapOf("username" to mqtt.username, "password" to mqtt.password, "keep_alive_time" to 60, "client_id" to mqtt.clientId),
                    "broker" to mapOf("url" to broker.url)), "presence" to emptyMap<String, Any>(), "user_pubsub" to mapOf("topic" to mqtt.topic, "qos" to 1))
            }
        }
        // A user's open conversation, or a new one that support greets.
        route("user/users/getOrCreateIssue") { request ->
            signedIn(request) { user ->
                val conversation = conversationOf(user)
                mapOf("session" to mapOf("conversationId" to conversation.id, "status" to "active"), "actions" to emptyList<Any>())
            }
        }
        // A page of messages after (or, with older, before) the one named, at most limit of them.
        route("user/users/messages") { request -> signedIn(request) { user -> messagesAnswer(request, user, poll = false) } }
        route("user/users/pollmessages") { request -> pollHits.incrementAndGet(); signedIn(request) { user -> messagesAnswer(request, user, poll = true) } }
        route("user/users/sendMessage") { request ->
            signedIn(request) { user ->
                val json = request.json
                val conversation = json?.get("conversationId")?.takeIf { !it.isJsonNull }?.asString?.let { conversations[it] }
                val text = json?.get("message")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
                // A reply names the message it answers, which must be one of the conversation's.
                val parentId = json?.getAsJsonObject("parentMessage")?.get("internalMessageId")?.asString
                val parent = parentId?.let { id -> conversation?.messages?.firstOrNull { it.internalMessageId == id } }
                when {
                    conversation == null || conversation.user != user -> MxDiningServer.Refusal(404, mapOf("status" to "failed", "message" to "No such conversation"))
                    text.isBlank() -> MxDiningServer.Refusal(400, mapOf("status" to "failed", "message" to "The message is empty"))
                    parentId != null && parent == null -> MxDiningServer.Refusal(400, mapOf("status" to "failed", "message" to "The message replied to is not in this conversation"))
                    else -> {
                        val sent = add(conversation.messages, json?.get("messageId")?.takeIf { !it.isJsonNull }?.asString, text, "$user", "You", parent)
                        val reply = message(null, "Support here: we have your message \"$text\"" +
                            (parent?.let { " in reply to \"${it.text}\"" } ?: "") + " and are looking into it.", "agent_1", "Support")
                        sent.readBy["Support"] = reply.timestamp
                        deliver(conversation, reply)
                        mapOf("success" to true, "internalMessageId" to sent.internalMessageId)
                    }
                }
            }
        }
        // An answer to the bot's open question: the option sent (by its value id, or its label) is kept
        // as the user's message, and the step it leads to is queued (or support's reply).
        route("user/bot") { request ->
            signedIn(request) { user ->
                val json = request.json
                val conversation = json?.get("conversationId")?.takeIf { !it.isJsonNull }?.asString?.let { conversations[it] }?.takeIf { it.user == user }
                val asked = conversation?.messages?.toTypedArray()?.lastOrNull { it.bot != null && it.bot.options.isNotEmpty() && !it.answered }
                val text = json?.get("text")?.takeIf { !it.isJsonNull }?.asString
                val valueIds = json?.getAsJsonObject("botAnswerBluePrint")?.getAsJsonArray("options")
                    ?.mapNotNull { it.asJsonObject.get("valueId")?.asString }.orEmpty()
                val option = asked?.bot?.options?.firstOrNull { it.valueId in valueIds || it.label == text }
                when {
                    conversation == null -> MxDiningServer.Refusal(404, mapOf("status" to "failed", "message" to "No such conversation"))
                    asked == null || option == null -> MxDiningServer.Refusal(400, mapOf("status" to "failed", "message" to "Please pick one of the options"))
                    else -> {
                        asked.answered = true
                        if (option.next?.let { botSteps.getValue(it).asksFeedback } == true) conversation.feedbackAsked = true
                        val sent = add(conversation.messages, json.get("messageId")?.takeIf { !it.isJsonNull }?.asString, option.label, "$user", "You")
                        deliver(conversation, option.next?.let { botMessage(botSteps.getValue(it)) }
                            ?: message(null, "Support here: an agent will take it from here.", "agent_1", "Support"))
                        mapOf("success" to true, "internalMessageId" to sent.internalMessageId)
                    }
                }
            }
        }
        // A rating of the conversation with the answers to its questions: kept, and thanked for by
        // support with what it noted. A rating not asked for, out of range, or without a required answer is refused.
        route("user/users/csat") { request ->
            signedIn(request) { user ->
                val json = request.json
                val conversation = json?.get("conversationId")?.takeIf { !it.isJsonNull }?.asString?.let { conversations[it] }?.takeIf { it.user == user }
                val rating = json?.get("rating")?.takeIf { !it.isJsonNull }?.asInt?.let { value -> feedbackRatings.firstOrNull { it.value == value } }
                val answers = json?.getAsJsonArray("questions")?.map { it.asJsonObject }.orEmpty().associate { question ->
                    question.get("question_id").asInt to (question.getAsJsonArray("options")?.map { it.asJsonObject }.orEmpty()
                        .filter { it.get("selected")?.asBoolean == true }.map { it.getAsJsonObject("tag").getAsJsonObject("title").get("text").asString } +
                        listOfNotNull(question.get("text_answer")?.takeIf { !it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }))
                }
                val unanswered = rating?.questions?.firstOrNull { it.mandatory && answers[it.id].isNullOrEmpty() }
                when {
                    conversation == null || !conversation.feedbackAsked || conversation.rating != null ->
                        MxDiningServer.Refusal(404, mapOf("status" to "failed", "message" to "No feedback is asked for"))
                    rating == null -> MxDiningServer.Refusal(400, mapOf("status" to "failed", "message" to "Please pick a rating"))
                    unanswered != null -> MxDiningServer.Refusal(400, mapOf("status" to "failed", "message" to "Please answer: ${unanswered.text}"))
                    else -> {
                        conversation.rating = rating.value
                        rating.questions.forEach { q -> answers[q.id]?.takeIf { it.isNotEmpty() }?.let { conversation.feedbackAnswers[q.text] = it.joinToString(", ") } }
                        deliver(conversation, message(null, "Support here: thanks for rating us ${rating.value}/5 (${rating.name})" +
                            conversation.feedbackAnswers.values.joinToString("; ").let { if (it.isEmpty()) "." else ". We noted: $it." }, "agent_1", "Support"))
                        mapOf("success" to true)
                    }
                }
            }
        }
        // The user's read marks: {"events": {conversation: {"read": [message ids]}}}; each named message
        // of the user's conversation is kept as read, another user's conversation is refused.
        route("user/users/event-receipts") { request ->
            signedIn(request) { user ->
                val events = request.json?.getAsJsonObject("events")?.entrySet().orEmpty()
                val named = events.map { (id, _) -> conversations[id]?.takeIf { it.user == user } }
                if (events.isEmpty() || named.any { it == null }) MxDiningServer.Refusal(404, mapOf("status" to "failed", "message" to "No such conversation"))
                else {
                    val ids = events.flatMap { (_, marks) -> marks.asJsonObject.getAsJsonArray("read")?.map { it.asString }.orEmpty() }.toSet()
                    val read = named.filterNotNull().flatMap { it.messages }.filter { it.internalMessageId in ids && it.senderId != "$user" }
                    read.forEach { it.read = true; it.readBy.putIfAbsent("You", System.currentTimeMillis()) }
                    mapOf("success" to true, "read" to read.size)
                }
            }
        }
        // Who has read a message of the user's conversation (named by the server's id or the client's), but its sender, and when.
        route("user/users/receipts") { request ->
            signedIn(request) { user ->
                val id = request.query["internalMessageId"]
                val message = request.query["conversationId"]?.let { conversations[it] }?.takeIf { it.user == user }
                    ?.messages?.firstOrNull { it.internalMessageId == id || (id != null && it.messageId == id) }
                message?.let {
                    mapOf("users" to synchronized(it.readBy) { it.readBy.entries.filter { (name, _) -> name != it.name }.map { (name, at) -> name to at } }.map { (name, at) ->
                        mapOf("id" to name, "name" to mapOf("text" to name),
                            "read_at" to mapOf("text" to "Read at " + java.text.SimpleDateFormat("HH:mm", java.util.Locale.US).format(java.util.Date(at))))
                    })
                } ?: MxDiningServer.Refusal(404, mapOf("status" to "failed", "message" to "No such message"))
            }
        }
        // A message's file: its upload started, its parts' addresses handed out, each part's bytes
        // PUT there (the address is the permission, as a store's is), then the file completed.
        route("user/media/initiateUpload") { request ->
            signedIn(request) { user ->
                request.json?.getAsJsonArray("files")?.map { it.asJsonObject }?.map {
                    val upload = Upload("upload_${nextUploadId.incrementAndGet()}", it.get("key").asString, it.get("contentType").asString, user)
                    uploads[upload.id] = upload
                    mapOf("key" to upload.key, "uploadID" to upload.id)
                }.orEmpty()
            }
        }
        route("user/media/uploadPart") { request ->
            signedIn(request) { user ->
                request.json?.getAsJsonArray("parts")?.map { it.asJsonObject }?.mapNotNull {
                    val upload = uploads[it.get("uploadID").asString]?.takeIf { upload -> upload.user == user } ?: return@mapNotNull null
                    val number = it.get("partNumber").asInt
                    mapOf("partNumber" to number, "url" to "${server.baseUrl}user/media/part/${upload.id}/$number")
                }.orEmpty()
            }
        }
        route("user/media/part/{upload}/{number}") { request ->
            val (id, number) = request.path.split('/').takeLast(2)
            // A test may hold the store's parts a while, as a slow network does.
            val until = System.currentTimeMillis() + 10_000
            while (partsHeld && System.currentTimeMillis() < until) Thread.sleep(20)
            uploads[id]?.let {
                it.parts[number.toInt()] = request.bytes
                MxDiningServer.WithHeaders(mapOf("ETag" to "\"${etag(request.bytes)}\""), emptyMap<String, Any>())
            } ?: MxDiningServer.Refusal(404, mapOf("status" to "failed", "message" to "No such upload"))
        }
        // The completed file is sent as the user's message; its key ends in the client's id for it (before
        // the file's extension).
        route("user/media/completeUpload") { request ->
            signedIn(request) { user ->
                val file = request.json?.getAsJsonArray("files")?.firstOrNull()?.asJsonObject
                val contentList = file?.getAsJsonArray("contentList")?.map { it.asString }
                // A file stopped and sent again was started twice under its key: the start that holds the parts listed completes.
                val upload = file?.get("s3Key")?.asString?.let { key -> uploads.values.filter { it.key == key && it.user == user } }
                    ?.let { started -> started.firstOrNull { it.parts.values.map(::etag) == contentList } ?: started.firstOrNull() }
                val conversation = file?.get("conversationId")?.asString?.let { conversations[it] }?.takeIf { it.user == user }
                when {
                    file == null || upload == null || conversation == null -> MxDiningServer.Refusal(404, mapOf("status" to "failed", "message" to "No such upload"))
                    contentList != upload.parts.values.map(::etag) ->
                        MxDiningServer.Refusal(400, mapOf("status" to "failed", "message" to "The file's parts are not all uploaded"))
                    else -> {
                        val image = upload.parts.values.fold(ByteArray(0)) { all, part -> all + part }
                        val sent = message(file.get("internalMessageId")?.asString?.substringAfterLast('/')?.substringBefore('.')?.substringAfterLast('_'),
                            file.get("caption")?.takeIf { !it.isJsonNull }?.asString.orEmpty(), "$user", "You", image)
                        conversation.messages += sent
                        uploads.remove(upload.id)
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

    /** [answer] for the request's signed-in user; a request signed in as no one is refused. */
    fun signedIn(request: MxDiningServer.Request, answer: (Int) -> Any): Any =
        server.userOf(request)?.let(answer)
            ?: MxDiningServer.Refusal(401, mapOf("status" to "failed", "message" to "Please sign in again"))

    private fun conversationOf(user: Int): Conversation =
        conversations.values.firstOrNull { it.user == user } ?: Conversation("conv_${conversations.size + 1}", user).also {
            conversations[it.id] = it
            add(it.messages, null, "Hi, this is support. How can we help you today?", "agent_1", "Support")
            it.messages += botMessage(botSteps.getValue("start"))
        }

    private fun messagesAnswer(request: MxDiningServer.Request, user: Int, poll: Boolean): Any {
        val conversation = request.query["conversationId"]?.let { conversations[it] }?.takeIf { it.user == user }
            ?: return MxDiningServer.Refusal(404, mapOf("status" to "failed", "message" to "No such conversation"))
        if (poll) synchronized(conversation) {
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
        return mapOf("feedback" to conversation.takeIf { it.feedbackAsked && it.rating == null }?.let { feedbackData(it) }, "messages" to page.map { messageData(it, conversation) })
    }

    private fun messageData(it: Message, conversation: Conversation) = mapOf(
        "internalMessageId" to it.internalMessageId, "messageId" to it.messageId,
        "contentType" to if (it.bot != null) "zia" else if (it.image != null) "image" else "text",
        "content" to mapOf("version" to 1, "data" to (it.bot?.let { step -> botData(step, it, conversation) } ?: mapOf("text" to it.text))),
        "senderInfo" to mapOf("senderId" to it.senderId, "name" to it.name), "timestamp" to it.timestamp,
        "hasPrimaryUserRead" to (it.senderId == "${conversation.user}" || it.read),
        "parentMessage" to it.parent?.let { parent -> mapOf("internalMessageId" to parent.internalMessageId, "text" to parent.text,
            "senderInfo" to mapOf("senderId" to parent.senderId, "name" to parent.name)) },
    )

    /** What was queued for the user while no client listened goes over MQTT once one does. */
    private fun deliverQueued(user: Int) = conversations.values.toList().filter { it.user == user }.forEach { conversation ->
        synchronized(conversation) { conversation.queued.toList().also { conversation.queued.clear() } }.forEach { deliver(conversation, it) }
    }

    /** A message for the user: published on the user's MQTT topic when a client listens there (and so delivered), else queued for the next poll. */
    fun deliver(conversation: Conversation, message: Message) {
        val payload = mapOf("id" to message.internalMessageId, "timestamp" to message.timestamp / 1000, "type" to "message",
            "data" to mapOf("type" to "message", "data" to messageData(message, conversation),
                "feedback" to conversation.takeIf { it.feedbackAsked && it.rating == null }?.let { feedbackData(it) }))
        if (broker.publish(conversation.user, com.google.gson.Gson().toJson(payload))) conversation.messages += message
        else conversation.queued += message
    }

    private fun botMessage(step: BotStep) = message(null, step.title, "zia", "Zia").let {
        Message(it.internalMessageId, null, it.text, it.senderId, it.name, it.timestamp, bot = step)
    }

    /** A bot message's data: its question, its card, and its options unless answered. */
    private fun botData(step: BotStep, message: Message, conversation: Conversation) = mapOf(
        "title" to mapOf("text" to step.title),
        "cards" to listOfNotNull(step.card?.invoke(conversation)?.let { rows ->
            mapOf("segments" to rows.map { (key, value) -> mapOf("type" to "pair", "content" to mapOf("key" to mapOf("text" to key), "value" to mapOf("text" to value))) })
        }),
        "options" to step.options.map { mapOf("id" to it.id, "valueId" to it.valueId, "type" to "normal", "labels" to listOf(mapOf("text" to mapOf("text" to it.label)))) },
        "answered" to message.answered,
        "image" to step.image?.let { mapOf("url" to it, "width" to 200, "height" to 150) },
    )

    /** The conversation's ask for feedback: each rating (a plain square, filled once picked) with its questions. */
    private fun feedbackData(conversation: Conversation) = mapOf("id" to "feedback_${conversation.id}", "title" to mapOf("text" to "How was your chat with us?"),
        "ratings" to feedbackRatings.map { rating ->
            mapOf("rating" to rating.value, "rating_name" to rating.name,
                "selected_image" to mapOf("url" to square(0x2E7D32), "width" to 36, "height" to 36), "unselected_image" to mapOf("url" to square(0xBDBDBD)),
                "questions" to rating.questions.map { q ->
                    mapOf("question_id" to q.id, "question" to mapOf("text" to q.text), "mandatory" to q.mandatory, "question_type" to q.type,
                        "placeholder" to "Tell us more", "char_limit" to 200,
                        "options" to q.tags.mapIndexed { i, tag -> mapOf("id" to i + 1, "question_id" to q.id, "selected" to false, "mandatory" to q.mandatory, "tag" to mapOf("title" to mapOf("text" to tag))) })
                })
        })

    /** A plain square of [rgb] as a PNG data address. */
    private fun square(rgb: Int): String = java.io.ByteArrayOutputStream().also { out ->
        val image = java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB)
        (0 until 8).forEach { x -> (0 until 8).forEach { y -> image.setRGB(x, y, rgb) } }
        javax.imageio.ImageIO.write(image, "png", out)
    }.toByteArray().let { "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(it) }

    /** A call asked for waits its turn: [callSeconds] for each call asked for and not closed, its own included. */
    private fun requestCall(conversation: Conversation) {
        conversation.callbackRequests++
        conversation.callbackStatus = "requested"
        conversation.callbackRequestedAt = System.currentTimeMillis()
        conversation.callbackWait = callSeconds * conversations.values.count { it.callbackStatus == "requested" }
    }

    /**
     * Support takes a conversation's awaited call (the agent's side, which has no screen here): the session as it
     * now stands goes to the user over MQTT, as the callback screen listens. False when no call is awaited or no client listens.
     */
    fun takeCall(conversation: Conversation): Boolean {
        if (conversation.callbackStatus != "requested") return false
        val session = callback(conversation) { it.callbackStatus = "assigned" }
        return broker.publish(conversation.user, com.google.gson.Gson().toJson(mapOf("id" to "callback_${conversation.id}_${conversation.callbackRequests}",
            "timestamp" to System.currentTimeMillis() / 1000, "type" to "callback", "data" to mapOf("type" to "callback", "data" to session))))
    }

    /** The session with, while the call is awaited, the seconds left of its wait and the whole wait. */
    private fun callback(conversation: Conversation, change: (Conversation) -> Unit): Any {
        change(conversation)
        val session = mutableMapOf<String, Any?>("callback_status" to conversation.callbackStatus)
        if (conversation.callbackStatus == "requested") {
            val waited = ((System.currentTimeMillis() - conversation.callbackRequestedAt) / 1000).toInt()
            session["wait_time"] = (conversation.callbackWait - waited).coerceAtLeast(0)
            session["total_wait_time"] = conversation.callbackWait
        }
        return mapOf("session" to session)
    }

    private fun message(messageId: String?, text: String, senderId: String, name: String, image: ByteArray? = null) =
        Message((nextMessageId++).toString(), messageId, text, senderId, name, System.currentTimeMillis(), image)

    private fun etag(bytes: ByteArray) = java.security.MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    private fun add(messages: MutableList<Message>, messageId: String?, text: String, senderId: String, name: String, parent: Message? = null) =
        message(messageId, text, senderId, name).let { Message(it.internalMessageId, it.messageId, text, senderId, name, it.timestamp, parent = parent) }
            .also { messages += it }
}
