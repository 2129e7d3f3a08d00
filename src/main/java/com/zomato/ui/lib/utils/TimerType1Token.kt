/*
 * Captures TimerSnippetDataType1 as a Gson TypeToken so JSON can be deserialized into it.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.timer.type1.TimerSnippetDataType1

class TimerType1Token : TypeToken<TimerSnippetDataType1>()
