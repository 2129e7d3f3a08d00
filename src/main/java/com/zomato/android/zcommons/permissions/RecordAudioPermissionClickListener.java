/*
 * Click handler that asks the system, through ActivityCompat, for the record-audio permission on
 * behalf of its activity.
 */
package com.zomato.android.zcommons.permissions;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

public final class RecordAudioPermissionClickListener implements View.OnClickListener {
    public final Activity activity;

    public RecordAudioPermissionClickListener(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        String[] strArr = {"android.permission.RECORD_AUDIO"};
        // Request code 8 matches RecordAudioFragmentPermissionRequest, so result handlers see the
        // same code from either path.
        ActivityCompat.requestPermissions(activity, strArr, 8);
    }
}
