package com.zomato.ui.lib.organisms.snippets.inforail.type3

/** Carries an info rail type 3's listener to the click handler of each of its items. */
class InfoRailInteraction(val listener: InfoRailType3Snippet.Interaction?)
