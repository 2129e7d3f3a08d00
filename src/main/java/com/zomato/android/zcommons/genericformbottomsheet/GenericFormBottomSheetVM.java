package com.zomato.android.zcommons.genericformbottomsheet;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider;
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.android.zcommons.search.data.SearchTabData;
import com.zomato.commons.common.SingleLiveEvent;
import com.zomato.commons.network.Resource;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData;
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data;
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData;
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData;
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data;
import com.zomato.ui.lib.organisms.snippets.radiobutton.type7.ZRadioButtonSnippetType7;
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet;
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem;
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2;
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetInteraction;
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetType2;
import com.zomato.ui.lib.snippets.SnippetResponseData;
import com.zomato.ui.lib.utils.rv.data.ErrorType1Data;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * What a form bottom sheet reads from its view model (the form's data, its rows and the live data
 * of its overlays, header, tabs, buttons, radio changes, actions to resolve and the field to
 * scroll to) and asks of it (load or refresh the content, the overlay for a status, the selected
 * tab). It is also the sheet's snippets' interaction provider, the listener of its tab strip and
 * of its timer and type 7 radio rows.
 */
public interface GenericFormBottomSheetVM extends IBaseCommonSnippetInteractionProvider, BaseTabSnippetInteraction,
        TimerSnippetType2.TimerSnippetType2Interaction, ZRadioButtonSnippetType7.Interaction {
    GenericFormBottomSheetData getGetBottomSheetData();

    ArrayList<SnippetResponseData> getGetBottomSheetAdditionalData();

    SingleLiveEvent<List<UniversalRvData>> getAddItemsLD();

    MutableLiveData<GenericFormBottomSheetData.Header> getHeaderDataLD();

    MutableLiveData<List<UniversalRvData>> getPageContent();

    MutableLiveData<ButtonData> getBottomButtonLD();

    MutableLiveData<ButtonData> getBottomButton2LD();

    MutableLiveData<Boolean> getBottomButtonEnabledLD();

    MutableLiveData<NitroOverlayData> getOverlayLiveData();

    MutableLiveData<ErrorType1Data> getCustomOverlayLiveData();

    MutableLiveData<GenericBottomSheetData.HorizontalBottomButtons> getHorizontalBottomButtons();

    MutableLiveData<ButtonData> getHorizontalBottomButtonLD();

    MutableLiveData<ButtonData> getHorizontalBottomButton2LD();

    MutableLiveData<Pair<ZRadioButtonData, Integer>> getRadioButtonStateChangeLD();

    MutableLiveData<ZRadioButton6Data> getRadioButtonType6StateChangeLD();

    MutableLiveData<ActionItemData> getResolveClickAction();

    MutableLiveData<SearchTabData> getBottomSheetTabLD();

    MutableLiveData<BottomStickySnippetData> getBottomStickySnippet();

    MutableLiveData<Boolean> getShouldShowOverlayCrossLD();

    MutableLiveData<View> getScrollToFieldLD();

    NitroOverlayData getOverlayContent(Resource.Status overlayStatus);

    TabSelectedInfo getSelectedTabInfo();

    void setSelectedTabInfo(TabSelectedInfo selectedTabInfo);

    Integer getSelectedTabPosition();

    void loadBottomSheetContent(GenericFormBottomSheetData bottomSheetData);

    void refreshBottomSheetItems(GenericFormBottomSheetData bottomSheetData);

    // The tab strip's, timer row's and radio row's callbacks, which the snippet interactions also
    // declare: the view model answers them once for both.
    void onTabLayoutScrolled(int position);

    void onTabSnippetItemClicked(BaseTabSnippet baseTabSnippetData, BaseTabSnippetItem item, Integer position);

    void onTabSnippetItemUnSelected(BaseTabSnippet baseTabSnippetData, BaseTabSnippetItem item);

    void showTooltip(TooltipActionData tooltipData, int position, View view);

    void onButtonClicked(ActionItemData clickAction, TimerSnippetDataType2 timerSnippetData);

    void onRadioButtonSnippet7SelectedChanged(ZRadioButton7Data data);

    void onSlotSelectionMade();
}
