/*
 * A Gson TypeToken that keeps the full generic list type MxSnippetJsonDeserializer needs for
 * "dmx_dropdown_snippet_type_1".
 */
package com.jalmevel.mxdiningv2.uiKit.models

import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxDropdownSnippetType1Data
import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class DropdownSnippetListType: TypeToken<SnippetItemListResponse<DmxDropdownSnippetType1Data?>>()
