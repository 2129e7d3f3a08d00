/*
 * Wraps Android Base64 decoding with default flags as a function value.
 */
package app.catalog.json

import android.util.Base64

internal object Base64Decoder : (String) -> ByteArray {
    override fun invoke(input: String): ByteArray = Base64.decode(input, Base64.DEFAULT)
}
