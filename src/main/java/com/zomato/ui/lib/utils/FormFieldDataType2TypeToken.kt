/*
 * Gson TypeToken subclass for deserializing JSON into FormFieldDataType2.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2

class FormFieldDataType2TypeToken : TypeToken<FormFieldDataType2?>()
