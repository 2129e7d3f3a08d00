/*
 * Holds the data for a button together with a flag saying whether that button is loading.
 */
package com.zomato.library.locations.newuser.ui.fragments.viewmodel.state

import com.zomato.ui.atomiclib.data.button.ButtonData

data class ButtonState(val buttonData: ButtonData?, val isLoading: Boolean)
