/*
 * Declares no members; it is the interaction type that SectionHeaderType4View's constructor
 * accepts.
 */
package com.zomato.ui.lib.organisms.snippets.headers

interface SectionHeaderType4Interaction
