package com.zomato.android.zcommons.tabbed

import com.google.gson.Gson
import com.zomato.android.zcommons.tabbed.data.TabThemeConfigData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A tab theme config reads its theme type and its colours; a config that is not an object gives none. */
class TabThemeConfigDataTest {

    @Test
    fun aTabThemeReadsItsTypeAndColours() {
        val config = Gson().fromJson(
            """{"theme_type":"dark","data":{"bg_color":{"type":"grey","tint":"900"},"indicator_color":{"type":"red","tint":"500"}}}""",
            TabThemeConfigData::class.java
        )

        assertEquals("dark", config.themeType)
        assertEquals("grey", config.data?.tabBackgroundColor?.type)
        assertEquals("500", config.data?.tabIndicatorColor?.tint)
        assertNull(config.data?.selectedTabTextColor)
        assertNull(Gson().fromJson("\"dark\"", TabThemeConfigData::class.java))
    }
}
