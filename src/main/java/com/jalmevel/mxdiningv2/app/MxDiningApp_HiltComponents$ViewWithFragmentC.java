/*
 * Abstract view-with-fragment component type that adds no methods beyond GeneratedComponent.
 */
package com.jalmevel.mxdiningv2.app;

public abstract class MxDiningApp_HiltComponents$ViewWithFragmentC implements dagger.hilt.internal.GeneratedComponent {
}
