/*
 * Declares an empty class whose only member is an empty companion object.
 */
package com.zomato.library.mediakit

class MediaConstants {
    companion object
}
