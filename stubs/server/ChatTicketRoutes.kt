// Part of the stand-in for the app's servers (see MxDiningServer): the support chat's tickets (the
// chat kit's "CHAT" calls user/users/form and user/users/raiseTicket). It keeps the form a new
// ticket asks to fill and each signed-in user's tickets; a raised ticket is refused while a required
// field is empty, and is otherwise kept and told in the user's support conversation (ChatRoutes),
// which the chat screen lists.
package stubs.server

class ChatTicketRoutes(private val server: MxDiningServer) {
    class Field(val id: String, val title: String, val hint: String, val required: Boolean, val missing: String)
    class Ticket(val id: String, val user: Int, val answers: Map<String, String>)

    val fields = listOf(
        Field("subject", "Subject", "What is it about?", true, "Please add a subject"),
        Field("description", "Description", "Tell us what happened", true, "Please describe the issue"),
        Field("booking_id", "Booking id", "If it is about a booking", false, ""),
    )
    val tickets = mutableListOf<Ticket>()

    fun register() = with(server) {
        route("user/users/form") { request ->
            server.chat.signedIn(request) {
                val inputs = fields.map {
                    mapOf(
                        "type" to "text", "question_id" to it.id, "title" to mapOf("text" to it.title),
                        "mandatory_error_text" to mapOf("text" to it.missing), "is_optional" to !it.required,
                        "content" to mapOf("hint" to mapOf("text" to it.hint), "max_length" to 500),
                    )
                }
                mapOf("form" to mapOf("forms" to listOf(mapOf("form_id" to "new_ticket", "header_text" to mapOf("text" to "Raise a ticket"), "input_fields" to inputs))))
            }
        }
        route("user/users/raiseTicket") { request ->
            server.chat.signedIn(request) { user ->
                val answers = request.json?.getAsJsonArray("form_response")?.associate {
                    val answer = it.asJsonObject
                    answer.get("question_id").asString to answer.getAsJsonObject("response")?.get("value")?.asString.orEmpty().trim()
                }.orEmpty()
                val missing = fields.firstOrNull { it.required && answers[it.id].isNullOrEmpty() }
                if (missing != null) MxDiningServer.Refusal(400, mapOf("status" to "failed", "message" to missing.missing))
                else raise(user, answers).let { mapOf("success" to true, "ticketId" to it.id, "message" to "Ticket ${it.id} is raised") }
            }
        }
    }

    /** Keeps the ticket and tells it in the user's support conversation: the answers, and support's reply. */
    private fun raise(user: Int, answers: Map<String, String>): Ticket {
        val ticket = Ticket("T${tickets.size + 1}", user, answers).also { tickets += it }
        val chat = server.chat.conversations
        val conversation = chat.values.firstOrNull { it.user == user }
            ?: ChatRoutes.Conversation("conv_${chat.size + 1}", user).also { chat[it.id] = it }
        val text = fields.mapNotNull { field -> answers[field.id]?.takeIf { it.isNotEmpty() }?.let { "${field.title}: $it" } }.joinToString("\n")
        val now = System.currentTimeMillis()
        conversation.messages += ChatRoutes.Message("${ticket.id}_1", null, "Ticket ${ticket.id}\n$text", "$user", "You", now)
        conversation.messages += ChatRoutes.Message("${ticket.id}_2", null, "Support here: ticket ${ticket.id} is raised, we will get back to you.", "agent_1", "Support", now)
        return ticket
    }
}
