/*
 * Binds one paragraph row of a list: three text views and a right-hand image are filled from
 * ParagraphVRData, and a tap on the row forwards the row's click action to an optional
 * ActionItemListener. The binding's footerView shows titleData, subtitleView shows subTitleData
 * and titleView shows descriptionData. Each text uses the data's static colour unless that colour
 * is Int.MIN_VALUE, in which case a fixed grey resource is used instead. When bind receives null,
 * no view is changed.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewholders

import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.databinding.ParagraphItemBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ParagraphVRData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ParagraphItemVM
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ActionItemListener
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyTextData
import com.zomato.ui.atomiclib.utils.applyTextDataHidden
import com.zomato.ui.atomiclib.utils.loadImageWithCallback
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder

class ParagraphViewHolder(
    view: View,
    binding: ParagraphItemBinding,
    viewModel: ParagraphItemVM,
    listener: ActionItemListener?
) : RecyclerViewHolder<ParagraphVRData, ParagraphItemVM>(view, binding, viewModel) {

    init {
        // A tap sends the row's click action, if any, to the listener.
        binding.root.setOnClickListener {
            // The data is read from the view model when the tap happens, not captured at
            // construction, so a recycled holder forwards the action of the row it currently
            // shows.
            viewModel.data?.clickAction?.let { clickAction -> listener?.onActionItemClick(clickAction) }
        }
    }

    override fun bind(data: ParagraphVRData?) {
        // The parameter already has this type, so the cast never changes the value.
        val castData = data as ParagraphVRData?
        super.bind(castData)
        val itemBinding = binding as ParagraphItemBinding
        with(itemBinding) {
            if (castData != null) {
                with(castData) {
                    with(footerView) {
                        // A null titleData leaves footerView as it was. Otherwise a staticColor of
                        // Int.MIN_VALUE selects sushi_grey_300.
                        titleData?.let {
                            applyTextDataHidden(
                                footerView,
                                ZTextData.create(
                                    22,
                                    it.textData,
                                    attrColor = it.attrColor,
                                    customColor = if (it.staticColor == Int.MIN_VALUE) R.color.sushi_grey_300 else it.staticColor,
                                )
                            )
                        }
                    }
                    with(subtitleView) {
                        subTitleData?.let { subTitle ->
                            val visibility = subTitle.textData?.text.isNullOrEmpty()
                            if (visibility) {
                                this.visibility = View.GONE
                            } else {
                                // This has the same receiver as the enclosing with block.
                                with(subtitleView) {
                                    this.visibility = View.VISIBLE
                                    applyTextData(
                                        ZTextData.create(
                                            23,
                                            subTitle.textData,
                                            attrColor = subTitle.attrColor,
                                            customColor = if (subTitle.staticColor == Int.MIN_VALUE) R.color.sushi_grey_700 else subTitle.staticColor,
                                        )
                                    )
                                }
                            }
                        }
                    }
                    with(titleView) {
                        descriptionData?.let { description ->
                            val visibility = description.textData?.text.isNullOrEmpty()
                            if (visibility) {
                                this.visibility = View.GONE
                            } else {
                                with(titleView) {
                                    this.visibility = View.VISIBLE
                                    applyTextDataHidden(
                                        titleView,
                                        ZTextData.create(
                                            13,
                                            description.textData,
                                            attrColor = description.attrColor,
                                            customColor = if (description.staticColor == Int.MIN_VALUE) R.color.sushi_grey_500 else description.staticColor,
                                        )
                                    )
                                }
                            }
                        }
                    }

                    with(imageView) {
                        // rightImage is passed as is, with no null check in this method.
                        loadImageWithCallback(rightImage)
                    }
                }
            }

        }

    }
}
