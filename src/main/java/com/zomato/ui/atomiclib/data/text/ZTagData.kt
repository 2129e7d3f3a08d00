package com.zomato.ui.atomiclib.data.text

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import java.io.Serializable

/** A tag ready for a ZTag: its text (of the given text view type) and its colours and size. */
class ZTagData private constructor(
    val tagData: TagData?,
    val zTextData: ZTextData,
) : Serializable {

    val bgColor: ColorData? get() = tagData?.tagColorData
    val borderColor: ColorData? get() = tagData?.borderColor
    val tagSize: String? get() = tagData?.tagSize

    companion object {
        const val DEFAULT_TEXT_TYPE = 22

        @JvmStatic
        @JvmOverloads
        fun create(tagData: TagData?, defaultTextColor: Int = 0, defaultTextType: Int = DEFAULT_TEXT_TYPE): ZTagData =
            ZTagData(tagData, ZTextData.create(defaultTextType, tagData?.tagText, textColor = defaultTextColor))

        @JvmStatic @JvmOverloads
        fun fromTagData(tagData: TagData?, defaultTextColor: Int = 0, defaultTextType: Int = DEFAULT_TEXT_TYPE) =
            create(tagData, defaultTextColor, defaultTextType)

        @JvmStatic @JvmOverloads
        fun build(tagData: TagData?, defaultTextColor: Int = 0) = create(tagData, defaultTextColor)

        @JvmStatic @JvmOverloads
        fun copy(tagData: TagData?, defaultTextColor: Int = 0) = create(tagData, defaultTextColor)

        @JvmStatic @JvmOverloads
        fun createFromTag(tagData: TagData?, defaultTextColor: Int = 0) = create(tagData, defaultTextColor)
    }
}
