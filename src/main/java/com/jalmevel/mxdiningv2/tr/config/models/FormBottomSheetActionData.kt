package com.jalmevel.mxdiningv2.tr.config.models

import com.zomato.ui.atomiclib.data.action.ApiCallActionData

/**
 * The payload of an "open_generic_form_bottom_sheet" action: the api call whose answer is the form
 * that the table-booking config screen shows as a bottom sheet.
 */
class FormBottomSheetActionData : ApiCallActionData()
