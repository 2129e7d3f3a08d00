/*
 * Wraps a possibly null TimingObject as an observable view model. The value is fixed at
 * construction, and init announces it once through notifyChange.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
import com.zomato.zdatakit.restaurantModals.TimingObject

class TimingVM(val timing: TimingObject?) : ViewModel() {
    init {
        notifyChange()
    }
}
