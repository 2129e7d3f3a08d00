/*
 * Forwards every LiveData value to the given function; the mode does not change the behaviour.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents

import androidx.lifecycle.Observer

class LiveDataObserver(val function: (Any?) -> Unit, private val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(mode){
            0 -> function(value)
            else -> function(value)

        }

    }

}
