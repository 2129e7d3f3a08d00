package com.sytavio.jalvito

import java.util.Locale

class g_2 constructor(
        val a: Long = 3000,
        val b: Long = 12000,
        internal val developerTokenProvider: DeveloperTokenProvider,
        val d: Locale?,
) : a_2 {
    /**
     * b() returns b and d() returns a; the defaults give 12000 and 3000.
     */
    override fun b(): Long = b

    override fun d(): Long = a
}
