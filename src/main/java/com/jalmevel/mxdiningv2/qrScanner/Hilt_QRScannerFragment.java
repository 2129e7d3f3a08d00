package com.jalmevel.mxdiningv2.qrScanner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zomato.android.zcommons.utils.ZcommonsUtils;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.b_2;

/**
 * Runs Hilt injection when the fragment attaches. The casts in onAttach require the instance to be
 * a QRScannerFragment.
 */
public abstract class Hilt_QRScannerFragment extends Fragment implements b_2 {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextWrapperDisabled;
    /**
     * Volatile so that the double-checked lock in w3() hands other threads a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object w3() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock, so at most one FragmentComponentManager is created
                // per fragment.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.w3();
    }

    @Override
    public final Context getContext() {
        // Returns null while the fragment is detached. This includes before the first attach,
        // since the flag is still false then. Once the flag is set, the existing wrapper is
        // returned instead.
        if (super.getContext() == null && !this.contextWrapperDisabled) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    public final void initContext() {
        // Built once and reused on later attaches. That is why onAttach(Activity) checks that the
        // activity has not changed.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.contextWrapperDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        ZcommonsUtils.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!this.injected) {
            this.injected = true;
            QRScannerFragmentInjector injector = (QRScannerFragmentInjector) w3();
            QRScannerFragment fragment = (QRScannerFragment) this;
            injector.injectQRScannerFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // super.onAttach(context) can already have reached the Activity overload and set this
        // flag, so injection runs only once.
        if (!this.injected) {
            this.injected = true;
            QRScannerFragmentInjector injector = (QRScannerFragmentInjector) w3();
            QRScannerFragment fragment = (QRScannerFragment) this;
            injector.injectQRScannerFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
