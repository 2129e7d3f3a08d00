package com.zomato.ui.lib.organisms.snippets.instructions.v2.data

import com.google.gson.reflect.TypeToken

/** The type an "audio" instruction pill's data parses to. */
class AudioInstructionsTypeToken : TypeToken<LocationAudioData>()
