/*
 * A predicate that returns false for any integer argument it receives.
 */
package com.jalmevel.mxdiningv2.resselector.ui

val ResSelectorSpacingConfig3: ((Int) -> Boolean)? = { false }
