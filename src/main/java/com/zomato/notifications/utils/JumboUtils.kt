/*
 * Declares an empty class whose only member is an empty companion object, so it holds no behaviour
 * here.
 */
package com.zomato.notifications.utils

class JumboUtils {
    companion object
}
