/*
 * Gives Gson the InputTextSnippetType5Data type as a TypeToken for parsing JSON.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data

class InputTextSnippetType5DataTypeToken : TypeToken<InputTextSnippetType5Data>()
