/*
 * Abstract activity-retained component type; ActivityRetainedComponentImpl supplies its builder
 * and retained-lifecycle accessors.
 */
package com.jalmevel.mxdiningv2.app;

public abstract class MxDiningApp_HiltComponents$ActivityRetainedC implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
