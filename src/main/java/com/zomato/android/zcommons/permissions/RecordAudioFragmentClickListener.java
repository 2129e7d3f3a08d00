/*
 * Click handler that passes its fragment to ListUtils2.runWithFragment with a
 * RecordAudioFragmentPermissionRequest, which asks for the record-audio permission under request
 * code 8.
 */
package com.zomato.android.zcommons.permissions;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zomato.ui.atomiclib.utils.ListUtils2;

public final class RecordAudioFragmentClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public RecordAudioFragmentClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ListUtils2.runWithFragment(this.fragment, new RecordAudioFragmentPermissionRequest());
    }
}
