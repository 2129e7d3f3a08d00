/*
 * Optional text and enabled flag, both null by default, kept Serializable.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import java.io.Serializable

data class UpdateTimerAndVisibilityPayload(
    val text: String? = null,
    val enabled: Boolean? = null
) : Serializable
