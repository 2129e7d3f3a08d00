/*
 * Chooses RecyclerView item spacing for the location prompt list by the type of item at each
 * position, building every result through UpdateLocationPromptFragment.getSpacingConfiguration.
 * Titles, separators and type-10 text snippets get their own dimensions. Type-10 snippets also
 * widen their vertical spacing when the model has a page background colour. Any other item, and
 * every position when the model has no items, gets the no-argument configuration.
 */
package com.zomato.library.locations.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData

class SpacingConfigProvider(val model: UpdateLocationPromptFragment.LocationPromptInitModel) : SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        // A null items list makes data null, which matches no branch and falls through to the
        // default.
        when (val data = model.items?.get(position)) {
            is TitleRvData -> {
                // Titles get extra spacing on the right and micro spacing on the other three
                // sides.
                return UpdateLocationPromptFragment.getSpacingConfiguration(
                    topSpacing = R.dimen.sushi_spacing_micro,
                    bottomSpacing = R.dimen.sushi_spacing_micro,
                    rightSpacing = R.dimen.sushi_spacing_extra,
                    leftSpacing = R.dimen.sushi_spacing_micro
                )
            }
            is SnippetConfigSeparatorType -> {
                // Separators set only top and right, so the other sides take the helper's
                // defaults.
                return UpdateLocationPromptFragment.getSpacingConfiguration(
                    topSpacing = R.dimen.sushi_spacing_micro,
                    rightSpacing = R.dimen.sushi_spacing_micro
                )
            }
            is TextSnippetType10Data -> {
                // With pageBgColor null, top and bottom are both sushi_spacing_micro. With any
                // colour set, both become sushi_spacing_base, while left and right stay
                // sushi_spacing_macro.
                return UpdateLocationPromptFragment.getSpacingConfiguration(
                    topSpacing = if (model.pageBgColor == null) R.dimen.sushi_spacing_micro
                            else R.dimen.sushi_spacing_base,
                    bottomSpacing = if (model.pageBgColor != null) R.dimen.sushi_spacing_base
                            else R.dimen.sushi_spacing_micro,
                    rightSpacing = R.dimen.sushi_spacing_macro,
                    leftSpacing = R.dimen.sushi_spacing_macro
                )
            }
        }
        // This is reached for unmatched item types, so the helper's default arguments decide their
        // spacing.
        return UpdateLocationPromptFragment.getSpacingConfiguration()
    }
}
