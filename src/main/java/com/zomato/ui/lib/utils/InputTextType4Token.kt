/*
 * Captures InputTextDataType4 as a Gson TypeToken so JSON can be deserialized into it.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4

class InputTextType4Token : TypeToken<InputTextDataType4>()
