package com.zomato.ui.lib.utils.autoscroll

/**
 * A page whose lists scroll by themselves.
 */
interface AutoScrollListener
