package com.zomato.ui.atomiclib.utils.rv.interfaces

/** What a decoration draws behind one item. */
interface ItemDecorationData
