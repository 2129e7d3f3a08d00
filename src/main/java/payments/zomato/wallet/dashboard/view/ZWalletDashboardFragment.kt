package payments.zomato.wallet.dashboard.view

import androidx.fragment.app.Fragment

/**
 * The wallet's dashboard page, which the wallet screen adds for a dashboard init model (its
 * "init_model" argument). Its buttons run their click actions, and its close finishes the screen,
 * through the app's merged dispatchers.
 */
class ZWalletDashboardFragment : Fragment()
