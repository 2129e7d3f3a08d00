/*
 * Static helpers that turn dimension resource ids into pixel sizes for several view types, plus
 * small utilities that join text data, supply a dispatcher-factory iterator and set a login flag.
 * They keep no state of their own, so they can be called in any order.
 */
package com.zomato.chatsdk.chatuikit.helpers;

import android.content.res.Resources;

import com.zomato.loginkit.LoginKitManager;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZUKButton;
import com.zomato.ui.atomiclib.data.text.ZTextData;
import com.zomato.ui.lib.organisms.snippets.inforail.type8.InfoRailType8View;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class ChatUiKitUtils {

    /**
     * The size argument is only checked for null by getClass(). The resource id comes from
     * TextSize.getDimensionResId(dimenResId), and getDimensionPixelOffset truncates, so 14.7px
     * becomes 14.
     */
    public static int getTextViewDimension(ZTextView.TextSize size, int dimenResId, Resources res) {
        size.getClass();

        return res.getDimensionPixelOffset(
                ZTextView.TextSize.getDimensionResId(dimenResId));
    }

    /** A text type's size in pixels. */
    public static float getTextSize(ZTextView.Companion companion, int type, Resources res) {
        // getDimension keeps the fractional pixel value, unlike the offset helpers here, which
        // truncate.
        return res.getDimension(ZTextView.Companion.getTextSizeDimen(type));
    }

    public static int getButtonDimension(ZUKButton zukButton, int dimenResId) {
        return zukButton.getContext().getResources().getDimensionPixelOffset(dimenResId);
    }

    /**
     * The int pixel offset is autoboxed into an Integer, so the result is never null.
     */
    public static Integer getInfoRailDimension(InfoRailType8View infoRailType8View, int dimenResId) {
        return infoRailType8View.getResources().getDimensionPixelOffset(dimenResId);
    }

    /**
     * Parts are joined in argument order: prefix, first, middle, second, suffix. With "a", X, "-",
     * Y, "b" the result reads "a" + X.toString() + "-" + Y.toString() + "b".
     */
    public static StringBuilder concatTextData(
            String prefix,
            ZTextData firstTextData,
            String middle,
            ZTextData secondTextData,
            String suffix) {

        // prefix must not be null, or the constructor throws; the other arguments append "null"
        // when null, and text data appends its toString().
        return new StringBuilder(prefix).append(firstTextData).append(middle).append(secondTextData).append(suffix);
    }

    public static Iterator loadDispatcherFactories() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable throwable) {
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
    }

    public static void updateLoginState(LoginKitManager.Companion companion, boolean isEnabledForUser) {
        // companion.getClass() fails fast with NullPointerException on null, before the flag is
        // set.
        companion.getClass();
        LoginKitManager.Companion.getOauthNetworkUtil().setFlag(isEnabledForUser);
    }
}
