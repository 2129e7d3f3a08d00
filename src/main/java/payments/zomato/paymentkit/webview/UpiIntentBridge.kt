/*
 * Lets a web page list the device's UPI apps and open one with a payment link. The page calls
 * inVokeUpiFlow, which builds a label-to-package JSON map through getUpiAppsJson and hands it back
 * by loading a javascript: URL; that same pass fills resolveInfoMap keyed by package name.
 * upiAppClicked reads only that map, so it does nothing until the list has been built once.
 * Context and WebView are held weakly, and each entry point returns quietly once they are gone.
 */
package payments.zomato.paymentkit.webview

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.Gson
import java.lang.ref.WeakReference

class UpiIntentBridge(context: Context?, webview: WebView) {
    @JvmField
    val contextRef: WeakReference<Context?> = WeakReference(context)
    @JvmField
    val webViewRef: WeakReference<WebView?> = WeakReference(webview)
    @JvmField
    val resolveInfoMap = HashMap<String, ResolveInfo>()

    @JavascriptInterface
    @Synchronized
    fun inVokeUpiFlow(orderId: String?) {
        val context = contextRef.get() ?: return
        // The JSON is spliced between single quotes, so the page gets it as a string, or an empty
        // string when the activity is gone.
        val js = "javascript:window.upiIntent.setUpiIntentApps('${getUpiAppsJson()}')"
        val webview = webViewRef.get() ?: return
        // Bridge calls arrive off the UI thread, so the load is posted to the WebView's thread,
        // re-reading the reference in case the view was released meanwhile.
        webview.post { webViewRef.get()?.loadUrl(js) }
    }

    @Synchronized
    @JavascriptInterface
    fun upiAppClicked(appCanonicalName: String?, url: String?) {
        val activity = (contextRef.get() as? Activity)
            ?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
        val packageManager = activity.packageManager
        val upiIntent = Intent(Intent.ACTION_VIEW)
        if (resolveInfoMap.isNotEmpty()) {
            // Keys are package names, the values of the JSON sent to the page, so the page must
            // pass back a package, not a label.
            val resolveInfo = resolveInfoMap[appCanonicalName]
            if (resolveInfo != null) {
                resolveInfo.activityInfo.run {
                    val selectedAppName = ComponentName(
                        applicationInfo.packageName,
                        name,
                    )
                    val uri = Uri.Builder()
                        .scheme("upi")
                        .authority("pay")

                    // A null url returns from upiAppClicked itself, since run is inline.
                    val requestedUri = Uri.parse(url ?: return)
                    if (!uri.build().scheme.equals(requestedUri.scheme, ignoreCase = true)) return

                    upiIntent.apply {
                        data = Uri.parse(requestedUri.buildUpon().toString())
                        component = selectedAppName
                    }
                    activity.startActivityForResult(
                        upiIntent,
                        105
                    )
                }
            }
        }
    }

    fun getUpiAppsJson(): String {
        val context = (contextRef.get() as? Activity)
            ?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return ""
        val appToPackageMap: HashMap<String, String> = HashMap()
        val upiPaymentUri: Uri = Uri.parse(
            Uri.Builder()
                .scheme("upi")
                .authority("pay")
                .toString()
        )

        val upiPaymentIntent = Intent(Intent.ACTION_VIEW).setData(upiPaymentUri)
        val packageManager = context.packageManager
        /*
           This method will return the list of apps which has UPI-Intent Set
           So every time new app is installed or uninstall, call this method to get the latest set of apps
        */
        val installedUpiApps =
            packageManager.queryIntentActivities(upiPaymentIntent, 0)
        for (resolveInfo in installedUpiApps) {
            // Apps sharing a label collapse to the last one in the JSON, though every package
            // still lands in resolveInfoMap.
            appToPackageMap[resolveInfo.loadLabel(packageManager).toString()] =
                resolveInfo.activityInfo.packageName
            resolveInfoMap[resolveInfo.activityInfo.packageName] = resolveInfo
        }
        return Gson().toJson(appToPackageMap)
    }
}
