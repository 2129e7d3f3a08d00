/*
 * Adds nothing to AeroBarSwipeListener; it only passes on the view and state provider.
 */
package com.zomato.android.zcommons.aerobar

import android.view.View

class SwipeTouchHandler(mView: View, interaction: AeroBarStateProvider) : AeroBarSwipeListener(mView, interaction)
