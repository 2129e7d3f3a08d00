/*
 * Contract with one read-only integer size that each implementer supplies.
 */
package com.zomato.ui.lib.utils

interface ViewportSizeProvider {
    val size: Int
}
