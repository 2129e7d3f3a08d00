package com.zomato.loginkit.model

/** What a one-time code by phone is asked for with: the number, its country and how to send it. */
data class PhoneOtpData(
    val mobileNumber: String,
    val countryId: Int,
    val packageName: String,
    val verificationType: String,
)
