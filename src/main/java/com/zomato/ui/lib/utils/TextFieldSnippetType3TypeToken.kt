/*
 * Gson TypeToken subclass that keeps TextFieldSnippetType3Data as a reflectable type for
 * deserialization.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.textfield.type3.TextFieldSnippetType3Data

class TextFieldSnippetType3TypeToken :
    TypeToken<TextFieldSnippetType3Data>()
