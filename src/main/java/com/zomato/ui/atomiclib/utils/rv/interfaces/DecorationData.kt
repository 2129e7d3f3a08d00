package com.zomato.ui.atomiclib.utils.rv.interfaces

/** How a snippet is decorated in its list. */
interface DecorationData
