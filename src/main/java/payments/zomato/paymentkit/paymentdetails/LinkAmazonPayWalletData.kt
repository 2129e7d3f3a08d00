package payments.zomato.paymentkit.paymentdetails

import com.zomato.ui.atomiclib.data.action.ActionData

/** The action that links an Amazon Pay wallet: its tap starts Amazon Pay's authorization. */
class LinkAmazonPayWalletData : ActionData
