/*
 * Wraps an Int?-taking lambda as a function-type class and passes each value through unchanged.
 */
package com.zomato.android.zcommons.genericformbottomsheet

internal class MaxAudioTimeCallback(
    private val callback: (Int?) -> Unit
) : (Int?) -> Unit {
    override fun invoke(integer: Int?) {
        callback(integer)
    }
}
