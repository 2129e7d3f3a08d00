/*
 * Gson TypeToken subclass that keeps CrystalSnippetDataType3 as a reflectable type for
 * deserialization.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type3.CrystalSnippetDataType3

class CrystalSnippetDataType3TypeToken :
    TypeToken<CrystalSnippetDataType3>()
