/*
 * Gson TypeToken subclass that captures LocationAudioData as a reflectable Type for parsing.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData

class LocationAudioDataToken :
    TypeToken<LocationAudioData?>()
