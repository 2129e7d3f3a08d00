package com.zomato.ui.atomiclib.utils.rv.interfaces

/** Data that carries how its content is laid out. */
interface ContentConfigProvider {
    var contentConfigData: ContentConfigData?
}
