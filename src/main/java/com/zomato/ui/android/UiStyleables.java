/*
 * Collects attribute id arrays for UI widgets. Each array lists ids in ascending order, and a
 * position in an array is the index used to read that attribute back. The arrays come in two
 * kinds. The lettered arrays hold fixed literal numbers. The later fields point at the generated
 * R.attr and R.styleable values, so they follow any change to the declared attributes, while the
 * literal arrays keep whatever numbers they were given.
 */
package com.zomato.ui.android;

import com.application.zomato.partner.dining.R;

public final class UiStyleables {
    /**
     * Single-entry arrays like this one expose only index 0.
     */
    public static final int[] attrsA = {2130969032};
    /**
     * Four consecutive ids, so indexes 0 to 3 map to 2130969087 through 2130969090.
     */
    public static final int[] attrsB = {2130969087, 2130969088, 2130969089, 2130969090};
    public static final int[] attrsC = {2130968752, 2130968753, 2130968755, 2130968756, 2130969170, 2130969183};
    public static final int[] attrsD = {2130968649};
    public static final int[] attrsE = {2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354};
    public static final int[] attrsF = {2130969240, 2130969301, 2130969306, 2130969307, 2130969360, 2130969930, 2130970243};
    public static final int[] attrsG = {2130969870, 2130969871, 2130969872, 2130969873, 2130969874, 2130969875};
    public static final int[] attrsH = {2130970001, 2130970015, 2130970436, 2130970437, 2130970438, 2130970439, 2130970440};
    public static final int[] attrsI = {2130969876, 2130969877, 2130969878, 2130969879, 2130969880, 2130969881, 2130970479};
    public static final int[] attrsJ = {2130969886, 2130969887, 2130969888, 2130969889, 2130969890, 2130969891, 2130969892,
            2130969893, 2130969894};
    public static final int[] attrsK = {2130970050, 2130970051, 2130970052, 2130970053};
    /**
     * The ids have gaps: 2130970165 and 2130970168 are absent. So 2130970166 sits at index 4 and
     * 2130970169 at index 6, not at their offsets from the first id.
     */
    public static final int[] attrsL = {2130970161, 2130970162, 2130970163, 2130970164, 2130970166, 2130970167, 2130970169};
    /**
     * Shares 2130970001 and 2130970015 with attrsH, but at indexes 6 and 9 here versus 0 and 1
     * there. An index is only meaningful for the array it came from.
     */
    public static final int[] attrsM = {2130968617, 2130969394, 2130969396, 2130969510, 2130969513, 2130969514, 2130970001,
            2130970004, 2130970011, 2130970015, 2130970486, 2130970487};
    public static final int[] attrsN = {2130969399, 2130970488, 2130970489, 2130970490, 2130970491, 2130970492, 2130970493,
            2130970494};
    public static final int[] attrsO = {2130968791, 2130970497, 2130970498, 2130970499, 2130970500, 2130970501};
    /**
     * Three ids from a lower numeric range come first, which keeps the array ascending. The
     * remaining twelve ids follow from index 3 on.
     */
    public static final int[] attrsP = {16842970, 16843090, 16843364, 2130970602, 2130970603, 2130970604, 2130970605,
            2130970606, 2130970607, 2130970608, 2130970609, 2130970610, 2130970611, 2130970612, 2130970613};
    public static final int[] attrsQ = {2130969177};
    public static final int[] attrsR = {2130969321};
    /**
     * The longest array, with sixteen entries. It repeats ids found in attrsM (2130969394,
     * 2130969396, 2130970001, 2130970011, 2130970015) and in attrsL (2130970162, 2130970166), each
     * at its own position here.
     */
    public static final int[] attrsS = {2130969036, 2130969319, 2130969320, 2130969394, 2130969395, 2130969396, 2130969919,
            2130970001, 2130970005, 2130970011, 2130970015, 2130970162, 2130970166, 2130970326, 2130970327, 2130970542};
    public static final int[] attrsT = {2130969105, 2130969106, 2130970552, 2130970553, 2130970554, 2130970555};
    public static final int[] attrsU = {2130970556};
    public static final int[] attrsV = {2130970557, 2130970558, 2130970559, 2130970560};
    public static final int[] attrsW = {2130970564, 2130970565, 2130970566, 2130970567, 2130970568, 2130970569, 2130970570};
    public static final int[] attrsX = {2130970571, 2130970572, 2130970573, 2130970574, 2130970575};
    public static final int[] attrsY = {2130969244, 2130969361, 2130969364, 2130969931, 2130969932, 2130970071, 2130970576,
            2130970577};
    /**
     * The first entry, 2130970242, sits below a run that starts at 2130970589. The run skips
     * 2130970591, so 2130970592 is at index 3.
     */
    public static final int[] attrsZ = {2130970242, 2130970589, 2130970590, 2130970592, 2130970593, 2130970594, 2130970595,
            2130970596, 2130970597, 2130970598, 2130970599, 2130970600, 2130970601};
    public static final int[] attrsAUpper = {2130969042, 2130969108, 2130969110, 2130969111, 2130969524, 2130970028, 2130970266,
            2130970272};
    /** ZIconFontTabLayout's attributes: index 0, the start margin of its first tab. */
    public static final int[] iconFontTabLayoutAttrs = {R.attr.tabPaddingStart};
    /**
     * ZListItem's attributes (declare-styleable ZListItem): 0 description colour, 2 image url, 3
     * description, 4 secondary description, 5 title, 6 secondary description colour, 7 bottom
     * separator, 9 right arrow, 10 top separator, 12 tag text, 13 title centred, 15 background.
     */
    public static final int[] zListItemAttrs = R.styleable.ZListItem;
    /** ImageCollageView's attributes: index 0, its height over its width (a float). */
    public static final int[] imageCollageView = R.styleable.ImageCollageView;
    /**
     * NitroUserSnippet's attributes (declare-styleable NitroUserSnippet): 0 bottom separator, 1 top
     * separator, 2 blogs, 3 followers, 4 image url, 5 name, 6 reviews.
     */
    public static final int[] nitroUserSnippetAttrs = R.styleable.NitroUserSnippet;
    /**
     * NitroRestaurantSnippet's attributes (declare-styleable NitroRestaurantSnippet): 0 address,
     * 1 name, 2 photos, 4 reviews, 5 snippet type.
     */
    public static final int[] restaurantSnippetAttrs = R.styleable.NitroRestaurantSnippet;
    /** ZPhotoRow's attributes (declare-styleable ZPhotoRow): 0 fill layout, 2 most photos, 3 count mode. */
    public static final int[] ZPhotoRow = R.styleable.ZPhotoRow;
    /** ZPhotoGrid's attributes (declare-styleable ZPhotoGrid): 0 fill layout. */
    public static final int[] ZPhotoGrid = R.styleable.ZPhotoGrid;
}
