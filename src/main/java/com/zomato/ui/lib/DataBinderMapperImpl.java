/*
 * Resolves data-binding requests for ten layouts. A static block registers each layout id and its
 * root tag in three lookup tables. The two getDataBinder methods first check that the id is
 * registered here and that the root view's tag matches, then build the binding class that id is
 * wired to. The array form passes multi-view roots on to the single-view form, except for
 * snippet_header_type_4, which takes every view. getLayoutId works the other way, from tag to id,
 * and gives 0 for a tag it does not know.
 */
package com.zomato.ui.lib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.lib.databinding.CarouselSwipeBinding;
import com.zomato.ui.lib.databinding.ImageTitleSubtitleBinding;
import com.zomato.ui.lib.databinding.LayoutInfoRailType13ItemBinding;
import com.zomato.ui.lib.databinding.LayoutV2ImageTextSnippetType57Binding;
import com.zomato.ui.lib.databinding.ProgressSeekBarBinding;
import com.zomato.ui.lib.databinding.RatingSnippetBinding;
import com.zomato.ui.lib.databinding.SnNumberTagBinding;
import com.zomato.ui.lib.databinding.SnippetHeaderType3Binding;
import com.zomato.ui.lib.databinding.TextTagsBinding;
import com.zomato.ui.lib.databinding.TicketSnippetBinding;

import java.util.HashMap;

/**
 * Maps the UI library's data-bound layouts to their binding classes. A layout's root view carries
 * the tag "layout/<name>_0"; a view whose tag does not match is refused, and a layout this library
 * does not own gives null so that another mapper can take it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each registered layout id to itself, so looking up an unregistered id returns the
     * SparseIntArray default of 0. Android resource ids are never 0, so 0 here means the layout is
     * not handled by this mapper.
     */
    private static final SparseIntArray LAYOUTS = new SparseIntArray();
    /**
     * The root tag expected for each registered layout id, read by getDataBinder.
     */
    private static final SparseArray<String> TAGS = new SparseArray<>();
    /**
     * The reverse of TAGS, from tag to layout id, read by getLayoutId.
     */
    private static final HashMap<String, Integer> TAG_TO_LAYOUT_ID = new HashMap<>();

    /**
     * Registers one layout in all three tables; for the name layout_carousel_swipe the tag is
     * layout/layout_carousel_swipe_0. The tables must stay in step, so layouts should be
     * registered only through this method.
     */
    private static void add(int layoutId, String name) {
        LAYOUTS.put(layoutId, layoutId);
        String tag = "layout/" + name + "_0";
        TAGS.put(layoutId, tag);
        TAG_TO_LAYOUT_ID.put(tag, layoutId);
    }

    static {
        // Each name must match the layout's file name, because the tag built from it is compared
        // with the tag the inflated root carries.
        add(R.layout.item_v2_image_text_snippet_type_26, "item_v2_image_text_snippet_type_26");
        add(R.layout.snippet_header_type_4, "snippet_header_type_4");
        add(R.layout.layout_v2_image_text_snippet_type_51, "layout_v2_image_text_snippet_type_51");
        add(R.layout.item_res_review_highlights, "item_res_review_highlights");
        add(R.layout.layout_v2_image_text_snippet_type_57, "layout_v2_image_text_snippet_type_57");
        add(R.layout.snippet_header_type_3, "snippet_header_type_3");
        add(R.layout.layout_info_rail_type_13_item, "layout_info_rail_type_13_item");
        add(R.layout.layout_z_unlock_button, "layout_z_unlock_button");
        add(R.layout.layout_ticket_snippet_type_5, "layout_ticket_snippet_type_5");
        add(R.layout.layout_carousel_swipe, "layout_carousel_swipe");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Unregistered ids return here before the tag check, so TAGS.get below never receives an
        // id it lacks.
        if (LAYOUTS.get(layoutId) == 0) {
            return null;
        }
        Object tag = view.getTag();
        // A null or missing tag also fails equals and throws.
        if (!TAGS.get(layoutId).equals(tag)) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        // Each id is tied to one binding class. The layouts whose bindings take a View array are
        // given a one-element array holding the root.
        if (layoutId == R.layout.item_v2_image_text_snippet_type_26) {
            return new SnNumberTagBinding(component, view);
        } else if (layoutId == R.layout.snippet_header_type_4) {
            return new ImageTitleSubtitleBinding(component, new View[]{view});
        } else if (layoutId == R.layout.layout_v2_image_text_snippet_type_51) {
            return new TextTagsBinding(component, new View[]{view});
        } else if (layoutId == R.layout.item_res_review_highlights) {
            return new RatingSnippetBinding(component, new View[]{view});
        } else if (layoutId == R.layout.layout_v2_image_text_snippet_type_57) {
            return new LayoutV2ImageTextSnippetType57Binding(component, view);
        } else if (layoutId == R.layout.snippet_header_type_3) {
            return new SnippetHeaderType3Binding(component, view);
        } else if (layoutId == R.layout.layout_info_rail_type_13_item) {
            return new LayoutInfoRailType13ItemBinding(component, view);
        } else if (layoutId == R.layout.layout_z_unlock_button) {
            return new ProgressSeekBarBinding(component, view);
        } else if (layoutId == R.layout.layout_ticket_snippet_type_5) {
            return new TicketSnippetBinding(component, new View[]{view});
        } else if (layoutId == R.layout.layout_carousel_swipe) {
            return new CarouselSwipeBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gives no binding.
        if (views == null || views.length == 0) {
            return null;
        }
        // Only this layout is built from the whole array. Every other id uses just the first view
        // and goes through the single-view method with its checks.
        if (layoutId == R.layout.snippet_header_type_4) {
            return new ImageTitleSubtitleBinding(component, views);
        }
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both give 0, the same "not mine" value used for ids.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = TAG_TO_LAYOUT_ID.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No binding variable names are mapped, so every id gives null.
        return null;
    }
}
