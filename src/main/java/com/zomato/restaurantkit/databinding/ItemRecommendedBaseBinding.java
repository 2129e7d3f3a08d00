/*
 * Holds the seven child views of a binding in fields shared between two layouts. Each constructor
 * fills the same fields from different widgets: the first from a text view, two guidelines, three
 * rounded images and a ConstraintLayout, and the second from a scroll view, a text input, a
 * layout, an included header binding, a separator, a snippet and a button. The field types are
 * kept wide enough to take both sets.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.databinding.PageHeaderLayoutBinding;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ZImageTextSnippetType33;

public abstract class ItemRecommendedBaseBinding extends ViewDataBinding {

    @NonNull
    public final View container;

    @NonNull
    public final View guideline;

    @NonNull
    public final View guidelineSecond;

    @NonNull
    public final View primaryView;

    /**
     * Typed Object, not View, because the second constructor stores a PageHeaderLayoutBinding here
     * and not a view.
     */
    @NonNull
    public final Object imageFirst;

    @NonNull
    public final View imageSecond;

    @NonNull
    public final View imageThird;

    /**
     * Layout with a title, three images and two guidelines; the caller supplies each view already
     * cast from its bindings array.
     */
    public ItemRecommendedBaseBinding(@NonNull Object _bindingComponent, @NonNull View _root,
                                      @NonNull final NitroTextView primaryView,
                                      @NonNull final Guideline guideline,
                                      @NonNull final RoundedImageView imageFirst,
                                      @NonNull final RoundedImageView imageSecond,
                                      @NonNull final RoundedImageView imageThird,
                                      @NonNull final Guideline guidelineSecond,
                                      @NonNull final ConstraintLayout container) {
        // Declares one observable local field for this layout.
        super(_bindingComponent, _root, 1);
        this.primaryView = primaryView;
        this.guideline = guideline;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.guidelineSecond = guidelineSecond;
        this.container = container;
    }

    /**
     * Reuses the same fields for a form layout: scrollNestedRoot goes to primaryView,
     * promoEditText to guideline, flagQuestions to guidelineSecond, bottomLevelHolder to
     * imageFirst, horizontalSeperator to imageSecond, imageTextButton to imageThird and
     * addPromotionButton to container.
     */
    public ItemRecommendedBaseBinding(@NonNull Object _bindingComponent, @NonNull View _root,
                                      @NonNull final ScrollView scrollNestedRoot,
                                      @NonNull final ZTextInputField promoEditText,
                                      @NonNull final RelativeLayout flagQuestions,
                                      @NonNull final PageHeaderLayoutBinding bottomLevelHolder,
                                      @NonNull final View horizontalSeperator,
                                      @NonNull final ZImageTextSnippetType33 imageTextButton,
                                      @NonNull final ZButton addPromotionButton) {
        // Declares two observable local fields, unlike the one in the other constructor.
        super(_bindingComponent, _root, 2);
        this.primaryView = scrollNestedRoot;
        this.guideline = promoEditText;
        this.guidelineSecond = flagQuestions;
        this.imageFirst = bottomLevelHolder;
        this.imageSecond = horizontalSeperator;
        this.imageThird = imageTextButton;
        this.container = addPromotionButton;
    }
}
