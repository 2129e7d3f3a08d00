package com.zomato.ui.atomiclib.utils.rv.data

/** Asks a row to show its tooltip. */
data class TooltipPayload(val showTooltip: Boolean = true)
