package com.zomato.dining.utils

/**
 * Why a dining screen failed, as the search page's tracking carries it. No caller names a kind
 * yet.
 */
enum class DINING_SCREEN_FAILURE_TYPE
