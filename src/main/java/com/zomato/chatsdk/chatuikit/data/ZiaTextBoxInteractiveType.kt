/*
 * Interaction kind whose type defaults to the "textBox" constant, though callers may pass another
 * string.
 */
package com.zomato.chatsdk.chatuikit.data

import java.io.Serializable

data class ZiaTextBoxInteractiveType(override val type: String = InteractiveType.textBox): InteractiveType(type),
    Serializable
