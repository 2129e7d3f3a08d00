/*
 * Adapts a no-argument Kotlin callback to Runnable so it can be passed wherever a Runnable is
 * expected.
 */
package com.zomato.android.zcommons.genericbottomsheet

import kotlin.jvm.functions.Function0

class GenericBottomSheetRunnable(
    private val kind: Int,
    private val callback: Function0<Unit>
) : Runnable {
    override fun run() {
        // Every kind just runs the callback.
        when(kind) {
            0 -> callback.invoke()
            1 -> callback.invoke()
            else -> callback.invoke()
        }
    }
}
