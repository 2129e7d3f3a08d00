package com.zomato.ui.atomiclib.utils.rv.data

/** Marks a list row that is a rail of pills. */
interface PillRvMarker
