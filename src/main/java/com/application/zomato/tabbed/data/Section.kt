package com.application.zomato.tabbed.data

import java.io.Serializable

/**
 * A section of the side menu (`SideMenuData.sections`), as the server sends it; nothing reads its fields yet.
 */
class Section : Serializable
