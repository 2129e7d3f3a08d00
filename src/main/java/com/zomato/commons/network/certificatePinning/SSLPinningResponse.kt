package com.zomato.commons.network.certificatePinning

/**
 * The pinning settings shipped in the app's assets (ssl_response.json).
 */
class SSLPinningResponse
