/*
 * Builds a lambda that ignores its input and returns betweenSpacing.
 */
package com.jalmevel.mxdiningv2.resselector.ui

internal fun ResSelectorSpacingConfig5(betweenSpacing: Int): ((Int) -> Int?)? = { betweenSpacing }
