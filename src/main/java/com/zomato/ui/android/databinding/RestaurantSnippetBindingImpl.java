/*
 * Binds an ImageCollageViewModel, held in snippetData, to a collage of four rounded images, a row
 * container, a frame and a count text, and sends taps on them back to the model. setSnippetData
 * registers the model under local id 0 and marks bit 1. Later property changes reach
 * onFieldChange, which maps each property id to one dirty bit. executeBindings takes and clears
 * those bits under the object lock, derives visibility, spacing and the count text from the photo
 * count, and writes only the values whose bit masks match. Flag 256 from invalidateAll matches
 * every mask and also attaches the click callbacks that onClick serves.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.zomato.ui.android.generated.callback.ClickCallback;
import com.zomato.ui.lib.utils.ViewModelBindings;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.ui.android.snippets.ImageCollageViewModel;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

import java.util.List;

public final class RestaurantSnippetBindingImpl extends SnippetImageBinding implements ClickCallback.ClickListener {
    /**
     * Bits 1 to 128 come from onFieldChange and setSnippetData, and bit 256 comes from
     * invalidateAll. Every mask in executeBindings contains bits 1 and 256, so either one
     * refreshes every bound value. Read and written under this object's monitor.
     */
    public long dirtyFlags;
    public final LinearLayout mboundView1;
    public final FrameLayout mboundView4;
    public final ClickCallback mCallback4;
    public final ClickCallback mCallback2;
    public final ClickCallback mCallback3;
    public final ClickCallback mCallback1;
    public final ClickCallback mCallback5;

    public RestaurantSnippetBindingImpl(DataBindingComponent bindingComponent, View[] views) {
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 7, null, null));
    }

    private RestaurantSnippetBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // The seven slots filled by mapBindings are used by index: 0, 2, 3 and 5 are the images, 1
        // is the row layout, 4 is the frame and 6 is the text.
        super(bindingComponent, views[0], (ZRoundedImageView) bindings[0], (ZRoundedImageView) bindings[2], (ZRoundedImageView) bindings[3], (ZRoundedImageView) bindings[5], (ZTextView) bindings[6]);
        // All bits are set until invalidateAll at the end of the constructor narrows them to 256.
        this.dirtyFlags = -1;
        this.image1.setTag(null);
        this.image2.setTag(null);
        this.image3.setTag(null);
        this.image4.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[1];
        this.mboundView1 = linearLayout;
        linearLayout.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[4];
        this.mboundView4 = frameLayout;
        frameLayout.setTag(null);
        this.titleText.setTag(null);
        // Tags the root views with this binding so it can be found from them later.
        setRootTag(views);
        // Flag 256, set only by invalidateAll, is the one path in executeBindings that attaches these callbacks, so they
        // must exist before executeBindings first runs. Ids 1 to 5 match the branches in onClick.
        this.mCallback4 = new ClickCallback(this, 4);
        this.mCallback2 = new ClickCallback(this, 2);
        this.mCallback3 = new ClickCallback(this, 3);
        this.mCallback1 = new ClickCallback(this, 1);
        this.mCallback5 = new ClickCallback(this, 5);
        // Schedules the first executeBindings with only flag 256 pending.
        invalidateAll();
    }

    // Pushes the values marked in dirtyFlags to the bound views; the high bits
    // record which visibility branch each photo count check took.
    @Override
    public final void executeBindings() {
        long flags;
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImageCollageViewModel imageCollageViewModel = this.snippetData;
        String countText = null;
        int image4Visibility;
        int rowVisibility;
        int microSpacing;
        int image3Visibility;
        int macroSpacing;
        int countVisibility;
        // 511 covers bits 1 to 256. When none of them is set, the zero defaults below are never
        // written, because each write further down checks a mask inside 511.
        if ((511 & flags) != 0) {
            // Starts GONE; the mask 385 check only ever switches it to visible.
            countVisibility = View.GONE;
            // Mask 289 is bits 1, 32 and 256. The frame is shown only with more than three photos,
            // and a null model or null photo list counts as zero photos.
            if ((flags & 289) != 0) {
                boolean hasMore = false;
                if (imageCollageViewModel != null) {
                    List photos = imageCollageViewModel.getPhotos();
                    hasMore = (photos != null ? photos.size() : 0) > 3;
                }
                if ((flags & 289) != 0) {
                    if (hasMore) {
                        flags |= 1024;
                    } else {
                        flags |= 512;
                    }
                }
                if (hasMore) {
                    // 0 is View.VISIBLE.
                    image4Visibility = 0;
                } else {
                    image4Visibility = View.GONE;
                }
            } else {
                image4Visibility = 0;
            }
            // Mask 261 (bits 1, 4, 256): the row layout is shown only with at least two photos.
            if ((flags & 261) != 0) {
                boolean hasMore = false;
                if (imageCollageViewModel != null) {
                    List photos = imageCollageViewModel.getPhotos();
                    hasMore = (photos != null ? photos.size() : 0) > 1;
                }
                if ((flags & 261) != 0) {
                    if (hasMore) {
                        flags |= 4096;
                    } else {
                        flags |= 2048;
                    }
                }
                if (hasMore) {
                    rowVisibility = 0;
                } else {
                    rowVisibility = View.GONE;
                }
            } else {
                rowVisibility = 0;
            }
            // Mask 265 (bits 1, 8, 256): microSpacing is read straight from the model, and a null
            // model gives 0.
            if ((flags & 265) != 0 && imageCollageViewModel != null) {
                microSpacing = imageCollageViewModel.microSpacing;
            } else {
                microSpacing = 0;
            }
            // Mask 273 (bits 1, 16, 256): image3 is shown only with at least three photos.
            if ((flags & 273) != 0) {
                boolean hasMore = false;
                if (imageCollageViewModel != null) {
                    List photos = imageCollageViewModel.getPhotos();
                    hasMore = (photos != null ? photos.size() : 0) > 2;
                }
                if ((flags & 273) != 0) {
                    if (hasMore) {
                        flags |= 16384;
                    } else {
                        flags |= 8192;
                    }
                }
                if (hasMore) {
                    image3Visibility = 0;
                } else {
                    image3Visibility = View.GONE;
                }
            } else {
                image3Visibility = 0;
            }
            // Mask 321 (bits 1, 64, 256): the text is the number of photos beyond four. With a
            // null model it stays null and the text view is cleared.
            if ((flags & 321) != 0 && imageCollageViewModel != null) {
                List photos = imageCollageViewModel.getPhotos();
                int size;
                if (photos != null) {
                    size = photos.size();
                } else {
                    size = 0;
                }
                // Worked: 6 photos give "+2". 4 photos give "+0", which the mask 385 check keeps
                // hidden.
                countText = "+" + (size - 4);
            }
            // Mask 385 (bits 1, 128, 256): the count text is shown only with five or more photos.
            if ((flags & 385) != 0) {
                boolean hasMore = false;
                if (imageCollageViewModel != null) {
                    List photos = imageCollageViewModel.getPhotos();
                    hasMore = (photos != null ? photos.size() : 0) > 4;
                }
                if ((flags & 385) != 0) {
                    if (hasMore) {
                        flags |= 65536;
                    } else {
                        flags |= 32768;
                    }
                }
                if (hasMore) {
                    countVisibility = 0;
                }
            } else {
                countVisibility = 0;
            }
            // Mask 259 (bits 1, 2, 256): macroSpacing becomes the spacing of the row layout.
            if ((flags & 259) != 0 && imageCollageViewModel != null) {
                macroSpacing = imageCollageViewModel.macroSpacing;
            } else {
                macroSpacing = 0;
            }
        } else {
            macroSpacing = 0;
            image4Visibility = 0;
            rowVisibility = 0;
            image3Visibility = 0;
            microSpacing = 0;
            countText = null;
            countVisibility = 0;
        }
        // Only a full invalidation attaches the listeners, and model changes leave them in place.
        // Each callback reads snippetData at click time, so the listeners follow a replaced model.
        if ((flags & 256) != 0) {
            this.image1.setOnClickListener(this.mCallback1);
            this.image2.setOnClickListener(this.mCallback2);
            this.image3.setOnClickListener(this.mCallback3);
            this.image4.setOnClickListener(this.mCallback4);
            this.titleText.setOnClickListener(this.mCallback5);
        }
        // The same micro spacing, converted to float, becomes the top margin of both image3 and
        // the frame.
        if ((265 & flags) != 0) {
            float spacing = microSpacing;
            RestaurantSnippetViewModel.setTopMargin(this.image3, spacing);
            RestaurantSnippetViewModel.setTopMargin(this.mboundView4, spacing);
        }
        if ((flags & 273) != 0) {
            this.image3.setVisibility(image3Visibility);
        }
        if ((flags & 259) != 0) {
            ViewModelBindings.setSpacing(this.mboundView1, macroSpacing);
        }
        if ((flags & 261) != 0) {
            this.mboundView1.setVisibility(rowVisibility);
        }
        if ((flags & 289) != 0) {
            this.mboundView4.setVisibility(image4Visibility);
        }
        if ((flags & 321) != 0) {
            TextViewBindingAdapter.setText(this.titleText, countText);
        }
        if ((flags & 385) != 0) {
            this.titleText.setVisibility(countVisibility);
        }
    }

    /**
     * True while any bit still waits for executeBindings. It is read under the same lock that
     * executeBindings uses to clear the bits.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Replaces the pending bits rather than adding to them. 256 alone matches every mask, so one
     * pass rewrites all views and reattaches the listeners.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 256;
        }
        requestRebind();
    }

    /**
     * Only local id 0, the registered model, is handled. Property id 0 sets bit 1, which
     * recomputes everything, and each other known id sets the one bit for its single value. Any
     * other id returns false, so no rebind follows.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        ImageCollageViewModel imageCollageViewModel = (ImageCollageViewModel) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
        } else if (fieldId == 157) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
        } else if (fieldId == 170) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
        } else if (fieldId == 462) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
        } else if (fieldId == 171) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
        } else if (fieldId == 172) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
        } else if (fieldId == 215) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
        } else if (fieldId != 216) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
        }
        return true;
    }

    /**
     * No variable id is accepted; the model is supplied only through setSnippetData.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    // Source ids 1 to 4 are the four photos, 5 is the remaining-count text.
    @Override
    public final void onClick(View view, int sourceId) {
        // Photo source id n calls onPhotoClick with n minus 1, so the first image reports index 0.
        // With no model the tap is ignored.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId != 4) {
                        if (sourceId == 5) {
                            ImageCollageViewModel imageCollageViewModel = this.snippetData;
                            if (imageCollageViewModel != null) {
                                imageCollageViewModel.listener.onViewAllClick();
                            }
                        }
                    } else {
                        ImageCollageViewModel imageCollageViewModel2 = this.snippetData;
                        if (imageCollageViewModel2 != null) {
                            imageCollageViewModel2.onPhotoClick(3);
                        }
                    }
                } else {
                    ImageCollageViewModel imageCollageViewModel3 = this.snippetData;
                    if (imageCollageViewModel3 != null) {
                        imageCollageViewModel3.onPhotoClick(2);
                    }
                }
            } else {
                ImageCollageViewModel imageCollageViewModel4 = this.snippetData;
                if (imageCollageViewModel4 != null) {
                    imageCollageViewModel4.onPhotoClick(1);
                }
            }
        } else {
            ImageCollageViewModel imageCollageViewModel5 = this.snippetData;
            if (imageCollageViewModel5 != null) {
                imageCollageViewModel5.onPhotoClick(0);
            }
        }
    }

    /**
     * The model is registered for property changes before it is stored. Bit 1 then makes the next
     * pass recompute every value from it, observers of this binding are told about property 471,
     * and requestRebind schedules the pass.
     */
    @Override
    public final void setSnippetData(ImageCollageViewModel imageCollageViewModel) {
        updateRegistration(0, imageCollageViewModel);
        this.snippetData = imageCollageViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(471);
        requestRebind();
    }
}
