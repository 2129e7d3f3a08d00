package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

interface AnimDataHolder
