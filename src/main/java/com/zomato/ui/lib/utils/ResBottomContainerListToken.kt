/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of ResBottomContainer, keeping the
 * item type.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer

class ResBottomContainerListToken :
    TypeToken<SnippetItemListResponse<ResBottomContainer?>?>()
