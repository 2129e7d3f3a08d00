/*
 * Adds nothing to ZButtonActionListener, and ResDiningDetailViewHolder sends button actions
 * through it.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewholders

import com.zomato.ui.atomiclib.utils.rv.ZButtonActionListener

interface ResDiningDetailInteraction : ZButtonActionListener
