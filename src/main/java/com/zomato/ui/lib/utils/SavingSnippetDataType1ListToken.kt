/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of SavingSnippetDataType1, so the
 * item type survives erasure.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.savings.type1.SavingSnippetDataType1

class SavingSnippetDataType1ListToken :
    TypeToken<SnippetItemListResponse<SavingSnippetDataType1>>()
