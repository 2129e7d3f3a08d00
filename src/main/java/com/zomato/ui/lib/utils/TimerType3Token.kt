/*
 * Captures TimerSnippetDataType3 as a Gson TypeToken so JSON can be deserialized into it.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.timer.type3.TimerSnippetDataType3

class TimerType3Token : TypeToken<TimerSnippetDataType3>()
