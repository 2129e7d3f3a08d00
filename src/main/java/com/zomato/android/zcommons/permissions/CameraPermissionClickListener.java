/*
 * Click handler that asks the system, through ActivityCompat, for the camera permission on behalf
 * of the activity it was built with.
 */
package com.zomato.android.zcommons.permissions;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

public final class CameraPermissionClickListener implements View.OnClickListener {
    public final Activity activity;

    public CameraPermissionClickListener(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        String[] strArr = {"android.permission.CAMERA"};
        // Request code 4 is what the activity's onRequestPermissionsResult receives for this
        // request.
        ActivityCompat.requestPermissions(activity, strArr, 4);
    }
}
