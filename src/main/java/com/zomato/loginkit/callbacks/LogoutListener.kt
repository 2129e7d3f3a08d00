package com.zomato.loginkit.callbacks

/** Told how a sign-out goes. */
interface LogoutListener {
    fun onStart()
    fun onLogout()
    fun onFailure(reason: String?, message: String?)
}
