/*
 * Abstract service component type that adds no methods beyond GeneratedComponent.
 */
package com.jalmevel.mxdiningv2.app;

public abstract class MxDiningApp_HiltComponents$ServiceC implements dagger.hilt.internal.GeneratedComponent {
}
