/*
 * Parses snippet JSON with Gson into MxSnippetResponseData. The snippet type, read from
 * layout_config.snippet_type or from a top-level type, picks which key's items are parsed and into
 * which data class. An unknown type leaves snippetData null.
 */
package com.jalmevel.mxdiningv2.uiKit.models

import com.google.gson.Gson
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxDropdownSnippetType1Data
import com.jalmevel.mxdiningv2.uiKit.models.snippets.MxInputSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MxSnippetJsonDeserializerTest {

    private fun parse(json: String) = Gson().fromJson(json, MxSnippetResponseData::class.java)

    @Test
    fun theAppsFormSnippetsParseIntoTheirListsUnderTheirOwnKey() {
        // Here the type is given in layout_config and matches the item key; "placeholder" in the
        // JSON is expected to land in hint, and max_char_limit in maxCharLimit.
        val input = parse(
            """{"layout_config": {"snippet_type": "DMX_INPUT_SNIPPET_TYPE_1"},
                "DMX_INPUT_SNIPPET_TYPE_1": {"items": [{"id": "guests", "placeholder": {"text": "Guests"},
                  "input_type": "number", "max_char_limit": 2}]}}"""
        )
        val item = (input.snippetData as SnippetItemListResponse<*>).itemList!!.single() as MxInputSnippetType1Data
        assertEquals("guests", item.id)
        assertEquals("Guests", item.hint?.text)
        assertEquals(2, item.maxCharLimit)

        // Here the type is a top-level "type" in lower case, and the items sit under the key of
        // the same name.
        val dropdown = parse(
            """{"type": "dmx_dropdown_snippet_type_1", "dmx_dropdown_snippet_type_1": {"items": [{"header": "Table",
                  "options": [{"id": "t1", "text": "Window"}]}]}}"""
        )
        val options = ((dropdown.snippetData as SnippetItemListResponse<*>).itemList!!.single() as DmxDropdownSnippetType1Data).options
        assertEquals("Window", options!!.single().text)

        // An unknown type yields null snippetData rather than an error, even when a key of the
        // same name is present.
        assertNull(parse("""{"type": "no_such_snippet", "no_such_snippet": {}}""").snippetData)
    }
}
