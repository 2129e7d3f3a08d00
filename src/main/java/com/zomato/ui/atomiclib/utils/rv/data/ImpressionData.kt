package com.zomato.ui.atomiclib.utils.rv.data

/** An item whose being seen on screen is tracked. */
interface ImpressionData
