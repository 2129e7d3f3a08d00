package com.jalmevel.mxdiningv2.app;

/**
 * Contract for the component behind Hilt view models, with no members here.
 */
public abstract class MxDiningApp_HiltComponents$ViewModelC implements dagger.hilt.android.internal.lifecycle.c_2.b_2,
        dagger.hilt.internal.a_2 {
}
