package com.zomato.ui.atomiclib.data.inputtext

/** The keyboard action a text field shows, as the server names it ("done", "next"). */
enum class ZImeInputTypeData {
    IME_ACTION_DONE,
    IME_ACTION_NEXT;

    companion object {
        @JvmStatic
        fun fromString(value: String?): ZImeInputTypeData? = when (value?.lowercase()) {
            "done" -> IME_ACTION_DONE
            "next" -> IME_ACTION_NEXT
            else -> null
        }

        @JvmStatic
        fun getInputTypeFromString(value: String?): ZImeInputTypeData? = fromString(value)
    }
}
