package com.sytavio.jalvito

import java.util.Locale

class ShazamCatalog constructor(
        val minimumDurationMs: Long = 3000,
        val maximumDurationMs: Long = 12000,
        internal val developerTokenProvider: DeveloperTokenProvider,
        val locale: Locale?,
) : Catalog {
    /**
     * maximumSignatureDurationMs() returns maximumDurationMs and minimumSignatureDurationMs() returns minimumDurationMs; the defaults give 12000 and 3000.
     */
    override fun maximumSignatureDurationMs(): Long = maximumDurationMs

    override fun minimumSignatureDurationMs(): Long = minimumDurationMs
}
