/*
 * Gson TypeToken subclass that captures PlanWidgetSnippetDataType4 as a reflectable Type for
 * parsing.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetSnippetDataType4

class PlanWidgetSnippetDataType4Token :
    TypeToken<PlanWidgetSnippetDataType4?>()
