/*
 * Binds a FeedMerchantEventViewModel, read from mVm, to a merchant event card: an event image,
 * subtitle, title, read-more description, a FeedHeaderSnippet, a separator and the root layout.
 * Dirty bit 0x1 comes from a change of the observed view model and 0x2 from invalidateAll.
 * executeBindings pushes all data to the views when either bit is set, but attaches the two click
 * callbacks only on 0x2. Both callbacks forward to onClick with source ids 1 and 2.
 */
package com.zomato.restaurantkit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.locations.address.v2.views.ViewClickDispatcher;
import com.zomato.library.mediakit.databinding.FeedSnippetBinding;
import com.zomato.restaurantkit.generated.callback.ClickCallback;
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantEventData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantEventViewModel;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;
import com.zomato.zdatakit.restaurantModals.ZEvent;

public final class MerchantEventBinding extends FeedSnippetBinding implements com.zomato.restaurantkit.generated.callback.ClickCallback.ClickListener {

    // Numbers of Views which have an ID
    public static final SparseIntArray sViewIndexes = new SparseIntArray();
    static {
        // These two ids take slots 7 and 8 of the nine-slot view array; the constructor keeps only
        // slots 0 to 6.
        sViewIndexes.put(R.id.iconCalendar, 7);
        sViewIndexes.put(R.id.barrier, 8);
    }

    public long mDirtyFlags = -1;
    // views
    public final ConstraintLayout rootLayout;
    public final NitroZSeparator separator;
    // listeners
    public final ClickCallback titleClickCallback;
    public final ClickCallback readMoreCallback;

    public MerchantEventBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewIndexes));
    }

    private MerchantEventBinding(DataBindingComponent bindingComponent, View root, Object[] viewArray) {
        // The super constructor's view order differs from the array order: slot 3 is firstView
        // (image), 2 secondView (subtitle), 4 thirdView (title), 5 fourthView (description) and 1
        // fifthView (header).
        super(bindingComponent, root, (RoundedImageView) viewArray[3], (NitroTextView) viewArray[2],
                (NitroTextView) viewArray[4], (NitroTextView) viewArray[5], (FeedHeaderSnippet) viewArray[1]);
        ((RoundedImageView) this.firstView).setTag(null);
        ((NitroTextView) this.secondView).setTag(null);
        ((NitroTextView) this.thirdView).setTag(null);
        ((NitroTextView) this.fourthView).setTag(null);
        ((FeedHeaderSnippet) this.fifthView).setTag(null);
        rootLayout = (ConstraintLayout) viewArray[0];
        rootLayout.setTag(null);
        separator = (NitroZSeparator) viewArray[6];
        separator.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        titleClickCallback = new ClickCallback(this, 1);
        // Ids 1 and 2 are the sourceId values onClick receives for root layout and description
        // clicks.
        readMoreCallback = new ClickCallback(this, 2);
        invalidateAll();
    }
/**
 * @return True if the data has been invalidated.
 */
@Override
public final boolean hasPendingBindings() {
synchronized(this) {
return mDirtyFlags != 0;
}
}
@Override
public final void invalidateAll() {
synchronized(this) {
// 0x2 is inside mask 0x3 and is the only bit that attaches the click callbacks, so only a full
// invalidation installs them.
mDirtyFlags = 0x2L;
}
requestRebind();
}

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((FeedMerchantEventViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(FeedMerchantEventViewModel vm, int fieldId) {
        // Only field id 0 of the view model marks data dirty (0x1); any other property change
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedMerchantEventViewModel vm = (FeedMerchantEventViewModel) mVm;
        // Bits 0x1 (view model changed) and 0x2 (full invalidate) both require re-reading all view
        // model data.
        long vmDirtyFlags = dirtyFlags & 0x3L;
        String vmTitle;
        String vmUrl;
        String vmSubtitle;
        View.OnClickListener vmShareClickListener;
        int headerVisibility;
        String vmReadMoreText;
        ViewClickDispatcher vmLayoutListener;
        String vmDescription;
        int separatorType;
        FeedHeaderSnippet.Data vmHeaderData;
        int separatorVisibility;
        int timingsVisibility;

        if (vmDirtyFlags != 0) {
            boolean vmPresent;
            if (vm != null) {
                // read vm.title
                vmTitle = vm.getTitle();
                // read vm.eventData.zEvent.description
                FeedMerchantEventData vmEventData = vm.eventData;
                ZEvent vmEventDataZEvent;
                // Missing event data or a missing event gives an empty description rather than
                // null.
                if (vmEventData != null && (vmEventDataZEvent = vmEventData.zEvent) != null) {
                    vmDescription = vmEventDataZEvent.getDescription();
                } else {
                    vmDescription = "";
                }
                // read the url of the first event photo
                FeedMerchantEventData vmPhotoEventData = vm.eventData;
                ZEvent vmPhotoEvent;
                // The image URL is taken only when the event has a non-empty photo list whose
                // first entry is non-null; otherwise an empty URL goes to setImageUrl.
                if (vmPhotoEventData != null && (vmPhotoEvent = vmPhotoEventData.zEvent) != null
                        && !ListUtils.isNullOrEmpty(vmPhotoEvent.getEventPhotos())
                        && vm.eventData.zEvent.getEventPhotos().get(0) != null) {
                    vmUrl = vm.eventData.zEvent.getEventPhotos().get(0).getUrl();
                } else {
                    vmUrl = "";
                }
                // read vm.subtitle
                vmSubtitle = vm.getSubtitle();
                separatorType = vm.getSeparatorType();
                // read vm.headerData
                vmHeaderData = vm.getHeaderData();
                // read vm.layoutListener
                vmLayoutListener = vm.clickDispatcher;
                separatorVisibility = vm.getSeparatorVisibility();
                // read vm.shareClickListener
                vmShareClickListener = vm.shareClickListener;
                // read vm.eventData.truncateText ? ResourceUtils.getString(R.string.read_more_all_small) : ""
                FeedMerchantEventData vmTruncateEventData = vm.eventData;
                // For example, truncateText true passes the read_more_all_small string as the
                // read-more label, while false or missing event data passes an empty label.
                vmReadMoreText = vmTruncateEventData != null && vmTruncateEventData.isTruncateText()
                        ? ResourceUtils.getString(R.string.read_more_all_small) : "";
                vmPresent = true;
            } else {
                // With no view model, every text, listener and header datum is cleared to null,
                // and separator type and visibility become 0, which is View.VISIBLE.
                vmReadMoreText = null;
                vmLayoutListener = null;
                vmTitle = null;
                vmShareClickListener = null;
                vmDescription = null;
                vmUrl = null;
                vmSubtitle = null;
                separatorType = 0;
                vmHeaderData = null;
                separatorVisibility = 0;
                vmPresent = false;
            }

            if (vmDirtyFlags != 0) {
                dirtyFlags |= vmPresent ? 0x8L : 0x4L;
            }
            headerVisibility = View.GONE;
            // The title row is shown only when a view model exists, so a null view model hides it
            // with GONE.
            timingsVisibility = vmPresent ? View.VISIBLE : View.GONE;
            // read (vm.headerData) == null
            boolean headerDataIsNull = vmHeaderData == null;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= headerDataIsNull ? 0x20L : 0x10L;
            }
            // The header snippet is hidden unless header data is non-null; for example, a view
            // model whose getHeaderData() returns null gives GONE.
            if (!headerDataIsNull) {
                headerVisibility = View.VISIBLE;
            }
        } else {
            // These defaults satisfy Java's definite assignment; with neither 0x1 nor 0x2 set, the
            // view updates below are skipped.
            separatorType = 0;
            vmHeaderData = null;
            vmTitle = null;
            vmShareClickListener = null;
            timingsVisibility = View.VISIBLE;
            headerVisibility = View.VISIBLE;
            separatorVisibility = 0;
            vmUrl = null;
            vmSubtitle = null;
            vmDescription = null;
            vmReadMoreText = null;
            vmLayoutListener = null;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            ((RoundedImageView) this.firstView).setOnClickListener(vmShareClickListener);
            // The share listener and image URL both go to firstView; a null view model clears the
            // listener and passes a null URL.
            BindingUtils.setImageUrl((RoundedImageView) this.firstView, vmUrl);
            TextViewBindingAdapter.setText((NitroTextView) this.secondView, vmSubtitle);
            TextViewBindingAdapter.setText((NitroTextView) this.thirdView, vmTitle);
            ((NitroTextView) this.thirdView).setVisibility(timingsVisibility);
            ((NitroTextView) this.fourthView).setTextWithReadMore(vmDescription, vmReadMoreText, 225, null, vmLayoutListener);
            ((FeedHeaderSnippet) this.fifthView).setVisibility(headerVisibility);
            ((FeedHeaderSnippet) this.fifthView).setSnippetData(vmHeaderData);
            ((FeedHeaderSnippet) this.fifthView).setSnippetOnClick(null);
            // Separator visibility and type come straight from the view model, and side
            // indentation is always turned off.
            this.separator.setVisibility(separatorVisibility);
            this.separator.setBothSideIntented(false);
            this.separator.setZSeparatorType(separatorType);
        }
        // Runs only on invalidateAll: the description and root layout get the callbacks that feed
        // onClick.
        if ((dirtyFlags & 0x2L) != 0) {

            ((NitroTextView) this.fourthView).setOnClickListener(readMoreCallback);
            this.rootLayout.setOnClickListener(titleClickCallback);
        }
    }
    public final void onClick(View view, int sourceId) {
        // clicks on the root layout and on the description have no action
    }
}
