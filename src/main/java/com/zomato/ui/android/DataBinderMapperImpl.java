/*
 * Registers each layout once, in a static block, into two tables that mirror each other: layout id
 * to expected root tag, and tag to layout id. Binding first checks that the id is registered and
 * that the view's tag matches, then chooses the binding class through an if-chain over the layout
 * ids. The multi-view binder and the tag lookup both reuse these same tables.
 */
package com.zomato.ui.android;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.android.databinding.FeedHeaderBindingImpl;
import com.zomato.ui.android.databinding.FeedTypeViewBinding2;
import com.zomato.ui.android.databinding.NitroUserSnippetBindingImpl;
import com.zomato.ui.android.databinding.PageHeaderItemBinding;
import com.zomato.ui.android.databinding.PageHeaderLayoutUikitBinding;
import com.zomato.ui.android.databinding.QaBinaryBinding;
import com.zomato.ui.android.databinding.RatingItemBinding;
import com.zomato.ui.android.databinding.RestaurantSnippetBinding;
import com.zomato.ui.android.databinding.ReviewTranslationFeedbackBinding;
import com.zomato.ui.android.databinding.ResponseItemBindingImpl;
import com.zomato.ui.android.databinding.ReviewTranslationFeedbackBindingImpl;
import com.zomato.ui.android.databinding.RoundedImageTextBindingImpl;
import com.zomato.ui.android.databinding.SectionHeaderBinding2;
import com.zomato.ui.android.databinding.SimpleRvItemBinding;
import com.zomato.ui.android.databinding.SnippetImageBindingImpl;
import com.zomato.ui.android.databinding.WideButtonBindingImpl;
import com.zomato.ui.android.databinding.ZListItemBinding2Impl;
import com.zomato.ui.android.databinding.ZListItemBindingImpl;

import java.util.HashMap;

/**
 * Maps the UI kit's data-bound layouts to their binding classes. A layout's root carries the tag
 * "layout/<name>_0"; a root whose tag does not match is refused, and a layout the kit does not own
 * gives null so that another mapper can take it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout id to the root tag its binding expects, for example R.layout.qa_binary to
     * "layout/qa_binary_0".
     */
    private static final SparseArray<String> TAGS = new SparseArray<>();
    /**
     * The inverse of TAGS, read by getLayoutId; add fills both maps together so that they stay in
     * step.
     */
    private static final HashMap<String, Integer> TAG_TO_LAYOUT_ID = new HashMap<>();

    /**
     * The tag comes from the name by a fixed pattern, so the name passed must match the tag that
     * the layout's root carries, or getDataBinder will throw for that layout.
     */
    private static void add(int layoutId, String name) {
        String tag = "layout/" + name + "_0";
        TAGS.put(layoutId, tag);
        TAG_TO_LAYOUT_ID.put(tag, layoutId);
    }

    static {
        // Runs once when the class loads, before any lookup. A layout left out of this block gets
        // null from getDataBinder and 0 from getLayoutId, even if the if-chain below has a branch
        // for it.
        add(R.layout.activity_nitro_recycler_view, "activity_nitro_recycler_view");
        add(R.layout.feed_header_snippet, "feed_header_snippet");
        add(R.layout.feed_type, "feed_type");
        add(R.layout.item_header_layout, "item_header_layout");
        add(R.layout.item_zlistitem, "item_zlistitem");
        add(R.layout.item_response, "item_response");
        add(R.layout.layout_fake_reviews_banner, "layout_fake_reviews_banner");
        add(R.layout.layout_wide_button, "layout_wide_button");
        add(R.layout.nitro_restaurant_snippet, "nitro_restaurant_snippet");
        add(R.layout.nitro_user_snippet, "nitro_user_snippet");
        add(R.layout.page_header_layout, "page_header_layout");
        add(R.layout.page_header_layout_uikit, "page_header_layout_uikit");
        add(R.layout.qa_binary, "qa_binary");
        add(R.layout.rating_item, "rating_item");
        add(R.layout.review_translation_feedback, "review_translation_feedback");
        add(R.layout.review_translation_feedback_v2, "review_translation_feedback_v2");
        add(R.layout.snippet_image, "snippet_image");
        add(R.layout.zlistitem, "zlistitem");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unregistered id returns here, before the view's tag is read.
        String expected = TAGS.get(layoutId);
        if (expected == null) {
            return null;
        }
        Object tag = view.getTag();
        // A null tag also fails equals, so a registered layout whose root has no tag throws
        // instead of returning null.
        if (!expected.equals(tag)) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        // Each branch matches exactly one registered layout; the ids differ, so the order of the
        // branches does not change the result.
        if (layoutId == R.layout.activity_nitro_recycler_view) {
            return new SimpleRvItemBinding(component, view);
        } else if (layoutId == R.layout.feed_header_snippet) {
            return new FeedHeaderBindingImpl(component, view);
        } else if (layoutId == R.layout.feed_type) {
            return new FeedTypeViewBinding2(component, view);
        } else if (layoutId == R.layout.item_header_layout) {
            return new SectionHeaderBinding2(component, view);
        } else if (layoutId == R.layout.item_zlistitem) {
            return new ZListItemBindingImpl(component, view);
        } else if (layoutId == R.layout.item_response) {
            return new ResponseItemBindingImpl(component, view);
        } else if (layoutId == R.layout.layout_fake_reviews_banner) {
            return new RoundedImageTextBindingImpl(component, view);
        } else if (layoutId == R.layout.layout_wide_button) {
            return new WideButtonBindingImpl(component, view);
        } else if (layoutId == R.layout.nitro_restaurant_snippet) {
            return new RestaurantSnippetBinding(component, view);
        } else if (layoutId == R.layout.nitro_user_snippet) {
            return new NitroUserSnippetBindingImpl(component, view);
        } else if (layoutId == R.layout.page_header_layout) {
            return new PageHeaderItemBinding(component, view);
        } else if (layoutId == R.layout.qa_binary) {
            return new QaBinaryBinding(component, view);
        } else if (layoutId == R.layout.rating_item) {
            return new RatingItemBinding(component, view);
        } else if (layoutId == R.layout.review_translation_feedback) {
            return new ReviewTranslationFeedbackBinding(component, view);
        } else if (layoutId == R.layout.review_translation_feedback_v2) {
            return new ReviewTranslationFeedbackBindingImpl(component, view);
        } else if (layoutId == R.layout.snippet_image) {
            return new SnippetImageBindingImpl(component, view);
        } else if (layoutId == R.layout.zlistitem) {
            return new ZListItemBinding2Impl(component, view);
        }
        // Every registered id except page_header_layout_uikit has a branch above, so only that
        // layout gets here. A layout added to the static block without its own branch would also
        // fall through to this binding.
        return new PageHeaderLayoutUikitBinding(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gives null. Otherwise only views[0] is checked and bound, so the
        // expected tag must be on the first view.
        if (views == null || views.length == 0) {
            return null;
        }
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // Example: "layout/qa_binary_0" gives R.layout.qa_binary, while a null or unregistered tag
        // gives 0.
        Integer layoutId = tag == null ? null : TAG_TO_LAYOUT_ID.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
