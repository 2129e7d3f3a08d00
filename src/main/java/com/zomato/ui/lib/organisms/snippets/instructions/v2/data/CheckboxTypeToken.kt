package com.zomato.ui.lib.organisms.snippets.instructions.v2.data

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

/** The type a "checkbox" instruction pill's data parses to. */
class CheckboxTypeToken : TypeToken<ImageTextCheckBox3Data>()
