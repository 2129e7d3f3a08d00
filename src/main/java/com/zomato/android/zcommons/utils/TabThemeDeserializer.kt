package com.zomato.android.zcommons.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.android.zcommons.tabbed.data.TabThemeConfigData
import com.zomato.android.zcommons.tabbed.data.TabThemeData
import java.lang.reflect.Type

/**
 * Reads a tab theme config: its theme_type, and its data as the tab theme's colours. A JSON that
 * is not an object gives no config.
 */
class TabThemeDeserializer : JsonDeserializer<TabThemeConfigData> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TabThemeConfigData? {
        val jsonObj = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val themeType = jsonObj.get(TabThemeConfigData.THEME_TYPE)?.takeIf { it.isJsonPrimitive }?.asString
        val data = jsonObj.get("data")?.let { context?.deserialize<TabThemeData>(it, TabThemeData::class.java) }
        return TabThemeConfigData(themeType, data)
    }
}
