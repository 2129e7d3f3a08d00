/*
 * Shows a dialog about the microphone permission that the user cannot cancel, and reports the
 * outcome through a PermissionCallback. onCreate registers a launcher that requests one
 * permission. Its result calls onGranted or onDenied and then dismisses the dialog. The negative
 * button goes through PermissionClickListener type 0, which also calls onDenied and then
 * dismisses. refreshPermissionState lets a host close the dialog once RECORD_AUDIO is held.
 * onDetach drops the listener, so no result reaches the host after that.
 */
package com.jalmevel.mxdiningv2.permissions

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.login.ui.fragments.ClickActionListener
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class AudioPermissionFragment : DialogFragment() {

    companion object {
        const val TAG = "GenericPermission"
    }

    /**
     * Cleared in onDetach, so a listener set before a detach no longer receives results after it.
     */
    var listener: PermissionCallback? = null
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<String>

    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        // Allowing state loss lets show run after the host has saved its state without an
        // IllegalStateException, at the cost that the dialog may be missing after a restore.
        transaction.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        // Back presses and outside taps cannot close the dialog, so it closes only through
        // explicit dismiss() calls.
        isCancelable = false
        // Registered here because the Activity Result API requires registration before the
        // fragment reaches STARTED.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                listener?.onGranted()
            } else {
                listener?.onDenied()
            }
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(
            R.layout.generic_permission_fragment,
            container,
            false
        )
        // A transparent window lets the rounded background from onViewCreated show its corners.
        // requestFeature must run before the dialog content is set, and onCreateView comes before
        // that.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return view
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /** Closes the dialog once the app holds the microphone permission. */
    fun refreshPermissionState() {
        // Returns without action when the fragment is not attached to a context.
        val context = context ?: return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val background = AtomicViewUtils.createRoundedBackground(40f, Color.WHITE, view)
        view.background = background

        view.findViewById<View>(R.id.positive_button).setOnClickListener(ClickActionListener(this, 1))
        view.findViewById<View>(R.id.negative_button).setOnClickListener(PermissionClickListener(this, 0))
    }
}
