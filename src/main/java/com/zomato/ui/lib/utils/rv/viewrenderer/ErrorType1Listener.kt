package com.zomato.ui.lib.utils.rv.viewrenderer

/**
 * What a page hands ErrorType1Renderer to hear about its error rows' button taps; each row's view
 * reports through it as its ErrorType1Interaction.
 */
interface ErrorType1Listener : ErrorType1Interaction
