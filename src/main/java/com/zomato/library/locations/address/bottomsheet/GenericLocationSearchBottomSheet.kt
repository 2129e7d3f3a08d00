/*
 * Bottom sheet that puts a search bar above a list of location items and reports choices through
 * SearchSelectionListener. onViewCreated wires the search bar's text and editor-action handlers
 * and a scroll listener. The list rows come from buildAdapterItems, where a tap looks up the
 * tapped id in the sheet data's searchItems and dismisses the sheet only if the listener accepts
 * the item. The companion turns SearchItems into text snippets, using a single no-results row for
 * an empty list. It also filters items by fuzzy or substring matching before ordering them with
 * SearchItemComparator.
 */
package com.zomato.library.locations.address.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.library.locations.bottomsheet.ConsumerGenericBottomSheet
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.RendererUtils
import com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data

class GenericLocationSearchBottomSheet :
    ConsumerGenericBottomSheet() {

    /**
     * When this is null, taps never dismiss the sheet and dismissals are not reported.
     */
    var searchSelectionListener: SearchSelectionListener? = null
    /**
     * Created in onViewCreated only when a context is available, and it stays null otherwise.
     */
    var searchBar: VSearchBar? = null

    fun getSearchSheetData(): LocationGenericSearchBottomSheetData? {
        return sheetData as? LocationGenericSearchBottomSheetData
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Passes the sheet's isDismissable value to onLoadingChanged on every dismissal.
        searchSelectionListener?.onLoadingChanged(isDismissable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { ctx ->
            searchBar = VSearchBar(ctx).apply {
                hint = ctx.getString(R.string.order_menu_search_bar_hint)
                AtomicViewUtils.setPaddingRes(
                    this,
                    R.dimen.sushi_spacing_mini,
                    null,
                    R.dimen.sushi_spacing_mini,
                    null
                )
                editText.imeOptions = EditorInfo.IME_ACTION_DONE
                setOnTextChangeListener(SearchBarListener(this@GenericLocationSearchBottomSheet))
                setOnEditorActionListener(TextActionHandler(this@GenericLocationSearchBottomSheet, 0))
            }
            genericHeaderContainer.addView(searchBar)
            if (getSearchSheetData()?.showKeyboardOnStart == true) {
                // Waits KEYBOARD_DELAY milliseconds before opening the keyboard and focusing the
                // field. searchBar is read again inside the runnable, so a cleared reference makes
                // both calls do nothing.
                searchBar?.postDelayed(
                    {
                        KeyboardHelper.showKeyboard(searchBar?.editText)
                        searchBar?.editText?.requestFocus()
                    },
                    KEYBOARD_DELAY
                )
            }
        }
        // Attached even when there was no context and no search bar was created.
        recyclerView.addOnScrollListener(SheetScrollListener(this))
    }

    override fun buildAdapterItems(): ArrayList<Any> {
        // Without an attached activity the sheet shows an empty list.
        activity?.let { currentActivity ->
            return RendererUtils.getCommonVerticalRendererList(
                object : BaseCommonsSnippetInteraction(commonsTag, currentActivity, HOME_SCREEN_KEY) {
                    private fun handleItemSelection(zTextViewItemRendererData: ZTextViewItemRendererData?) {
                        // The placeholder row from buildResultItems stands for no item, so a tap
                        // on it is ignored.
                        if (zTextViewItemRendererData?.id == NO_RESULTS_ITEM_ID) return
                        val data = getSearchSheetData() ?: return
                        // The first search item whose id equals the tapped id wins. An unknown id
                        // ends the handling without dismissing.
                        val searchItem = data.searchItems
                            ?.firstOrNull { it.id == zTextViewItemRendererData?.id }
                            ?: return
                        // The listener decides, and the sheet closes only when isItemSelectable
                        // returns true.
                        if (searchSelectionListener?.isItemSelectable(searchItem) == true) {
                            dismissSafely()
                        }
                    }

                    override fun onTextParentClicked(
                        view: View,
                        zTextViewItemRendererData: ZTextViewItemRendererData?
                    ) {
                        // Parent taps and text taps go through the same selection handling.
                        handleItemSelection(zTextViewItemRendererData)
                    }

                    override fun onTextClicked(
                        view: View,
                        zTextViewItemRendererData: ZTextViewItemRendererData?
                    ) {
                        handleItemSelection(zTextViewItemRendererData)
                    }

                    override fun onSuffixButtonClicked(textTypeData: TextData?) = Unit
                }
            )
        }
        return ArrayList()
    }

    companion object {
        /**
         * Delay in milliseconds before the keyboard opens when showKeyboardOnStart is set.
         */
        private const val KEYBOARD_DELAY = 300L
        /**
         * Id of the placeholder row, which handleItemSelection skips.
         */
        private const val NO_RESULTS_ITEM_ID = "NO_RESULTS"
        private const val HOME_SCREEN_KEY = "key_interaction_source_home"

        /**
         * Each item becomes a text_snippet_type_1 row carrying its display text and id, with a
         * grey 400 line separator and zero spacing on every side. An empty input yields a single
         * row showing the no_results string under NO_RESULTS_ITEM_ID.
         */
        fun buildResultItems(items: List<SearchItem>): ArrayList<SnippetResponseData> {
            val result = items.map { item ->
                SnippetResponseData().apply {
                    this.type = "text_snippet_type_1"
                    this.snippetData = TextSnippetType1Data(
                        text = TextData(item.displayText),
                        id = item.id
                    )
                    this.snippetConfig = SnippetConfig(
                        separator = SnippetConfigSeparator(
                            config = SnippetConfigSeparatorType(
                                type = "line",
                                spacing = object : SpacingConfiguration {
                                    override fun getLeftSpacing(): Int = 0

                                    override fun getTopSpacing(): Int = 0

                                    override fun getRightSpacing(): Int = 0

                                    override fun getBottomSpacing(): Int = 0
                                },
                                color = ColorData("grey", "400")
                            ),
                            bgColor = ColorData("grey", "400")
                        )
                    )
                }
            }
            // The placeholder row sets no snippetConfig, so it has no separator.
            return if (result.isEmpty()) {
                arrayListOf(
                    SnippetResponseData().apply {
                        this.type = "text_snippet_type_1"
                        this.snippetData = TextSnippetType1Data(
                            text = TextData(ResourceUtils.getString(R.string.no_results)),
                            id = NO_RESULTS_ITEM_ID
                        )
                    }
                )
            } else ArrayList(result)
        }

        /**
         * A null or blank query keeps every item. Otherwise an item stays if either string is an
         * in-order subsequence of the other, or if either contains the other, ignoring case. For
         * example, query "mg" keeps "MG Road" through fuzzyMatch. Survivors are then sorted by
         * SearchItemComparator using exactText and query.
         */
        fun filterSearchItems(
            query: String?,
            exactText: String?,
            searchItems: List<SearchItem>
        ): List<SearchItem> =
            searchItems
                .filter { item ->
                    query.isNullOrBlank() ||
                        fuzzyMatch(item.displayText, query) ||
                        fuzzyMatch(query, item.displayText) ||
                        item.displayText.contains(query, ignoreCase = true) ||
                        query.contains(item.displayText, ignoreCase = true)
                }
                .sortedWith(SearchItemComparator(exactText, query))

        /** Returns true if every character of [query] occurs in [text] in order, ignoring case. */
        fun fuzzyMatch(text: String, query: String): Boolean {
            // index walks the query and position walks the text, and index advances only on a
            // case-insensitive match. For text "Koramangala" and query "kml", k matches at 0, m at
            // 4 and l at 9, so index reaches 3 and the result is true. An empty query returns true
            // at once, and an empty text with a non-empty query returns false.
            var index = 0
            var position = 0
            // The loop stops early once every query character has been found.
            while (index < query.length && position < text.length) {
                if (text[position].equals(query[index], true)) index++
                position++
            }
            return index == query.length
        }
    }
}
