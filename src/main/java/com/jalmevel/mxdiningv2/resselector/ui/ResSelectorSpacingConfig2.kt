/*
 * A predicate that returns true for any integer argument it receives.
 */
package com.jalmevel.mxdiningv2.resselector.ui

val ResSelectorSpacingConfig2: ((Int) -> Boolean)? = { true }
