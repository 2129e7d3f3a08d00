/*
 * Gson TypeToken subclass that captures ChooseOneSnippetType1Data so the type is resolvable at
 * runtime.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseOneSnippetType1Data

class ChooseOneType1TypeToken :
    TypeToken<ChooseOneSnippetType1Data>()
