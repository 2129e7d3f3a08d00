/*
 * Groups fixed lists of int ids under public static constants, one array per name, and every array
 * is in ascending order. The fields are final but the arrays are not, so any caller can overwrite
 * an element and every other reader sees the change.
 */
package com.zomato.ui.atomiclib;

public final class StyleableAttrs {

    public static final int[] ItemAttrs = {2130969022, 2130969286, 2130969386, 2130969523, 2130969633, 2130969733,
            2130970451};

    public static final int[] CardAttrs = {2130969485, 2130969500, 2130969506};

    /**
     * ToolbarAttrs and ChipGroupAttrs hold the same two values but are separate arrays, so a write
     * to one leaves the other unchanged.
     */
    public static final int[] ToolbarAttrs = {2130969302, 2130969303};

    public static final int[] ImageAttrs = {2130968998, 2130969327, 2130969329, 2130969332, 2130969335, 2130969337,
            2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969631};

    public static final int[] BadgeAttrs = {2130969028, 2130969174};

    public static final int[] ButtonAttrs = {2130969822, 2130969831};

    public static final int[] TextAttrs = {2130969002, 2130969006, 2130969009, 2130969823, 2130969824, 2130969825,
            2130970056, 2130970062};

    public static final int[] RatingAttrs = {2130968702, 2130969957};

    public static final int[] FrameAttrs = {2130969949, 2130969950, 2130969951, 2130969955, 2130969963, 2130969968,
            2130969969, 2130969973};

    public static final int[] TabAttrs = {2130970458, 2130970461};

    public static final int[] SearchAttrs = {2130968701, 2130969041, 2130970057};

    public static final int[] ChipGroupAttrs = {2130969302, 2130969303};

    public static final int[] ChipAttrs = {2130968701, 2130969004, 2130969007, 2130969008, 2130969041, 2130970058,
            2130970059};

    public static final int[] MenuAttrs = {2130969809};

    public static final int[] ProgressAttrs = {2130970561, 2130970562, 2130970563};

    public static final int[] SwitchAttrs = {2130968649};

    public static final int[] SliderAttrs = {2130969244, 2130969361, 2130969364, 2130969931, 2130969932, 2130970071,
            2130970576, 2130970577};

    /**
     * The first six values sit far below all the others and the seventh is in the common range, so
     * the ascending order still holds.
     */
    public static final int[] StepperAttrs = {16842904, 16842923, 16842927, 16843087, 16843091, 16843094, 2130970242};

    public static final int[] SpinnerAttrs = {2130970092, 2130970093};

    public static final int[] DrawerAttrs = {2130970090};

    public static final int[] DividerAttrs = {2130970091};

    public static final int[] ListAttrs = {2130968793, 2130968804, 2130970422, 2130970423};

    /**
     * At thirteen entries this is the longest array here; inserting a value moves the position of
     * every later entry.
     */
    public static final int[] ExtraViewAttrs = {2130970242, 2130970589, 2130970590, 2130970592, 2130970593, 2130970594,
            2130970595, 2130970596, 2130970597, 2130970598, 2130970599, 2130970600, 2130970601};

    public static final int[] TooltipAttrs = {2130969031, 2130970171, 2130970172, 2130970373, 2130970374};

    public static final int[] GridAttrs = {2130969011, 2130969013, 2130969511, 2130969805, 2130970101, 2130970615,
            2130970616, 2130970617, 2130970618};
}
