/*
 * Collects groups of attribute resource ids as public int arrays, in the int[] form that
 * Context.obtainStyledAttributes accepts. Within each array the ids are listed in ascending order.
 */
package com.zomato.sushilib;

public final class SushiStyleables {
    /**
     * A value's position in its array is the index used to read that attribute back. Reordering or
     * inserting an id shifts every index after it. Several ids appear in more than one array:
     * 2130970096 is in attrsB and attrsD, and 2130968960 is in attrsC, attrsF and attrsI. Each
     * copy has its own index in its own array.
     */
    public static final int[] attrsA = {2130969372};
    public static final int[] attrsB = {16842904, 2130968736, 2130968738, 2130968751, 2130969062, 2130969064, 2130969066,
            2130969067, 2130969070, 2130970096, 2130970226};
    public static final int[] attrsC = {16843014, 2130968960, 2130969804, 2130969918, 2130969928, 2130970241, 2130970313};
    public static final int[] attrsD = {2130970096};
    public static final int[] attrsE = {16843037};
    public static final int[] attrsF = {2130968960, 2130970313};
    public static final int[] attrsG = {16842981, 2130969062, 2130969064, 2130969066, 2130969067, 2130969070, 2130969826,
            2130969830, 2130970158, 2130970160};
    public static final int[] attrsH = {16843037, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974};
    public static final int[] attrsI = {2130968960};
    public static final int[] attrsJ = {16842904, 16842965, 16842966, 16842967, 16842968, 16842969, 2130968707, 2130970157,
            2130970158, 2130970160};
    public static final int[] attrsK = {16843296, 2130969062, 2130969064, 2130969066, 2130969067, 2130969070, 2130969072,
            2130969086};
    public static final int[] attrsL = {2130969062, 2130969064, 2130969066, 2130969067, 2130969070, 2130969072, 2130970226};
}
