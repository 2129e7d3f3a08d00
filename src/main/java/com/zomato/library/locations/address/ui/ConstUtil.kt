/*
 * Declares an empty class whose companion object has no members.
 */
package com.zomato.library.locations.address.ui

class ConstUtil {
    companion object
}
