/*
 * Drives a photo and video carousel for reviews. setItem is the entry point. On its first call it
 * builds a CarouselAdapter from the item data and registers itself as item, page and fallback
 * selection listener; on later calls it refills the existing adapter. It then copies counts,
 * position, texts and banner into fields, which the getters turn into display strings, visibility
 * constants and colors. Arrow state, swipe direction and the animation flag change through methods
 * that notify the bound view, and clicks and gallery taps go to the CarouselListener given at
 * construction.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.application.zomato.partner.dining.R;
import com.library.zomato.jumbo2.tables.MediaImpressionTable;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.adapters.CarouselAdapter;
import com.zomato.ui.android.restaurantCarousel.BrandDataHolder;
import com.zomato.ui.android.restaurantCarousel.CarouselItemData;
import com.zomato.ui.android.restaurantCarousel.CarouselListener;
import com.zomato.ui.android.restaurantCarousel.CarouselViewEntity;
import com.zomato.ui.android.restaurantCarousel.RestaurantCarouselViewModel;
import com.zomato.ui.android.utils.CommonLib;
import com.zomato.ui.atomiclib.utils.AtomicViewUtils;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;
import com.zomato.ui.lib.data.video.NetworkVideoData;
import com.zomato.zdatakit.restaurantModals.FakeReviewsHeaderBanner;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;
import java.util.List;

public final class ReviewPhotosViewModel extends ItemViewModel
    implements RestaurantCarouselViewModel, CarouselAdapter.CarouselItemListener, CarouselAdapter.CarouselPageListener, CarouselAdapter.CarouselSelectionListener
{

    /**
     * Supplied at construction and may be null: gallery taps and selection wiring check for that,
     * while item clicks call it directly.
     */
    public final CarouselListener carouselListener;
    public boolean hasNext;
    public boolean hasPrevious;
    public boolean galleryDisabled;
    public boolean showFooter;
    public boolean isGrouped;
    public boolean isAnimating;
    public boolean isCarouselVisible;
    public int swipeDirection;
    public int photoCount;
    public int totalCount;
    public String imageUrl;
    public String tagText;
    public String titleText;
    public String secondaryText;
    public Float aspectRatio;
    /**
     * Copied from the item's selectedPosition in setItem; it drives the placeholder choice and the
     * gallery counter.
     */
    public int currentIndex;
    public BrandDataHolder brandDataHolder;
    public String placeholderUrl;
    /**
     * Null until a first setItem with non-empty entities; later setItem calls refill this adapter
     * instead of replacing it.
     */
    public CarouselAdapter adapter;
    public FakeReviewsHeaderBanner reviewsHeaderBanner;
    public int imageWidth;

    @Override
    public final String getBannerSubtitle()
    {
        // Falls back to an empty string when there is no banner or the banner has no subtitle.
        return (reviewsHeaderBanner == null || reviewsHeaderBanner.getSubtitle() == null) ? "" : reviewsHeaderBanner.getSubtitle();
    }

    @Override
    public final void onMediaPlay()
    {
    }

    @Override
    public final String getImageUrl()
    {
        // With no image URL, the placeholder is used only at index 0 and only when one is set;
        // every other case gets the fixed vector resource string.
        if (TextUtils.isEmpty(imageUrl))
        {
            return currentIndex != 0 || TextUtils.isEmpty(placeholderUrl) ? "vector://2131231158" : placeholderUrl;
        } else
        {
            return imageUrl;
        }
    }

    @Override
    public final int getOverlayColor()
    {
        return ResourceUtils.getColorWithAlpha(0.7F);
    }

    @Override
    public final int getBannerSubtitleColor()
    {
        // Without a banner the subtitle is white; otherwise the banner's own color string is
        // parsed.
        return reviewsHeaderBanner == null ? ResourceUtils.getColor(R.color.sushi_color_white) : CommonLib.parseColor(reviewsHeaderBanner.getSubtitleColor());
    }

    public final void setHasPrevious(boolean hasPrevious)
    {
        // Returning early on an unchanged value avoids sending a redundant change notification to
        // the bound view.
        if (this.hasPrevious == hasPrevious)
        {
            return;
        }
        this.hasPrevious = hasPrevious;
        notifyPropertyChanged(257);
    }

    @Override
    public final int getTitleVisibility()
    {
        return !TextUtils.isEmpty(titleText) ? View.VISIBLE : View.GONE;
    }

    public final void setHasNext(boolean hasNext)
    {
        // Same guard as setHasPrevious: only a real change notifies.
        if (this.hasNext == hasNext)
        {
            return;
        }
        this.hasNext = hasNext;
        notifyPropertyChanged(258);
    }

    @Override
    public final int getImageWidth()
    {
        return imageWidth;
    }

    // Shows the previous/next arrows depending on where the position sits in the carousel.
    public final void updateNavigation(int position)
    {
        // Does nothing until setItem has created an adapter.
        CarouselAdapter currentAdapter = adapter;
        if (currentAdapter != null)
        {
            // Previous shows except on the first page or in a single-page carousel, and next shows
            // except on the last page. With 3 pages, position 0 gives previous off and next on,
            // while position 2 gives previous on and next off. With 1 page, position 0 is also the
            // last index, so both arrows are off.
            if (position != 0 && currentAdapter.pageCount != 1)
            {
                setHasPrevious(true);
            } else
            {
                setHasPrevious(false);
            }
            if (position == adapter.pageCount - 1)
            {
                setHasNext(false);
            } else
            {
                setHasNext(true);
            }
        }
    }

    public final void setCarouselVisible(boolean isCarouselVisible)
    {
        this.isCarouselVisible = isCarouselVisible;
        notifyPropertyChanged(380);
        // Hiding the carousel also hides both arrows; showing it leaves the arrows for
        // updateNavigation to set.
        if (!this.isCarouselVisible)
        {
            setHasPrevious(false);
            setHasNext(false);
        }
    }

    @Override
    public final String getTagText()
    {
        return tagText;
    }

    // Logs an impression for the item at the given position, once per item.
    public final void trackImpression(int position)
    {
        // Needs an adapter, and position indexes its items list directly.
        CarouselViewEntity entity = adapter.items.get(position);
        if (entity != null && !entity.isTracked())
        {
            // The entity is marked before anything is sent, so each entity is logged at most once,
            // including types that send nothing.
            entity.setTracked(true);
            String type = entity.getType();
            // Photo entities log as image and media entities as video. A missing URL is sent as an
            // empty string, and the adapter's resId and the position are sent as strings.
            if (type != null && entity.getType().equals("clickable_photo"))
            {
                ZPhotoDetails photo = entity.getPhoto();
                if (photo != null)
                {
                    String url = photo.getUrl();
                    String mediaUrl = url != null ? url : "";
                    int resId = adapter.resId;
                    MediaImpressionTable.Builder builder = new MediaImpressionTable.Builder();
                    builder.eventName = "ResOBPImpression";
                    builder.resId = String.valueOf(resId);
                    builder.mediaType = "image";
                    builder.position = String.valueOf(position);
                    builder.url = mediaUrl;
                    builder.send();
                }
            } else if (entity.getType() != null && entity.getType().equals("media"))
            {
                NetworkVideoData video = entity.getVideo();
                if (video != null)
                {
                    String url = video.getUrl();
                    String mediaUrl = url != null ? url : "";
                    int resId = adapter.resId;
                    MediaImpressionTable.Builder builder = new MediaImpressionTable.Builder();
                    builder.eventName = "ResOBPImpression";
                    builder.resId = String.valueOf(resId);
                    builder.mediaType = "video";
                    builder.position = String.valueOf(position);
                    builder.url = mediaUrl;
                    builder.send();
                }
            }
        }
    }

    @Override
    public final String getBrandText()
    {
        // When a brand holder is present this returns null; without one it returns an empty
        // string.
        if (brandDataHolder != null)
        {
            brandDataHolder.getClass();
            return null;
        } else
        {
            return "";
        }
    }

    @Override
    public final String getTitleText()
    {
        return titleText;
    }

    @Override
    public final int getTotalCount()
    {
        return totalCount;
    }

    @Override
    public final boolean isCarouselVisible()
    {
        return isCarouselVisible;
    }

    @Override
    public final float getAspectRatio()
    {
        // Unboxes the Float, which the constructor starts at 0.0 and each setItem resets to 1.0.
        return aspectRatio.floatValue();
    }

    @Override
    public final String getGalleryText()
    {
        // While the gallery is enabled, the label is the view-gallery string. Once it is disabled,
        // the label becomes a one-based counter: currentIndex 2 with photoCount 5 formats as 3 and
        // 5. With one photo or fewer, the label is empty.
        if (!galleryDisabled)
        {
            return ResourceUtils.getString(R.string.view_gallery);
        }
        int photoNumber = currentIndex + 1;
        if (photoCount > 1)
        {
            return ResourceUtils.getFormattedString(R.string.order_multiple_photo, new Object[] {
                Integer.valueOf(photoNumber), Integer.valueOf(photoCount)
            });
        } else
        {
            return "";
        }
    }

    @Override
    public final int getSecondaryTextVisibility()
    {
        return !TextUtils.isEmpty(secondaryText) ? View.VISIBLE : View.GONE;
    }

    @Override
    public final int getCurrentIndex()
    {
        return currentIndex;
    }

    @Override
    public final int getBrandSpacing()
    {
        boolean hasBrandText;
        if (brandDataHolder != null)
        {
            BrandDataHolder holder = brandDataHolder;
            holder.getClass();
            if (!TextUtils.isEmpty(null))
            {
                hasBrandText = true;
            } else
            {
                hasBrandText = false;
            }
        } else
        {
            hasBrandText = false;
        }
        // When brand text is present the spacing is dimen_0; otherwise it is the mini spacing.
        if (hasBrandText)
        {
            return ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0);
        } else
        {
            return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini);
        }
    }

    @Override
    public final String getSecondaryText()
    {
        return secondaryText;
    }

    @Override
    public final int getBannerTitleColor()
    {
        return reviewsHeaderBanner == null ? ResourceUtils.getColor(R.color.sushi_color_white) : CommonLib.parseColor(reviewsHeaderBanner.getTitleColor());
    }

    @Override
    public final void onItemClicked(int position)
    {
        // Hands the viewer the clicked position and the whole adapter item list, which is
        // serializable because it is an ArrayList.
        Bundle bundle = new Bundle();
        bundle.putInt("Position", position);
        bundle.putSerializable("PhotosList", adapter.items);
        carouselListener.openPhotoViewer(bundle);
    }

    @Override
    public final void onMediaPause()
    {
    }

    @Override
    public final int getBannerBackgroundColor()
    {
        // Without a banner the background defaults to red; otherwise the banner's color string is
        // parsed.
        return reviewsHeaderBanner == null ? ResourceUtils.getColor(R.color.sushi_color_red) : CommonLib.parseColor(reviewsHeaderBanner.getBackgroundColor());
    }

    @Override
    public final String getBannerTitle()
    {
        // Falls back to an empty string when there is no banner or the banner has no title.
        return (reviewsHeaderBanner == null || reviewsHeaderBanner.getTitle() == null) ? "" : reviewsHeaderBanner.getTitle();
    }

    @Override
    public final int getTextColor()
    {
        return ResourceUtils.getColor(R.color.sushi_white);
    }

    @Override
    public final String getBannerImage()
    {
        // Falls back to an empty string when there is no banner or the banner has no image.
        return (reviewsHeaderBanner == null || reviewsHeaderBanner.getImage() == null) ? "" : reviewsHeaderBanner.getImage();
    }

    @Override
    public final Integer getFooterVisibility()
    {
        return Integer.valueOf(!showFooter ? View.GONE : View.VISIBLE);
    }

    @Override
    public final int getSwipeDirection()
    {
        return swipeDirection;
    }

    @Override
    public final void onSwipePrevious()
    {
        // Sets the animation flag and a direction of -1 for previous, notifying each property so
        // the view can animate the swipe.
        isAnimating = true;
        notifyPropertyChanged(383);
        swipeDirection = -1;
        notifyPropertyChanged(235);
    }

    @Override
    public final void onGalleryClicked()
    {
        // Gallery taps are dropped when the gallery is disabled or no listener was given.
        if (carouselListener != null && !galleryDisabled)
        {
            carouselListener.openGallery();
        }
    }

    @Override
    public final void onSwipeNext()
    {
        // Mirrors onSwipePrevious with a direction of 1 for next.
        isAnimating = true;
        notifyPropertyChanged(383);
        swipeDirection = 1;
        notifyPropertyChanged(235);
    }

    @Override
    public final int getTextContainerVisibility()
    {
        // The text container shows when either the title or the secondary text has content.
        return getTitleVisibility() == View.VISIBLE || getSecondaryTextVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE;
    }

    @Override
    public final boolean isAnimating()
    {
        return isAnimating;
    }

    @Override
    public final void setItem(Object obj)
    {
        // A null item leaves all state untouched.
        CarouselItemData itemData = (CarouselItemData)obj;
        if (itemData == null)
        {
            return;
        }
        // Each bind resets the aspect ratio to 1.0 and clears the tag.
        aspectRatio = Float.valueOf(1.0F);
        tagText = null;
        brandDataHolder = itemData.brandDataHolder;
        placeholderUrl = itemData.placeholderUrl;
        CarouselAdapter currentAdapter = adapter;
        boolean grouped = itemData.isGrouped;
        List<CarouselViewEntity> entities = itemData.entities;
        int count = itemData.count;
        // The first bind builds the adapter; later binds refill the existing one.
        if (currentAdapter == null)
        {
            CarouselAdapter newAdapter;
            if (!ListUtils.isNullOrEmpty(entities))
            {
                // Ungrouped data shows only the first entity as a single page. Grouped data shows
                // all entities, with pageCount taken from the item's count, so 4 entities with
                // count 4 give 4 pages.
                ArrayList<CarouselViewEntity> items = new ArrayList<>(grouped ? 1 : entities.size());
                if (!grouped)
                {
                    items.add(entities.get(0));
                } else
                {
                    items.addAll(entities);
                }
                int pageCount;
                if (grouped)
                {
                    pageCount = count;
                } else
                {
                    pageCount = 1;
                }
                newAdapter = new CarouselAdapter(items, pageCount, itemData.resId, itemData.layoutConfig, itemData.videoConfig, itemData.trackingData, itemData.extras);
                newAdapter.displayConfig = itemData.displayConfig;
                if (carouselListener != null)
                {
                    // When a listener exists, selections go through a dispatching listener built
                    // from the item data; otherwise this view model handles them.
                    newAdapter.selectionListener = new com.google.android.exoplayer2.analytics.DispatchingCarouselSelectionListener(itemData, 3, newAdapter, carouselListener);
                }
            } else
            {
                newAdapter = null;
            }
            adapter = newAdapter;
            if (newAdapter != null)
            {
                newAdapter.itemListener = this;
                newAdapter.pageListener = this;
                if (newAdapter.selectionListener == null)
                {
                    newAdapter.selectionListener = this;
                }
                // Logs the first item's impression as soon as the adapter exists.
                trackImpression(0);
            }
            // Notifies the bound view once the adapter field has changed, whether it is now an
            // adapter or null.
            notifyPropertyChanged(62);
        } else
        {
            // On rebind, the page count comes from count regardless of grouping, and the items
            // list is replaced with every entity before the refresh.
            currentAdapter.pageCount = count;
            currentAdapter.resId = itemData.resId;
            ArrayList<CarouselViewEntity> items = currentAdapter.items;
            items.clear();
            if (!ListUtils.isNullOrEmpty(entities))
            {
                items.addAll(entities);
            }
            currentAdapter.refresh();
        }
        // Carousel visibility follows the first entity and is on only when that entity is media;
        // with no entities, the previous visibility stays.
        if (entities != null && entities.size() > 0)
        {
            CarouselViewEntity firstEntity = entities.get(0);
            boolean isMedia;
            if (firstEntity != null && firstEntity.getType() != null && firstEntity.getType().equals("media"))
            {
                isMedia = true;
            } else
            {
                isMedia = false;
            }
            setCarouselVisible(isMedia);
        }
        notifyPropertyChanged(351);
        photoCount = count;
        isGrouped = grouped;
        // The position is stored before updateNavigation so the arrows match the selected page.
        // Because this runs after the visibility step, its arrow state is the one that remains.
        int position = currentIndex = itemData.selectedPosition;
        totalCount = itemData.totalCount;
        galleryDisabled = itemData.galleryDisabled;
        showFooter = itemData.showFooter;
        reviewsHeaderBanner = itemData.reviewsHeaderBanner;
        updateNavigation(position);
        imageUrl = itemData.imageUrl;
        TextData title = itemData.title;
        // A missing title or subtitle leaves the text null, which the visibility getters turn into
        // GONE.
        titleText = title != null ? title.getText() : null;
        TextData subtitle = itemData.subtitle;
        secondaryText = subtitle != null ? subtitle.getText() : null;
        // A final full change notification refreshes every bound property.
        notifyChange();
    }

    @Override
    public final CarouselAdapter getAdapter()
    {
        return adapter;
    }

    @Override
    public final ViewPagerPageListener getPageChangeListener()
    {
        // Creates a fresh page listener around this view model on each call.
        return new ViewPagerPageListener(this);
    }

    @Override
    public final boolean isGrouped()
    {
        return isGrouped;
    }

    @Override
    public final boolean isGalleryEnabled()
    {
        return !galleryDisabled;
    }

    @Override
    public final void onMediaStop()
    {
    }

    public ReviewPhotosViewModel(CarouselListener carouselListener)
    {
        // Starts grouped, visible and not animating, with empty URLs and tag.
        hasNext = false;
        hasPrevious = false;
        galleryDisabled = false;
        showFooter = false;
        isGrouped = true;
        isAnimating = false;
        isCarouselVisible = true;
        swipeDirection = 0;
        totalCount = 0;
        imageUrl = "";
        tagText = "";
        aspectRatio = Float.valueOf(0.0F);
        currentIndex = 0;
        placeholderUrl = "";
        imageWidth = 0;
        this.carouselListener = carouselListener;
        // Overwrites the zero default with two thirds of the screen width, so a 1080-pixel screen
        // gives 720.
        imageWidth = (int)(AtomicViewUtils.getScreenWidth() / 1.5F);
    }
}
