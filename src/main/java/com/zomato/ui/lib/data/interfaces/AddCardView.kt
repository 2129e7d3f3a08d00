/*
 * AddCardView is another name for CardUIDataHolder.
 */
package com.zomato.ui.lib.data.interfaces

typealias AddCardView = CardUIDataHolder
