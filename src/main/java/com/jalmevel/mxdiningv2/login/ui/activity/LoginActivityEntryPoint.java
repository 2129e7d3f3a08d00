/*
 * The login activity's component is cast to this so its members can be injected.
 */
package com.jalmevel.mxdiningv2.login.ui.activity;

public interface LoginActivityEntryPoint {
    void injectMembers();
}
