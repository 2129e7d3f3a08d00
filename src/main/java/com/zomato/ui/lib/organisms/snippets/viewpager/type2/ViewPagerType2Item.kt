package com.zomato.ui.lib.organisms.snippets.viewpager.type2

/** The type 2 pager under the name its press animation uses. */
typealias ViewPagerType2Item = ViewPagerType2
