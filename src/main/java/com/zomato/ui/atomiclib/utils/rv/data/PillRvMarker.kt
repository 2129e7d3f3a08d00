package com.zomato.ui.atomiclib.utils.rv.data

/** Marks a list row that holds a rail of filter pills. */
interface PillRvMarker
