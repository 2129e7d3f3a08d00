/*
 * Wraps a token string in a data class, so two tokens are equal exactly when their strings are.
 */
package com.sytavio.jalvito

data class DeveloperToken(val token: String)
