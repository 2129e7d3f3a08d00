/*
 * Gson TypeToken subclass that captures TipsSnippetDataType2 for runtime type resolution.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetDataType2

class TipsType2TypeToken : TypeToken<TipsSnippetDataType2>()
