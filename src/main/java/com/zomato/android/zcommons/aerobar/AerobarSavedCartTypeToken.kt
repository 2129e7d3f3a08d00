/*
 * Captures the AerobarSavedCartData type in a subclass so Gson can parse it.
 */
package com.zomato.android.zcommons.aerobar

import com.google.gson.reflect.TypeToken

class AerobarSavedCartTypeToken : TypeToken<AerobarSavedCartData?>() {
}
