/*
 * Exception for Html.TagHandler failures, using DEFAULT_ERROR_MSG when no message is given.
 */
package com.zomato.chatsdk.utils.helpers

class HtmlTagException(message: String = DEFAULT_ERROR_MSG) : Exception(message) {
    companion object {
        const val DEFAULT_ERROR_MSG = "Html.TagHandler : Tag not supported"
    }
}
