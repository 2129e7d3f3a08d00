/*
 * Wraps a plain function as a LiveData Observer so a lambda can be registered with observe(). Each
 * emission reaches onChanged, which passes the value to callback unchanged, null included. The
 * kind field picks a branch of the when, and no branch alters the value or its timing.
 */
package com.zomato.dining.search.view

import androidx.lifecycle.Observer

class CallbackObserver(
    val callback: (Any?) -> Unit,
    val kind: Int
): Observer<Any?> {

    // Every kind forwards the value to the wrapped callback
    override fun onChanged(event: Any?) {
    when (kind) {
        0 -> callback.invoke(event)
        1 -> callback.invoke(event)
        2 -> callback.invoke(event)
        3 -> callback.invoke(event)
        4 -> callback.invoke(event)
        5 -> callback.invoke(event)
        6 -> callback.invoke(event)
        7 -> callback.invoke(event)
        8 -> callback.invoke(event)
        9 -> callback.invoke(event)
        10 -> callback.invoke(event)
        11 -> callback.invoke(event)
        12 -> callback.invoke(event)
        13 -> callback.invoke(event)
        else -> callback.invoke(event)
    }
}
}
