/*
 * Captures InputTextDataType3 as a Gson TypeToken so JSON can be deserialized into it.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.inputtext.InputTextDataType3

class InputTextType3Token : TypeToken<InputTextDataType3>()
