package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

/** Data that keeps the state of its switching animation. */
interface AnimDataHolder {
    var baseAnimData: BaseAnimData?
}
