/*
 * The listener casts the activity's component to this to trigger member injection.
 */
package com.jalmevel.mxdiningv2.home.ui;

public interface TabbedHomeEntryPoint {
    void injectMembers2();
}
