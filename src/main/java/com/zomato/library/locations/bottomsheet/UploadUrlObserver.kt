/*
 * Passes each upload URL string, or null, straight to the wrapped callback.
 */
package com.zomato.library.locations.bottomsheet

class UploadUrlObserver(val callback: (String?) -> Unit): (String?) -> Unit {
    override fun invoke(it: String?) {
        callback(it)
    }
}
