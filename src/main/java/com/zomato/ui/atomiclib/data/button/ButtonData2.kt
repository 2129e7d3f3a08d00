package com.zomato.ui.atomiclib.data.button

import java.io.Serializable

/**
 * What a loader button binds: its texts, gradient colour and whether it is enabled or still
 * clickable; the item of the button view model (a ButtonData) that its binding reads.
 */
class ButtonData2(
    @JvmField var primaryText: String? = null,
    @JvmField var subtitleText: String? = null,
    @JvmField var gradientColor: Int? = null,
    @JvmField var enabled: Boolean? = true,
    @JvmField var clickableWhenDisabled: Boolean? = false
) : ButtonData(), Serializable
