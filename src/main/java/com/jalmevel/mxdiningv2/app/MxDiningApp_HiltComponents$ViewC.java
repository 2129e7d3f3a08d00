/*
 * Abstract view component type that adds no methods beyond GeneratedComponent.
 */
package com.jalmevel.mxdiningv2.app;

public abstract class MxDiningApp_HiltComponents$ViewC implements dagger.hilt.internal.GeneratedComponent {
}
