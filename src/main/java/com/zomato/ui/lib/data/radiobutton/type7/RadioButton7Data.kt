/*
 * RadioButton7Data is another name for ZRadioButton7Data, usable in its place.
 */
package com.zomato.ui.lib.data.radiobutton.type7

typealias RadioButton7Data = ZRadioButton7Data
