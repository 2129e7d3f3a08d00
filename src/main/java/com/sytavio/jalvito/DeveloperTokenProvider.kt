package com.sytavio.jalvito

/**
 * Gives the developer token that the remote catalog service is called with.
 */
fun interface DeveloperTokenProvider {
    fun provideDeveloperToken(): DeveloperToken
}
