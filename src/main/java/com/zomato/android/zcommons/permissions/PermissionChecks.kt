/*
 * Checks runtime permissions for calling, location, microphone and contacts. When one is missing,
 * it either shows an indefinite snackbar whose OK button requests it, or requests it at once,
 * depending on shouldShowRequestPermissionRationale. Each check returns true only when access is
 * already held or the device is pre-Marshmallow. False therefore means a prompt was started or the
 * check could not run. The request codes used directly here are 6 for calling, 3 for location and
 * 8 for audio. The title and description lookups map permission strings to dialog text.
 */
package com.zomato.android.zcommons.permissions

import android.Manifest
import com.application.zomato.partner.dining.R
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.ListUtils2

object PermissionChecks {
    @JvmStatic
    fun getPermissionTitle(permission: String?): String {
        // A null or empty permission returns "" before the lookup.
        if (permission.isNullOrEmpty()) return ""
        return when(permission) {
            // GET_ACCOUNTS maps to the contacts title, while READ_CONTACTS has its own
            // read-contacts title. The image, video and external-storage permissions share one
            // storage title. Unlisted permissions such as ACCESS_COARSE_LOCATION give "".
            Manifest.permission.GET_ACCOUNTS -> AtomicLibInit.getString(R.string.permission_contacts_title)
            Manifest.permission.ACCESS_FINE_LOCATION -> AtomicLibInit.getString(R.string.permission_location_title)
            Manifest.permission.CALL_PHONE -> AtomicLibInit.getString(R.string.permission_phone_title)
            Manifest.permission.RECORD_AUDIO -> AtomicLibInit.getString(R.string.permission_microphone_title)
            Manifest.permission.READ_MEDIA_IMAGES -> AtomicLibInit.getString(R.string.permission_storage_title)
            Manifest.permission.READ_MEDIA_VIDEO -> AtomicLibInit.getString(R.string.permission_storage_title)
            Manifest.permission.READ_EXTERNAL_STORAGE -> AtomicLibInit.getString(R.string.permission_storage_title)
            Manifest.permission.CAMERA -> AtomicLibInit.getString(R.string.permission_camera_title)
            Manifest.permission.READ_CONTACTS -> AtomicLibInit.getString(R.string.permission_read_contacts_title)
            else -> ""
        }
    }

    @JvmStatic
    fun getPermissionDescription(permission: String?): String {
        // Same permission set as getPermissionTitle, with a description instead of a title; null, empty or
        // unlisted permissions give "".
        if (permission.isNullOrEmpty()) return ""
        return when(permission) {
            // The texts are read from FeedCommunicatorHolder.communicator on each call, not
            // cached.
            Manifest.permission.GET_ACCOUNTS -> FeedCommunicatorHolder.communicator.hint
            Manifest.permission.CALL_PHONE -> FeedCommunicatorHolder.communicator.summary
            Manifest.permission.RECORD_AUDIO -> FeedCommunicatorHolder.communicator.errorText
            Manifest.permission.ACCESS_FINE_LOCATION -> FeedCommunicatorHolder.communicator.suffix
            Manifest.permission.READ_MEDIA_IMAGES -> FeedCommunicatorHolder.communicator.title
            Manifest.permission.READ_MEDIA_VIDEO -> FeedCommunicatorHolder.communicator.title
            Manifest.permission.READ_EXTERNAL_STORAGE -> FeedCommunicatorHolder.communicator.title
            Manifest.permission.CAMERA -> FeedCommunicatorHolder.communicator.caption
            Manifest.permission.READ_CONTACTS -> FeedCommunicatorHolder.communicator.tag
            else -> ""
        }
    }

    /**
     * True below API 23 (M). Every check here returns early on it.
     */
    @JvmStatic
    fun isPreMarshmallow(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.M

    /**
     * Fine location sits at index 0. That is the entry checked and rationale-tested, and the only
     * one requested below Android S.
     */
    @JvmField
    val locationPermissions =
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )

    @JvmStatic
    fun checkCallPhonePermission(activity: Activity): Boolean {
        if (isPreMarshmallow()) return true
        // An invalid activity returns false without any prompt.
        if (ListUtils2.isActivityInvalid(activity)) return false
        var granted = true
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE)) {
                // The null root view is dereferenced inside the try. A null child throws there and
                // is swallowed, so no snackbar or request happens, but the method still returns
                // false.
                val rootView = (activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as ViewGroup?
                var snackbar: Snackbar? = null
                try {
                    snackbar =
                        Snackbar.make(
                            rootView!!,
                            FeedCommunicatorHolder
                                .communicator.subtitle,
                            Snackbar.LENGTH_INDEFINITE,
                        )
                    snackbar!!.setAction(
                        android.R.string.ok,
                        View.OnClickListener {
                            // The OK action requests with code 6, the same code the direct path
                            // uses.
                            ActivityCompat.requestPermissions(
                                activity,
                                arrayOf(Manifest.permission.CALL_PHONE),
                                6,
                            )
                        },
                    )
                    snackbar.show()
                } catch (th: Throwable) {
                }
            } else {
                try {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CALL_PHONE), 6)
                } catch (t: Throwable) {
                }
            }
            // Reached whenever the permission was missing, whether or not prompting succeeded.
            granted = false
        }
        return granted
    }

    @JvmStatic
    fun checkLocationPermission(
        activity: Activity,
        shouldRequestBg: Boolean?,
    ): Boolean {
        if (isPreMarshmallow()) return true

        // A null shouldRequestBg throws inside this try. The exception is logged, and the method
        // returns false before any prompt.
        val requestBg =
            try {
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                shouldRequestBg!!
            } catch (ex: Exception) {
                AtomicLibInit.logException(ex)
                return false
            }

        var granted = true
        try {
            // With requestBg false, the outer test passes and the inner one prompts only if
            // hasLocationPermission is false. For example, on S+ with only coarse granted, there
            // is no prompt and the result is true. With requestBg true, it prompts whenever fine
            // location is missing, even if coarse is held.
            if (!requestBg || ContextCompat.checkSelfPermission(activity, locationPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
                if (requestBg || !hasLocationPermission(activity)) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, locationPermissions[0])) {
                        // A null root view here is not caught locally. The outer catch logs it and
                        // sets the result to false.
                        val rootView = (activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as ViewGroup?
                        val snackbar =
                            Snackbar.make(
                                rootView!!,
                                FeedCommunicatorHolder.communicator.label,
                                Snackbar.LENGTH_INDEFINITE,
                            )
                        snackbar.setAction(
                            android.R.string.ok,
                            View.OnClickListener {
                                // The location request the app's SwitchClickListener case 12 makes.
                                val permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                                    // Below S only fine location is requested. From S onward, fine
                                    // and coarse are requested together with code 3.
                                    arrayOf(locationPermissions[0])
                                } else {
                                    locationPermissions
                                }
                                ActivityCompat.requestPermissions(activity, permissions, 3)
                            },
                        )
                        snackbar.show()
                    } else {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            ActivityCompat.requestPermissions(activity, arrayOf(locationPermissions[0]), 3)
                        } else {
                            ActivityCompat.requestPermissions(activity, locationPermissions, 3)
                        }
                    }
                    // Set after prompting, so the caller learns the real outcome only from the
                    // permission result callback.
                    granted = false
                }
            }
        } catch (ex: Exception) {
            // Any exception during the check or prompt is logged and reported as not granted.
            AtomicLibInit.logException(ex)
            granted = false
        }

        return granted
    }

    @JvmStatic
    fun checkRecordAudioPermission(activity: FragmentActivity): Boolean {
        if (isPreMarshmallow()) return true
        if (ListUtils2.isActivityInvalid(activity)) return false
        var granted = true
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Same shape as checkCallPhonePermission, except the code is 8 and the OK action is
            // handed to RecordAudioPermissionClickListener.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                val rootView = (activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as ViewGroup?
                var snackbar: Snackbar? = null
                try {
                    snackbar =
                        Snackbar.make(
                            rootView!!,
                            FeedCommunicatorHolder
                                .communicator.imageUrl,
                            Snackbar.LENGTH_INDEFINITE,
                        )
                    snackbar!!.setAction(
                        android.R.string.ok,
                        RecordAudioPermissionClickListener(activity),
                    )
                    snackbar.show()
                } catch (th: Throwable) {
                }
            } else {
                try {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), 8)
                } catch (t: Throwable) {
                }
            }
            granted = false
        }
        return granted
    }

    @JvmStatic
    fun checkContactsPermission(
        fragment: Fragment?,
        rootView: ViewGroup?,
    ): Boolean {
        if (isPreMarshmallow()) return true
        // A detached fragment, a missing activity, or a finishing or destroyed activity returns
        // false without prompting.
        if (fragment == null || !fragment.isAdded) return false
        val activity = fragment.activity ?: return false
        if (activity.isFinishing || activity.isDestroyed) return false

        // Already granted is the only path that returns true on API 23 and up.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) return true

        val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS)

        try {
            if (shouldShowRationale) {
                // The root view is supplied by the caller. If it is null, the exception is
                // swallowed by the catch and no snackbar appears.
                val snackbar =
                    Snackbar.make(
                        rootView!!,
                        FeedCommunicatorHolder.communicator.buttonText,
                        Snackbar.LENGTH_INDEFINITE,
                    )
                snackbar.setAction(
                    android.R.string.ok,
                    View.OnClickListener {
                        // The snackbar action passes 1 and the direct path passes 0 to
                        // ContactsFragmentPermissionRequest.
                        ContactsFragmentPermissionRequest(1).invoke(fragment)
                    },
                )
                snackbar.show()
            } else {
                ContactsFragmentPermissionRequest(0).invoke(fragment)
            }
        } catch (ignored: Throwable) {
        }
        // Every path past the grant check returns false, including a swallowed failure.
        return false
    }

    /**
     * Below S only fine location counts. From S onward, coarse alone is enough. For example, with
     * only coarse granted, the result is true on S and up and false below S.
     */
    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }
}
