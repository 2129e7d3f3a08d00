/*
 * Hands the TLS handshake one fixed client identity. Key type, issuer list and socket are ignored,
 * so the same alias is offered whatever the server's request names. Chain and key come back only
 * when asked under that alias.
 */
package com.zomato.commons.network

import java.net.Socket
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate
import javax.net.ssl.X509KeyManager

/**
 * Offers the one client certificate to every server that asks for one; it serves no server side.
 */
class InputMaskKeyManager(private val certificate: InputMaskWatcher) : X509KeyManager {

    override fun getClientAliases(keyType: String?, issuers: Array<out Principal>?): Array<String> =
        arrayOf(certificate.alias)

    override fun chooseClientAlias(keyType: Array<out String>?, issuers: Array<out Principal>?, socket: Socket?): String =
        certificate.alias

    override fun getServerAliases(keyType: String?, issuers: Array<out Principal>?): Array<String>? = null

    override fun chooseServerAlias(keyType: String?, issuers: Array<out Principal>?, socket: Socket?): String? = null

    /**
     * Any other alias, null included, gives null: with alias "client" held, a lookup for "other"
     * returns no chain and the handshake gets no certificate.
     */
    override fun getCertificateChain(alias: String?): Array<X509Certificate>? =
        certificate.certificateChain.takeIf { alias == certificate.alias }

    override fun getPrivateKey(alias: String?): PrivateKey? =
        certificate.privateKey.takeIf { alias == certificate.alias }
}
