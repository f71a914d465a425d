/*
 * Shows a member's e-statements, grouped by year, for an account picked in a child
 * ProductChooserFragment. onCreate asks for user credentials, and both credential callbacks then
 * request explanation content, picking the relational or child variant from the member id.
 * Choosing a product collapses a panel of related accounts and refills it, then requests that
 * account's statements up to the core date. Statement results fill an expandable year list.
 * Tapping a statement fetches its document and opens it as a PDF. The selected customerProduct is
 * shared state, so document requests depend on a product having been chosen first.
 */
package ca.com.melvono.celero.pvt.eStatements;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.productChooser.ProductChooserFragment;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.ProductChooserInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pvt.eStatements.eStatementDocument.GetEStatementDocumentPresenter;
import ca.com.melvono.celero.pvt.eStatements.eStatementDocument.GetEStatementDocumentRequest;
import ca.com.melvono.celero.pvt.eStatements.eStatementDocument.GetEStatementDocumentView;
import ca.com.melvono.celero.pvt.eStatements.eStatementsAdapters.EStatementsAccountDetailsAdapter;
import ca.com.melvono.celero.pvt.eStatements.eStatementsAdapters.EStatementsExpandableAdapter;
import ca.com.melvono.celero.pvt.eStatements.viewEStatements.EStatement;
import ca.com.melvono.celero.pvt.eStatements.viewEStatements.EStatementsByYear;
import ca.com.melvono.celero.pvt.eStatements.viewEStatements.ViewEStatementsPresenter;
import ca.com.melvono.celero.pvt.eStatements.viewEStatements.ViewEStatementsRequest;
import ca.com.melvono.celero.pvt.eStatements.viewEStatements.ViewEStatementsResponse;
import ca.com.melvono.celero.pvt.eStatements.viewEStatements.ViewEStatementsView;
import ca.com.melvono.celero.pvt.etransfers.transaction.otp.UserCredentialPresenter;
import ca.com.melvono.celero.pvt.etransfers.transaction.otp.UserCredentialResponse;
import ca.com.melvono.celero.pvt.etransfers.transaction.otp.UserCredentialView;
import ca.com.melvono.celero.utils.MobileDateUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.views.contents.ContentView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.google.android.gms.common.util.CollectionUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import moxy.presenter.InjectPresenter;

public class ViewEStatementsFragment extends NewBaseFragment implements ProductChooserInterface, ViewEStatementsView,
        GetEStatementDocumentView, EStatementsExpandableAdapter.OnEStatementClickListener, ContentView,
        UserCredentialView {

    /**
     * The hash of the class object is the tag passed with the content and credential requests.
     */
    private static final Integer COMPONENT_TAG = ViewEStatementsFragment.class.hashCode();
    private final int lastExpandedPosition = -1;
    @InjectPresenter
    ViewEStatementsPresenter viewEStatementsPresenter;
    @InjectPresenter
    GetEStatementDocumentPresenter getEStatementDocumentPresenter;
    private List<EStatementsByYear> years;
    private CustomerProduct customerProduct;
    private List<CustomerProduct> allCustomerProducts;
    private RecyclerView eStatementsExpandableListView;
    private View emptyView;
    private SuperRelativeLayout rootView;
    private ProductChooserFragment productChooserFragment;
    private TextView explanationTV;
    /**
     * Set to true only when the credential response carries a member id above zero, and read by
     * callUmbraco to choose the content variant.
     */
    private boolean hasMemberId = false;
    private Group nonRelationalGroup;
    private Group emptyViewGroup;
    private Group accountDetailsGroup;
    private ImageView expandAccountDetailsIcon;
    private RecyclerView accountDetailsRecyclerView;
    /**
     * Mirrors whether accountDetailsGroup is shown; toggleAccountDetails flips it together with
     * the group's visibility and the arrow.
     */
    private boolean isAccountDetailsVisible = false;
    @InjectPresenter
    ContentPresenter contentPresenter;
    @InjectPresenter
    UserCredentialPresenter userCredentialPresenter;

    public ViewEStatementsFragment() {
        // Required empty public constructor
    }

    private void callUmbraco() {
        // Depends on hasMemberId, so it runs only from the credential callbacks, after that flag
        // is final; both the success and failure paths call it exactly once.
        contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.VIEW_ESTATEMENTS, hasMemberId ? UmbracoEnum.VIEW_ESTATEMENTS_RELATIONAL : UmbracoEnum.VIEW_ESTATEMENTS_CHILD));
    }

    /**
     * The branch comes from the argument and the number from the field; onProductSelected assigns
     * the field before calling, so both describe the same account.
     */
    private void getEStatements(CustomerProduct customerProduct) {
        ViewEStatementsRequest request = new ViewEStatementsRequest();
        request.setAccountBranch(customerProduct.getBranchId());
        request.setAccountNumber(this.customerProduct.getNumber());
        Date mCoreDate = null;
        // Statements are requested up to the server's core date when the host activity provides
        // one; otherwise the device's current date is the end date.
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            mCoreDate = ((PrivateActivityWithNavigation) getActivity()).getCoreDate();
        }
        request.setEndDate(MobileDateUtils.formatStringDateServerFormat(mCoreDate == null ? new Date() : mCoreDate));
        viewEStatementsPresenter.getEStatements(request);
    }

    private void initializeProductChooser() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        ArrayList<String> responseProductFilter = new ArrayList<>();
        // The filter passed to the chooser, so the chooser offers only products matching this key;
        // the unfiltered list is still read later for related accounts.
        responseProductFilter.add("IsStatementAccount");

        // The account the page was opened for (a My Products row's option) is chosen first.
        productChooserFragment = ProductChooserFragment.newInstance(getTransactionIdCurrentPage(),
                getPageData() != null ? getPageData().getSelectedProductNumber() : null, getString(R.string.e_statements_view_select_account_header), responseProductFilter);
        // Replacing, rather than adding, into the frame keeps a single chooser there when the view
        // is created again.
        transaction.replace(R.id.view_e_statements_chooser_frame, productChooserFragment)
                .commit();
    }

    public static ViewEStatementsFragment newInstance() {
        return new ViewEStatementsFragment();
    }


    /**
     * Only sets an adapter when at least one related account was found.
     */
    private void populateAccountDetailsList() {
        ArrayList<CustomerProduct> listWithRelatedAccounts = prepareAccountDetailsList();
        if (!listWithRelatedAccounts.isEmpty()) {
            RecyclerView.Adapter<EStatementsAccountDetailsAdapter.ViewHolder> adapter =
                    new EStatementsAccountDetailsAdapter(listWithRelatedAccounts);
            adapter.setHasStableIds(true);
            accountDetailsRecyclerView.setHasFixedSize(true);
            accountDetailsRecyclerView.setNestedScrollingEnabled(false);
            // Nested scrolling is off because this list sits inside the page's own scrolling
            // layout and shows all its rows.
            accountDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            accountDetailsRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Collects every product whose extended properties contain StatementAccountId equal to the
     * selected account number, matching id and value case-insensitively. For example, with account
     * 1234 selected, a product holding StatementAccountId=1234 is added. Products with no extended
     * properties are skipped. The break adds each product at most once even if several properties
     * match.
     */
    private ArrayList<CustomerProduct> prepareAccountDetailsList() {
        ArrayList<CustomerProduct> listWithRelatedAccounts = new ArrayList<>();
        for (CustomerProduct product : allCustomerProducts) {
            if (CollectionUtils.isEmpty(product.getExtendedProperties()))
                continue;
            for (ExtendedPropertie extProperty : product.getExtendedProperties()) {
                if (extProperty.getiD().equalsIgnoreCase("StatementAccountId") && extProperty.getValue().equalsIgnoreCase(customerProduct.getNumber())) {
                    listWithRelatedAccounts.add(product);
                    break;
                }
            }
        }
        return listWithRelatedAccounts;
    }

    private void rotateArrow(int fromDegrees, int toDegrees) {
        // The two 0.5 RELATIVE_TO_SELF values pivot the rotation around the icon's centre.
        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotate.setDuration(250);
        expandAccountDetailsIcon.startAnimation(rotate);
        // Fill-after keeps the arrow at toDegrees when the 250 ms animation ends instead of
        // snapping back.
        rotate.setFillAfter(true);
    }

    /**
     * The parameter shadows the field: this.years supplies the ordered year list and the map
     * supplies each year's statements, so the field must be set before this call.
     */
    private void setupAdapter(HashMap<EStatementsByYear, List<EStatement>> years) {
        EStatementsExpandableAdapter adapter = new EStatementsExpandableAdapter(this.years, years);
        adapter.setOnEStatementClickListener(this);
        adapter.setHasStableIds(true);
        eStatementsExpandableListView.setHasFixedSize(true);
        eStatementsExpandableListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        eStatementsExpandableListView.setAdapter(adapter);
    }

    /**
     * Opening rotates the arrow 0 to 180 degrees; closing rotates 180 to 360, which ends at the
     * same visual angle as 0, so repeated toggles alternate between the arrow pointing down and
     * pointing up.
     */
    private void toggleAccountDetails() {
        if (isAccountDetailsVisible) {
            isAccountDetailsVisible = false;
            accountDetailsGroup.setVisibility(View.GONE);
            rotateArrow(180, 360);

        } else {
            isAccountDetailsVisible = true;
            accountDetailsGroup.setVisibility(View.VISIBLE);
            rotateArrow(0, 180);
        }
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Credentials are requested once per fragment creation; the result drives the content
        // request and the relational group's visibility.
        setActionBarTitle(getTitleCurrentPage());
        userCredentialPresenter.getCredentialsUser(COMPONENT_TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_view_e_statements, container, false);
        // The chooser is attached before the views are looked up, and its selection later arrives
        // through onProductSelected.
        initializeProductChooser();
        nonRelationalGroup = rootView.findViewById(R.id.non_relational_group);
        accountDetailsGroup = rootView.findViewById(R.id.e_statements_account_details_group);
        explanationTV = rootView.findViewById(R.id.view_e_statements_explanation_text);
        emptyViewGroup = rootView.findViewById(R.id.empty_view_group);
        emptyView = rootView.findViewById(R.id.view_e_statements_empty_view);
        accountDetailsRecyclerView = rootView.findViewById(R.id.e_statements_account_details_list);
        expandAccountDetailsIcon = rootView.findViewById(R.id.e_statements_account_details_arrow);
        ConstraintLayout expandableAccountDetails =
                rootView.findViewById(R.id.e_statements_account_details_expandable_layout);
        // Clicking anywhere on the header layout, not only on the arrow, toggles the
        // related-accounts panel.
        expandableAccountDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAccountDetails();
            }
        });
        eStatementsExpandableListView = rootView.findViewById(R.id.view_e_statements_list);

        // The loading overlay is hidden when the view is created.
        hideLoading();
        return rootView;
    }

    @Override
    public void onEStatementClicked(EStatement eStatement) {
        // The request pairs the currently selected account with the tapped statement's id, so it
        // relies on onProductSelected having set customerProduct.
        GetEStatementDocumentRequest getEStatementDocumentRequest =
                new GetEStatementDocumentRequest(customerProduct.getNumber(), customerProduct.getBranchId(),
                        eStatement.getId());
        getEStatementDocumentPresenter.getEStatements(getEStatementDocumentRequest);
    }

    @Override
    public void onEStatementYearClicked(int position) {
        // requireNonNull throws if the list has no adapter yet or no view holder is bound at that
        // position.
        EStatementsExpandableAdapter adapter = (EStatementsExpandableAdapter)
                Objects.requireNonNull(eStatementsExpandableListView.getAdapter());
        EStatementsExpandableAdapter.ViewHolder holder = (EStatementsExpandableAdapter.ViewHolder)
                Objects.requireNonNull(eStatementsExpandableListView.findViewHolderForAdapterPosition(position));
        adapter.toggleAccountDetails(holder, false, null);
    }

    @Override
    public void onGetContentFailed(String eventsListJsonString, ErrorObj errorObj) {
        // The explanation is hidden on failure so that no stale or empty text stays above the
        // list.
        showDialogTopErrorMessageNoTitle(getString(R.string.umbraco_error_loading_content));
        explanationTV.setVisibility(View.GONE);
    }

    @Override
    public void onGetContentSuccess(ResponseContent responseContent) {
        // Success counts only when the result text is non-empty; a null response, null result or
        // empty text is handled the same way as a failure.
        if (Objects.nonNull(responseContent) && Objects.nonNull(responseContent.getResult())
                && StringUtils.isNotEmpty(responseContent.getResult().getValueAsText()))
            explanationTV.setText(responseContent.getResult().getValueAsText());
        else {
            this.showDialogTopErrorMessageNoTitle(getString(R.string.umbraco_error_loading_content));
            explanationTV.setVisibility(View.GONE);
        }

    }

    @Override
    public void onGetEStatementDocumentFailed(String errorMessage, ErrorObj errorObj) {
        showDialogTopErrorMessageNoTitle(errorMessage);
    }

    @Override
    public void onGetEStatementDocumentSuccess(String file) {
        // The file is named after the account's id in the app's external files directory, so
        // opening another statement of the same account reuses that path.
        String fileName = requireActivity().getExternalFilesDir(null).getAbsolutePath() + "/" + customerProduct.getId() + ".pdf";
        MobileViewUtils.openPdf(getContext(), file, fileName);
    }

    @Override
    public void onGetEStatementsFailed(String errorMessage, ErrorObj errorObj) {
        showDialogTopErrorMessageNoTitle(errorMessage);
        // Unlike the empty-result path, this also hides emptyViewGroup before showing the empty
        // view with the same message.
        eStatementsExpandableListView.setVisibility(View.GONE);
        emptyViewGroup.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        TextView emptyViewTitle = emptyView.findViewById(R.id.acu_empty_view_title);
        emptyViewTitle.setText(R.string.e_statements_view_empty_view);
    }

    @Override
    public void onGetEStatementsSuccess(ViewEStatementsResponse viewEStatementsResponse) {
        // CollectionUtils.isEmpty is true for both null and empty lists, so both show the empty
        // view.
        if (CollectionUtils.isEmpty(viewEStatementsResponse.geteStatementsByYears())) {
            eStatementsExpandableListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            TextView emptyViewTitle = emptyView.findViewById(R.id.acu_empty_view_title);
            emptyViewTitle.setText(getString(R.string.e_statements_view_empty_view));
        } else {
            eStatementsExpandableListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Maps each year object to its own statement list; the list stored in years keeps the
            // response's order for the adapter.
            HashMap<EStatementsByYear, List<EStatement>> eStatementsByYears = new HashMap<>();
            for (EStatementsByYear eStatementsByYear : viewEStatementsResponse.geteStatementsByYears()) {
                eStatementsByYears.put(eStatementsByYear, eStatementsByYear.getEStatements());
            }
            // Assigned before setupAdapter, which reads this field.
            years = viewEStatementsResponse.geteStatementsByYears();
            setupAdapter(eStatementsByYears);
        }
    }

    @Override
    public void onProductSelected(Object product) {
        // The cast assumes the chooser always reports a CustomerProduct.
        customerProduct = (CustomerProduct) product;
        // Related accounts are searched in the chooser's unfiltered list, because they may not
        // pass the statement-account filter.
        allCustomerProducts = productChooserFragment.getResponseCustomerProductListWithoutFilter();
        // Forcing the flag to true before toggling always collapses the panel, with the closing
        // arrow animation, each time a new account is chosen.
        isAccountDetailsVisible = true;
        toggleAccountDetails();
        populateAccountDetailsList();
        getEStatements(customerProduct);
    }

    @Override
    public void onUserCredentialFailed(String s, ErrorObj errorObj) {
        callUmbraco();
    }

    @Override
    public void onUserCredentialSuccess(UserCredentialResponse userCredentialResponse) {
        if (Objects.nonNull(userCredentialResponse) && StringUtils.isNotEmpty(userCredentialResponse.getMemberId())) {
            // For example, a member id of "42" marks the user as relational and hides
            // nonRelationalGroup, while "0" leaves both unchanged.
            if (Integer.parseInt(userCredentialResponse.getMemberId()) > 0) {
                hasMemberId = true;
                nonRelationalGroup.setVisibility(View.GONE);
            }
        }
        // Called whether or not a member id was found, so the content request always follows the
        // credential result.
        callUmbraco();
    }

    @Override
    public void showLoading() {
        // The loading overlay belongs to the root SuperRelativeLayout, which onCreateView must
        // create before this is called.
        rootView.showLoadingView();
    }
}
