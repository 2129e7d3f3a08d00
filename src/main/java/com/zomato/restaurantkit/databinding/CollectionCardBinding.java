/*
 * Binds a CollectionViewModel, read from the inherited loader slot, to a card of six views:
 * container, card frame, background image, title, description and places text. Model field changes
 * arrive through onFieldChange for local field 0 and each sets one bit in mDirtyFlags;
 * invalidateAll sets bit 0x800, which every mask includes. executeBindings takes a snapshot of the
 * flags and clears them under the lock. It then computes only the values whose mask meets the
 * snapshot, and applies them to the views in a second pass. Container clicks go through a
 * ClickCallback to onClick, which passes the collection to the adapter if the adapter is a
 * CollectionDataListener.
 */
package com.zomato.restaurantkit.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.generated.callback.ClickCallback;
import com.zomato.restaurantkit.newRestaurant.listeners.CollectionDataListener;
import com.zomato.restaurantkit.newRestaurant.models.CollectionData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.CollectionViewModel;
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewInteraction;
import com.zomato.ui.atomiclib.utils.AtomicViewUtils;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class CollectionCardBinding extends ButtonLoaderBinding implements ClickCallback.ClickListener {
    /**
     * Bits 0x1 to 0x400 each follow one model property, and 0x800 forces a full rebind. The
     * initial all-ones value is replaced by 0x800 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout container;
    public final FrameLayout card;
    public final ImageView backgroundImage;
    public final NitroTextView title;
    public final NitroTextView description;
    public final NitroTextView placesText;
    /**
     * Routes clicks on the container back to this binding's onClick.
     */
    public final ClickCallback clickCallback;

    public CollectionCardBinding(DataBindingComponent loaderComponent, View root) {
        // mapBindings collects the six views in layout order, and the private constructor reads
        // them from the array by those indices 0 to 5.
        this(loaderComponent, root, ViewDataBinding.mapBindings(loaderComponent, root, 6, null, null));
    }

    private CollectionCardBinding(DataBindingComponent loaderComponent, View root, Object[] bindings) {
        // Goes through ButtonLoaderBinding's reordering constructor, so one local field (index 0)
        // is observed, and that is the only index onFieldChange handles.
        super(1, root, loaderComponent);
        container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        card = (FrameLayout) bindings[1];
        this.card.setTag(null);
        this.backgroundImage = (ImageView) bindings[2];
        this.backgroundImage.setTag(null);
        title = (NitroTextView) bindings[3];
        this.title.setTag(null);
        description = (NitroTextView) bindings[4];
        this.description.setTag(null);
        placesText = (NitroTextView) bindings[5];
        this.placesText.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so the binding can later
        // be found from the root.
        root.setTag(R.id.dataBinding, this);
        clickCallback = new ClickCallback(this, 1);
        // Runs last, after every view field is assigned, because it schedules the first
        // executeBindings, which uses all of them.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step keeps any bit that onChangeLoader sets during
        // this pass; that bit triggers the next rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CollectionViewModel model = (CollectionViewModel) this.loader;
        String titleBackgroundImageUrl = null;
        int cardCardWidth = 0;
        int cardDimensionPixelSizeNitroVerticalPadding6Cardpadding;
        String descriptionDescription;
        int titleNitroTextViewType;
        String title2;
        int titleCardHeight;
        int titleCardpaddingRight;
        int descriptionNitroTextViewType;
        int descriptionViewVISIBLEDescriptionTextIsEmptyVISIBLEGONE;
        String titlePlacesTextBaseString;
        // 0xfff covers every bit. If none is set, all values take the defaults in the else branch,
        // and none of the view setters below runs, because each mask is a subset of 0xfff.
        if ((dirtyFlags & 0xfffL) != 0L) {
            int defaultPadding = R.dimen.nitro_vertical_padding_6;
            // Left margin: the first item in the list gets nitro_side_padding, and any other item
            // gets nitro_vertical_padding_6. With no model the margin is 0.
            if ((dirtyFlags & 0x803L) != 0L && model != null) {
                // read model.collection.firstDataItem
                CollectionData modelCollectionFirstDataItem = model.getCollection();
                cardDimensionPixelSizeNitroVerticalPadding6Cardpadding = ResourceUtils.getDimensionPixelOffset2(
                        modelCollectionFirstDataItem != null && modelCollectionFirstDataItem.isFirstDataItem()
                                ? R.dimen.nitro_side_padding
                                : R.dimen.nitro_vertical_padding_6);
            } else {
                cardDimensionPixelSizeNitroVerticalPadding6Cardpadding = 0;
            }
            // Bit 0x100, bit 0x1 or bit 0x800 recomputes both the description text and its
            // visibility, so the two stay consistent.
            long descriptionDirtyFlags = dirtyFlags & 0x901L;
            if (descriptionDirtyFlags != 0L) {
                if (model != null) {
                    // read model.collection.description ?: ""
                    CollectionData modelCollectionDescription = model.getCollection();
                    if (modelCollectionDescription != null) {
                        descriptionDescription = modelCollectionDescription.getDescription();
                    } else {
                        descriptionDescription = null;
                    }
                    if (descriptionDescription == null) {
                        // A missing description becomes "", so it takes the hidden branch below.
                        descriptionDescription = "";
                    }
                } else {
                    descriptionDescription = null;
                }
                boolean descriptionTextIsEmpty = TextUtils.isEmpty(descriptionDescription);
                if (descriptionDirtyFlags != 0L) {
                    if (descriptionTextIsEmpty) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // Example: description "" gives GONE and "Top picks" gives VISIBLE. With no model
                // the text is null, so it is also GONE.
                descriptionViewVISIBLEDescriptionTextIsEmptyVISIBLEGONE = descriptionTextIsEmpty ? View.GONE : View.VISIBLE;
            } else {
                descriptionDescription = null;
                descriptionViewVISIBLEDescriptionTextIsEmptyVISIBLEGONE = 0;
            }
            // Places text: a non-empty base string is used as is. Otherwise a places count of
            // exactly 1 uses one_place, and any other count, 0 included, is formatted into
            // many_place. For example, 12 gives many_place with argument 12.
            if ((dirtyFlags & 0xc01L) != 0L && model != null) {
                // base string if present, else the formatted places count
                CollectionData modelCollectionBase = model.getCollection();
                if (TextUtils.isEmpty(modelCollectionBase != null ? modelCollectionBase.getBaseString() : null)) {
                    CollectionData modelCollectionPlacesCount = model.getCollection();
                    if (modelCollectionPlacesCount != null && modelCollectionPlacesCount.getPlacesCount() == 1) {
                        titlePlacesTextBaseString = ResourceUtils.getString(R.string.one_place);
                    } else {
                        Object[] formatArgs = new Object[1];
                        CollectionData modelCollectionNull = model.getCollection();
                        // With no collection the format argument is null.
                        formatArgs[0] = modelCollectionNull != null ? Integer.valueOf(modelCollectionNull.getPlacesCount()) : null;
                        titlePlacesTextBaseString = ResourceUtils.getFormattedString(R.string.many_place, formatArgs);
                    }
                } else {
                    CollectionData modelCollectionBase2 = model.getCollection();
                    if (modelCollectionBase2 != null) {
                        titlePlacesTextBaseString = modelCollectionBase2.getBaseString();
                    } else {
                        titlePlacesTextBaseString = null;
                    }
                }
            } else {
                titlePlacesTextBaseString = null;
            }
            if ((dirtyFlags & 0x881L) != 0L && model != null) {
                // text view type of the title, depending on model.collection.cardType
                CollectionData modelCollectionCardType = model.getCollection();
                if (modelCollectionCardType != null) {
                    CollectionData.CardType modelCollectionCardType2 = modelCollectionCardType.getCardType();
                    // TALL cards use title text view type 5. Any other card type, or a missing
                    // one, uses 41, and with no model the value is 0.
                    if (modelCollectionCardType2 != null && modelCollectionCardType2 == CollectionData.CardType.TALL) {
                        titleNitroTextViewType = 5;
                    } else {
                        titleNitroTextViewType = 41;
                    }
                } else {
                    titleNitroTextViewType = 41;
                }
            } else {
                titleNitroTextViewType = 0;
            }
            if ((dirtyFlags & 0x841L) != 0L && model != null) {
                // read model.collection.title ?: ""
                CollectionData modelCollectionTitle = model.getCollection();
                if (modelCollectionTitle != null) {
                    title2 = modelCollectionTitle.getTitle();
                } else {
                    title2 = null;
                }
                if (title2 == null) {
                    // A missing title is shown as empty text.
                    title2 = "";
                }
            } else {
                title2 = null;
            }
            CollectionData modelCollectionCardHeight;
            // Card height and width fall back to 0 when the model or its collection is missing,
            // and 0 is still applied.
            if ((dirtyFlags & 0x809L) != 0L && model != null && (modelCollectionCardHeight = model.getCollection()) != null) {
                titleCardHeight = modelCollectionCardHeight.getCardHeight();
            } else {
                titleCardHeight = 0;
            }
            if ((dirtyFlags & 0x821L) != 0L && model != null) {
                // read model.collection.backgroundImageUrl ?: ""
                CollectionData modelCollectionBackgroundImage = model.getCollection();
                if (modelCollectionBackgroundImage != null) {
                    titleBackgroundImageUrl = modelCollectionBackgroundImage.getBackgroundImageUrl();
                }
                if (titleBackgroundImageUrl == null) {
                    titleBackgroundImageUrl = "";
                }
            }
            // Description text view type: 22 for TALL cards, 13 for any other or missing card
            // type.
            if ((dirtyFlags & 0xa01L) != 0L && model != null) {
                // text view type of the description, depending on model.collection.cardType
                CollectionData modelCollectionCardType3 = model.getCollection();
                if (modelCollectionCardType3 != null) {
                    CollectionData.CardType modelCollectionCardType4 = modelCollectionCardType3.getCardType();
                    if (modelCollectionCardType4 != null && modelCollectionCardType4 == CollectionData.CardType.TALL) {
                        descriptionNitroTextViewType = 22;
                    } else {
                        descriptionNitroTextViewType = 13;
                    }
                } else {
                    descriptionNitroTextViewType = 13;
                }
            } else {
                descriptionNitroTextViewType = 0;
            }
            if ((dirtyFlags & 0x805L) != 0L && model != null) {
                // read model.collection.lastDataItem
                CollectionData modelCollectionLastDataItem = model.getCollection();
                boolean lastDataItem = false;
                if (modelCollectionLastDataItem != null) {
                    lastDataItem = modelCollectionLastDataItem.isLastDataItem();
                }
                // Mirrors the left margin: the last item gets side padding, and any other item
                // gets defaultPadding.
                titleCardpaddingRight = ResourceUtils.getDimensionPixelOffset2(lastDataItem ? R.dimen.nitro_side_padding : defaultPadding);
            } else {
                titleCardpaddingRight = 0;
            }
            if ((dirtyFlags & 0x811L) != 0L && model != null) {
                // read model.collection.cardWidth
                CollectionData modelCollectionCardWidth = model.getCollection();
                if (modelCollectionCardWidth != null) {
                    cardCardWidth = modelCollectionCardWidth.getCardWidth();
                }
            }
        } else {
            titleBackgroundImageUrl = null;
            titlePlacesTextBaseString = null;
            title2 = null;
            descriptionDescription = null;
            cardDimensionPixelSizeNitroVerticalPadding6Cardpadding = 0;
            cardCardWidth = 0;
            titleNitroTextViewType = 0;
            titleCardHeight = 0;
            descriptionViewVISIBLEDescriptionTextIsEmptyVISIBLEGONE = 0;
            titleCardpaddingRight = 0;
            descriptionNitroTextViewType = 0;
        }
        // The click listener and corner radius read no model property, so they are applied only on
        // a full rebind.
        if ((dirtyFlags & 0x800L) != 0L) {
            this.container.setOnClickListener(this.clickCallback);
            View cardView = this.card;
            ViewModelBindings.setCornerRadius(cardView, cardView.getResources().getDimension(R.dimen.corner_radius_small));
        }
        if ((dirtyFlags & 0x803L) != 0L) {
            ViewModelBindings.setMarginLeft(this.card, cardDimensionPixelSizeNitroVerticalPadding6Cardpadding);
        }
        // Example: onChangeLoader with field id 188 sets 0x4. 0x4 & 0x805 is non-zero, so the
        // right margin is reapplied; 0x4 & 0x803 is zero, so the left margin is left alone.
        if ((dirtyFlags & 0x805L) != 0L) {
            ViewModelBindings.setMarginRight(this.card, titleCardpaddingRight);
        }
        if ((dirtyFlags & 0x809L) != 0L) {
            AtomicViewUtils.setHeight(this.card, titleCardHeight);
        }
        if ((dirtyFlags & 0x811L) != 0L) {
            ViewModelBindings.setWidth(this.card, cardCardWidth);
        }
        if ((dirtyFlags & 0x821L) != 0L) {
            ViewModelBindings.setImageUrl(this.backgroundImage, titleBackgroundImageUrl);
        }
        if ((dirtyFlags & 0x841L) != 0L) {
            TextViewBindingAdapter.setText(this.title, title2);
        }
        if ((dirtyFlags & 0x881L) != 0L) {
            this.title.setNitroTextViewType(titleNitroTextViewType);
        }
        if ((dirtyFlags & 0x901L) != 0L) {
            TextViewBindingAdapter.setText(this.description, descriptionDescription);
            this.description.setVisibility(descriptionViewVISIBLEDescriptionTextIsEmptyVISIBLEGONE);
        }
        if ((dirtyFlags & 0xa01L) != 0L) {
            this.description.setNitroTextViewType(descriptionNitroTextViewType);
        }
        if ((dirtyFlags & 0xc01L) != 0L) {
            TextViewBindingAdapter.setText(this.placesText, titlePlacesTextBaseString);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x800 alone already selects every binding.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
            return onChangeLoader((CollectionViewModel) observable, fieldId);
        }
        return false;
    }

    // Marks the bindings that depend on the changed field as dirty.
    private boolean onChangeLoader(CollectionViewModel Loader, int fieldId) {
        // Id 0 sets 0x1, which every model mask includes, so it refreshes every model-derived
        // view. The other ids each set one bit from 0x2 to 0x400, and an unknown id returns false,
        // so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 188) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 178) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 436) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 441) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 408) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 419) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 265) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts no variables; the model is read from loader instead.
        return false;
    }

    @Override
    public final void onClick(View callbackArg_0, int _internalCallbackNum) {
        // Does nothing when loader is null, or when the adapter is not a CollectionDataListener.
        // Otherwise it passes the current collection, which may itself be null.
        CollectionViewModel model = (CollectionViewModel) this.loader;
        boolean modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            RecyclerViewInteraction modelRecyclerAdapter = model.getRecyclerAdapter();
            CollectionDataListener collectionDataListener = null;
            if (modelRecyclerAdapter instanceof CollectionDataListener) {
                collectionDataListener = (CollectionDataListener) modelRecyclerAdapter;
            }
            if (collectionDataListener != null) {
                collectionDataListener.onCollectionData(model.getCollection());
            }
        }
    }
}
