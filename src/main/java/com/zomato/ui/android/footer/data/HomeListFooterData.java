package com.zomato.ui.android.footer.data;

/**
 * The footer under a list: a title, a subtitle and a link after the title, padded at the sides
 * if asked.
 */
public class HomeListFooterData {
    public String title;
    public String subtitle;
    public String linkText;
    public boolean hasSidePadding;
}
