package com.zomato.ui.lib.organisms.snippets.crystal.v2.type1

/** The host of a crystal v2 type 1 card. The card reports none of its taps to it yet. */
interface Interaction
