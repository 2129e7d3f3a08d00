package com.zomato.commons.network

import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * The client certificate that the clients of a tag with useClientCertificate present in TLS: its
 * private key and certificate chain under one alias.
 */
class InputMaskWatcher(
    val alias: String,
    val privateKey: PrivateKey,
    val certificateChain: Array<X509Certificate>,
)
