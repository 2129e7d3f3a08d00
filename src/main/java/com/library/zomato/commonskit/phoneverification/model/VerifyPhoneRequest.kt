/*
 * Phone verification request inputs; each one defaults to an empty string except the private,
 * nullable otpMessageUuid.
 */
package com.library.zomato.commonskit.phoneverification.model

data class VerifyPhoneRequest(
    var verificationType: String = "",
    var phone: String = "",
    var countryId: String = "",
    var resId: String = "",
    var packageName: String = "",
    private val otpMessageUuid: String? = null
)
