/*
 * Maps this module's layout resources to their generated data binding classes. A layout resource
 * id is first turned into a small internal number through INTERNAL_LAYOUT_ID_LOOKUP. The view's
 * tag is then checked against the expected "layout/<name>_0" string before the matching binding is
 * built. Layout ids not in the table give null, and collectDependencies lists the mappers of other
 * modules whose layouts can also be bound. getLayoutId runs the other way, from tag string to
 * layout resource id, through LayoutTagLookup.
 */
package com.jalmevel.mxdiningv2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.jalmevel.mxdiningv2.databinding.SnippetContainerBindingImpl;
import com.jalmevel.mxdiningv2.databinding.HomeActivityBindingImpl;
import com.jalmevel.mxdiningv2.databinding.TrHomeActivityBindingImpl;
import com.jalmevel.mxdiningv2.databinding.ConfirmationDialogBinding;
import com.jalmevel.mxdiningv2.databinding.ExpandableSwitchItemBinding;
import com.jalmevel.mxdiningv2.databinding.ChatBubbleBinding;
import com.jalmevel.mxdiningv2.databinding.ActionCardBinding;
import com.jalmevel.mxdiningv2.databinding.DiningCardBinding;
import com.jalmevel.mxdiningv2.databinding.OtpFragmentBinding;
import com.jalmevel.mxdiningv2.databinding.CounterBinding;
import com.jalmevel.mxdiningv2.databinding.PhoneLoginBinding;
import com.jalmevel.mxdiningv2.databinding.RecyclerTitleBinding;
import com.jalmevel.mxdiningv2.databinding.TextInputBinding2;
import com.jalmevel.mxdiningv2.databinding.OtpScanBinding;
import com.jalmevel.mxdiningv2.databinding.RecyclerNoContentBinding;
import com.jalmevel.mxdiningv2.databinding.TextInputBinding3;
import com.jalmevel.mxdiningv2.databinding.ChatInputBinding;
import com.jalmevel.mxdiningv2.databinding.ItemCardBinding;
import com.jalmevel.mxdiningv2.databinding.RvNoContentBinding;
import com.jalmevel.mxdiningv2.databinding.ErrorSubmitBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
	/**
	 * These internal numbers, 1 to 20, serve only as switch labels; they must match the values put
	 * into INTERNAL_LAYOUT_ID_LOOKUP, which writes them as literals rather than through these
	 * constants.
	 */
	private static final int LAYOUT_ACTIVITYLOGIN = 1;

	private static final int LAYOUT_ACTIVITYTABBEDHOME = 2;

	private static final int LAYOUT_CUSTOMALERTDIALOG = 3;

	private static final int LAYOUT_DMXCHATSNIPPET = 4;

	private static final int LAYOUT_FRAGMENTENTEROTP = 5;

	private static final int LAYOUT_FRAGMENTLOGIN = 6;

	private static final int LAYOUT_FRAGMENTLOGINEMAIL = 7;

	private static final int LAYOUT_FRAGMENTQRSCANNER = 8;

	private static final int LAYOUT_FRAGMENTRESSELECTOR = 9;

	private static final int LAYOUT_FRAGMENTREVIEWREPLY = 10;

	private static final int LAYOUT_FRAGMENTSIDEMENU = 11;

	private static final int LAYOUT_FRAGMENTTRCONFIG = 12;

	private static final int LAYOUT_FRAGMENTTRHOME = 13;

	private static final int LAYOUT_LAYOUTDMXSNIPPETTYPE1 = 14;

	private static final int LAYOUT_LAYOUTDMXSNIPPETTYPE2 = 15;

	private static final int LAYOUT_LAYOUTDMXSNIPPETTYPE3 = 16;

	private static final int LAYOUT_LAYOUTDMXSTEPPERSNIPPETTYPE1 = 17;

	private static final int LAYOUT_LAYOUTGENERICBOTTOMSHEETMX = 18;

	private static final int LAYOUT_LAYOUTMXSNIPPETTYPE1 = 19;

	private static final int LAYOUT_LISTCOUNTRYVIEW = 20;

	/**
	 * SparseIntArray.get returns 0 for a missing key, and 0 is never used as an internal number,
	 * so 0 means the layout does not belong to this mapper.
	 */
	public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

	static {
		// Keys are R.layout resource ids and values are the internal numbers above. Adding a
		// layout needs an entry here, a constant, a switch case and a tag entry in
		// LayoutTagLookup, or getDataBinder returns null for it.
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, 1);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tabbed_home, 2);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_alert_dialog, 3);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dmx_chat_snippet, 4);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_otp, 5);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, 6);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_email, 7);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_scanner, 8);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_res_selector, 9);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_review_reply, 10);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_side_menu, 11);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tr_config, 12);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tr_home, 13);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dmx_snippet_type_1, 14);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dmx_snippet_type_2, 15);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dmx_snippet_type_3, 16);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dmx_stepper_snippet_type_1, 17);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_generic_bottom_sheet_mx, 18);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mx_snippet_type_1, 19);
		INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_country_view, 20);
	}

	@Override
	public final List<DataBinderMapper> collectDependencies() {
		// Capacity 13 matches the thirteen mappers added below; a new list is built on every call.
		ArrayList<DataBinderMapper> arrayList = new ArrayList<>(13);
		// The androidx base adapters mapper comes first, followed by twelve mappers from other
		// library packages.
		arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		arrayList.add(new com.zomato.android.book.DataBinderMapperImpl());
		arrayList.add(new com.zomato.android.zcommons.DataBinderMapperImpl());
		arrayList.add(new com.zomato.android.zmediakit.DataBinderMapperImpl());
		arrayList.add(new com.zomato.consumerkit.DataBinderMapperImpl());
		arrayList.add(new com.zomato.dining.DataBinderMapperImpl());
		arrayList.add(new com.zomato.library.locations.DataBinderMapperImpl());
		arrayList.add(new com.zomato.library.mediakit.DataBinderMapperImpl());
		arrayList.add(new com.zomato.restaurantkit.DataBinderMapperImpl());
		arrayList.add(new com.zomato.reviewsFeed.DataBinderMapperImpl());
		arrayList.add(new com.zomato.ui.android.DataBinderMapperImpl());
		arrayList.add(new com.zomato.ui.atomiclib.DataBinderMapperImpl());
		arrayList.add(new com.zomato.ui.lib.DataBinderMapperImpl());
		return arrayList;
	}

	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		// Example: R.layout.fragment_login yields 6 and selects the LAYOUT_FRAGMENTLOGIN case; any
		// id not in the table yields 0, and the method returns null without reading the tag.
		int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
		// Because the table is checked before the tag, views of layouts from other modules are
		// never required to carry a tag here.
		if (internalId > 0) {
			Object tag = view.getTag();
			// A view of a known layout that has no tag cannot be matched, so this throws rather
			// than returning null.
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			// Each case accepts only the tag ending in _0; any other tag throws
			// IllegalArgumentException naming the layout and the tag received.
			switch (internalId) {
			case LAYOUT_ACTIVITYLOGIN:
				// Calling equals on the literal means a tag of a non-String type simply fails the
				// match instead of throwing at this point.
				if ("layout/activity_login_0".equals(tag)) {
					// Binding class names differ from layout names (activity_login builds
					// SnippetContainerBindingImpl), so only this switch decides which class is
					// constructed.
					return new SnippetContainerBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
			case LAYOUT_ACTIVITYTABBEDHOME:
				if ("layout/activity_tabbed_home_0".equals(tag)) {
					return new HomeActivityBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for activity_tabbed_home is invalid. Received: " + tag);
			case LAYOUT_CUSTOMALERTDIALOG:
				if ("layout/custom_alert_dialog_0".equals(tag)) {
					return new ConfirmationDialogBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for custom_alert_dialog is invalid. Received: " + tag);
			case LAYOUT_DMXCHATSNIPPET:
				if ("layout/dmx_chat_snippet_0".equals(tag)) {
					return new ChatBubbleBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for dmx_chat_snippet is invalid. Received: " + tag);
			case LAYOUT_FRAGMENTENTEROTP:
				if ("layout/fragment_enter_otp_0".equals(tag)) {
					return new OtpFragmentBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_enter_otp is invalid. Received: " + tag);
			case LAYOUT_FRAGMENTLOGIN:
				if ("layout/fragment_login_0".equals(tag)) {
					return new PhoneLoginBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
			case LAYOUT_FRAGMENTLOGINEMAIL:
				if ("layout/fragment_login_email_0".equals(tag)) {
					return new TextInputBinding2(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_login_email is invalid. Received: " + tag);
			case LAYOUT_FRAGMENTQRSCANNER:
				if ("layout/fragment_qr_scanner_0".equals(tag)) {
					return new OtpScanBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_qr_scanner is invalid. Received: " + tag);
			case LAYOUT_FRAGMENTRESSELECTOR:
				if ("layout/fragment_res_selector_0".equals(tag)) {
					return new RecyclerNoContentBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_res_selector is invalid. Received: " + tag);
			case LAYOUT_FRAGMENTREVIEWREPLY:
				if ("layout/fragment_review_reply_0".equals(tag)) {
					return new ChatInputBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_review_reply is invalid. Received: " + tag);
			case LAYOUT_FRAGMENTSIDEMENU:
				if ("layout/fragment_side_menu_0".equals(tag)) {
					return new RvNoContentBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_side_menu is invalid. Received: " + tag);
			case LAYOUT_FRAGMENTTRCONFIG:
				if ("layout/fragment_tr_config_0".equals(tag)) {
					return new ErrorSubmitBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_tr_config is invalid. Received: " + tag);
			case LAYOUT_FRAGMENTTRHOME:
				if ("layout/fragment_tr_home_0".equals(tag)) {
					return new TrHomeActivityBindingImpl(component, view);
				}
				throw new IllegalArgumentException("The tag for fragment_tr_home is invalid. Received: " + tag);
			case LAYOUT_LAYOUTDMXSNIPPETTYPE1:
				if ("layout/layout_dmx_snippet_type_1_0".equals(tag)) {
					return new ExpandableSwitchItemBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for layout_dmx_snippet_type_1 is invalid. Received: " + tag);
			case LAYOUT_LAYOUTDMXSNIPPETTYPE2:
				if ("layout/layout_dmx_snippet_type_2_0".equals(tag)) {
					return new ActionCardBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for layout_dmx_snippet_type_2 is invalid. Received: " + tag);
			case LAYOUT_LAYOUTDMXSNIPPETTYPE3:
				if ("layout/layout_dmx_snippet_type_3_0".equals(tag)) {
					return new DiningCardBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for layout_dmx_snippet_type_3 is invalid. Received: " + tag);
			case LAYOUT_LAYOUTDMXSTEPPERSNIPPETTYPE1:
				if ("layout/layout_dmx_stepper_snippet_type_1_0".equals(tag)) {
					return new CounterBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for layout_dmx_stepper_snippet_type_1 is invalid. Received: " + tag);
			case LAYOUT_LAYOUTGENERICBOTTOMSHEETMX:
				if ("layout/layout_generic_bottom_sheet_mx_0".equals(tag)) {
					return new RecyclerTitleBinding(component, view);
				}
				throw new IllegalArgumentException("The tag for layout_generic_bottom_sheet_mx is invalid. Received: " + tag);
			case LAYOUT_LAYOUTMXSNIPPETTYPE1:
				if ("layout/layout_mx_snippet_type_1_0".equals(tag)) {
					return new TextInputBinding3(component, view);
				}
				throw new IllegalArgumentException("The tag for layout_mx_snippet_type_1 is invalid. Received: " + tag);
			case LAYOUT_LISTCOUNTRYVIEW:
				if ("layout/list_country_view_0".equals(tag)) {
					// This binding's constructor takes an array of root views, so the single view
					// is wrapped in a one-element array; the array overload below reaches the same
					// constructor.
					return new ItemCardBinding(component, new View[]{view});
				}
				throw new IllegalArgumentException("The tag for list_country_view is invalid. Received: " + tag);
			// Any internal number without a case falls through to return null.
			default:
				break;
			}
		}
		// Reached only for layout ids missing from this mapper's table.
		return null;
	}

	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
		// An empty array returns null before any lookup, so views[0] below always exists.
		if (views.length == 0) {
			return null;
		}
		int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
		if (internalId > 0) {
			// Only the first view's tag is checked; the remaining views are passed to the binding
			// without a tag check.
			Object tag = views[0].getTag();
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			// list_country_view is the only layout handled here; every other known layout gets
			// null from this overload even though the single-view overload binds it.
			if (internalId == LAYOUT_LISTCOUNTRYVIEW) {
				if ("layout/list_country_view_0".equals(tag)) {
					// Unlike the single-view path, all the given views are handed to
					// ItemCardBinding.
					return new ItemCardBinding(component, views);
				}
				throw new IllegalArgumentException("The tag for list_country_view is invalid. Received: " + tag);
			}
		}
		return null;
	}

	@Override
	public final int getLayoutId(String tag) {
		// A null tag maps to 0, the same value an unknown tag gets, so callers cannot tell the two
		// cases apart.
		if (tag == null) {
			return 0;
		}
		// Example: "layout/fragment_login_0" gives R.layout.fragment_login, while a tag without
		// the _0 suffix is not a key and yields 0.
		Integer tmpVal = LayoutTagLookup.TAG_TO_LAYOUT_ID.get(tag);
		return tmpVal != null ? tmpVal.intValue() : 0;
	}

	/**
	 * BR holds no variables, so no id has a name here.
	 */
	@Override
	public final String convertBrIdToString(int localId) {
		return null;
	}

	/**
	 * Reverse table from tag string to layout resource id, with 20 entries matching the switch's
	 * tag strings one for one; this table and INTERNAL_LAYOUT_ID_LOOKUP must be changed together.
	 */
	public static final class LayoutTagLookup {
		public static final HashMap<String, Integer> TAG_TO_LAYOUT_ID = new HashMap<>(20);

		static {
			// Each tag string here must equal, character for character, the one tested in the
			// matching switch case.
			TAG_TO_LAYOUT_ID.put("layout/activity_login_0", Integer.valueOf(R.layout.activity_login));
			TAG_TO_LAYOUT_ID.put("layout/activity_tabbed_home_0", Integer.valueOf(R.layout.activity_tabbed_home));
			TAG_TO_LAYOUT_ID.put("layout/custom_alert_dialog_0", Integer.valueOf(R.layout.custom_alert_dialog));
			TAG_TO_LAYOUT_ID.put("layout/dmx_chat_snippet_0", Integer.valueOf(R.layout.dmx_chat_snippet));
			TAG_TO_LAYOUT_ID.put("layout/fragment_enter_otp_0", Integer.valueOf(R.layout.fragment_enter_otp));
			TAG_TO_LAYOUT_ID.put("layout/fragment_login_0", Integer.valueOf(R.layout.fragment_login));
			TAG_TO_LAYOUT_ID.put("layout/fragment_login_email_0", Integer.valueOf(R.layout.fragment_login_email));
			TAG_TO_LAYOUT_ID.put("layout/fragment_qr_scanner_0", Integer.valueOf(R.layout.fragment_qr_scanner));
			TAG_TO_LAYOUT_ID.put("layout/fragment_res_selector_0", Integer.valueOf(R.layout.fragment_res_selector));
			TAG_TO_LAYOUT_ID.put("layout/fragment_review_reply_0", Integer.valueOf(R.layout.fragment_review_reply));
			TAG_TO_LAYOUT_ID.put("layout/fragment_side_menu_0", Integer.valueOf(R.layout.fragment_side_menu));
			TAG_TO_LAYOUT_ID.put("layout/fragment_tr_config_0", Integer.valueOf(R.layout.fragment_tr_config));
			TAG_TO_LAYOUT_ID.put("layout/fragment_tr_home_0", Integer.valueOf(R.layout.fragment_tr_home));
			TAG_TO_LAYOUT_ID.put("layout/layout_dmx_snippet_type_1_0", Integer.valueOf(R.layout.layout_dmx_snippet_type_1));
			TAG_TO_LAYOUT_ID.put("layout/layout_dmx_snippet_type_2_0", Integer.valueOf(R.layout.layout_dmx_snippet_type_2));
			TAG_TO_LAYOUT_ID.put("layout/layout_dmx_snippet_type_3_0", Integer.valueOf(R.layout.layout_dmx_snippet_type_3));
			TAG_TO_LAYOUT_ID.put("layout/layout_dmx_stepper_snippet_type_1_0", Integer.valueOf(R.layout.layout_dmx_stepper_snippet_type_1));
			TAG_TO_LAYOUT_ID.put("layout/layout_generic_bottom_sheet_mx_0", Integer.valueOf(R.layout.layout_generic_bottom_sheet_mx));
			TAG_TO_LAYOUT_ID.put("layout/layout_mx_snippet_type_1_0", Integer.valueOf(R.layout.layout_mx_snippet_type_1));
			TAG_TO_LAYOUT_ID.put("layout/list_country_view_0", Integer.valueOf(R.layout.list_country_view));
		}
	}
}
