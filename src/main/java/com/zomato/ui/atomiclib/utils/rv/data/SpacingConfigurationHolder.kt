package com.zomato.ui.atomiclib.utils.rv.data

/** An item that carries its own spacing. */
interface SpacingConfigurationHolder {
    val spacingConfiguration: SpacingConfiguration?
}
