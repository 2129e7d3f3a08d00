/*
 * Captures TimerSnippetDataType2 as a Gson TypeToken so JSON can be deserialized into it.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2

class TimerType2Token : TypeToken<TimerSnippetDataType2>()
