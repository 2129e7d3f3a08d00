/*
 * Captures RiderTipSnippetData as a Gson TypeToken so JSON can be deserialized into it.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.crystal.data.RiderTipSnippetData

class RiderTipSnippetToken : TypeToken<RiderTipSnippetData>()
