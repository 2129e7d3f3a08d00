/*
 * Base for the country selector bottom sheet that wires Hilt injection. On attach it wraps the
 * host context, checks that the fragment has not moved to another activity, and injects members
 * once through the generated component. getContext and the layout inflater hand out contexts
 * wrapped for this fragment, and the view model factory is wrapped for Hilt. The component manager
 * is created lazily behind componentLock.
 */
package com.jalmevel.mxdiningv2.login.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_CountrySelectorFragment extends BaseBottomSheetProviderFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

   public ContextWrapper contextWrapper;
   /**
    * True when FragmentGetContextFix is disabled for the context seen at the first wrap. In that
    * case getContext keeps returning the wrapper even after the base context becomes null.
    */
   public boolean contextWrapperFromFlag;
   public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;


   /**
    * The wrapper and the flag are created only once. Later calls keep the first wrapper, so a
    * later attach does not replace it.
    */
   public final void initContextWrapper() {
      if(contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
         this.contextWrapperFromFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public final Context getContext() {
      // After detach, super.getContext() is null, so this returns null. The exception is when the
      // flag was true at the first wrap, in which case the stored wrapper is returned.
      if(super.getContext() == null && !this.contextWrapperFromFlag) {
         return null;
      } else {
         initContextWrapper();
         return this.contextWrapper;
      }
   }

   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
   }

   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // A wrapper left from an earlier attach must belong to this same activity. Otherwise
      // checkState fails with the given message.
      Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initContextWrapper();
      // The injected flag stops a second injection, because both onAttach overloads can run for
      // the same attach.
      if(!this.injected) {
         this.injected = true;
         CountrySelectorEntryPoint entryPoint = (CountrySelectorEntryPoint)this.generatedComponent();
         CountrySelectorFragment fragment = (CountrySelectorFragment)this;
         entryPoint.injectMembers5();
      }
   }

   public final void onAttach(Context context) {
      super.onAttach(context);
      // Runs the same steps as the Activity overload, without the same-activity check.
      initContextWrapper();
      if(!this.injected) {
         this.injected = true;
         CountrySelectorEntryPoint entryPoint = (CountrySelectorEntryPoint)this.generatedComponent();
         CountrySelectorFragment fragment = (CountrySelectorFragment)this;
         entryPoint.injectMembers5();
      }
   }

   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated by this fragment get a context wrapped for it, so they resolve through this
      // fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final Object generatedComponent() {
      // The manager is checked again inside the lock, so racing threads create only one. Volatile
      // publishes the built object to them.
      if(this.componentManager == null) {
         synchronized(this.componentLock) {
            if(this.componentManager == null) {
               componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }
}
