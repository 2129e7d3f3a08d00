/*
 * Adapts a plain callback into a LiveData Observer of any value type, so one lambda can observe
 * LiveData of differing element types.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import androidx.lifecycle.Observer

/**
 * A null value from the LiveData reaches the callback as null.
 */
class LiveDataObserverWrapper(val callback: (Any?) -> Unit, val type: Int) : Observer<Any?> {

    // Every observer kind forwards the value unchanged.
    override fun onChanged(data: Any?) {
        when(type){
            0 -> {
                callback(data)
            }
            1 -> {
                callback(data)
            }
            2 -> {
                callback(data)
            }
            3 -> {
                callback(data)
            }
            else -> {
                callback(data)
            }
        }
    }

}
