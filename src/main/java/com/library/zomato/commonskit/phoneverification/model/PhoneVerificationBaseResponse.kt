/*
 * Gson-mapped base for phone verification responses, holding the shared server fields, of which
 * only message is public, plus isSuccess derived from status. Because status may arrive as a
 * boolean or a string, it is held as Any and normalized by getStatus, so subclasses and callers
 * see a plain Boolean.
 */
package com.library.zomato.commonskit.phoneverification.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class PhoneVerificationBaseResponse {
    @Expose
    @SerializedName("status")
    private var status: Any? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("message_uuid")
    private var messageUuid: String? = null

    @Expose
    @SerializedName("is_oauth_enabled")
    private var isOauthEnabled: Boolean? = null

    @Expose
    @SerializedName("are_message_attempts_left")
    private var areMessageAttemptsLeft: Boolean? = null

    @Expose
    @SerializedName("are_call_attempts_left")
    private var areCallAttemptsLeft: Boolean? = null

    @Expose
    @SerializedName("are_whatsapp_attempts_left")
    private var areWhatsappAttemptsLeft: Boolean? = null

    @Expose
    @SerializedName("show_call_button")
    private var showCallButton: Boolean? = null

    @Expose
    @SerializedName("show_whatsapp_button")
    private var showWhatsappButton: Boolean? = null

    val isSuccess: Boolean
        get() = getStatus()

    /**
     * Examples: true gives true, "Success" gives true, "failed" gives false, and a number or a
     * missing status falls to the else branch and gives false.
     */
    fun getStatus(): Boolean {
        // Status can either be a boolean value or a string value ("success" counts as true)
        return when (status) {
            is String -> "success".equals(status as String, ignoreCase = true)
            is Boolean -> status as Boolean
            else -> false
        }
    }
}
