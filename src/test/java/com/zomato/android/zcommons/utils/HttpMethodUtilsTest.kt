/*
 * Checks how HttpMethodUtils.escapeBytes renders protobuf bytes as a quoted-string body.
 */
package com.zomato.android.zcommons.utils

import com.google.protobuf.ByteString
import org.junit.Assert.assertEquals
import org.junit.Test

class HttpMethodUtilsTest {

    @Test
    fun bytesAreEscapedAsAQuotedStringBody() {
        val bytes = ByteString.copyFrom(byteArrayOf('a'.code.toByte(), '"'.code.toByte(), '\n'.code.toByte(), 0, -1))

        // The quote and the newline get backslash escapes, and bytes 0 and 255 (-1 when signed)
        // become three-digit octal escapes.
        assertEquals("a\\\"\\n\\000\\377", HttpMethodUtils.escapeBytes(bytes))
    }
}
