/*
 * Gson TypeToken subclass that keeps V2ImageTextSnippetDataType15 as a reflectable type for
 * deserialization.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15

class V2ImageTextSnippetDataType15TypeToken :
    TypeToken<V2ImageTextSnippetDataType15>()
