package com.zomato.commons.network.certificatePinning

/**
 * The encrypted SSL preferences could not be opened in three attempts.
 */
class SslPrefsRetryExceededException(cause: Throwable) : Exception(cause)
