/*
 * Abstract data binding base for a list item layout. It holds final references to the title,
 * subtitle and caption text views, the main and badge images, and the top, middle, bottom and
 * footer containers and sections. A subclass passes the views from its mapped layout through the
 * constructor and implements setItem to take a ZomatoViewHost.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.viewInterface.ZomatoViewHost;

public abstract class ZListItemBaseBinding extends ViewDataBinding {
    /**
     * This class never assigns it, and unlike the view fields it is not final.
     */
    public ZomatoViewHost itemListener;
    public final RoundedImageView badgeImage;
    public final LinearLayout bottomSection;
    public final ConstraintLayout bottomContainer;
    public final LinearLayout footerSection;
    public final NitroTextView captionView;
    public final RoundedImageView imageView;
    public final LinearLayout middleSection;
    public final ConstraintLayout middleContainer;
    public final NitroTextView subtitleView;
    public final NitroTextView titleView;
    public final LinearLayout topSection;
    public final ConstraintLayout topContainer;

    /**
     * Subclasses implement this to accept the host object; nothing in this class calls it.
     */
    public abstract void setItem(ZomatoViewHost zomatoViewHost);

    public ZListItemBaseBinding(Object bindingComponent, View root, NitroTextView titleView, RoundedImageView imageView, ConstraintLayout topContainer, LinearLayout topSection, ConstraintLayout middleContainer, LinearLayout middleSection, ConstraintLayout bottomContainer, LinearLayout bottomSection, RoundedImageView badgeImage, LinearLayout footerSection, NitroTextView subtitleView, NitroTextView captionView) {
        // One observable slot is reserved. The arguments are stored exactly as given with no null
        // checks, so a subclass must pass them in parameter order, which differs from the field
        // declaration order.
        super(bindingComponent, root, 1);
        this.titleView = titleView;
        this.imageView = imageView;
        this.topContainer = topContainer;
        this.topSection = topSection;
        this.middleContainer = middleContainer;
        this.middleSection = middleSection;
        this.bottomContainer = bottomContainer;
        this.bottomSection = bottomSection;
        this.badgeImage = badgeImage;
        this.footerSection = footerSection;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
    }
}
