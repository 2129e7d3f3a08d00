/*
 * A row of up to five rounded photos with a count label, where tapping a photo reports its
 * position to a ReviewActionListener. XML-built rows read maxPhotos and overlayMode first, then
 * initViews inflates photo_row_layout, binds the five images and the count label, and wires a
 * click handler for each of the five slots. overlayMode must be set before initViews, because it
 * picks which label view is bound and whether the last slot's tap goes to that label. The handlers
 * read the listener and clickOffset when the tap happens, so both can be set after construction.
 * The row starts hidden (GONE).
 */
package com.zomato.ui.android.collectionViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.application.zomato.partner.dining.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.UiStyleables;
import com.zomato.zdatakit.interfaces.ReviewActionListener;

public class ZPhotoRow extends LinearLayout {

    public PhotoViews photoViews;
    public ReviewActionListener imageClickListener;
    /**
     * Valid range is 1 to 5; readAttributes enforces it, but setMaxPhotos stores whatever it is
     * given.
     */
    public int maxPhotos = 5;
    /**
     * Added to the slot index when a photo is tapped; for example, an offset of 10 and the third
     * image (index 2) report position 12.
     */
    public int clickOffset;

    public final class PhotoViews {
        public RoundedImageView image1;
        public RoundedImageView image2;
        public RoundedImageView image3;
        public RoundedImageView image4;
        public RoundedImageView image5;
        public TextView overlayCount;
    }

    // 0 shows the overflow count, 1 shows the count as an overlay
    public int overlayMode = 0;

    private int getLayoutIDForStartAnchor() {
        int anchorId;
        switch (maxPhotos) {
            case 1:
                anchorId = R.id.image1;
                break;
            case 2:
                anchorId = R.id.image2;
                break;
            case 3:
                anchorId = R.id.image3;
                break;
            case 4:
                anchorId = R.id.image4;
                break;
            default:
                anchorId = R.id.image5;
        }
        return anchorId;
    }

    /**
     * Maps index 0..4 to image1..image5 and returns for any other index. When the index is the
     * last slot (maxPhotos - 1) and overlayMode is 1, the handler goes on the count label instead
     * of the image and reports maxPhotos - 1 without adding clickOffset. For example, with
     * maxPhotos 5, tapping the label reports 4 whatever the offset. Every other slot gets a
     * handler on its own image that reports clickOffset + index.
     */
    private void setOnImageClickCallbackForSingleRow(final int index) {

        RoundedImageView startImage = null;
        switch (index) {
            case 0:
                startImage = photoViews.image1;
                break;
            case 1:
                startImage = photoViews.image2;
                break;
            case 2:
                startImage = photoViews.image3;
                break;
            case 3:
                startImage = photoViews.image4;
                break;
            case 4:
                startImage = photoViews.image5;
                break;
        }
        if (startImage == null) return;

        final RoundedImageView finalStartImage = startImage;
        // The label-or-image choice is made only here during initViews, so a later setMaxPhotos
        // changes the position the label reports, not which view carries the handler.
        if (index == maxPhotos - 1 && overlayMode == 1) {
            photoViews.overlayCount.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClicked(finalStartImage, maxPhotos - 1);
                    }
                }
            });
        } else {
            startImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClicked(finalStartImage, clickOffset + index);
                    }
                }
            });
        }
    }

    /**
     * Reads the integer at styleable index 2 as maxPhotos (default 5) and the int at index 3 as
     * overlayMode (default 0).
     */
    public final void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, UiStyleables.ZPhotoRow);
        maxPhotos = a.getInteger(2, 5);
        a.getBoolean(0, false);
        overlayMode = a.getInt(3, 0); // 0 is the default overflowCount +x mode
        a.recycle();
        // Any out-of-range count falls back to 5; for example, 0 or 7 both become 5.
        if (maxPhotos < 1 || maxPhotos > 5) {
            maxPhotos = 5;
        }
    }

    public void setFillLayout(boolean fillLayout) {
    }

    public void setMaxPhotos(int maxPhotos) {
        this.maxPhotos = maxPhotos;
    }

    public ZPhotoRow(Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this row and
     * findViewById can locate them below.
     */
    public final void initViews() {
        // Rows start hidden; nothing in this class makes them visible.
        setVisibility(View.GONE);
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.photo_row_layout, this, true);
        ConstraintLayout constraintLayout = findViewById(R.id.constraintlayout);

        photoViews = new PhotoViews();

        photoViews.image1 = findViewById(R.id.image1);
        // Each of the five images gets the same small corner radius from resources.
        photoViews.image1.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.corner_radius_small));

        photoViews.image2 = findViewById(R.id.image2);
        photoViews.image2.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.corner_radius_small));

        photoViews.image3 = findViewById(R.id.image3);
        photoViews.image3.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.corner_radius_small));

        photoViews.image4 = findViewById(R.id.image4);
        photoViews.image4.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.corner_radius_small));

        photoViews.image5 = findViewById(R.id.image5);
        photoViews.image5.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.corner_radius_small));

        // can be one of overflowCount or overlayCount, the enum values are overflowCount = 0, and overlayCount = 1
        photoViews.overlayCount = findViewById(overlayMode == 1 ? R.id.overlay_count : R.id.overflow_count);

        if (overlayMode == 1) {
            // In overlay mode, the label is clipped to the outline that CountOutlineProvider
            // supplies.
            photoViews.overlayCount.setOutlineProvider(new CountOutlineProvider());
            photoViews.overlayCount.setClipToOutline(true);
        }

        RoundedImageView firstImage = photoViews.image1;
        // All five slots are wired whatever maxPhotos is, so images past the count still get
        // handlers.
        for (int i = 0; i < 5; i++) {
            setOnImageClickCallbackForSingleRow(i);
        }
    }

    public void setClickOffset(int clickOffset) {
        this.clickOffset = clickOffset;
    }

    public void setOnImageClickListener(ReviewActionListener listener) {
        imageClickListener = listener;
    }

    public ZPhotoRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before initViews because initViews consumes overlayMode and
        // maxPhotos.
        readAttributes(attrs);
        initViews();
    }

    public ZPhotoRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initViews();
    }

    public ZPhotoRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
        initViews();
    }
}
