/*
 * Gson TypeToken subclass that captures SnippetConfigSeparator for runtime type resolution.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator

class SnippetConfigSeparatorTypeToken : TypeToken<SnippetConfigSeparator>()
