/*
 * Turns ticket form data into the form answers sent with a submission, and counts selected files
 * for the upload check. toFormResponses walks every input field of every form and maps each
 * supported content type to a typed response. Fields without an id, unknown content types,
 * unselected date ranges and radio buttons not marked selected produce nothing.
 * getSelectedFilesAndCount walks the same structure but reads only attachment fields. It returns
 * the files not yet completed together with the total number selected.
 */
package com.zomato.chatsdk.viewmodels.helpers

import com.zomato.chatsdk.chatcorekit.network.request.AttachmentFiles
import com.zomato.chatsdk.chatcorekit.network.request.AttachmentResponse
import com.zomato.chatsdk.chatcorekit.network.request.DateRangeResponse
import com.zomato.chatsdk.chatcorekit.network.request.FormResponse
import com.zomato.chatsdk.chatcorekit.network.request.RadioButtonResponse
import com.zomato.chatsdk.chatcorekit.network.request.TextResponse
import com.zomato.chatsdk.chatcorekit.network.response.BaseChatInputField
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputAttachmentData
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputDateRangePickerData
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputTextData
import com.zomato.chatsdk.chatcorekit.network.response.ChatRadioButton5Data
import com.zomato.chatsdk.chatcorekit.network.response.DateRangePair
import com.zomato.chatsdk.chatcorekit.network.response.MediaFileUploadData
import com.zomato.chatsdk.chatcorekit.network.response.TicketFormData
import com.zomato.chatsdk.chatcorekit.network.response.UploadStatus
import java.text.SimpleDateFormat
import java.util.Locale

object ChatFormResponseMapper {

    fun toFormResponses(ticketForms: List<TicketFormData>?): ArrayList<FormResponse> {
        val formResponses = ArrayList<FormResponse>()
        // Null or empty input gives an empty list, not null, so the result can be put into a
        // request body as it is.
        if(ticketForms.isNullOrEmpty()) {
            return formResponses
        }
        ticketForms.forEach { ticketForm : TicketFormData ->
            ticketForm.inputFields?.forEach { chatInputData : BaseChatInputField ->
                val key = chatInputData.id ?: return@forEach
                // Content types other than these four fall through the when and add nothing.
                when(val contentData = chatInputData.content) {
                    is ChatInputTextData -> {
                        // Text is sent through a string template, so the value is always a string;
                        // missing metaData becomes an empty map, as for the other types.
                        formResponses.add(
                            FormResponse(
                            key = key,
                            value = TextResponse(value = "${contentData.editTextValue}", metaData = contentData.metaData ?: LinkedHashMap(), type = "text")
                        ))
                    }

                    is ChatInputDateRangePickerData -> {
                        // A date-range field with no selected pair adds no response.
                        val selectedDate : DateRangePair = contentData.selectedPair ?: return@forEach
                        // Both dates use year-month-day with an English locale, so months and days
                        // are zero-padded and digits are not localized. A new SimpleDateFormat per
                        // call avoids sharing one across threads.
                        val value = DateRangeResponse(
                            startDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(selectedDate.startDate),
                            endDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(selectedDate.endDate),
                            metaData = contentData.metaData ?: LinkedHashMap(),
                            type = "date-range"
                        )
                        formResponses.add(
                            FormResponse(
                                key = key,
                                value = value
                            ))
                    }
                    is ChatInputAttachmentData -> {
                        // Files without uploadedData are left out. An attachment field still adds
                        // a response, with an empty list, when none have it.
                        val uploadedDataList = mutableListOf<AttachmentFiles>()
                        contentData.selectedFiles?.forEach {
                            // Each entry keeps the file's own metadata, separate from the
                            // field-level metaData on the response.
                            it.uploadedData?.let { uploadedData ->
                                uploadedDataList.add(AttachmentFiles(
                                    key = uploadedData.key,
                                    uploadedParts = uploadedData.uploadedParts,
                                    uploadId = uploadedData.uploadId,
                                    contentType = uploadedData.contentType,
                                    metaData = it.metadata
                                ))
                            }
                        }
                        formResponses.add(
                            FormResponse(
                        key = key,
                            value = AttachmentResponse(uploadedData = uploadedDataList, metaData = contentData.metaData ?: LinkedHashMap(), type = "media")
                    ))
                    }
                    is ChatRadioButton5Data -> {
                        // Radio buttons are keyed by their content id, not the field id; a missing
                        // content id skips the field.
                        val id : String = contentData.id ?: return@forEach
                        // Only a true isDefaultSelected adds a response; false or null adds
                        // nothing. Example: three radio fields with only the second marked true
                        // yield one response, keyed by the second's id.
                        contentData.isDefaultSelected?.takeIf { it }?.let {
                            formResponses.add(FormResponse(
                                key = id,
                                value = RadioButtonResponse(
                                    value = contentData.value ?: "",
                                    metaData = contentData.metaData?.let { mapOf("meta_data" to it) } ?: LinkedHashMap(),
                                    type = "radio_button_type_5"
                                )
                            ))
                        }
                    }
                }
            }
        }

        return formResponses
    }

    fun getSelectedFilesAndCount(ticketForms: List<TicketFormData>?): Pair<List<MediaFileUploadData>, Int> {
        var selectedFilesCount = 0
        val selectedFilesList = mutableListOf<MediaFileUploadData>()
        // Null forms or fields add nothing, so null input gives an empty list and a count of zero.
        ticketForms?.forEach { ticketForm : TicketFormData ->
            ticketForm.inputFields?.forEach { it ->
                when(val contentData = it.content) {
                    is ChatInputAttachmentData -> {
                        // The count includes every selected file whatever its status, while the
                        // list keeps only files not COMPLETED. Example: statuses COMPLETED,
                        // COMPLETED and one other give a list of one and a count of three.
                        selectedFilesCount += contentData.selectedFiles?.size ?: 0
                        contentData.selectedFiles?.filterNot {
                            it.status == UploadStatus.COMPLETED
                        }?.let { selectedFilesList.addAll(it) }
                    }
                }
            }
        }
        return Pair(selectedFilesList, selectedFilesCount)
    }
}
