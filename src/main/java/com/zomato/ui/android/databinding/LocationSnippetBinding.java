/*
 * Binds a location snippet row to a ZomatoViewHost that setItem stores as itemListener; the host
 * supplies the padding, image URL, subtitle text and visibility flags that executeBindings pushes
 * onto views inherited from ZListItemBaseBinding and onto the mboundView fields. Pending work is
 * kept as bits in mDirtyFlags. onFieldChange turns each observed host property id into one bit,
 * setItem sets bit 0x1 and invalidateAll sets 0x10000 for a full rebind. executeBindings takes and
 * clears those bits under the lock, computes every value, and then updates only the views whose
 * mask matches. Nine ClickCallback objects send view clicks back into onClick by source id, and
 * onClick forwards each click to a host method.
 */
package com.zomato.ui.android.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.ui.android.generated.callback.ClickCallback;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.lib.utils.ViewModelBindings;
import com.zomato.ui.android.viewInterface.ZomatoViewHost;

public final class LocationSnippetBinding extends ZListItemBaseBinding implements ClickCallback.ClickListener {
    /**
     * Maps view ids to slots 19–26 of the bindings array, so mapBindings also finds views that
     * have an id but no bound expression.
     */
    public static final SparseIntArray sViewsWithIds;
    // Bit set of properties that still have to be pushed to the views.
    public long mDirtyFlags;
    /**
     * Bound views the base class does not hold; the number in each name is the view's slot in the
     * bindings array.
     */
    public final NitroTextView mboundView10;
    public final NitroTextView mboundView12;
    public final ZTextButton mboundView14;
    public final ZTextButton mboundView16;
    public final NitroTextView mboundView18;
    public final NitroTextView mboundView7;
    public final NitroTextView mboundView9;
    /**
     * Each callback carries the source id in its name and calls onClick with it, so one onClick
     * method serves every clickable view.
     */
    public final ClickCallback mCallback5;
    public final ClickCallback mCallback1;
    public final ClickCallback mCallback8;
    public final ClickCallback mCallback6;
    public final ClickCallback mCallback2;
    public final ClickCallback mCallback9;
    public final ClickCallback mCallback3;
    public final ClickCallback mCallback7;
    public final ClickCallback mCallback4;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.vGuideline, 19);
        sViewsWithIds.put(R.id.topSeparator, 20);
        sViewsWithIds.put(R.id.bottomSeparator, 21);
        sViewsWithIds.put(R.id.dummySpaceView, 22);
        sViewsWithIds.put(R.id.actionButtonsContainer, 23);
        sViewsWithIds.put(R.id.copyLocationLayout, 24);
        sViewsWithIds.put(R.id.chainArrowIcon, 25);
        sViewsWithIds.put(R.id.groupArrowIcon, 26);
    }

    public LocationSnippetBinding(DataBindingComponent bindingComponent, View view) {
        // 27 is the size of the bindings array: slots 0–18 hold the tagged views and slots 19–26
        // hold the id-only views from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 27, null, sViewsWithIds));
    }

    private LocationSnippetBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Hands twelve slots to ZListItemBaseBinding in its parameter order (titleView is slot 4,
        // imageView slot 2, the root ConstraintLayout slot 0); each cast must match the view type
        // at that slot or construction throws ClassCastException.
        super(bindingComponent, view, (NitroTextView) bindings[4], (RoundedImageView) bindings[2], (ConstraintLayout) bindings[0], (LinearLayout) bindings[11], (ConstraintLayout) bindings[13], (LinearLayout) bindings[8], (ConstraintLayout) bindings[15], (LinearLayout) bindings[17], (RoundedImageView) bindings[6], (LinearLayout) bindings[5], (NitroTextView) bindings[3], (NitroTextView) bindings[1]);
        // Starts with every bit set; invalidateAll at the end of the constructor then overwrites
        // this with 0x10000 alone.
        this.mDirtyFlags = -1;
        // Clears the binding tag that mapBindings used to locate this view in the layout.
        this.titleView.setTag(null);
        this.imageView.setTag(null);
        this.topContainer.setTag(null);
        this.topSection.setTag(null);
        this.middleContainer.setTag(null);
        this.middleSection.setTag(null);
        this.bottomContainer.setTag(null);
        this.bottomSection.setTag(null);
        NitroTextView nitroTextView = (NitroTextView) bindings[10];
        this.mboundView10 = nitroTextView;
        nitroTextView.setTag(null);
        NitroTextView nitroTextView2 = (NitroTextView) bindings[12];
        this.mboundView12 = nitroTextView2;
        nitroTextView2.setTag(null);
        ZTextButton zTextButton = (ZTextButton) bindings[14];
        this.mboundView14 = zTextButton;
        zTextButton.setTag(null);
        ZTextButton zTextButton2 = (ZTextButton) bindings[16];
        this.mboundView16 = zTextButton2;
        zTextButton2.setTag(null);
        NitroTextView nitroTextView3 = (NitroTextView) bindings[18];
        this.mboundView18 = nitroTextView3;
        nitroTextView3.setTag(null);
        NitroTextView nitroTextView4 = (NitroTextView) bindings[7];
        this.mboundView7 = nitroTextView4;
        nitroTextView4.setTag(null);
        NitroTextView nitroTextView5 = (NitroTextView) bindings[9];
        this.mboundView9 = nitroTextView5;
        nitroTextView5.setTag(null);
        this.badgeImage.setTag(null);
        this.footerSection.setTag(null);
        this.subtitleView.setTag(null);
        this.captionView.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        view.setTag(R.id.dataBinding, this);
        this.mCallback5 = new ClickCallback(this, 5);
        this.mCallback1 = new ClickCallback(this, 1);
        this.mCallback8 = new ClickCallback(this, 8);
        this.mCallback6 = new ClickCallback(this, 6);
        this.mCallback2 = new ClickCallback(this, 2);
        this.mCallback9 = new ClickCallback(this, 9);
        this.mCallback3 = new ClickCallback(this, 3);
        this.mCallback7 = new ClickCallback(this, 7);
        this.mCallback4 = new ClickCallback(this, 4);
        // Schedules the first full bind; no view shows host data until executeBindings runs.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the bits inside one lock means a change recorded while this pass
        // runs sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once so every step of this pass uses the same host reference, even if setItem
        // replaces it meanwhile.
        ZomatoViewHost zomatoViewHost = this.itemListener;
        // Set here because the else branch below never assigns it; 0 is View.VISIBLE.
        int primaryViewVisibility = 0;
        int iconContainerVisibility;
        int subTitleContainerVisibility;
        String imageUrl;
        int tertiaryDividerVisibility;
        int topPadding;
        int primaryDividerVisibility;
        String subTitleText;
        int barrierRightVisibility;
        int tertiaryContainerVisibility;
        int footerVisibility;
        // Any bit from 0 to 16 means at least one host-driven value may have changed; otherwise
        // the else branch only fills in defaults.
        if ((0x1ffffL & dirtyFlags) != 0) {
            // Every mask here has the form 0x10000 | 0x1 | one property bit. For example, 0x10801
            // is 0x10000 + 0x800 + 0x1: full rebind, host swap, or property 64 from onFieldChange.
            long iconContainerDirty = dirtyFlags & 0x10801L;
            if (iconContainerDirty != 0) {
                if (zomatoViewHost != null) {
                    zomatoViewHost.isIconContainerVisible();
                }
                if (iconContainerDirty != 0) {
                    // Bits OR-ed into the local dirtyFlags lie above 0x1ffff, outside every mask tested
                    // later, so they never change which views update.
                    dirtyFlags |= 0x20000000L;
                }
                iconContainerVisibility = View.GONE;
            } else {
                iconContainerVisibility = 0;
            }
            long tertiaryDividerDirty = dirtyFlags & 0x10201L;
            if (tertiaryDividerDirty != 0) {
                boolean tertiaryDividerVisible;
                if (zomatoViewHost != null) {
                    tertiaryDividerVisible = zomatoViewHost.isTertiaryDividerVisible();
                } else {
                    tertiaryDividerVisible = false;
                }
                if (tertiaryDividerDirty != 0) {
                    // The tertiary divider is shown only when the host reports it visible; with a
                    // null host it is GONE (8).
                    dirtyFlags |= tertiaryDividerVisible ? 67108864L : 33554432L;
                }
                if (!tertiaryDividerVisible) {
                    tertiaryDividerVisibility = View.GONE;
                } else {
                    tertiaryDividerVisibility = 0;
                }
            } else {
                tertiaryDividerVisibility = 0;
            }
            if ((dirtyFlags & 0x14001L) != 0 && zomatoViewHost != null) {
                zomatoViewHost.getSecondButtonText();
            }
            // Bit 0x2 is set by fieldId 446. When a mask bit is set, the padding comes from the
            // host; with a null host it is 0, and the value is applied to topContainer further
            // down.
            topPadding = ((dirtyFlags & 0x10003L) != 0 && zomatoViewHost != null) ? zomatoViewHost.getTopPadding() : 0;
            // Example: fieldId 365 sets bit 0x4, so mask 0x10005 matches. A false answer from the
            // host makes imageView INVISIBLE (4), which keeps its layout space, unlike the GONE
            // (8) used for the other flags.
            long primaryDividerDirty = dirtyFlags & 0x10005L;
            if (primaryDividerDirty != 0) {
                boolean primaryDividerVisible;
                if (zomatoViewHost != null) {
                    primaryDividerVisible = zomatoViewHost.isPrimaryDividerVisible();
                } else {
                    primaryDividerVisible = false;
                }
                if (primaryDividerDirty != 0) {
                    dirtyFlags |= primaryDividerVisible ? 268435456L : 134217728L;
                }
                if (!primaryDividerVisible) {
                    primaryDividerVisibility = View.INVISIBLE;
                } else {
                    primaryDividerVisibility = 0;
                }
            } else {
                primaryDividerVisibility = 0;
            }
            // Bit 0x10 is set by fieldId 8; with a null host the text is null, so subtitleView is
            // cleared whenever mask 0x10011 matches.
            subTitleText = ((dirtyFlags & 0x10011L) != 0 && zomatoViewHost != null) ? zomatoViewHost.getSubtitleText() : null;
            // Example: fieldId 254 sets bit 0x400. If the host reports true, topSection becomes
            // VISIBLE (0); if it reports false or there is no host, topSection becomes GONE (8).
            long barrierRightDirty = dirtyFlags & 0x10401L;
            if (barrierRightDirty != 0) {
                boolean barrierRightVisible;
                if (zomatoViewHost != null) {
                    barrierRightVisible = zomatoViewHost.isBarrierRightVisible();
                } else {
                    barrierRightVisible = false;
                }
                if (barrierRightDirty != 0) {
                    dirtyFlags |= barrierRightVisible ? 1048576L : 524288L;
                }
                if (!barrierRightVisible) {
                    barrierRightVisibility = View.GONE;
                } else {
                    barrierRightVisibility = 0;
                }
            } else {
                barrierRightVisibility = 0;
            }
            long tertiaryContainerDirty = dirtyFlags & 0x12001L;
            if (tertiaryContainerDirty != 0) {
                if (zomatoViewHost != null) {
                    zomatoViewHost.isTertiaryContainerVisible();
                }
                if (tertiaryContainerDirty != 0) {
                    dirtyFlags |= 0x20000L;
                }
                tertiaryContainerVisibility = View.GONE;
            } else {
                tertiaryContainerVisibility = 0;
            }
            long footerDirty = dirtyFlags & 0x18001L;
            if (footerDirty != 0) {
                if (zomatoViewHost != null) {
                    zomatoViewHost.getFooterText();
                }
                boolean hasFooterText = !TextUtils.isEmpty(null);
                if (footerDirty != 0) {
                    dirtyFlags |= hasFooterText ? 4194304L : 2097152L;
                }
                if (!hasFooterText) {
                    footerVisibility = View.GONE;
                } else {
                    footerVisibility = 0;
                }
            } else {
                footerVisibility = 0;
            }
            if ((dirtyFlags & 0x11001L) != 0 && zomatoViewHost != null) {
                zomatoViewHost.getFirstButtonText();
            }
            if ((dirtyFlags & 0x10101L) != 0 && zomatoViewHost != null) {
                zomatoViewHost.getSubTitleIconImage();
            }
            long subTitleContainerDirty = dirtyFlags & 0x10081L;
            if (subTitleContainerDirty != 0) {
                if (zomatoViewHost != null) {
                    zomatoViewHost.getSubTitleContainerText();
                }
                boolean hasSubTitleContainerText = !TextUtils.isEmpty(null);
                if (subTitleContainerDirty != 0) {
                    dirtyFlags |= hasSubTitleContainerText ? 4294967296L : 2147483648L;
                }
                if (!hasSubTitleContainerText) {
                    subTitleContainerVisibility = View.GONE;
                } else {
                    subTitleContainerVisibility = 0;
                }
            } else {
                subTitleContainerVisibility = 0;
            }
            long primaryViewDirty = dirtyFlags & 0x10041L;
            if (primaryViewDirty != 0) {
                if (zomatoViewHost != null) {
                    zomatoViewHost.isPrimaryViewVisible();
                }
                if (primaryViewDirty != 0) {
                    dirtyFlags |= 0x800000L;
                }
                primaryViewVisibility = View.GONE;
            }
            // Bit 0x8 is set by fieldId 201; the URL, or null with no host, reaches imageView
            // through ViewModelBindings.setImageUrl.
            imageUrl = ((dirtyFlags & 0x10009L) != 0 && zomatoViewHost != null) ? zomatoViewHost.getPrimaryImageUrl() : null;
            if ((dirtyFlags & 0x10021L) != 0 && zomatoViewHost != null) {
                zomatoViewHost.getPrimaryText();
            }
        } else {
            // These defaults only satisfy definite assignment: every view mask below lies within
            // 0x1ffff, so none of them can match when this branch runs.
            imageUrl = null;
            subTitleText = null;
            primaryDividerVisibility = 0;
            topPadding = 0;
            barrierRightVisibility = 0;
            tertiaryContainerVisibility = 0;
            footerVisibility = 0;
            iconContainerVisibility = 0;
            tertiaryDividerVisibility = 0;
            subTitleContainerVisibility = 0;
        }
        // Bit 0x10000 is only set by invalidateAll(), so the click listeners are wired once per full rebind.
        if ((dirtyFlags & 0x10000L) != 0) {
            // The callbacks pair with the views as follows: captionView 1, imageView 2,
            // subtitleView 3, titleView 4, mboundView9 5, mboundView10 6, mboundView12 7,
            // middleContainer 8, bottomContainer 9.
            this.titleView.setOnClickListener(this.mCallback4);
            this.imageView.setOnClickListener(this.mCallback2);
            this.middleContainer.setOnClickListener(this.mCallback8);
            this.bottomContainer.setOnClickListener(this.mCallback9);
            this.mboundView10.setOnClickListener(this.mCallback6);
            this.mboundView12.setOnClickListener(this.mCallback7);
            this.mboundView9.setOnClickListener(this.mCallback5);
            this.subtitleView.setOnClickListener(this.mCallback3);
            this.captionView.setOnClickListener(this.mCallback1);
        }
        // Every value was computed before any view changes, so the order of the updates below does
        // not affect the result.
        if ((dirtyFlags & 0x10021L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, null);
        }
        if ((dirtyFlags & 0x10041L) != 0) {
            this.titleView.setVisibility(primaryViewVisibility);
        }
        // imageView's visibility comes from the primary-divider flag computed above, not from the
        // image URL.
        if ((dirtyFlags & 0x10005L) != 0) {
            this.imageView.setVisibility(primaryDividerVisibility);
        }
        if ((dirtyFlags & 0x10009L) != 0) {
            ViewModelBindings.setImageUrl(this.imageView, imageUrl);
        }
        if ((dirtyFlags & 0x10003L) != 0) {
            ViewBindingAdapter.setPaddingTop(this.topContainer, topPadding);
        }
        // topSection follows the barrier-right flag (fieldId 254); middleSection, two steps down,
        // follows the tertiary-divider flag (fieldId 357).
        if ((dirtyFlags & 0x10401L) != 0) {
            this.topSection.setVisibility(barrierRightVisibility);
        }
        if ((dirtyFlags & 0x10801L) != 0) {
            this.middleContainer.setVisibility(iconContainerVisibility);
        }
        if ((dirtyFlags & 0x10201L) != 0) {
            this.middleSection.setVisibility(tertiaryDividerVisibility);
        }
        if ((dirtyFlags & 0x12001L) != 0) {
            this.bottomContainer.setVisibility(tertiaryContainerVisibility);
        }
        if ((0x18001L & dirtyFlags) != 0) {
            this.bottomSection.setVisibility(footerVisibility);
            TextViewBindingAdapter.setText(this.mboundView18, null);
        }
        if ((0x11001L & dirtyFlags) != 0) {
            this.mboundView14.setButtonText(null);
        }
        if ((dirtyFlags & 0x14001L) != 0) {
            this.mboundView16.setButtonText(null);
        }
        if ((0x10081L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, null);
            this.footerSection.setVisibility(subTitleContainerVisibility);
        }
        if ((0x10101L & dirtyFlags) != 0) {
            BindingUtils.setImage(this.badgeImage, null);
        }
        if ((dirtyFlags & 0x10011L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subTitleText);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of OR-ing into them: 0x10000 alone is enough, because
            // every view mask contains it.
            this.mDirtyFlags = 65536;
        }
        // Defers the view updates to a later executeBindings call instead of running them now.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        ZomatoViewHost zomatoViewHost = (ZomatoViewHost) object;
        // Bit 0x1 is in every mask, so a fieldId 0 change refreshes every host-driven view at
        // once.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
        } else if (fieldId == 446) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
        } else if (fieldId == 365) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
        } else if (fieldId == 201) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
        } else if (fieldId == 8) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
        } else if (fieldId == 9) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
        } else if (fieldId == 354) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
        } else if (fieldId == 252) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
        } else if (fieldId == 251) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
        } else if (fieldId == 357) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
        } else if (fieldId == 254) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
        } else if (fieldId == 64) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
        } else if (fieldId == 67) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
        } else if (fieldId == 65) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
        } else if (fieldId == 66) {
            synchronized (this) {
                this.mDirtyFlags |= 16384;
            }
        } else if (fieldId != 187) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32768;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override // com.zomato.ui.android.generated.callback.ClickCallback.ClickListener
    public final void onClick(View view, int sourceId) {
        boolean hasItemListener = false;
        switch (sourceId) {
            case 1:
                ZomatoViewHost zomatoViewHost = this.itemListener;
                if (zomatoViewHost != null) {
                    hasItemListener = true;
                }
                if (hasItemListener) {
                    zomatoViewHost.onItemClicked();
                    return;
                }
                return;
            case 2:
                ZomatoViewHost zomatoViewHost2 = this.itemListener;
                if (zomatoViewHost2 != null) {
                    hasItemListener = true;
                }
                if (hasItemListener) {
                    zomatoViewHost2.onItemClicked();
                    return;
                }
                return;
            case 3:
                ZomatoViewHost zomatoViewHost3 = this.itemListener;
                if (zomatoViewHost3 != null) {
                    hasItemListener = true;
                }
                if (hasItemListener) {
                    zomatoViewHost3.onItemClicked();
                    return;
                }
                return;
            case 4:
                ZomatoViewHost zomatoViewHost4 = this.itemListener;
                if (zomatoViewHost4 != null) {
                    hasItemListener = true;
                }
                if (hasItemListener) {
                    zomatoViewHost4.onItemClicked();
                    return;
                }
                return;
            case 5:
                ZomatoViewHost zomatoViewHost5 = this.itemListener;
                if (zomatoViewHost5 != null) {
                    hasItemListener = true;
                }
                if (hasItemListener) {
                    zomatoViewHost5.onSecondaryTextClicked();
                    return;
                }
                return;
            case 6:
                ZomatoViewHost zomatoViewHost6 = this.itemListener;
                if (zomatoViewHost6 != null) {
                    hasItemListener = true;
                }
                if (hasItemListener) {
                    zomatoViewHost6.onFirstLinkClicked();
                    return;
                }
                return;
            case 7:
                ZomatoViewHost zomatoViewHost7 = this.itemListener;
                if (zomatoViewHost7 != null) {
                    hasItemListener = true;
                }
                if (hasItemListener) {
                    zomatoViewHost7.onSecondLinkClicked();
                    return;
                }
                return;
            case 8:
                ZomatoViewHost zomatoViewHost8 = this.itemListener;
                if (zomatoViewHost8 != null) {
                    hasItemListener = true;
                }
                if (hasItemListener) {
                    zomatoViewHost8.onIconContainerClicked();
                    return;
                }
                return;
            case 9:
                ZomatoViewHost zomatoViewHost9 = this.itemListener;
                if (zomatoViewHost9 != null) {
                    hasItemListener = true;
                }
                if (hasItemListener) {
                    zomatoViewHost9.onTertiaryContainerClicked();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // com.zomato.ui.android.databinding.ZListItemBaseBinding
    public final void setItem(ZomatoViewHost zomatoViewHost) {
        updateRegistration(0, zomatoViewHost);
        this.itemListener = zomatoViewHost;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(471);
        requestRebind();
    }
}
