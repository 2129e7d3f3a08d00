package com.zomato.ui.android.utils;

import com.zomato.commons.helpers.ResourceUtils;

public class HomeImageUtils {

    /**
     * Reading this constant does not run the static block, because constant fields are inlined
     * where they are used.
     */
    public static final int DEFAULT_INDEX = 0;

    static {
        // The resolved dimension is not kept.
        ResourceUtils.getDimensionPixelOffset2(2131166580);
    }
}
