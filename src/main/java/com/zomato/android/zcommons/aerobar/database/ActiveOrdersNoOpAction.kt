/*
 * A shared zero-argument action that does nothing when invoked.
 */
package com.zomato.android.zcommons.aerobar.database

internal object ActiveOrdersNoOpAction : () -> Unit {
    override fun invoke() {
        // No op
    }
}
