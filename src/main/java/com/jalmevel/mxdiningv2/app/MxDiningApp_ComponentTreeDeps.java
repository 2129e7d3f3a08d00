/*
 * Has no fields or methods, so it holds no state and runs no code.
 */
package com.jalmevel.mxdiningv2.app;

public final class MxDiningApp_ComponentTreeDeps {}
