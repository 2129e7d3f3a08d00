package com.sytavio.jalvito

import java.util.Locale

class g_2 constructor(
        val a: Long = 3000,
        val b: Long = 12000,
        internal val developerTokenProvider: DeveloperTokenProvider,
        val d: Locale?,
) : Catalog {
    /**
     * maximumSignatureDurationMs() returns b and minimumSignatureDurationMs() returns a; the defaults give 12000 and 3000.
     */
    override fun maximumSignatureDurationMs(): Long = b

    override fun minimumSignatureDurationMs(): Long = a
}
