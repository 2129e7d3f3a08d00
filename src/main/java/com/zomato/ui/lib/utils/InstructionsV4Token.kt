/*
 * Captures InstructionsV4Data as a Gson TypeToken so JSON can be deserialized into it.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data

class InstructionsV4Token : TypeToken<InstructionsV4Data>()
