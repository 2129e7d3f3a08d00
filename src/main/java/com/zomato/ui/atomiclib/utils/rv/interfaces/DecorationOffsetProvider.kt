package com.zomato.ui.atomiclib.utils.rv.interfaces

/** An item that moves the decoration drawn behind it. */
interface DecorationOffsetProvider
