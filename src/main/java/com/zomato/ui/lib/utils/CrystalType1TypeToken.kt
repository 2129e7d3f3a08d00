/*
 * Gson TypeToken subclass that captures CrystalSnippetDataType1 for runtime type resolution.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1

class CrystalType1TypeToken : TypeToken<CrystalSnippetDataType1>()
