package payments.zomato.paymentkit.paymentszomato.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager

import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

import payments.zomato.paymentkit.common.PaymentsSdk

object DeviceInfoUtils {

    @JvmStatic
    fun collectDeviceInfo(): Map<String, String> {
        return mapOf(
                "sim-carrier" to fetchCarrierName(),
                "screen-resolution" to fetchScreenResolution(),
                "uptime" to SystemClock.uptimeMillis().toString(),
                "x-device-is-rooted" to fetchDeviceRootStatus(),
                "available-memory" to getMemoryInfo(),
                "available-disk-space" to fetchAvailSpace(),
                "device-font-size" to fetchDeviceFontSize()
        )
    }

    @JvmStatic
    fun isDeviceRooted(): Boolean {
        val paths = arrayOf(
                "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
        )
        for (path in paths) {
            if (File(path).exists()) return true
        }
        return false
    }

    private fun fetchCarrierName(): String {
        var networkCarrierName = "UNKNOWN"
        val telMngr = ResourceUtils.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        try {
            val name = telMngr?.networkOperatorName
            networkCarrierName = if (name.isNullOrEmpty()) "UNKNOWN" else name
        } catch (ex: Exception) {
            PaymentsSdk.paymentsTracker?.let {
                ZcommonsUtils.trackException(it, ex, null)
            }
        }
        return networkCarrierName
    }
    private fun fetchScreenResolution(): String {
        val screenHeight = AtomicViewUtils.getScreenHeight()
        val screenWidth = AtomicViewUtils.getScreenWidth()
        return "$screenHeight*$screenWidth"
    }

    private fun fetchDeviceRootStatus(): String {
        return try {
            var isDeviceRooted = (Build.TAGS != null && Build.TAGS.contains("test-keys"))

            if (!isDeviceRooted) {
                isDeviceRooted = this.isDeviceRooted()
            }
            if (!isDeviceRooted) {
                var process: Process? = null
                try {
                    process = Runtime.getRuntime().exec(arrayOf<String>("/system/xbin/which", ""))
                } catch (ignored: Throwable) {
                }
                if (process != null) {
                    try {
                        isDeviceRooted = BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
                    } catch (ignored: Throwable) {
                    } finally {
                        process.destroy()
                    }
                }
            }
            isDeviceRooted.toString()
        } catch (ex: Exception) {
            ""
        }
    }
    private fun getMemoryInfo(): String {
        var availMem = -1L
        try {
            val memInfo = ActivityManager.MemoryInfo()
            val activityManager: ActivityManager? by lazy {
                ResourceUtils.getContext().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            }
            activityManager?.getMemoryInfo(memInfo)
            availMem = memInfo.availMem
        } catch (ex: Exception) {
            PaymentsSdk.paymentsTracker?.let {
                ZcommonsUtils.trackException(it, ex, null)
            }
        }
        return availMem.toString()
    }

    private fun fetchAvailSpace(): String {
        var availSpace = -1L
        try {
            val path = Environment.getDataDirectory().path
            val stat = StatFs(path)
            availSpace = stat.availableBlocksLong
        } catch (ex: Exception) {
            PaymentsSdk.paymentsTracker?.let {
                ZcommonsUtils.trackException(it, ex, null)
            }
        }
        return availSpace.toString()
    }

    private fun fetchDeviceFontSize(): String {
        var fontScale = 1.0f
        val context = ResourceUtils.getContext()
        return try {
            fontScale = Settings.System.getFloat(context.contentResolver, Settings.System.FONT_SCALE)
            "$fontScale"
        } catch (ex: Exception) {
            PaymentsSdk.paymentsTracker?.let {
                ZcommonsUtils.trackException(it, ex, null)
            }
            "$fontScale"
        }
    }
}
