package com.jalmevel.mxdiningv2.app;

/**
 * Contract for the component that outlives activity configuration changes.
 */
public abstract class MxDiningApp_HiltComponents$ActivityRetainedC implements dagger.hilt.android.components.a_2,
        dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3,
        dagger.hilt.internal.a_2 {
}
