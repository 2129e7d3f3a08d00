/*
 * Empty listener type that ZButtonViewHolder's constructor accepts.
 */
package com.zomato.ui.android.buttons.viewHolder

interface ButtonItemListener {
}
