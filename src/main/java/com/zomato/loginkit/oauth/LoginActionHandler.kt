package com.zomato.loginkit.oauth

/** Runs the login steps that a screen asks for; T is the answer of a verified one-time code. */
interface LoginActionHandler<T> {
    fun handle(loginActionRequest: LoginActionRequest)
}
