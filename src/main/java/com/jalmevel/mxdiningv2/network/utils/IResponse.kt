package com.jalmevel.mxdiningv2.network.utils

/**
 * What every response of the app's servers carries: "success" or another status, and a message
 * to show when it is not a success.
 */
interface IResponse {
    val status: String?
    val message: String?
}
