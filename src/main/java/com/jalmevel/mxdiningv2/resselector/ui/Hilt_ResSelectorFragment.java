package com.jalmevel.mxdiningv2.resselector.ui;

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
 * Hilt base for ResSelectorFragment. onAttach injects through the component that w3() returns.
 */
public abstract class Hilt_ResSelectorFragment extends Fragment implements b_2 {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextWrapperDisabled;
    /**
     * Volatile so that the locked lazy creation in w3() publishes a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object w3() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again inside the lock, so only one manager is ever created per fragment.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.w3();
    }

    @Override
    public final Context getContext() {
        // Gives null while detached, and before the first attach too. Once the flag disables the
        // fix, the stored wrapper is returned.
        if (super.getContext() == null && !this.contextWrapperDisabled) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    public final void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.contextWrapperDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // The wrapper is bound to the first activity, so attaching to a different one fails here.
        ZcommonsUtils.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!this.injected) {
            this.injected = true;
            ((ResSelectorFragmentInjector) w3()).inject((ResSelectorFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // super.onAttach(context) may already have run the Activity overload, so this flag stops a
        // second injection.
        if (!this.injected) {
            this.injected = true;
            ((ResSelectorFragmentInjector) w3()).inject((ResSelectorFragment) this);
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
