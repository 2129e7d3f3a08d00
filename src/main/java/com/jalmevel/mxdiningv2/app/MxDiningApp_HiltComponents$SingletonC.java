/*
 * Root component type. SingletonComponentImpl implements it to inject MxDiningApp, expose the
 * call-masking repo and snippet click handler, report the fragment context-fix flag and build
 * activity-retained components.
 */
package com.jalmevel.mxdiningv2.app;

import com.jalmevel.mxdiningv2.callmasking.CallMaskingRepo;
import com.jalmevel.mxdiningv2.helpers.ApiCallOnTapClickHandler;

public abstract class MxDiningApp_HiltComponents$SingletonC implements
        MxDiningAppInjector, CallMaskingRepo.RepoProvider.CallMaskingRepoEntryPoint,
        ApiCallOnTapClickHandler.Injection.SnippetInteractionInjector,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
