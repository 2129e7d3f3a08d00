package com.zomato.ui.atomiclib.utils

/** What a view keeps to hand its window and lifecycle events on; it holds no state of its own. */
class ViewLifecycleHandlerAdapter
