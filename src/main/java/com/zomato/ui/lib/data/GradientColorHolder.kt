/*
 * A second name for GradientDataHolder; both names refer to the same interface.
 */
package com.zomato.ui.lib.data

typealias GradientColorHolder = GradientDataHolder
