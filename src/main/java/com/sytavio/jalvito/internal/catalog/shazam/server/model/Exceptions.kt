package com.sytavio.jalvito.internal.catalog.shazam.server.model

/**
 * A reason the service gives for not matching, e.g. code "sh.001" for an invalid signature.
 */
data class Exceptions(val code: String?)
