// Part of the stand-in for the app's servers (see MxDiningServer): the calls it answers.
package stubs.server

class Routes(private val server: MxDiningServer) {
    private val countries = listOf(
        mapOf("country_id" to 1, "country_name" to "India", "country_isd" to 91),
        mapOf("country_id" to 214, "country_name" to "United Arab Emirates", "country_isd" to 971),
    )

    fun register() = with(server) {
        route("merchant-app/merchant-login/country-details") { mapOf("status" to "success", "country_data" to countries) }
        route("dining-app/config") {
            mapOf("is_oauth_enabled" to true, "show_phone_login" to true, "show_email_login" to false, "show_google_login" to false)
        }
        // Sign-in: a number gets a code and a hash; the hash with that code signs the number in.
        route("login/phone") { request ->
            val number = request.form["number"]
            val hash = request.form["hash"]
            when {
                number != null -> mapOf("status" to true, "message" to "OTP sent", "hash" to sendCode(number))
                hash != null -> {
                    val phone = verifyCode(hash, request.form["otp"])
                    if (phone == null) mapOf("status" to false, "message" to "The code is not right")
                    else signIn(phone)
                }
                else -> mapOf("status" to false, "message" to "Enter a phone number")
            }
        }
    }

    private fun signIn(phone: String): Map<String, Any> {
        val token = java.util.UUID.randomUUID().toString()
        val userId = 1000 + (phone.hashCode() and 0xffff)
        server.sessions[token] = userId
        return mapOf(
            "status" to true, "message" to "Signed in",
            "access_token" to token, "oauth_token" to token,
            "user" to mapOf("id" to userId, "phone" to phone),
        )
    }
}
