/*
 * One-shot UI events: ShowToast carries the toast text, and NoOp carries nothing.
 */
package com.zomato.library.locations.share

sealed class SharedAddressEvent {
    data class ShowToast(val message: String): SharedAddressEvent()
    object NoOp: SharedAddressEvent()
}
