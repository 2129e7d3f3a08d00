/*
 * Gson TypeToken subclass that keeps CrystalSnippetDataType2 as a reflectable type for
 * deserialization.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2

class CrystalSnippetDataType2TypeToken :
    TypeToken<CrystalSnippetDataType2>()
