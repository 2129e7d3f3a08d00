/*
 * Maps the media kit's layout ids and root-view tags to its generated binding classes, in both
 * directions. The single-view getDataBinder needs the id and the root's tag to agree. The array
 * form defers to it with the first root, and getLayoutId runs the same tag table backwards to an
 * id. Both directions read the tag constants, so a new layout needs a constant, a branch in each
 * method and its binding class.
 */
package com.zomato.library.mediakit;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.library.mediakit.databinding.ItemTagUserBindingImpl;
import com.zomato.library.mediakit.databinding.LoadingItemBinding2;
import com.zomato.library.mediakit.databinding.PhotoGalleryOverlayBinding;
import com.zomato.library.mediakit.databinding.ReviewOptionsBinding;
import com.zomato.library.mediakit.databinding.SeparatorBindingImpl;
import com.zomato.library.mediakit.databinding.WriteReviewFragmentBindingImpl;
import com.zomato.library.mediakit.databinding.WriteReviewTagsBinding;

/**
 * The media kit's data-binding mapper, which the app's mapper collects. Its data-bound layouts are
 * the review options row (review_button_row, root tag "layout/review_button_row_0"), the media
 * preview (activity_media_preview), the write-review form (fragment_write_review) and the separator
 * it includes (write_review_separator_layout), a tag question's box (review_tag_selection_item_layout),
 * the review text's user tag rows (item_tag_user) and their loading row (item_loading); any other layout gives null or 0 and falls through to
 * the other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Each tag is "layout/", the layout name and "_0". Tags are compared with equals, so only an
     * exact match counts.
     */
    private static final String REVIEW_BUTTON_ROW_TAG = "layout/review_button_row_0";
    private static final String MEDIA_PREVIEW_TAG = "layout/activity_media_preview_0";
    private static final String WRITE_REVIEW_TAG = "layout/fragment_write_review_0";
    private static final String SEPARATOR_TAG = "layout/write_review_separator_layout_0";
    private static final String TAG_SELECTION_TAG = "layout/review_tag_selection_item_layout_0";
    private static final String USER_TAG_TAG = "layout/item_tag_user_0";
    private static final String LOADING_TAG = "layout/item_loading_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For these six layouts a wrong or missing tag just skips the branch. For example,
        // fragment_write_review with a null tag falls to the id check below and returns null.
        if (layoutId == R.layout.activity_media_preview && MEDIA_PREVIEW_TAG.equals(view.getTag())) {
            return new PhotoGalleryOverlayBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_write_review && WRITE_REVIEW_TAG.equals(view.getTag())) {
            return new WriteReviewFragmentBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.write_review_separator_layout && SEPARATOR_TAG.equals(view.getTag())) {
            return new SeparatorBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.review_tag_selection_item_layout && TAG_SELECTION_TAG.equals(view.getTag())) {
            return new WriteReviewTagsBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.item_tag_user && USER_TAG_TAG.equals(view.getTag())) {
            return new ItemTagUserBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.item_loading && LOADING_TAG.equals(view.getTag())) {
            return new LoadingItemBinding2(bindingComponent, view);
        }
        // Any id not handled above gives null, so the caller can go on to its other mappers.
        if (layoutId != R.layout.review_button_row) {
            return null;
        }
        // Only review_button_row insists on its tag: any other tag, null included, throws with the
        // tag it got.
        Object tag = view.getTag();
        if (!REVIEW_BUTTON_ROW_TAG.equals(tag)) {
            throw new IllegalArgumentException("The tag for review_button_row is invalid. Received: " + tag);
        }
        return new ReviewOptionsBinding(bindingComponent, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array gives null; otherwise only the first root's tag is checked.
        if (views == null || views.length == 0) {
            return null;
        }
        return getDataBinder(bindingComponent, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // Because equals is called on the constant, a null tag falls through every check to 0.
        if (MEDIA_PREVIEW_TAG.equals(tag)) {
            return R.layout.activity_media_preview;
        }
        if (WRITE_REVIEW_TAG.equals(tag)) {
            return R.layout.fragment_write_review;
        }
        if (SEPARATOR_TAG.equals(tag)) {
            return R.layout.write_review_separator_layout;
        }
        if (TAG_SELECTION_TAG.equals(tag)) {
            return R.layout.review_tag_selection_item_layout;
        }
        if (USER_TAG_TAG.equals(tag)) {
            return R.layout.item_tag_user;
        }
        if (LOADING_TAG.equals(tag)) {
            return R.layout.item_loading;
        }
        return REVIEW_BUTTON_ROW_TAG.equals(tag) ? R.layout.review_button_row : 0;
    }

    @Override
    public String convertBrIdToString(int brId) {
        // No binding-variable ids are named here, so every id gives null.
        return null;
    }
}
