/*
 * Declares an empty class whose companion object has no members.
 */
package com.jalmevel.mxdiningv2.push

class JumboUtils {

    companion object {}
}
