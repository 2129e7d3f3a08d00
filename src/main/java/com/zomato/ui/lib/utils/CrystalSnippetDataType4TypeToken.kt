/*
 * Gson TypeToken subclass that keeps CrystalSnippetDataType4 as a reflectable type for
 * deserialization.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.crystal.type4.CrystalSnippetDataType4

class CrystalSnippetDataType4TypeToken :
    TypeToken<CrystalSnippetDataType4>()
