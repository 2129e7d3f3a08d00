/*
 * Checks that the request is a TokenMigrationRequest, and that the resource's data and its
 * oauthToken are non-null, throwing otherwise. It then reads the access token and user id without
 * using them.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.common.Resource
import com.zomato.loginkit.model.LoginDetails

class TokenMigrationAction(
    private val loginActionRequest: LoginActionRequest,
    private val resource: Resource<LoginDetails>
) : () -> Unit {
    override fun invoke() {
        loginActionRequest as LoginActionRequest.TokenMigrationRequest
        resource.data!!.oauthToken!!
        resource.data!!.accessToken
        resource.data!!.user?.id
        // this path always fails with a NullPointerException
        throw NullPointerException()
    }
}
