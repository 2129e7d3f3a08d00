/*
 * Holds one HTTP header name/value pair; toString prints both fields.
 */
package com.zomato.commons.network.utils

/**
 * Simple immutable HTTP header.
 */
data class Header2(
    val name: String,
    val value: String
) {
    override fun toString(): String = "Header(name=$name, value=$value)"
}
