/*
 * Gson TypeToken subclass that captures TipsSnippetDataType3 for runtime type resolution.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3

class TipsType3TypeToken : TypeToken<TipsSnippetDataType3>()
