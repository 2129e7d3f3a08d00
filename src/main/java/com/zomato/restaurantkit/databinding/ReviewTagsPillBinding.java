/*
 * Fills a horizontal row with review tag pills and applies layout settings to its scroll view.
 * setVm registers the tags view model at slot 0 and marks bit 1, while invalidateAll marks bit 2.
 * Either bit makes executeBindings rebuild the whole pill list from the model's pill data. When
 * the data is neither expanded nor scrollable, the list is capped at the maximum pill limit and
 * ended with a pill whose click type asks for all tags. One action handler built from the view
 * model is shared by every pill.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.library.mediakit.reviews.display.model.TagPill;
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagViewModel;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ReviewTagsPillData;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewTagActionHandler;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewTagsVM;
import com.zomato.ui.lib.utils.ViewModelBindings;
import com.zomato.ui.atomiclib.data.config.LayoutConfigData;
import com.zomato.zdatakit.restaurantModals.ClickActionData;
import com.zomato.zdatakit.restaurantModals.ReviewTag;

import java.util.ArrayList;
import java.util.List;

public final class ReviewTagsPillBinding extends ScrollableBindingBase {

    public long dirtyFlags;
    public final LinearLayout horizontalScrollView;

    public ReviewTagsPillBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ReviewTagsPillBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 of the two mapped views is the scroll view handed to the base; index 1 is the
        // linear layout that holds the pills.
        super(bindingComponent, root, (HorizontalScrollView) bindings[0]);
        this.dirtyFlags = -1L;
        this.horizontalScrollView = (LinearLayout) bindings[1];
        this.horizontalScrollView.setTag(null);
        this.scrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LayoutConfigData scrollViewLayoutData;
        ReviewTagsVM vm = this.vm;
        scrollViewLayoutData = null;
        ArrayList viewModels = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A fresh list is built on each pass; with a null view model both the list and the
            // layout data stay null and are still passed to the setters below.
            if (vm != null) {
                viewModels = new ArrayList();
                final ReviewTagActionHandler handler = new ReviewTagActionHandler(vm);
                final ReviewTagsPillData vmC2 = vm.pillData;
                if (vmC2 != null) {
                    final List<TagPill> tagList = vmC2.getTagList();
                    if (tagList != null) {
                        for (final TagPill next : tagList) {
                            final ReviewTagsPillData vm2 = vm.pillData;
                            // Pill data is re-read from the view model on each iteration; expanded
                            // or scrollable data skips the cap and shows every tag.
                            if (vm2 != null && !vm2.isExpanded()) {
                                final ReviewTagsPillData vm3 = vm.pillData;
                                if (vm3 != null && !vm3.isScrollable()) {
                                    final ReviewTagsPillData pillLimitData = vm.pillData;
                                    // Example: 7 tags with limit 4 add four pills, then on the
                                    // fifth tag append "+3" and stop; with exactly 4 tags the loop
                                    // ends first and no extra pill appears, and a limit of 0
                                    // yields only "+7".
                                    if (pillLimitData != null && viewModels.size() == pillLimitData.getMaxPillLimit()) {
                                        // Collapsed list is full: end it with a "+N" pill that shows all tags
                                        final String str = "+";
                                        final StringBuilder append = new StringBuilder();
                                        append.append(str);
                                        // N is the count of tags not shown as pills.
                                        append.append(tagList.size() - viewModels.size());
                                        final String string = append.toString();
                                        final ReviewTag reviewTag = new ReviewTag();
                                        reviewTag.setText(string);
                                        final ClickActionData clickActionData = new ClickActionData();
                                        clickActionData.setType("show_all_tags");
                                        reviewTag.setClickAction(clickActionData);
                                        viewModels.add(new ReviewTagViewModel(reviewTag, handler));
                                        break;
                                    }
                                }
                            }
                            viewModels.add(new ReviewTagViewModel(next, handler));
                        }
                    }
                }
                final ReviewTagsPillData vmC = vm.pillData;
                if (vmC != null) {
                    scrollViewLayoutData = vmC.getLayoutConfigData();
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewModelBindings.setLinearLayoutViewModels(horizontalScrollView, viewModels, R.layout.review_tag_pill);
            ViewModelBindings.setLayoutConfigData(this.scrollView, scrollViewLayoutData);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 only marks a full invalidation; it shares mask 0x3 with bit 1, so it leads to
            // the same rebuild.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only field id 0, the whole view model, is tracked; other ids return false.
        ReviewTagsVM reviewTagsVM = (ReviewTagsVM) object;
        boolean bl = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            bl = true;
        }
        return bl;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        return false;
    }

    @Override
    public final void setVm(ReviewTagsVM vm) {
        // Registering at slot 0 lets later change notifications from the view model reach
        // onFieldChange as localFieldId 0.
        this.updateRegistration(0, vm);
        this.vm = vm;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(471);
        requestRebind();
    }
}
