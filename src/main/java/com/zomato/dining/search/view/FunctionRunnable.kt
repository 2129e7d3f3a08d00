/*
 * Wraps a lambda as a Runnable, and run invokes it for every type.
 */
package com.zomato.dining.search.view

class FunctionRunnable(val type: Int, val action: () -> Unit) : Runnable {
    override fun run() {
        when (type) {
            0 -> action()
            else -> action()
        }
    }
}
