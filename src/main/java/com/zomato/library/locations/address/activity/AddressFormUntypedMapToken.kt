/*
 * Captures the Map<String, Any> type so Gson can deserialize JSON objects into string-keyed maps.
 */
package com.zomato.library.locations.address.activity

import com.google.gson.reflect.TypeToken

internal class AddressFormUntypedMapToken : TypeToken<Map<String, Any>>()
