/*
 * Shared callback object that returns true every time it is invoked.
 */
package com.zomato.android.zcommons.tabbed.home.base

import kotlin.jvm.functions.Function0

internal object LocationActivityLeftActionClickListener : Function0<Boolean> {
    override fun invoke(): Boolean {
        return true
    }
}
