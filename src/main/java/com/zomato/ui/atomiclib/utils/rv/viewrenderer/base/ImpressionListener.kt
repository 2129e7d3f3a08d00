package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/** Hears that items of type [T] were seen on screen. */
interface ImpressionListener<T>
