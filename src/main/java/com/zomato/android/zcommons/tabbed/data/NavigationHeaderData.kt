package com.zomato.android.zcommons.tabbed.data

import java.io.Serializable

/**
 * The navigation drawer's header that the side menu's response carries; nothing reads its fields yet.
 */
class NavigationHeaderData : Serializable
