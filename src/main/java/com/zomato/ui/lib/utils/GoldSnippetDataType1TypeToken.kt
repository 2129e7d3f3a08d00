/*
 * Hands Gson the GoldSnippetDataType1 type as a TypeToken for deserialization.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.crystal.data.GoldSnippetDataType1

class GoldSnippetDataType1TypeToken : TypeToken<GoldSnippetDataType1>()
