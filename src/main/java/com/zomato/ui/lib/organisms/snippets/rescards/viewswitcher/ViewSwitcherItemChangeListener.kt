package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

/** Hears the circular view switcher move to another item, under the name its renderer uses. */
typealias ViewSwitcherItemChangeListener = SwitcherPositionAdapter
