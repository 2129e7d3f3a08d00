package com.zomato.android.zcommons.tabbed.data

import java.io.Serializable

/**
 * An action-bar item that the side menu's response carries; nothing reads its fields yet.
 */
class ActionBarItemData : Serializable
