/*
 * Adapts a Kotlin function into an androidx.lifecycle Observer, so that each value the observed
 * source emits is handed to that function.
 */
package com.jalmevel.mxdiningv2.home.ui

import androidx.lifecycle.Observer

// Shared observer that forwards every emitted value to the wrapped callback; branch tells the call sites apart
class ObserverWrapper<T>(val callback: (T) -> Unit, val branch:Int) : Observer<T> {
    /**
     * Receives each new value and passes it on unchanged, including null when T is nullable.
     */
    override fun onChanged(value: T) {
        // Every arm, including else, makes the same call, so any branch value, even a negative one
        // or one above 28, behaves the same.
        when(branch) {
            0 -> {callback(value)}
            1 -> {callback(value)}
            2 -> {callback(value)}
            3 -> {callback(value)}
            4 -> {callback(value)}
            5 -> {callback(value)}
            6 -> {callback(value)}
            7 -> {callback(value)}
            8 -> {callback(value)}
            9 -> {callback(value)}
            10 -> {callback(value)}
            11 -> {callback(value)}
            12 -> {callback(value)}
            13 -> {callback(value)}
            14 -> {callback(value)}
            15 -> {callback(value)}
            16 -> {callback(value)}
            17 -> {callback(value)}
            // Values past this arm fall to else, which still calls the callback exactly once.
            18 -> {callback(value)}
            19 -> {callback(value)}
            20 -> {callback(value)}
            21 -> {callback(value)}
            22 -> {callback(value)}
            23 -> {callback(value)}
            24 -> {callback(value)}
            25 -> {callback(value)}
            26 -> {callback(value)}
            27 -> {callback(value)}
            28 -> {callback(value)}
            else -> {callback(value)}
        }
    }
}
