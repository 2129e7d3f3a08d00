/*
 * Gson TypeToken subclass that captures PlanWidgetSnippetType2Data as a reflectable Type for
 * parsing.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.planwidget.type2.PlanWidgetSnippetType2Data

class PlanWidgetSnippetType2DataToken : TypeToken<PlanWidgetSnippetType2Data?>()
