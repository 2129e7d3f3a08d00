/*
 * Gson TypeToken subclass that captures SnippetItemListResponse of PlanWidgetSnippetDataType3;
 * Kotlin nullability marks do not reach the reflected type.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3

class PlanWidgetSnippetDataType3ListToken :
    TypeToken<SnippetItemListResponse<PlanWidgetSnippetDataType3?>>()
