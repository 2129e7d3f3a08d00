/*
 * Throws ClassCastException unless the request is a CreateUserRequest.
 */
package com.zomato.loginkit.oauth

class CreateUserAction(private val loginActionRequest: LoginActionRequest) : () -> Unit {
    override fun invoke() {
        loginActionRequest as LoginActionRequest.CreateUserRequest
    }
}
