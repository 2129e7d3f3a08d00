/*
 * Declares a scoped repository that queues media uploads and exposes their results as LiveData,
 * along with the current upload Job and a stored list of ticket forms.
 */
package com.zomato.chatsdk.repositories.shared

import androidx.lifecycle.LiveData
import com.zomato.chatsdk.chatcorekit.network.response.MediaFileUploadData
import com.zomato.chatsdk.chatcorekit.network.response.TicketFormData
import com.zomato.chatsdk.repositories.ScopedRepo
import com.zomato.chatsdk.repositories.data.UploadMediaQueueData
import kotlinx.coroutines.Job

interface UploadMediaRepository : ScopedRepo {
  fun enqueueUpload(uploadData: UploadMediaQueueData)
  /**
   * Each emitted result pairs a String with its MediaFileUploadData.
   */
  fun getUploadResults(): LiveData<Pair<String, MediaFileUploadData>>
  /**
   * Nullable, so a caller must handle there being no job.
   */
  fun getUploadJob(): Job?
  fun getTicketForms(): List<TicketFormData>?
  fun setTicketForms(ticketForms: List<TicketFormData>)
}
