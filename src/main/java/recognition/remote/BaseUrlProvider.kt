package recognition.remote

import java.net.URL

/**
 * The address of the remote catalog service; null leaves the client's default.
 */
internal fun interface BaseUrlProvider {
    fun baseUrl(): URL?

    companion object {
        /** The setting that points the client at another service, e.g. http://localhost:8080/. */
        const val CATALOG_URL_PROPERTY = "jalvito.catalog.url"

        val fromSetting = BaseUrlProvider { System.getProperty(CATALOG_URL_PROPERTY)?.let(::URL) }
    }
}
