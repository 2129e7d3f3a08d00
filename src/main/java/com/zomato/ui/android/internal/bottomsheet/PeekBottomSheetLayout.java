/*
 * Bottom sheet layout that overrides the peek translation, finding its target child once and
 * caching it in public fields that callers can toggle or reset.
 */
package com.zomato.ui.android.internal.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.android.internal.bottomsheet.internal.BottomSheetLayout;

/*
 * Bottom sheet layout whose peek height is the measured height of the
 * sheet's R.id.sheet child, falling back to the full sheet height.
 * */


public class PeekBottomSheetLayout extends BottomSheetLayout {

    /**
     * Setting peekEnabled to false hands the translation back to BottomSheetLayout, and
     * sheetResolved records that the lookup has already run, even if it found nothing.
     */
    public boolean peekEnabled = true;
    public View sheetView;
    public boolean sheetResolved = false;

    @Override
    public float getPeekSheetTranslation() {
        if(!peekEnabled ) {
            return super.getPeekSheetTranslation();
        }
        if(!sheetResolved) {
            View sheet = getSheetView();
            if(sheet != null) {
                sheetView = sheet.findViewById(R.id.sheet);
            }
            // This is set even when no sheet view existed yet, so the search is not retried unless
            // sheetResolved is cleared.
            sheetResolved = true;
        }

        if(sheetView ==  null) {
            // This fallback uses the laid-out height, while the child branch uses its measured
            // height.
            return getSheetView().getHeight();
        } else {
            return sheetView.getMeasuredHeight();
        }
    }

    public PeekBottomSheetLayout(Context context) {
        super(context);
    }

    public PeekBottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PeekBottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
