/*
 * Binds a RestaurantRatingViewModel into a star rating bar, a review button that shows the rating
 * text and a write-review button. setViewModel observes the model as field 0, onFieldChange turns
 * property ids into dirty bits, and executeBindings computes the rating, texts and visibilities
 * only for masks that contain a set bit. The two click callbacks send button presses to onClick,
 * which forwards them to the model's RestaurantPageInteraction. dirtyFlags is the shared state,
 * and each access to it synchronizes on this binding.
 */
package com.zomato.restaurantkit.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.generated.callback.ClickCallback;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageInteraction;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantRatingRendererData;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantRatingViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar;

public final class ReviewRatingBinding extends RatingBarBinding implements ClickCallback.ClickListener {
    /**
     * Bits: 1 for a model change or field 0, 2 (set together with 4 and 8) by field 278, 4 by
     * field 300, 8 by field 479 and 16 for a full invalidation; -1 dirties everything for the
     * first pass.
     */
    public long dirtyFlags = -1L;
    public final ClickCallback reviewButtonListener;
    public final ClickCallback writeReviewListener;

    public ReviewRatingBinding(DataBindingComponent bindingComponent, View view) {
        // Slots: the root layout at 0, the rating bar at 1, the review button at 2 and the
        // write-review button at 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private ReviewRatingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ZStarRatingBar) bindings[1], (ZButton) bindings[2], (ZButton) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.ratingBar.setTag(null);
        this.reviewButton.setTag(null);
        this.writeReviewButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Source ids 1 and 2 let onClick tell the review button from the write-review button.
        this.reviewButtonListener = new ClickCallback(this, 1);
        this.writeReviewListener = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RestaurantRatingViewModel restaurantRatingViewModel = this.viewModel;
        String ratingText = null;
        String writeReviewText;
        int reviewButtonVisibility;
        int rating;
        // Mask 31 covers all five bits, and each sub-mask is 16 | 1 plus one property bit.
        if ((31 & flags) != 0) {
            if ((flags & 21) != 0 && restaurantRatingViewModel != null) {
                // The review button shows only when the rating is non-zero, the rating text is
                // non-empty and the reset data does not report isReviewed as Boolean.TRUE; for
                // example, rating 4 with a text and isReviewed TRUE gives View.GONE.
                if (restaurantRatingViewModel.getRating() != 0 && !TextUtils.isEmpty(restaurantRatingViewModel.getRatingText())) {
                    RestaurantRatingRendererData rendererData = restaurantRatingViewModel.rendererData;
                    boolean reviewed = rendererData != null && rendererData.getRestaurantRatingResetData() != null
                            && restaurantRatingViewModel.rendererData.getRestaurantRatingResetData().isReviewed() == Boolean.TRUE;
                    reviewButtonVisibility = reviewed ? View.GONE : View.VISIBLE;
                } else {
                    reviewButtonVisibility = View.GONE;
                }
            } else {
                // Without a model, or when mask 21 is clear, the button defaults to visible.
                reviewButtonVisibility = View.VISIBLE;
            }
            if ((flags & 17) != 0 && restaurantRatingViewModel != null) {
                RestaurantRatingRendererData rendererData = restaurantRatingViewModel.rendererData;
                // Without reset data the label is add_review; with reset data, edit_review is used
                // only when isReviewed is Boolean.TRUE.
                if (rendererData != null && rendererData.getRestaurantRatingResetData() != null) {
                    RestaurantRatingRendererData currentRendererData = restaurantRatingViewModel.rendererData;
                    boolean reviewed = currentRendererData != null && currentRendererData.getRestaurantRatingResetData() != null
                            && restaurantRatingViewModel.rendererData.getRestaurantRatingResetData().isReviewed() == Boolean.TRUE;
                    writeReviewText = reviewed
                            ? ResourceUtils.getString(R.string.edit_review) : ResourceUtils.getString(R.string.add_review);
                } else {
                    writeReviewText = ResourceUtils.getString(R.string.add_review);
                }
                ratingText = restaurantRatingViewModel.getRatingText();
            } else {
                writeReviewText = null;
            }
            // The rating is 0 when there is no model or mask 19 is clear.
            rating = (flags & 19) != 0 && restaurantRatingViewModel != null ? restaurantRatingViewModel.getRating() : 0;
        } else {
            // No bit of mask 31 is set, so no block below runs.
            writeReviewText = null;
            rating = 0;
            reviewButtonVisibility = View.VISIBLE;
        }
        // Example: field 300 sets only bit 4, so only the visibility block (mask 21) runs; field
        // 278 sets 14 and reruns the rating, the review visibility and the write-review
        // visibility, but not the texts (mask 17).
        if ((flags & 19) != 0) {
            this.ratingBar.setRating(rating);
        }
        if ((flags & 16) != 0) {
            // Listeners are attached only on a full invalidation (bit 16).
            this.reviewButton.setOnClickListener(this.reviewButtonListener);
            this.writeReviewButton.setOnClickListener(this.writeReviewListener);
        }
        if ((flags & 17) != 0) {
            TextViewBindingAdapter.setText(this.reviewButton, ratingText);
            TextViewBindingAdapter.setText(this.writeReviewButton, writeReviewText);
        }
        if ((flags & 21) != 0) {
            this.reviewButton.setVisibility(reviewButtonVisibility);
        }
        if ((flags & 25) != 0) {
            // The write-review button is made visible whenever mask 25 matches, whatever the model
            // holds.
            this.writeReviewButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment replaces pending bits with 16, which every mask includes.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // The generic setter accepts no variable.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((RestaurantRatingViewModel) obj, fieldId);
    }

    private boolean onChangeViewModel(RestaurantRatingViewModel restaurantRatingViewModel, int fieldId) {
        // Field 278 sets three bits at once, so it affects every value that depends on 2, 4 or 8;
        // an unknown id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 278) {
            synchronized (this) {
                this.dirtyFlags |= 14;
            }
            return true;
        } else if (fieldId == 300) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 479) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // Source 1 is the review button and 2 is the write-review button; any other id is ignored,
        // and so is a click when there is no model or no interaction.
        if (sourceId != 1) {
            if (sourceId == 2) {
                RestaurantRatingViewModel restaurantRatingViewModel = this.viewModel;
                if (restaurantRatingViewModel != null) {
                    RestaurantPageInteraction interaction = restaurantRatingViewModel.interaction;
                    if (interaction != null) {
                        // This click records the event and goes on to review with the current rating.
                        interaction.trackEvent("res_page_write_a_review", restaurantRatingViewModel.getRating());
                        interaction.onRatingChanged(restaurantRatingViewModel.getRating());
                    }
                }
            }
        } else {
            RestaurantRatingViewModel restaurantRatingViewModel = this.viewModel;
            if (restaurantRatingViewModel != null) {
                RestaurantPageInteraction interaction = restaurantRatingViewModel.interaction;
                if (interaction != null) {
                    interaction.onReviewButtonClicked();
                }
            }
        }
    }

    @Override
    public final void setViewModel(RestaurantRatingViewModel restaurantRatingViewModel) {
        // Registering under local field 0 routes this model's changes through onFieldChange. Bit 1 then
        // rebinds every mask.
        updateRegistration(0, restaurantRatingViewModel);
        this.viewModel = restaurantRatingViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Observers of this binding are told about property id 471 before the rebind.
        notifyPropertyChanged(471);
        requestRebind();
    }
}
