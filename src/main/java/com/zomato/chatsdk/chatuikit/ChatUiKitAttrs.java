package com.zomato.chatsdk.chatuikit;

// Attribute resource ids used by the chat UI kit's styleables.
public final class ChatUiKitAttrs {

    /**
     * Each array is read by position, so entry order must stay fixed.
     */
    public static final int[] firstAttrIds = new int[]{
            2130968786
    };
    public static final int[] secondAttrIds = new int[]{
            2130969300
    };
    public static final int[] thirdAttrIds = new int[]{
            2130969346,
            2130969641,
            2130969979,
            2130969980,
            2130969981,
            2130969982
    };

}
