/*
 * Event carrying an optional request code and an optional address id.
 */
package com.zomato.library.locations.search.model

data class AddressFormActivityEvent(val requestCode: Int?, val addressId: Int?)
