package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

/** The bottom container of a card laid out as a circular views switcher. */
typealias CircularViewSwitcherVHImpl = CircularSwitcherContainerImpl
