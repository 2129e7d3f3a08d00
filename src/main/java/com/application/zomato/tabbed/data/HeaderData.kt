package com.application.zomato.tabbed.data

import java.io.Serializable

/**
 * The side menu's header (`SideMenuData.headerData`), as the server sends it; nothing reads its fields yet.
 */
class HeaderData : Serializable
