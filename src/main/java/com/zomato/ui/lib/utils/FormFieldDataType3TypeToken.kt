/*
 * Gson TypeToken subclass for deserializing JSON into FormFieldDataType3.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3

class FormFieldDataType3TypeToken : TypeToken<FormFieldDataType3?>()
