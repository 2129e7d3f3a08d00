/*
 * Abstract view-model component type that exposes the view-model factories entry point.
 */
package com.jalmevel.mxdiningv2.app;

public abstract class MxDiningApp_HiltComponents$ViewModelC implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ViewModelComponent {
}
