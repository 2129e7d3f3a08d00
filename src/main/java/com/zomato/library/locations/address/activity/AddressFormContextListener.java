/*
 * Context-available hook that injects its activity's dependencies once. The injected flag is set
 * before injecting, which turns repeat callbacks into no-ops. Because of the cast, the activity
 * must be an AddressFormActivity, or a ClassCastException is thrown at injection time.
 */
package com.zomato.library.locations.address.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class AddressFormContextListener implements OnContextAvailableListener {
    public final AddressFormBaseActivity activity;

    public AddressFormContextListener(AddressFormBaseActivity addressFormBaseActivity) {
        this.activity = addressFormBaseActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        AddressFormBaseActivity addressFormBaseActivity = this.activity;
        if (!addressFormBaseActivity.injected) {
            addressFormBaseActivity.injected = true;
            ((AddressFormInjector) addressFormBaseActivity.generatedComponent()).inject((AddressFormActivity) addressFormBaseActivity);
        }
    }
}
