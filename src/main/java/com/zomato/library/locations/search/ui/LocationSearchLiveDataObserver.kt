/*
 * Wraps a function as a LiveData observer. Every emitted value, null included, is handed to that
 * function unchanged.
 */
package com.zomato.library.locations.search.ui

import androidx.lifecycle.Observer

class LocationSearchLiveDataObserver(val function: (data: Any?) -> Unit, val kind: Int) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        // Every branch, `else` included, makes the same call, so `kind` has no effect on what
        // runs.
        when (kind) {
            0 -> function(data)
            1 -> function(data)
            2 -> function(data)
            3 -> function(data)
            4 -> function(data)
            5 -> function(data)
            6 -> function(data)
            7 -> function(data)
            8 -> function(data)
            else -> {
                function(data)
            }
        }
    }
}
