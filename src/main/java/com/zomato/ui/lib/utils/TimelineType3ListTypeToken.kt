/*
 * Captures SnippetItemListResponse of TimelineDataType3, so Gson keeps the element type that
 * erasure would drop.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.timeline.type3.TimelineDataType3

class TimelineType3ListTypeToken : TypeToken<SnippetItemListResponse<TimelineDataType3>>()
