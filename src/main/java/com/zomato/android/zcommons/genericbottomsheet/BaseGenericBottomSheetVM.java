package com.zomato.android.zcommons.genericbottomsheet;

import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder;
import androidx.lifecycle.MutableLiveData;

import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.android.zcommons.utils.RvChange;
import com.zomato.commons.common.SingleLiveEvent;
import com.zomato.commons.network.Resource;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.text.ZTextData;
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData;
import com.zomato.ui.lib.snippets.SnippetResponseData;

import java.util.List;

import kotlin.Pair;

/**
 * What a generic bottom sheet reads from its view model: the sheet's data, the page's rows and the
 * live data of its overlay, header, bottom buttons and texts, and what it asks of it (load the
 * content, the overlay for a status, a new bottom button action, a row's update, the dismiss
 * event).
 */
public interface BaseGenericBottomSheetVM extends CommonsKitTagHolder {
    GenericBottomSheetData getGetBottomSheetData();

    boolean getBottomButtonExists();

    boolean getBottomButton2Exists();

    MutableLiveData<GenericBottomSheetData.Header> getHeaderDataLD();

    Pair<ActionItemData, String> getVoteApiHelperData();

    MutableLiveData<List<UniversalRvData>> getPageContent();

    MutableLiveData<NitroOverlayData> getOverlayLiveData();

    MutableLiveData<ButtonData> getBottomButtonLD();

    MutableLiveData<ButtonData> getBottomButton2LD();

    MutableLiveData<ZTextData> getBottomTextLD();

    MutableLiveData<ZTextData> getBottomTextLD1();

    MutableLiveData<GenericBottomSheetData.SnackBarData> getSnackBarDataLD();

    MutableLiveData<GenericBottomSheetData.BottomSheetConfigData> getBottomSheetConfigLD();

    SingleLiveEvent<Void> getFixRvMargin();

    MutableLiveData<GenericBottomSheetData.HorizontalBottomButtons> getHorizontalBottomButtons();

    MutableLiveData<RvChange> getPageRvPayload();

    void loadBottomSheetContent(GenericBottomSheetData bottomSheetData);

    NitroOverlayData getOverlayContent(Resource.Status overlayStatus);

    void replaceBottomButtonClickAction(ActionItemData clickAction);

    void updateUiSnippet(UniversalRvData zUniversalRvData, SnippetResponseData oldItem);

    void trackDismissEvent();
}
