package com.zomato.ui.lib.organisms.snippets.viewpager2

interface ViewPagerV2Interaction
