/*
 * Serializable update payload carrying a stepper count and its suffix text.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType3

import java.io.Serializable

data class UpdateInteractiveSnippetStepperWithSuffixTextPayload(
    val count: Int,
    val suffixText: String,
) : Serializable
