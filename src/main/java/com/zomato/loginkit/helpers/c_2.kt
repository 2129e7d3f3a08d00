package com.zomato.loginkit.helpers

/** The Google sign-in settings that the app gives: the server's client id (g) and whether it is set (f). */
object c_2 {
    @JvmField
    var g: String? = null

    @JvmField
    var f: Boolean = false
}
