/*
 * The email login fragment's component is cast to this for member injection.
 */
package com.jalmevel.mxdiningv2.login.ui.fragments;

public interface EmailLoginEntryPoint {
    void injectMembers4();
}
