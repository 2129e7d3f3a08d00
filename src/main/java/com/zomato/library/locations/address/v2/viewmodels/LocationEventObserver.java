/*
 * An observer that ignores the value it receives. For type 0, each change only reads a static
 * field of ConfirmLocationViewModel, and every other type does nothing.
 */
package com.zomato.library.locations.address.v2.viewmodels;

import androidx.lifecycle.Observer;

public final class LocationEventObserver implements Observer<Object> {
    public final int type;

    public LocationEventObserver(int type) {
        this.type = type;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.type) {
            case 0:
                // Reading the static field makes sure ConfirmLocationViewModel is initialised.
                int i = ConfirmLocationViewModel.ZERO_INDEX;
                return;
            default:
                return;
        }
    }
}
