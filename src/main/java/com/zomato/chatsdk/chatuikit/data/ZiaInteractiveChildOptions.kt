/*
 * Groups child options with a visibility flag that stays mutable after creation.
 */
package com.zomato.chatsdk.chatuikit.data

import java.io.Serializable

data class ZiaInteractiveChildOptions(var visibility: Boolean, val childs: List<ZiaInteractiveChildData>): Serializable
