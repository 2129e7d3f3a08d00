/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of InfoRailType10ItemData, so the
 * item type survives erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10ItemData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class InfoRailType10ListToken :
    TypeToken<SnippetItemListResponse<InfoRailType10ItemData?>?>()
