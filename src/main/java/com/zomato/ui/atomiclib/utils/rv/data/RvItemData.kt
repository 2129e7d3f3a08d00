package com.zomato.ui.atomiclib.utils.rv.data

/** An item of a list that is not itself a UniversalRvData. */
interface RvItemData
