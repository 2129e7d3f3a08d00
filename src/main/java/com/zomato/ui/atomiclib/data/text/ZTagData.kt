/*
 * Holds a tag ready for display. Its label is turned into ZTextData at creation, colour resources
 * can override its look, and its server colours and size are read live from TagData.
 */
package com.zomato.ui.atomiclib.data.text

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import java.io.Serializable

/** A tag ready for a ZTag: its text (of the given text view type) and its colours and size. */
class ZTagData private constructor(
    val tagData: TagData?,
    val zTextData: ZTextData,
    /** Background and border colour resources that replace the tag's own colours (0: none). */
    val bgColorRes: Int = 0,
    val borderColorRes: Int = 0,
) : Serializable {

    val bgColor: ColorData? get() = tagData?.tagColorData
    val borderColor: ColorData? get() = tagData?.borderColor
    val tagSize: String? get() = tagData?.tagSize

    companion object {
        const val DEFAULT_TEXT_TYPE = 22

        /**
         * The label uses type, which defaults to defaultTextType. bgColor and strokeColor are
         * stored as bgColorRes and borderColorRes, where 0 means none.
         */
        @JvmStatic
        @JvmOverloads
        fun create(
            tagData: TagData?, defaultTextColor: Int = 0, defaultTextType: Int = DEFAULT_TEXT_TYPE,
            type: Int = defaultTextType, bgColor: Int = 0, strokeColor: Int = 0,
        ): ZTagData =
            ZTagData(tagData, ZTextData.create(type, tagData?.tagText, textColor = defaultTextColor), bgColor, strokeColor)

        /**
         * Passing only defaultTextType leaves type at its default, so the label takes that type.
         */
        @JvmStatic @JvmOverloads
        fun fromTagData(tagData: TagData?, defaultTextColor: Int = 0, defaultTextType: Int = DEFAULT_TEXT_TYPE) =
            create(tagData, defaultTextColor, defaultTextType)

        /**
         * build, copy and createFromTag all use DEFAULT_TEXT_TYPE and set no colour resources.
         */
        @JvmStatic @JvmOverloads
        fun build(tagData: TagData?, defaultTextColor: Int = 0) = create(tagData, defaultTextColor)

        @JvmStatic @JvmOverloads
        fun copy(tagData: TagData?, defaultTextColor: Int = 0) = create(tagData, defaultTextColor)

        @JvmStatic @JvmOverloads
        fun createFromTag(tagData: TagData?, defaultTextColor: Int = 0) = create(tagData, defaultTextColor)
    }
}
