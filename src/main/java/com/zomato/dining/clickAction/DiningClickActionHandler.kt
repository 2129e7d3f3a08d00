/*
 * A singleton dining click-action handler whose behavior all comes from
 * BaseCommonsClickActionHandler.
 */
package com.zomato.dining.clickAction

import com.zomato.android.zcommons.clickAction.BaseCommonsClickActionHandler

object DiningClickActionHandler : BaseCommonsClickActionHandler()
