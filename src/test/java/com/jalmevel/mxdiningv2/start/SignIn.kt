package com.jalmevel.mxdiningv2.start

import com.google.gson.JsonParser
import com.zomato.commons.helpers.BasePreferencesManager
import java.net.HttpURLConnection
import java.net.URL
import stubs.server.MxDiningServer

/**
 * Signs the number in through the stand-in server's sign-in calls (a code is sent, then the number
 * signs in with it) and stores the session where the app's sign-in stores it; returns the token.
 */
fun signInThroughServer(server: MxDiningServer, number: String): String {
    fun post(form: String) = (URL(server.baseUrl + "login/phone").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        outputStream.use { it.write(form.toByteArray()) }
        JsonParser.parseString(inputStream.reader().readText()).asJsonObject
    }
    post("number=$number")
    val answer = post("number=$number&otp=${server.lastCodeFor(number)}")
    val token = answer.get("access_token").asString
    BasePreferencesManager.putInt(answer.getAsJsonObject("user").get("id").asInt, "uid")
    BasePreferencesManager.putString("access_token", token)
    BasePreferencesManager.putString("zomato_access_token", token)
    return token
}
