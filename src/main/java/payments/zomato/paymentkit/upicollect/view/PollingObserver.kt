/*
 * Observes an integer and sets the activity's progress bar maximum to each non-null value; a null
 * changes nothing.
 */
package payments.zomato.paymentkit.upicollect.view

import androidx.lifecycle.Observer

class PollingObserver(private val activity: VPAVerificationActivity): Observer<Int?>{
    override fun onChanged(data: Int?){
        if(data != null)
        {
            activity.progressBar?.max = data
        }
    }
}
