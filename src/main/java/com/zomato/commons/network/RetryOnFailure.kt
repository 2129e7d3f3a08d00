package com.zomato.commons.network

/**
 * Marks a Retrofit method whose calls RetryInterceptor may try again after a failed lookup.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RetryOnFailure
