package payments.zomato.paymentkit;

/** The payment kit's build constants: the SDK version its callers send with each cart refresh. */
public final class BuildConfig {
	public static final Integer SDK_VERSION = Integer.valueOf(1);
}
