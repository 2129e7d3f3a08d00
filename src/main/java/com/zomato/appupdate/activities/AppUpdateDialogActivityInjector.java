package com.zomato.appupdate.activities;

/**
 * Hilt's entry point for AppUpdateDialogActivity; the app's activity component implements it and
 * sets the activity's communicator.
 */
public interface AppUpdateDialogActivityInjector {
    void injectAppUpdateDialogActivity(AppUpdateDialogActivity activity);
}
