/*
 * Declares a single method that returns an integer indicator type code.
 */
package com.zomato.ui.atomiclib.data.overflowindicator

interface CustomIndicatorTypeProvider {
    fun getCustomIndicatorType(): Int
}
