/*
 * Declares a one-method callback, onAction, that takes no arguments and returns nothing.
 */
package com.zomato.zdatakit.interfaces

interface ActionCallback {
    fun onAction()
}
