/*
 * Base for interaction kinds keyed by a type string; the companion constants hold the known
 * strings.
 */
package com.zomato.chatsdk.chatuikit.data

abstract class InteractiveType(open val type: String) {
    companion object{
        const val card = "card"
        const val submit = "submit"
        const val stepper = "stepper"
        const val normal = "normal"
        const val textBox = "textBox"
    }
}
