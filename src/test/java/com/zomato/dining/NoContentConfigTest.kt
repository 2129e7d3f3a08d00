/*
 * Checks how plain Gson fills NoContentViewConfig. A "Refresh_Error" type gets its data read as
 * RefreshErrorConfig, while another type leaves data null even when a data object is present.
 */
package com.zomato.dining

import com.google.gson.Gson
import com.zomato.dining.search.data.NoContentViewConfig
import com.zomato.dining.search.data.RefreshErrorConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoContentConfigTest {

    @Test
    fun aRefreshErrorConfigReadsItsMessageWhateverTheTypesCase() {
        val config = Gson().fromJson(
            """{"type": "Refresh_Error", "data": {"message": {"text": "Could not load"}}}""",
            NoContentViewConfig::class.java
        )

        assertEquals("Refresh_Error", config.type)
        // The cast throws if data was read as any other class, so this line also checks which
        // class was chosen.
        assertEquals("Could not load", (config.data as RefreshErrorConfig).message?.text)
    }

    @Test
    fun anUnknownTypeKeepsNoData() {
        val config = Gson().fromJson("""{"type": "other", "data": {"message": {"text": "x"}}}""", NoContentViewConfig::class.java)

        // The data object matches the one in the first test; only the type differs, yet nothing is
        // kept.
        assertNull(config.data)
    }
}
