/*
 * Orders dates newest first by comparing d2 against d1.
 */
package com.zomato.commons.network.cronet

import java.util.Date

internal object LatestDateComparator : (Date, Date) -> Int {
    override fun invoke(
        d1: Date,
        d2: Date,
    ): Int = d2.compareTo(d1)
}
