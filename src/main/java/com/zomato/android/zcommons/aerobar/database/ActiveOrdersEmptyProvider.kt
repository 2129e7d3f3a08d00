/*
 * A shared provider function that always returns null, never a list.
 */
package com.zomato.android.zcommons.aerobar.database

internal object ActiveOrdersEmptyProvider : () -> List<ActiveOrderTable>? {
    override fun invoke(): List<ActiveOrderTable>? {
        return null
    }
}
