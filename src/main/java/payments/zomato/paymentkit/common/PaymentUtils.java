/*
 * Static helpers for the payment screens: formatting amounts and status strings, joining lists,
 * converting a card request object into a ZCard through Gson, and reporting which installed apps
 * handle payment URIs. getAvailableUpiApps chains the others. findPackagesForUri asks the
 * PackageManager for each URI's handlers, and joinWithComma turns that list into one string that
 * is logged and then split back into names. collectAppVersions then turns each name into a JSON
 * string with its version code. No state is kept between calls.
 */
package payments.zomato.paymentkit.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.BaseGsonParser;
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import payments.zomato.paymentkit.cards.ZCard;
import payments.zomato.paymentkit.cards.request.ZomatoCard;

public class PaymentUtils {

    /**
     * Appends one JSON string per package name to appsVersionList, each holding package_name and
     * app_version; the list is changed in place and earlier entries stay. On API 28 and later the
     * long version code is read, below that the int versionCode.
     */
    public static void collectAppVersions(String[] apps, ArrayList<String> appsVersionList, Context context)
            throws JSONException {
        for(String app : apps) {
            JSONObject appObj = new JSONObject();
            appObj.put("package_name", app);
            PackageInfo pi = null;
            long versionCode;
            try {
                pi = context.getPackageManager().getPackageInfo(
                        app, 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = pi.getLongVersionCode();
                } else {
                    versionCode = pi.versionCode;
                }
            } catch (Exception e) {
                // When getPackageInfo itself throws, for example for a package that is not
                // installed, pi is still null, so the check below turns this -1 into 0.
                versionCode = -1;
            }
            if (pi == null) {
                versionCode = 0;
            }
            appObj.put("app_version", versionCode);
            appsVersionList.add(appObj.toString());
        }
    }

    /**
     * Elements are cast to String, so a list holding other types throws ClassCastException.
     * Example: ["a", "b", "c"] gives "a, b, c", with no separator after the last item.
     */
    public static String joinWithComma(ArrayList addresses) {
        if (ListUtils.isEmpty(addresses)) {
            return "";
        }

        int size = addresses.size();

        StringBuilder joinedAddresses = new StringBuilder("");
        for (int i = 0; i < size; i++) {
            joinedAddresses.append((String) addresses.get(i));
            if (i != size - 1) {
                joinedAddresses.append(", ");
            }
        }

        return joinedAddresses.toString();
    }

    public static ArrayList findPackagesForUri(Context context, String uri) {
        // A set, so a package with several activities for the URI is listed once; the returned
        // list therefore has no guaranteed order.
        Set<String> packageNames = new HashSet<String>();

        // A blank URI returns an empty list without querying the PackageManager.
        if (TextUtils.isEmpty(uri)) {
            return new ArrayList<String>(packageNames);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));

        Context applicationContext = context.getApplicationContext();
        PackageManager pm = applicationContext.getPackageManager();

        // get all apps that handle this intent
        List<ResolveInfo> intentActivities = pm.queryIntentActivities(intent, 0);

        for (ResolveInfo info : intentActivities) {
            packageNames.add(info.activityInfo.applicationInfo.packageName);
        }

        return new ArrayList<String>(packageNames);
    }

    // 0 = success, 2 = pending, 1 = anything else
    public static int parsePaymentStatus(String status) {
        // Example: " Success " is trimmed and lower-cased to "success" and gives 0; Locale.ENGLISH
        // keeps the lower-casing independent of the device language.
        if (TextUtils.isEmpty(status)) {
            return 1;
        }
        String checkStatus = status.trim().toLowerCase(Locale.ENGLISH);
        switch (checkStatus) {
            case "success":
                return 0;

            case "pending":
                return 2;

            default:
                return 1;
        }
    }

    public static String formatAmountWithText(String text, Double amount, boolean amountPrecedesText) {
        String formattedAmount = formatAmount(amount);
        // Blank text is dropped so only the amount remains; other text is kept untrimmed and with
        // no separator, e.g. "Total " and 12.5 with amountPrecedesText false give "Total 12.50" in
        // a locale using a dot.
        if (text == null || text.trim().length() < 1) {
            text = "";
        }
        return amountPrecedesText ? formattedAmount + text : text + formattedAmount;
    }

    public static String formatIntegerAmount(String text, Double amount, boolean amountPrecedesText) {
        // intValue truncates toward zero, so 12.99 becomes 12 and -3.7 becomes -3; unlike
        // formatAmountWithText, text is not checked for blank.
        int formattedAmount = amount.intValue();
        return amountPrecedesText ? formattedAmount + text : text + formattedAmount;
    }

    public static String formatAmount(Double amount) {
        String formattedAmount;
        try{
            // The default locale sets the decimal separator, so 12.5 is "12.50" in an English
            // locale but "12,50" in a German one.
            formattedAmount = String.format(Locale.getDefault(), "%.2f", amount);
        } catch (Exception e) {
            // Fallback rounds to two decimals but keeps Java's double printing: 3.14159 becomes
            // 314 / 100 = "3.14", while 2.5 prints as "2.5" with one decimal.
            formattedAmount = "" + (double)Math.round(amount * 100d) / 100;
        }
        return formattedAmount;
    }

    public static String getAvailableUpiApps(Context appContext) throws JSONException {
        String upiApps = joinWithComma(findPackagesForUri(appContext, "upi://pay"));
        // The comma-joined package list is sent as the value of the "SDKUPIApps" event before
        // versions are gathered.
        ReviewsFeedUtils.trackEventWithValue("SDKUPIApps", upiApps);

        // Splitting on ", " reverses joinWithComma, giving back the package names.
        String[] upiAppsList = upiApps.split(", ");

        String zetaUpiApps = joinWithComma(findPackagesForUri(appContext, "zetapay://payAuth"));
        String[] zetaUpiAppsList = zetaUpiApps.split(", ");

        // Packages that handle both URIs get two entries, one from each call below.
        ArrayList<String> appsVersionList = new ArrayList<>();

        if(appContext != null) {
            collectAppVersions(upiAppsList, appsVersionList, appContext);
            collectAppVersions(zetaUpiAppsList, appsVersionList, appContext);
        }

        // ArrayList.toString wraps the JSON strings in brackets separated by ", ", giving text
        // like [{"package_name":"a","app_version":7}] that reads as a JSON array.
        return appsVersionList.toString();
    }

    /**
     * Serialises the card with the "payments_network" Gson instance and parses the result as
     * ZCard, so values carry over only where both classes share serialized names; a
     * JsonParseException is printed and null is returned.
     */
    public static ZCard toZCard (ZomatoCard card) {
        try {
            String gsonString = BaseGsonParser.getGson("payments_network").toJson(card, ZomatoCard.class);
            return BaseGsonParser.getGson("payments_network").fromJson(gsonString, ZCard.class);
        } catch (JsonParseException je) {
            je.printStackTrace();
            return null;
        }
    }
}
