package com.application.zomato.tabbed.data

import java.io.Serializable

/**
 * An item of the side menu's bottom sections and footer, as the server sends it; nothing reads its fields yet.
 */
class SideBarItem : Serializable
