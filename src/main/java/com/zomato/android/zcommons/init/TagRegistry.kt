/*
 * A single shared map from tag to TagHandler; startTag and resetTag look a tag up and fire its
 * enter or exit callback.
 */
package com.zomato.android.zcommons.init

import com.zomato.android.zcommons.clickAction.BaseCommonsClickActionHandler

object TagRegistry {

    val handlers: HashMap<String, com.zomato.android.zcommons.init.TagHandler> = HashMap()

    fun startTag(tag: String): String {
        // A tag with no registered handler throws instead of returning.
        val handler = handlers[tag] ?: throw Exception("Tag not initialized")
        handler.onEnter()
        return "MxDining"
    }

    /** The handler registered under [tag], or null. */
    fun getHandler(tag: String): TagHandler? = handlers[tag]

    fun resetTag(tag: String?): BaseCommonsClickActionHandler? {
        // A null or unknown tag is skipped without error, and the result is always null.
        handlers[tag]?.onExit()
        return null
    }
}
