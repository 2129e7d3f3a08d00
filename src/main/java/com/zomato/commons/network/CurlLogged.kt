package com.zomato.commons.network

/**
 * Marks a Retrofit method whose requests CurlLoggerInterceptor reports as a curl command.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CurlLogged(val shouldLogResponseBody: Boolean = false)
