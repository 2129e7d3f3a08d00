/*
 * Forwards each String? it receives, null included, unchanged to the wrapped callback.
 */
package com.zomato.android.zcommons.genericformbottomsheet

internal class UploadUrlCallback(
    private val callback: (String?) -> Unit
) : (String?) -> Unit {
    override fun invoke(s: String?) {
        callback(s)
    }
}
