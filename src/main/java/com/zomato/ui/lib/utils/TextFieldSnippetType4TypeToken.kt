/*
 * Gson TypeToken subclass that keeps TextFieldSnippetType4Data as a reflectable type for
 * deserialization.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.textfield.type4.TextFieldSnippetType4Data

class TextFieldSnippetType4TypeToken :
    TypeToken<TextFieldSnippetType4Data>()
