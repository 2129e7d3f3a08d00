/*
 * Builds a spacing configuration for a UniversalAdapter list by passing six position-based lambdas
 * to BaseSpacingConfigurationProvider: the first, fifth and sixth return pixel offsets from
 * dimension resources, and the second, third and fourth return flags. Each lambda looks up the
 * item at the given position, and several also inspect the item just before or after it, so a rule
 * can depend on which snippet types are adjacent. Inside each when the branches are checked top to
 * bottom and the first match wins, so moving a branch changes results. In the third to sixth
 * lambdas, items that match no type rule fall back to CornerRadiusData2 radii and then to the
 * shared CommonsHomeSpacingConfigurationProvider.
 */
package com.zomato.dining.zomatoPayV3

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.data.ActionButtonData
import com.zomato.android.zcommons.utils.CommonsHomeSpacingConfigurationProvider
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.inforail.type14.InfoRailType14Data
import com.zomato.ui.lib.organisms.snippets.inputtext.ZInputTextDataType3
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.textbutton.type2.TextButtonSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.tips.ZTipsSnippetDataType1
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * Neither constructor argument is kept as a property; both are captured by the lambdas, which read
 * the adapter's items each time they run, so results follow later changes to the list.
 */
class ZomatoPayV3SpacingConfiguration(
    homeSpacingConfigurationProvider: CommonsHomeSpacingConfigurationProvider,
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    { pos ->
        when (val data = adapter[pos]) {
            is ZTextViewItemRendererData -> {
                // Plain text, multiline text and text-button snippets share the base spacing;
                // every other type except a bordered ZV2ImageTextSnippetDataType30 gets the extra
                // spacing.
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }

            is MultilineTextSnippetDataType1 -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }

            is TextButtonSnippetDataType2 -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }

            is ZV2ImageTextSnippetDataType30 -> {
                // The second lambda also keys on borderColor for this type, so a bordered type-30
                // item gets base spacing and a true flag, while an unbordered one gets extra
                // spacing and false.
                if (data.borderColor != null) {
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                } else {
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                }
            }

            else -> {
                // Fallback to baseline default value
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            }
        }
    }, { pos ->
        when (val data = adapter[pos]) {
            is V2ImageTextSnippetDataType10, is SnippetConfigSeparatorType -> {
                false
            }

            is ZTipsSnippetDataType1 -> {
                false
            }

            is ZV2ImageTextSnippetDataType30 -> {
                data.borderColor != null
            }

            is ZInputTextDataType3 -> {
                false
            }

            is TextSnippetType4Data -> {
                false
            }
            is TitleRvData,
            is HorizontalRvData -> false
            is InputTextDataType4 -> false
            is ImageTextCheckBox3Data -> false
            is ImageTextSnippetDataType13 -> false
            is ImageTextSnippetDataType40 -> false
            is PlanWidgetSnippetDataType4 -> false
            is V2ImageTextSnippetDataType72 -> false
            is V3ImageTextSnippetDataType22 -> false
            is InfoRailType14Data -> false
            else -> {
                // Any type not listed above, such as SnippetHeaderType4DataV2 or
                // ImageTextSnippetDataType10, returns true, so a new snippet type without its own
                // branch here gets the flag turned on.
                true
            }
        }
    }, { pos ->
        when {
            // Neighbour rules come first and decide before the per-type rules below: a separator
            // right after a tips or TextSnippetType4Data item gets false. Whenever getOrNull
            // yields null for pos - 1, the is-check is false and the rule is skipped.
            adapter[pos] is SnippetConfigSeparatorType &&
                    (NullSafeUtils.getOrNull(pos - 1, adapter.dataList) is ZTipsSnippetDataType1 ||
                            NullSafeUtils.getOrNull(pos - 1, adapter.dataList) is TextSnippetType4Data) -> {
                false
            }

            // Example: in [TextSnippetType4Data, X, ZTipsSnippetDataType1] X gets false here,
            // while in [TextSnippetType4Data, X, anything else] X reaches the next branch and gets
            // true, unless X is a separator caught above.
            NullSafeUtils.getOrNull(pos - 1, adapter.dataList) is TextSnippetType4Data &&
                    NullSafeUtils.getOrNull(pos + 1, adapter.dataList) is ZTipsSnippetDataType1 -> {
                false
            }

            // Because this runs before the TextSnippetType4Data branch below, a
            // TextSnippetType4Data that follows another one gets true rather than false, unless a
            // tips item comes next.
            NullSafeUtils.getOrNull(pos - 1, adapter.dataList) is TextSnippetType4Data -> {
                true
            }

            adapter[pos] is TextSnippetType4Data && NullSafeUtils.getOrNull(pos - 1, adapter.dataList) is SnippetConfigSeparatorType -> {
                false
            }

            adapter[pos] is ImageTextCheckBox3Data -> {
                false
            }

            // A type-13 item right after a SnippetHeaderType4DataV2 gets false; otherwise it has
            // no own branch and reaches the corner radius and home provider checks in the else
            // branch.
            adapter[pos] is ImageTextSnippetDataType13 && NullSafeUtils.getOrNull(pos - 1, adapter.dataList) is SnippetHeaderType4DataV2 -> {
                false
            }

            // A V2 type-10 item gets true when a header follows it; with any other next item it
            // goes to the else branch.
            adapter[pos] is V2ImageTextSnippetDataType10 &&NullSafeUtils.getOrNull(pos + 1, adapter.dataList) is SnippetHeaderType4DataV2 -> {
                true
            }

            adapter[pos] is TextSnippetType4Data -> {
                false
            }
            adapter[pos] is V2ImageTextSnippetDataType59 -> {
                false
            }
            adapter[pos] is V2ImageTextSnippetDataType72 -> {
                false
            }

            // A SnippetHeaderType4DataV2 gets true unless a neighbour rule above caught it, for
            // example when it sits between a TextSnippetType4Data and a tips item; a
            // TextSnippetType15Data gets true only directly after such a header.
            adapter[pos] is SnippetHeaderType4DataV2 || (adapter[pos] is TextSnippetType15Data &&
                    NullSafeUtils.getOrNull(pos - 1, adapter.dataList) is SnippetHeaderType4DataV2) -> {
                true
            }

            (adapter[pos] is ImageTextSnippetDataType40) && (NullSafeUtils.getOrNull(
                pos - 1,
                adapter.dataList
            ) is SnippetHeaderType4DataV2) -> {
                false
            }

            (adapter[pos] is ZButtonItemRendererData) && (NullSafeUtils.getOrNull(
                pos - 1,
                adapter.dataList
            ) is SnippetConfigSeparatorType) -> {
                false
            }

            adapter[pos] is PlanWidgetSnippetDataType4 -> {
                true
            }
            adapter[pos] is V3ImageTextSnippetDataType22 -> {
                false
            }
            adapter[pos] is InfoRailType14Data -> {
                false
            }

            else -> {
                // Items without a type rule get true when their top radius is positive; a
                // non-CornerRadiusData2 item or a null topRadius counts as 0f, so the decision
                // passes to the home provider.
                when {
                    ((adapter[pos] as? CornerRadiusData2)?.topRadius ?: 0f) > 0 -> {
                        true
                    }

                    else -> {
                        // When the home provider has no shouldApplySecondarySpacing lambda, the
                        // result is false.
                        homeSpacingConfigurationProvider.shouldApplySecondarySpacing?.invoke(pos)
                            ?: false
                    }
                }
            }
        }
    }, { pos ->
        when {
            // A type-59 item gets false only when a separator follows; otherwise it has no later
            // branch and reaches the bottom-radius and home provider checks in the else branch.
            adapter[pos] is V2ImageTextSnippetDataType59 &&
                    adapter[pos + 1] is SnippetConfigSeparatorType -> {
                false
            }

            adapter[pos] is HorizontalRvData -> {
                false
            }
            adapter[pos] is InfoRailType14Data -> {
                true
            }

            // TextSnippetType4Data always gets false here; ImageTextSnippetDataType10 gets false
            // only when the next item is also type 10, so the last item of a type-10 run falls
            // through to the else branch.
            adapter[pos] is TextSnippetType4Data ||
                    (adapter[pos] is ImageTextSnippetDataType10 && adapter[pos + 1] is ImageTextSnippetDataType10) -> {
                false
            }
            adapter[pos] is V2ImageTextSnippetDataType72 -> {
                false
            }

            (adapter[pos] is ImageTextSnippetDataType48  && adapter[pos + 1] is SnippetHeaderType4DataV2)-> {
                // For type-48 items the next item decides: a header gives true, another type-48
                // gives false, and any other neighbour falls through to the else branch.
                true
            }
            (adapter[pos] is ImageTextSnippetDataType48  && adapter[pos + 1] is ImageTextSnippetDataType48)-> {
                false
            }
            (adapter[pos] is V2ImageTextSnippetDataType10  && adapter[pos + 1] is SnippetHeaderType4DataV2)-> {
                true
            }

            (adapter[pos] is ImageTextSnippetDataType40  && adapter[pos + 1] is SnippetHeaderType4DataV2)-> {
                false
            }

            adapter[pos] is ImageTextSnippetDataType13 && (adapter[pos + 1] is SnippetHeaderType4DataV2) -> {
                false
            }

            // A separator gets false when the next item is one of these types or a
            // TextSnippetType4Data with a non-null bgColor; a TextSnippetType4Data without bgColor
            // does not match, and the separator then falls through to the else branch.
            adapter[pos] is SnippetConfigSeparatorType && (adapter[pos + 1] is V2ImageTextSnippetDataType10 ||
                    adapter[pos + 1] is SnippetHeaderType4DataV2 ||
                    adapter[pos + 1] is V2ImageTextSnippetDataType72 ||
                    adapter[pos + 1] is ImageTextCheckBox3Data ||
                    adapter[pos + 1] is PlanWidgetSnippetDataType4 ||
                    adapter[pos + 1] is ZButtonItemRendererData ||
                    adapter[pos + 1] is TextSnippetType15Data ||
                    adapter[pos + 1] is ZTipsSnippetDataType1 ||
                    adapter[pos + 1] is SnippetConfigSeparatorType ||
                    (adapter[pos + 1] as? TextSnippetType4Data)?.bgColor != null) -> {
                false
            }

            adapter[pos] is ImageTextCheckBox3Data ||
                    adapter[pos] is PlanWidgetSnippetDataType4 -> {
                false
            }
            // V3 type-22 items get true when followed by a separator or another type-22; with any
            // other neighbour they reach the else branch.
            adapter[pos] is V3ImageTextSnippetDataType22 && (adapter[pos + 1] is SnippetConfigSeparatorType) -> {
                true
            }
            adapter[pos] is V3ImageTextSnippetDataType22 && (adapter[pos + 1] is V3ImageTextSnippetDataType22) -> {
                true
            }

            else -> {
                // As in the third lambda, a positive radius turns the flag on, here using
                // bottomRadius; but when the home provider has no shouldApplyBottomSpacing lambda
                // the default is true, the opposite of the third lambda's false default.
                when {
                    ((adapter[pos] as? CornerRadiusData2)?.bottomRadius ?: 0f) > 0 -> {
                        true
                    }

                    else -> {
                        homeSpacingConfigurationProvider.shouldApplyBottomSpacing?.invoke(pos)
                            ?: true
                    }
                }
            }
        }
    }, { currentPos ->
        when {
            // Returns a pixel offset whose fallback is the home provider's bottomSpacing;
            // ZInputTextDataType3 gets the macro spacing regardless of its neighbours.
            adapter[currentPos] is ZInputTextDataType3 -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            }

            (adapter[currentPos] as? ZV2ImageTextSnippetDataType30 != null) &&  adapter[currentPos + 1] is SnippetConfigSeparatorType-> {
                // The separator check must come before the plain type-30 branch below, or every
                // type-30 item would get page-side spacing. Example: [type30, separator] gives
                // size18, [type30, text] gives page side.
                ResourceUtils.getDimensionPixelOffset(R.dimen.size18)
            }
            (adapter[currentPos] as? ZV2ImageTextSnippetDataType30 != null) -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
            }

            (adapter[currentPos] is V2ImageTextSnippetDataType10)&& (adapter[currentPos + 1] is V2ImageTextSnippetDataType10) -> {
                // A V2 type-10 followed by another type-10 gets femto spacing, so consecutive
                // items sit close; the last one in a run, or a single one, gets size18 from the
                // branch after next.
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            }
            (adapter[currentPos + 1] is V2ImageTextSnippetDataType10)&& (adapter[currentPos] is SnippetConfigSeparatorType)-> {
                // A separator directly before a V2 type-10 item also gets size18.
                ResourceUtils.getDimensionPixelOffset(R.dimen.size18)
            }
            (adapter[currentPos] as? V2ImageTextSnippetDataType10 != null) -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.size18)
            }
            (adapter[currentPos] is SnippetConfigSeparatorType)&&(adapter[currentPos + 1] is ActionButtonData)-> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.size20)
            }
            adapter[currentPos] is SnippetConfigSeparatorType && (adapter[currentPos + 1] is V3ImageTextSnippetDataType22) -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            }

            (adapter[currentPos] is V3ImageTextSnippetDataType22) && (adapter[currentPos + 1] is V3ImageTextSnippetDataType22) -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            }

            ((adapter[currentPos] as? CornerRadiusData2)?.bottomRadius ?: 0f) > 0 -> {
                // Items with a positive bottom radius get size18 when no type rule above matched;
                // a null radius counts as 0f.
                ResourceUtils.getDimensionPixelOffset(R.dimen.size18)
            }

            else -> {
                // Without a bottomSpacing lambda on the home provider, the page-side spacing is
                // used.
                homeSpacingConfigurationProvider.bottomSpacing?.invoke(
                    currentPos
                ) ?: ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
            }
        }
    }, { topRiseDataPos ->
        when {
            // Position 0 gets size_12 before any type check, so the first item, even a header,
            // never gets the header spacing below.
            topRiseDataPos == 0 -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.size_12)
            }

            adapter[topRiseDataPos] is SnippetHeaderType4DataV2 -> {
                // A header followed by a HorizontalRvData gets only femto spacing; any other
                // header gets size_30.
                if (adapter[topRiseDataPos + 1] is HorizontalRvData) {
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                } else {
                    ResourceUtils.getDimensionPixelOffset(R.dimen.size_30)
                }
            }

            ((adapter[topRiseDataPos] as? CornerRadiusData2)?.topRadius ?: 0f) > 0 -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.size18)
            }

            else -> {
                // Without a topSpacing lambda on the home provider, the page-side spacing is used.
                homeSpacingConfigurationProvider.topSpacing?.invoke(
                    topRiseDataPos
                ) ?: ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
            }
        }
    })
