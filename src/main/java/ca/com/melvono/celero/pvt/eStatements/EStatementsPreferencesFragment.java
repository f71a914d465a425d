/*
 * Shows a screen where the user chooses which accounts get e-statements, explains the service in
 * server-provided text, and saves the choices. Products are requested in onCreate, and the content
 * group is requested once the view exists. Products arrive in onGetProductsSuccess, are filtered
 * down to statement accounts and fed to an EStatementsPreferencesAdapter. The adapter's switch
 * callbacks collect the changed EStatementsDelivery entries, and the save button sends them
 * through the delivery presenter. Each of the three failure callbacks shows its message in a top
 * error dialog, while the loading and content callbacks work through the rootView that
 * onCreateView assigns.
 */
package ca.com.melvono.celero.pvt.eStatements;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pvt.eStatements.eStatementsAdapters.EStatementsPreferencesAdapter;
import ca.com.melvono.celero.pvt.eStatements.eStatementsDelivery.EStatementsDelivery;
import ca.com.melvono.celero.pvt.eStatements.eStatementsDelivery.UpdateAccountStatementsDeliveryPresenter;
import ca.com.melvono.celero.pvt.eStatements.eStatementsDelivery.UpdateAccountStatementsDeliveryRequest;
import ca.com.melvono.celero.pvt.eStatements.eStatementsDelivery.UpdateAccountStatementsDeliveryView;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;

import org.springframework.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class EStatementsPreferencesFragment extends NewBaseFragment implements ContentGroupView, ProductsView, UpdateAccountStatementsDeliveryView, EStatementsPreferencesAdapter.OnEStatementSwitchChangeListener {

	private static final String EMPTY_STRING = "";
	/**
	 * Class.hashCode is identity-based, so every instance of this fragment uses the same tag
	 * within one process; both the products input and the content-group input carry it.
	 */
	private static final int COMPONENT_TAG = EStatementsPreferencesFragment.class.hashCode();
	/**
	 * These presenter fields are package-private because
	 * EStatementsPreferencesFragment$$PresentersBinder, in the same package, assigns them
	 * directly.
	 */
	@InjectPresenter
	ContentGroupPresenter contentGroupPresenter;
	@InjectPresenter
	ProductsPresenter productsPresenter;
	@InjectPresenter
	UpdateAccountStatementsDeliveryPresenter updateAccountStatementsDeliveryPresenter;
	/**
	 * Starts as null and is created on the first switch change. It holds each changed delivery
	 * once and is sent as-is when Save is pressed.
	 */
	List<EStatementsDelivery> eStatementsDeliveryList;
	private SuperRelativeLayout rootView;
	private RecyclerView preferencesAccountListRecyclerView;

	public EStatementsPreferencesFragment() {
	}

	public static EStatementsPreferencesFragment newInstance() {
		return new EStatementsPreferencesFragment();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarTitle(getTitleCurrentPage());
		// Products are requested here, before any view exists, yet onGetProductsSuccess later
		// relies on the RecyclerView that onCreateView looks up.
		getProducts();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_e_statements_preferences, container, false);
		preferencesAccountListRecyclerView = rootView.findViewById(R.id.e_statements_preferences_account_list);
		Button button = rootView.findViewById(R.id.e_statements_preferences_save_button);
		button.setOnClickListener(getOnSaveClickListener());
		// Requested only after rootView is assigned, because onGetContentGroupSuccess finds its
		// text views through rootView.
		callUmbracoContent();
		return rootView;
	}

	private void callUmbracoContent() {
		contentGroupPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(COMPONENT_TAG, UmbracoEnum.MANAGE_ESTATEMENTS));
	}

	/**
	 * Keeps a product only when its first "IsStatementAccount" property (id compared ignoring
	 * case) has the value "true", also ignoring case. Input order is kept, and products for which
	 * CollectionUtils.isEmpty holds are skipped.
	 */
	private ArrayList<CustomerProduct> filterEStatementAccounts(ArrayList<CustomerProduct> customerProducts) {
		ArrayList<CustomerProduct> eStatementAccounts = new ArrayList<>();

		for (CustomerProduct customerProduct : customerProducts) {

			if (CollectionUtils.isEmpty(customerProduct.getExtendedProperties()))
				continue;

			for (ExtendedPropertie extendedPropertie : customerProduct.getExtendedProperties()) {

				if (extendedPropertie.getiD().equalsIgnoreCase("IsStatementAccount")) {
					if (extendedPropertie.getValue().equalsIgnoreCase("true")) {
						eStatementAccounts.add(customerProduct);
					}
					break;
				}
			}
		}
		return eStatementAccounts;
	}

	private View.OnClickListener getOnSaveClickListener() {
		return v -> {
			// If no switch has changed yet, eStatementsDeliveryList is still null and the request
			// is built with null.
			UpdateAccountStatementsDeliveryRequest request = new UpdateAccountStatementsDeliveryRequest(eStatementsDeliveryList);
			updateAccountStatementsDeliveryPresenter.updateAccountStatementsDelivery(request);
		};
	}

	private void getProducts() {
		ArrayList<Integer> productsFilter = new ArrayList<>();
		// Builds the input from this fragment's tag and an empty product filter list, with fixed
		// values for the remaining arguments.
		ProductsInput input = new ProductsInput(COMPONENT_TAG, null, productsFilter, null, true, 0);
		productsPresenter.getProducts(input);
	}

	@Override
	public void showLoading() {
		rootView.showLoadingView();
	}

	@Override
	public void hideLoading() {
		rootView.hideLoadingView();
	}

	private void setupAdapter(ArrayList<CustomerProduct> eStatementAccounts, ArrayList<CustomerProduct> allCustomerProducts) {
		// The adapter gets both the filtered statement accounts and the full product list, and it
		// reports switch changes back here through onEStatementSwitchChanged.
		EStatementsPreferencesAdapter eStatementsPreferencesAdapter = new EStatementsPreferencesAdapter(eStatementAccounts, allCustomerProducts);
		eStatementsPreferencesAdapter.setOnEStatementSwitchChangeListener(this);
		// Stable ids must be set before setAdapter below, because RecyclerView throws
		// IllegalStateException if this flag changes while the adapter has observers.
		eStatementsPreferencesAdapter.setHasStableIds(true);

		preferencesAccountListRecyclerView.setHasFixedSize(true);

		preferencesAccountListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		preferencesAccountListRecyclerView.setAdapter(eStatementsPreferencesAdapter);
	}

	@Override
	public void onEStatementSwitchChanged(@NonNull EStatementsDelivery eStatementsDelivery) {
		if (eStatementsDeliveryList == null) {
			eStatementsDeliveryList = new ArrayList<>();
		}

		// contains relies on EStatementsDelivery.equals, so an entry equal to one already in the
		// list is not added a second time.
		if (!eStatementsDeliveryList.contains(eStatementsDelivery)) {
			eStatementsDeliveryList.add(eStatementsDelivery);
		}
	}

	@Override
	public void onGetContentGroupSuccess(ResponseContentGroup responseContentGroup) {
		// A null result returns quietly and leaves both text views as they are.
		if (responseContentGroup.getResult() == null)
			return;

		// Items are matched by content id. The top item fills the explanation text, the bottom
		// item goes through setServicesFeeGuideText, and any other id is ignored.
		for (ResponseContent.ResponseContentResult responseContentResult : responseContentGroup.getResult().getContent()) {
			if (UmbracoEnum.MANAGE_ESTATEMENTS_PAGE_TOP.getTagName().equals(responseContentResult.getContentId())) {
				TextView explanationTextView = rootView.findViewById(R.id.e_statements_preferences_explanation_text);
				explanationTextView.setText(responseContentResult.getValueAsText());

			} else if (UmbracoEnum.MANAGE_ESTATEMENTS_PAGE_BOTTOM.getTagName().equals(responseContentResult.getContentId())) {
				setServicesFeeGuideText(responseContentResult);
			}
		}
	}

	/**
	 * This matches "&lt;", "&gt;" or a single backslash. The Java literal "\\\\" is the regex \\
	 * and matches one literal backslash.
	 */
	private static final String REGEX_REMOVE_HTML_NOTATIONS = "&lt;|&gt;|\\\\";
	private static final String LESSER_THAN_HTML_NOTATION = "&lt;";
	private static final String GREATER_THAN_HTML_NOTATION = "&gt;";

	private void setServicesFeeGuideText(ResponseContent.ResponseContentResult responseContentResult) {
		TextView servicesFeeGuideTextView = rootView.findViewById(R.id.e_statements_preferences_charges_text);
		// LinkMovementMethod is what lets the ClickableSpan set below receive taps.
		servicesFeeGuideTextView.setMovementMethod(LinkMovementMethod.getInstance());

		String finalText = responseContentResult.getValueAsText();
		// Text made only of letters, digits, spaces and !?,.() is shown as plain, and so is any
		// other text without "&lt;" before "&gt;". For example, "See &lt;fee guide
		// &gt; here" gives link = substring(8, 17) = "fee guide", because the character just
		// before "&gt;" is dropped.
		int lesserIndex = finalText.indexOf(LESSER_THAN_HTML_NOTATION);
		if (!finalText.matches("^[a-zA-Z0-9 !?,.()]*$") && lesserIndex >= 0
				&& finalText.indexOf(GREATER_THAN_HTML_NOTATION) > lesserIndex + LESSER_THAN_HTML_NOTATION.length()) {
			// The text between the &lt; and &gt; notations becomes a clickable link once the notations are removed
			String link = finalText.substring(finalText.indexOf(LESSER_THAN_HTML_NOTATION) + LESSER_THAN_HTML_NOTATION.length(), finalText.indexOf(GREATER_THAN_HTML_NOTATION) - 1);
			finalText = finalText.replaceAll(REGEX_REMOVE_HTML_NOTATIONS, EMPTY_STRING);
			// Removing the notations shifts the link text left, so its position is found again in
			// the cleaned string. For the example above, "See fee guide  here" gives startIndex 4
			// and endIndex 13. indexOf finds the first occurrence, so the span lands there even if
			// the same words appear earlier.
			int startIndex = finalText.indexOf(link);
			int endIndex = startIndex + link.length();
			SpannableString spannableContent = new SpannableString(finalText);
			ClickableSpan clickableSpan = new ClickableSpan() {
				@Override
				public void onClick(@NonNull View widget) {
					// The target comes from the content item's link, not from the visible text;
					// TextUtils.isEmpty also covers null, so a missing link makes the tap do
					// nothing.
					String url = responseContentResult.getLink();
					if (!TextUtils.isEmpty(url)) {
						Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
					}
				}

				@Override
				public void updateDrawState(@NonNull TextPaint ds) {
					// Replaces the default link styling with colorTertiary and an underline.
					ds.setColor(getResources().getColor(R.color.colorTertiary));
					ds.setUnderlineText(true);
				}
			};
			// SPAN_EXCLUSIVE_INCLUSIVE means text inserted right at endIndex would join the span,
			// while text inserted at startIndex would not.
			spannableContent.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			servicesFeeGuideTextView.setText(spannableContent);
		} else {
			servicesFeeGuideTextView.setText(finalText);
		}
	}

	@Override
	public void onGetContentGroupFailed(String message, ErrorObj error) {
		showDialogTopErrorMessage(message);
	}

	@Override
	public void onGetProductsSuccess(ResponseCustomerProducts responseCustomerProducts) {

		ArrayList<CustomerProduct> customerProducts = responseCustomerProducts.getResult().getListCustomerProducts();
		// filterEStatementAccounts builds a new list, so customerProducts itself reaches the
		// adapter unchanged as the second argument.
		setupAdapter(filterEStatementAccounts(customerProducts), customerProducts);
	}

	@Override
	public void onGetProductsFailed(String message, ErrorObj error) {
		showDialogTopErrorMessage(message);
	}

	@Override
	public void onUpdateAccountStatementsDeliverySuccess(ResponseObjectResultDefault response) {
		// The success dialog shows the message carried in the response result, which
		// updateAccountStatementsDelivery in the model forwards as the whole body.
		showDialogTopSuccessMessage(response.getResult().getMessage());
	}

	@Override
	public void onUpdateAccountStatementsDeliveryFailed(String message, ErrorObj error) {
		showDialogTopErrorMessage(message);
	}
}
