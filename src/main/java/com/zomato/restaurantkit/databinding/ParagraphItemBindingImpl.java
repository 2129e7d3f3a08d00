/*
 * Keeps a paragraph item's views in step with a ParagraphItemVM through Android data binding.
 * setViewModel and onFieldChange set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock and reads the view model's data for each
 * set bit. It then writes text, visibility, padding and bottom margins only to the views whose
 * masks match. When a link along a getter chain is null, the result falls back to empty text, a
 * hidden view or a default dimension resource. The constructor maps the inflated layout into view
 * references and calls invalidateAll, so the first pass binds every view.
 */
package com.zomato.restaurantkit.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ParagraphVRData;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.TextDataExtended;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ParagraphItemVM;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.config.LayoutConfigData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class ParagraphItemBindingImpl extends ParagraphItemBinding {

    /**
     * Maps R.id.image to slot 4 of the array that mapBindings fills. That view gets a reference
     * even though executeBindings never writes to it.
     */
    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout mboundView0;
    // Each bit marks a view model property whose views need rebinding.
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.image, 4);
    }

    public ParagraphItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree into an array of five slots. The private constructor
        // then takes slot 0 as the root LinearLayout and slots 1 to 4 as the text and image views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    /**
     * Bit 1 means the view model was set or property 0 changed. Bits 2 to 1024 are the properties
     * listed in onFieldChange, and 2048 means invalidateAll. Each view's mask is its property bit plus 1 and
     * 2048. For example, the subtitle margin uses 2113 = 2048 + 64 + 1.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared inside the lock. A property change that arrives while
        // this pass runs sets bits in the now-empty field and is kept for the next pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ParagraphItemVM paragraphItemVM = this.viewModel;
        int paddingTop = 0;
        String subtitleText = null;
        int subtitleVisibility;
        int titleMarginBottom;
        String descriptionText;
        int paddingBottom;
        int titleVisibility;
        String titleText;
        int descriptionVisibility;
        int subtitleMarginBottom;
        // 4095 covers bits 1 through 2048. If none of them is set, every local keeps the defaults
        // from the else branch. None of the view writes below run then, because each write mask
        // lies inside 4095.
        if ((dirtyFlags & 4095) != 0) {
            // Fallback dimension for the title's bottom margin, used when the view model is
            // present but the title's layout config is missing.
            int titleMarginBottomRes = R.dimen.sushi_spacing_micro;
            // The subtitle margin is computed only when mask 2113 matches and a view model exists.
            // The margin from LayoutConfigData is used as a dimension resource and converted to
            // pixels. It falls back to sushi_spacing_micro when the data, the subtitle data or its
            // layout config is null. With a null view model the written margin is 0 pixels.
            if ((dirtyFlags & 2113) != 0 && paragraphItemVM != null) {
                ParagraphVRData data = paragraphItemVM.data;
                TextDataExtended subTitleData;
                LayoutConfigData layoutConfigData;
                int marginBottom;
                if (data != null && (subTitleData = data.getSubTitleData()) != null
                        && (layoutConfigData = subTitleData.getLayoutConfigData()) != null) {
                    marginBottom = layoutConfigData.getMarginBottom();
                } else {
                    marginBottom = R.dimen.sushi_spacing_micro;
                }
                subtitleMarginBottom = ResourceUtils.getDimensionPixelSize(marginBottom);
            } else {
                subtitleMarginBottom = 0;
            }
            // Visibility is based on the raw text, so both null and an empty string give GONE. The
            // text branches, by contrast, replace null with an empty string.
            long titleVisibilityDirty = dirtyFlags & 2081;
            if (titleVisibilityDirty != 0) {
                boolean hasTitle;
                if (paragraphItemVM != null) {
                    ParagraphVRData data = paragraphItemVM.data;
                    TextDataExtended titleData;
                    TextData textData;
                    String text;
                    if (data != null && (titleData = data.getTitleData()) != null
                            && (textData = titleData.getTextData()) != null) {
                        text = textData.getText();
                    } else {
                        text = null;
                    }
                    // A null or empty title hides the view. A null view model also hides it.
                    hasTitle = !TextUtils.isEmpty(text);
                } else {
                    hasTitle = false;
                }
                if (titleVisibilityDirty != 0) {
                    dirtyFlags |= hasTitle ? 8192L : 4096L;
                }
                if (!hasTitle) {
                    titleVisibility = View.GONE;
                } else {
                    titleVisibility = View.VISIBLE;
                }
            } else {
                titleVisibility = View.VISIBLE;
            }
            long subtitleVisibilityDirty = dirtyFlags & 2305;
            if (subtitleVisibilityDirty != 0) {
                boolean hasSubtitle;
                if (paragraphItemVM != null) {
                    ParagraphVRData data = paragraphItemVM.data;
                    TextDataExtended subTitleData;
                    TextData textData;
                    String text;
                    if (data != null && (subTitleData = data.getSubTitleData()) != null
                            && (textData = subTitleData.getTextData()) != null) {
                        text = textData.getText();
                    } else {
                        text = null;
                    }
                    hasSubtitle = !TextUtils.isEmpty(text);
                } else {
                    hasSubtitle = false;
                }
                if (subtitleVisibilityDirty != 0) {
                    dirtyFlags |= hasSubtitle ? 131072L : 65536L;
                }
                if (!hasSubtitle) {
                    subtitleVisibility = View.GONE;
                } else {
                    subtitleVisibility = View.VISIBLE;
                }
            } else {
                subtitleVisibility = View.VISIBLE;
            }
            // Same resource-to-pixel rule as the subtitle margin. Here the fallback lives in
            // titleMarginBottomRes, so a null link anywhere in the chain leaves
            // sushi_spacing_micro in place.
            if ((dirtyFlags & 2057) != 0 && paragraphItemVM != null) {
                ParagraphVRData data = paragraphItemVM.data;
                if (data != null) {
                    TextDataExtended titleData = data.getTitleData();
                    if (titleData != null) {
                        LayoutConfigData layoutConfigData = titleData.getLayoutConfigData();
                        if (layoutConfigData != null) {
                            titleMarginBottomRes = layoutConfigData.getMarginBottom();
                        }
                    }
                }
                titleMarginBottom = ResourceUtils.getDimensionPixelSize(titleMarginBottomRes);
            } else {
                titleMarginBottom = 0;
            }
            // With a view model present, a null link anywhere in the chain gives an empty string.
            // A null view model leaves titleText null, and setText then receives null.
            if ((dirtyFlags & 2065) != 0 && paragraphItemVM != null) {
                ParagraphVRData data = paragraphItemVM.data;
                if (data != null) {
                    TextDataExtended titleData = data.getTitleData();
                    if (titleData != null) {
                        TextData textData = titleData.getTextData();
                        if (textData != null) {
                            titleText = textData.getText();
                            if (titleText == null) {
                                titleText = "";
                            }
                        } else {
                            titleText = "";
                        }
                    } else {
                        titleText = "";
                    }
                } else {
                    titleText = "";
                }
            } else {
                // This null is also the value when the mask does not match, but in that case the
                // title text is not written at all.
                titleText = null;
            }
            // Description text uses the same chain and null handling as the title text. Its result
            // is written to titleView below.
            if ((dirtyFlags & 2561) != 0 && paragraphItemVM != null) {
                ParagraphVRData data = paragraphItemVM.data;
                if (data != null) {
                    TextDataExtended descriptionData = data.getDescriptionData();
                    if (descriptionData != null) {
                        TextData textData = descriptionData.getTextData();
                        if (textData != null) {
                            descriptionText = textData.getText();
                            if (descriptionText == null) {
                                descriptionText = "";
                            }
                        } else {
                            descriptionText = "";
                        }
                    } else {
                        descriptionText = "";
                    }
                } else {
                    descriptionText = "";
                }
            } else {
                descriptionText = null;
            }
            long descriptionVisibilityDirty = dirtyFlags & 3073;
            if (descriptionVisibilityDirty != 0) {
                boolean hasDescription;
                if (paragraphItemVM != null) {
                    ParagraphVRData data = paragraphItemVM.data;
                    TextDataExtended descriptionData;
                    TextData textData;
                    String text;
                    if (data != null && (descriptionData = data.getDescriptionData()) != null
                            && (textData = descriptionData.getTextData()) != null) {
                        text = textData.getText();
                    } else {
                        text = null;
                    }
                    hasDescription = !TextUtils.isEmpty(text);
                } else {
                    hasDescription = false;
                }
                if (descriptionVisibilityDirty != 0) {
                    dirtyFlags |= hasDescription ? 32768L : 16384L;
                }
                if (!hasDescription) {
                    descriptionVisibility = View.GONE;
                } else {
                    descriptionVisibility = View.VISIBLE;
                }
            } else {
                descriptionVisibility = View.VISIBLE;
            }
            // Both paddings come from the paragraph's own layout config, not from the title's or
            // subtitle's. Each is used as a dimension resource, with dimen_0 as the fallback.
            int paddingTopRes = R.dimen.dimen_0;
            if ((dirtyFlags & 2053) != 0 && paragraphItemVM != null) {
                ParagraphVRData data = paragraphItemVM.data;
                LayoutConfigData layoutConfigData;
                int paddingBottomRes;
                if (data != null && (layoutConfigData = data.getLayoutConfigData()) != null) {
                    paddingBottomRes = layoutConfigData.getPaddingBottom();
                } else {
                    paddingBottomRes = R.dimen.dimen_0;
                }
                paddingBottom = ResourceUtils.getDimensionPixelSize(paddingBottomRes);
            } else {
                paddingBottom = 0;
            }
            // paddingTop keeps its initial 0 when mask 2051 misses or the view model is null. This
            // matches what the else branch of paddingBottom does.
            if ((dirtyFlags & 2051) != 0 && paragraphItemVM != null) {
                ParagraphVRData data = paragraphItemVM.data;
                if (data != null) {
                    LayoutConfigData layoutConfigData = data.getLayoutConfigData();
                    if (layoutConfigData != null) {
                        paddingTopRes = layoutConfigData.getPaddingTop();
                    }
                }
                paddingTop = ResourceUtils.getDimensionPixelSize(paddingTopRes);
            }
            // Unlike the title and description branches, subtitleText has no else branch. It keeps
            // its null initial value when the view model is null, and an empty string replaces any
            // null link otherwise.
            if ((dirtyFlags & 2177) != 0 && paragraphItemVM != null) {
                ParagraphVRData data = paragraphItemVM.data;
                TextDataExtended subTitleData;
                TextData textData;
                if (data == null || (subTitleData = data.getSubTitleData()) == null
                        || (textData = subTitleData.getTextData()) == null || (subtitleText = textData.getText()) == null) {
                    subtitleText = "";
                }
            }
        } else {
            subtitleText = null;
            descriptionText = null;
            titleText = null;
            descriptionVisibility = View.VISIBLE;
            paddingTop = 0;
            subtitleMarginBottom = 0;
            subtitleVisibility = View.VISIBLE;
            titleMarginBottom = 0;
            paddingBottom = 0;
            titleVisibility = View.VISIBLE;
        }
        // Each view is written only when its mask matches, so views whose properties did not
        // change keep their current state. Description text and visibility are written to titleView,
        // and title text and visibility to footerView.
        if ((dirtyFlags & 2561) != 0) {
            TextViewBindingAdapter.setText(this.titleView, descriptionText);
        }
        if ((dirtyFlags & 3073) != 0) {
            this.titleView.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 2051) != 0) {
            // Padding and margins are written in pixels, already converted from dimension
            // resources above.
            ViewBindingAdapter.setPaddingTop(this.mboundView0, paddingTop);
        }
        if ((dirtyFlags & 2053) != 0) {
            ViewBindingAdapter.setPaddingBottom(this.mboundView0, paddingBottom);
        }
        if ((dirtyFlags & 2113) != 0) {
            ViewModelBindings.setBottomMargin(this.subtitleView, subtitleMarginBottom);
        }
        if ((dirtyFlags & 2177) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
        if ((dirtyFlags & 2305) != 0) {
            this.subtitleView.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 2057) != 0) {
            ViewModelBindings.setBottomMargin(this.footerView, titleMarginBottom);
        }
        if ((dirtyFlags & 2065) != 0) {
            TextViewBindingAdapter.setText(this.footerView, titleText);
        }
        if ((dirtyFlags & 2081) != 0) {
            this.footerView.setVisibility(titleVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because invalidateAll leaves
            // bit 2048 set.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any pending bits. The next pass still rewrites
            // every view, because 2048 is in every view mask.
            this.mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only local field 0 is observed, which is the view model registered in setViewModel.
        // Changes reported for any other local field are ignored.
        if (localFieldId != 0) {
            return false;
        }
        ParagraphItemVM paragraphItemVM = (ParagraphItemVM) obj;
        // Each recognised field ID sets one bit from 1 to 1024 and returns true. An unrecognised
        // ID returns false and leaves the flags unchanged. For example, field ID 439 sets bit 16,
        // which only mask 2065 includes, so the next pass rewrites just the footerView text.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 245) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 244) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 438) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 439) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 443) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 413) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 397) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 399) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 99) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (fieldId != 102) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        // Every variable ID is rejected, so the view model cannot be set through the generic
        // setVariable path. setViewModel is the way to set it.
        return false;
    }

    private ParagraphItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 0 is the root LinearLayout, slots 1 to 3 are ZTextViews, and slot 4, placed there
        // by sViewsWithIds, is the ZRoundedImageView. The superclass stores them in its own view
        // fields.
        super(bindingComponent, view, (ZTextView) objArr[3], (ZRoundedImageView) objArr[4], (ZTextView) objArr[2], (ZTextView) objArr[1]);
        // invalidateAll at the end of the constructor overwrites this -1 and leaves only bit 2048
        // set.
        this.mDirtyFlags = -1L;
        // The tags that the inflated layout carried for mapBindings are cleared on each bound
        // view.
        this.titleView.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.footerView.setTag(null);
        // Storing this binding on the root view under R.id.dataBinding lets data binding find the
        // existing binding for the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(ParagraphItemVM paragraphItemVM) {
        // Registering at local field 0 routes the view model's property changes into onFieldChange. Bit 1 is
        // part of every view mask, so a new view model rebinds every view.
        updateRegistration(0, paragraphItemVM);
        this.viewModel = paragraphItemVM;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(471);
        requestRebind();
    }
}
