/*
 * Interaction kind whose type defaults to the "normal" constant, though callers may pass another
 * string.
 */
package com.zomato.chatsdk.chatuikit.data

import java.io.Serializable

data class ZiaNormalInteractiveType(override val type: String = InteractiveType.normal): InteractiveType(type),
    Serializable
