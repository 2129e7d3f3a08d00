/*
 * Gson TypeToken subclass that keeps CounterSnippetDataType1 as a reflectable type for
 * deserialization.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.counter.CounterSnippetDataType1

class CounterSnippetDataType1TypeToken :
    TypeToken<CounterSnippetDataType1>()
