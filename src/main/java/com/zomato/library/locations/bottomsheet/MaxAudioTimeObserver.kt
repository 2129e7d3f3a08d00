/*
 * Forwards each maximum audio time, null included, unchanged to the wrapped callback.
 */
package com.zomato.library.locations.bottomsheet

class MaxAudioTimeObserver(val callback: (Int?) -> Unit):
    (Int?) -> Unit {
    override fun invoke(maxTime: Int?) {
        callback(maxTime)
    }
}
