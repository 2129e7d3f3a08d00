package payments.zomato.paymentkit.paymentmethodsv2;

import payments.zomato.paymentkit.recyclerviewcomponents.banner.BannerViewHolder.BannerClickListener;
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentViewHolder.ExpandablePaymentListener;
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeaderViewHolder.ImageHeaderListener;
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder.OptionClickListener;
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterActions.FooterItemListener;
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderV2ViewHolder.TextHeaderV2Listener;
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder.TextHeaderListener;

/**
 * Every getter is nullable, so callers must handle a screen that is not available. (A Java
 * interface: the options list reads its getters as properties.)
 */
public interface PaymentOptionsScreens {
    OptionClickListener getCardsScreen();
    ExpandablePaymentListener getNetBankingScreen();
    FooterItemListener getUpiScreen();
    BannerClickListener getWalletScreen();
    TextHeaderV2Listener getEmiScreen();
    TextHeaderListener getSavedCardsScreen();
    ImageHeaderListener getOffersScreen();
}
