package com.zomato.ui.atomiclib.utils.rv.data

/** A partial rebind that turns a video's sound on or off. */
data class SoundChangedPayload(val isSoundEnabled: Boolean)
