/*
 * Shows the details of one customer product, an account or a card, as rows in a list built from
 * presenter results. newInstance stores the product and a numeric product-type tag in the
 * arguments, and onCreate reads them and asks the current-accounts presenter for the account. On
 * success, a key-to-row map is built and createListWithDetails picks a row set by the tag.
 * Callbacks for savings, loans and three card kinds build rows straight from their responses. Each
 * builder fills the shared detailsList and ends in populateView, and a bottom menu then uses that
 * list for sharing.
 */
package ca.com.melvono.celero.components;

import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obledor.android.core.utils.LogUtils;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.DetailsGenericAdapter;
import ca.com.melvono.celero.adapters.genericProducts.ProductDetailsHeaderAdapter;
import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailAttachmentObject;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.components.bottomMenu.objects.PDFAccountDetailsObject;
import ca.com.melvono.celero.components.bottomMenu.objects.PDFAccountTransactionObject;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.CardInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.components.floatingButton.EbkMenuFloatingActionButton;
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;
import ca.com.melvono.celero.objects.ApplicationPage;
import ca.com.melvono.celero.objects.DetailValueTooltipObject;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.pvt.transactionRules.TransactionRulesManager;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;

import com.obledor.android.core.features.presenters.creditCards.CreditCardsListPresenter;
import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsDetailsPresenter;
import com.obledor.android.core.features.presenters.debitCards.DebitCardsListPresenter;
import com.obledor.android.core.features.presenters.loansAccounts.LoansAccountsDetailsPresenter;
import com.obledor.android.core.features.presenters.prepaidCards.PrepaidCardsListPresenter;
import com.obledor.android.core.features.presenters.savingsAccounts.SavingsAccountsListPresenter;
import com.obledor.android.core.features.views.creditCards.CreditCardsListView;
import com.obledor.android.core.features.views.currentAccounts.CurrentAccountsDetailsView;
import com.obledor.android.core.features.views.debitCards.DebitCardsListView;
import com.obledor.android.core.features.views.loansAccounts.LoansAccountsDetailsView;
import com.obledor.android.core.features.views.prepaidCards.PrepaidCardsListView;
import com.obledor.android.core.features.views.savingsAccounts.SavingsAccountsListView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.creditCards.CardListInput;
import com.obledor.android.core.model.input.currentAccounts.CurrentAccountsDetailsInput;
import com.obledor.android.core.model.input.loansAccounts.LoansAccountsDetailsInput;
import com.obledor.android.core.model.network.objects.accounts.GenericAccount;
import com.obledor.android.core.model.network.objects.accounts.SavingAccountDetail;
import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseCurrentAccountDetails;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.core.model.network.response.loans.ResponseLoansAccountDetails;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.FormatterClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moxy.presenter.InjectPresenter;

/**
 * Implements six presenter view interfaces, so every presenter result, success or failure, arrives
 * as a callback on this fragment and feeds the shared fields below.
 */
public class DetailsAdapterFragment extends NewBaseFragment implements CurrentAccountsDetailsView,
        SavingsAccountsListView, LoansAccountsDetailsView, DebitCardsListView, CreditCardsListView, PrepaidCardsListView {

    private static final String TAG = DetailsAdapterFragment.class.getSimpleName();

    /**
     * Passed as the first argument of every presenter input built here; it is the hash code of the
     * class object, so every instance of this fragment in one process run sends the same value.
     */
    private final static Integer COMPONENT_TAG = DetailsAdapterFragment.class.hashCode();
    /**
     * Argument keys for the Bundle read in onCreate; newInstance writes only PRODUCT_TYPE and
     * ACCOUNT.
     */
    private static String PRODUCT_TYPE = "PRODUCT_TYPE";
    private static String ACCOUNT = "ACCOUNT";
    private static String CARD_INTERFACE = "CARD_INTERFACE";

    /**
     * Product-type tags matched against productType in createListWithDetails; the TFSA, other and
     * retirement tags share one branch, and any value not listed here falls to the current-account
     * default.
     */
    private static final int SAVING_ACCOUNT_TAG = 1;
    private static final int LOAN_ACCOUNT_TAG = 12;
    private static final int INVESTMENT_ACCOUNT_TAG = 17;
    private static final int CURRENT_ACCOUNT_TAG = 18;
    private static final int TFSA_ACCOUNT_TAG = 20;
    private static final int OTHER_ACCOUNT_TAG = 21;
    private static final int RETIREMENT_ACCOUNT_TAG = 22;

    /**
     * Assigned only in createListWithDetails, which runs from the current-account success
     * callback; populateView sets its adapter, so every builder that reaches populateView relies
     * on that assignment having happened first.
     */
    private SuperRecyclerView contentView;
    /**
     * Inflated root; the loading view, error messages and retry click listeners all go through it.
     */
    private SuperRelativeLayout rootView;

    /**
     * Product passed through the arguments; its number is what the account and loan requests send
     * and what the card and savings lookups compare against.
     */
    private CustomerProduct productSelected;
    /**
     * Boxed tag from the arguments; the switch in createListWithDetails unboxes it, so it has to
     * be set before the current-account result is handled.
     */
    private Integer productType;
    /**
     * Receives the id of the matched card from each card builder through onGetCardId; set only
     * when the arguments carry CARD_INTERFACE.
     */
    private CardInterface cardInterface;
    /**
     * Rows keyed by extended-property key, built by buildAllDetailMap; the key-array builders pull
     * rows from it in their own order.
     */
    private Map<String, ObjectDetailValue> detailMap;
    private String bottomMenuTitle;
    /**
     * Page tag chosen by createListWithDetails; createNavigateToBottomMenuNoShare looks the
     * application page up from it.
     */
    private String goToTag;

    // Extended property keys
    private final String BENEFICIARY_NAME_KEY = "BeneficiaryName";
    private final String CONTRIBUTIONS_YTD_KEY = "ContributionsYTD";
    private final String HOLDERS_NAME_KEY = "HoldersName";
    private final String MATURITY_DATE_KEY = "TermMaturityDate";
    private final String ACCOUNT_PLAN_KEY = "AccountPlan";
    private final String LINE_OF_CREDIT_KEY = "LineOfCredit";
    private final String NEXT_INTEREST_PAYMENT_DATE_KEY = "NextInterestPaymentDate";
    private final String ACCRUED_INTEREST_KEY = "AccruedInterest";
    private final String BALANCE_PRINCIPAL_KEY = "BalancePrincipal";
    private final String BALANCE_OPENING_LEDGER_KEY = "BalanceOpeningLedger";
    private final String DEPOSIT_RATE_KEY = "DepositRate";
    private final String DISBURSEMENT_DATE_KEY = "DisbursementDate";
    private final String DUE_DATE_KEY = "DueDate";
    private final String MINIMUM_PAYMENT_DUE_KEY = "MinimumPaymentDue";
    private final String PAST_DUE_SINCE_KEY = "PastDueSincepastDueSince";
    private final String PAST_DUE_STATUS_KEY = "PastDueStatus";
    private final String ACCOUNT_TYPE_DESCRIPTION = "MajorTypeDescription";
    private final String ACCOUNT_NUMBER_KEY = "Account";
    private final String ACCOUNT_TITLE_KEY = "AccountTitle";
    private final String ACCOUNT_TYPE_KEY = "AccountType";
    private final String BALANCE_AVAILABLE_KEY = "BalanceAvailable";
    private final String BALANCE_CURRENT_KEY = "BalanceCurrent";
    private final String BALANCE_OUTSTANDING_KEY = "BalanceOutstanding";
    private final String CURRENCY_KEY = "Currency";
    private final String HOLD_AMOUNT_KEY = "HoldAmount";
    private final String HOLD_CURRENCY_KEY = "HoldCurrency";
    private final String INTEREST_RATE_KEY = "InterestRate";
    private final String IS_LOCKED_IN_KEY = "IsLockedIn";
    private final String MEMBER_NUMBER_KEY = "MemberNumber";
    private final String NEXT_PAYMENT_DATE_KEY = "NextPaymentDate";
    private final String NICKNAME_KEY = "NickName";
    private final String OPEN_DATE_KEY = "OpenDate";
    private final String ORIGINAL_LOAN_KEY = "OriginalLoanBalance";
    private final String PAYMENT_SCHEDULES_KEY = "PaymentSchedule";
    private final String REGISTERED_PLAN_CONTRACT_NUMBER_KEY = "RegisteredPlanContractNumber";
    private final String TERM_LENGTH_KEY = "TermLength";
    private final String WITHDRAWALS_YTD_KEY = "WithdrawalsYTD";
    private final String HOLDERS_DOB_KEY = "HoldersDOB";
    /**
     * Looked up on the selected product, not on the fetched account, and used only to choose
     * between the term-deposit and TFSA row sets; buildAllDetailMap puts no row under this key.
     */
    private final String MAJOR_TYPE_KEY = "MajorTypeCode";
    /**
     * Compared ignoring case, so "td" also selects the term-deposit rows.
     */
    private final String TERM_DEPOSIT_MAJOR_TYPE_ID = "TD";

    @InjectPresenter
    CurrentAccountsDetailsPresenter currentAccountsDetailsPresenter;
    @InjectPresenter
    LoansAccountsDetailsPresenter loansAccountsDetailsPresenter;
    @InjectPresenter
    SavingsAccountsListPresenter savingsAccountsListPresenter;
    @InjectPresenter
    DebitCardsListPresenter debitCardsListPresenter;
    @InjectPresenter
    CreditCardsListPresenter creditCardsListPresenter;
    @InjectPresenter
    PrepaidCardsListPresenter prepaidCardsListPresenter;

    /**
     * Read only by createDetailsListAccounts, which needs both its account part and its IBAN part
     * to be present.
     */
    protected ResponseCurrentAccountDetails.ResponseCurrentAccountDetailsResult responseAccountDetails;
    protected List<GenericAccount> savingProductsList;
    protected SavingAccountDetail savingAccountDetailSelected;
    protected List<Card> debitCardsProductList;
    protected Card debitCardSelected;
    protected List<Card> creditCardsProductList;
    protected Card creditCardSelected;
    protected List<Card> prepaidCardsProductList;
    protected Card prepaidCardSelected;
    protected ResponseLoansAccountDetails.ResponseCreditAccountDetailsResult responseLoanDetails;
    /**
     * Row list shared by every builder, populateView and the share objects of the full menu; each
     * builder assigns a new list before adding rows, so a later result never appends to an earlier
     * one.
     */
    protected ArrayList<ObjectDetailValue> detailsList;

    /**
     * Share settings filled in by createNavigateToBottomMenu just before the floating menu is
     * created.
     */
    private FloatingActionShortcutsManager.BottomBarEmailType emailType;
    private FloatingActionShortcutsManager.BottomBarPDFType pdfType;
    private EmailAttachmentObject emailAttachmentObject;
    private EmailOperationObject emailOperationObject;
    private PDFAccountDetailsObject pdfAccountDetailsObject;
    private PDFAccountTransactionObject pdfAccountTransactionObject;

    /**
     * True after a failed request and false after a success; the retry listeners act only while it
     * is true, so a click after a successful retry does nothing.
     */
    private boolean serviceError;
    /**
     * Set by createListWithDetails; only createNavigateToBottomMenuNoShare reads it, to decide
     * whether the favourite button is added.
     */
    private boolean isUseFavourite;

    /**
     * Android recreates fragments through this public no-argument constructor, which is why the
     * product and tag travel in the arguments Bundle from newInstance rather than as constructor
     * parameters. The assignments repeat the field defaults.
     */
    public DetailsAdapterFragment() {
        serviceError = false;
        isUseFavourite = false;
        emailType = null;
        pdfType = null;
        emailAttachmentObject = null;
        emailOperationObject = null;
        pdfAccountDetailsObject = null;
        pdfAccountTransactionObject = null;
    }

    /**
     * The product goes in with putSerializable and onCreate casts it back, so CustomerProduct has
     * to be Serializable. A tag outside the *_ACCOUNT_TAG values reaches the default branch of
     * createListWithDetails.
     */
    public static DetailsAdapterFragment newInstance(Integer accountTag, CustomerProduct productSelected) {
        DetailsAdapterFragment fragment = new DetailsAdapterFragment();

        Bundle args = new Bundle();
        args.putInt(PRODUCT_TYPE, accountTag);
        args.putSerializable(ACCOUNT, productSelected);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is checked on its own, so a missing key just leaves its field unset.
        if (getArguments() != null) {
            if (getArguments().containsKey(ACCOUNT)) {
                productSelected = (CustomerProduct) getArguments().getSerializable(ACCOUNT);
                // The account request is sent for every product type, as soon as the product is
                // known and before productType is read; its success path is the one that builds
                // the key-based row lists.
                getCurrentAccountDetails();
            }
            if (getArguments().containsKey(PRODUCT_TYPE)) {
                productType = getArguments().getInt(PRODUCT_TYPE);
            }
            if (getArguments().containsKey(CARD_INTERFACE)) {
                cardInterface = (CardInterface) getArguments().getSerializable(CARD_INTERFACE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view
        // itself; the cast requires the layout root to be a SuperRelativeLayout.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_details_adapter, container, false);
        return rootView;
    }

    @Override
    public void showLoading() {
        // Called by the presenters around each request and by populateView once rows are shown; it
        // goes through rootView, so it works only after onCreateView.
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void onGetCurrentAccountDetailsFailed(String errorMsg, ErrorObj error) {
        hideLoading();

        serviceError = true;
        showDialogTopErrorMessageNoTitle(errorMsg);
        createNavigateToBottomMenu();
    }

    @Override
    public void onGetCurrentAccountDetailsSuccess(ResponseCurrentAccountDetails response) {
        hideLoading();

        this.detailMap = buildAllDetailMap(response.getResult().getAccount());
        serviceError = false;
        createListWithDetails();
    }

    /**
     * Sends the selected product's number; as in every input built in this class, the second
     * argument is null.
     */
    protected void getCurrentAccountDetails() {
        CurrentAccountsDetailsInput input = new CurrentAccountsDetailsInput(COMPONENT_TAG, null, productSelected.getNumber());
        currentAccountsDetailsPresenter.getCurrentAccountDetails(input);
    }

    /**
     * Builds seven rows from responseAccountDetails: name, number, IBAN, BIC or SWIFT, branch,
     * balance and available balance, each showing "-" when its value is empty.
     */
    protected void createDetailsListAccounts() {
        detailsList = new ArrayList<>();
        try {
            String name = productSelected.getName();
            String accountNumber = responseAccountDetails.getAccount().getDisplayAccountNumber();
            // Read before the null check below, so the IBAN object itself has to exist; only a
            // null IBAN string is tolerated, which leaves ibanAux empty and the row at "-".
            String iban = responseAccountDetails.getAccountIban().getIban();
            String ibanAux = "";
            if (iban != null) {
                // Spaces are stripped before measuring; a 25-character value goes to
                // formatStringToIban and any other length to formatNumberGroupingByN with a group
                // size of 4, so a 26-character value takes the grouping path.
                if ((responseAccountDetails.getAccountIban().getIban().replace(" ", "").length()) == 25) {
                    ibanAux = FormatterUtils.formatStringToIban(responseAccountDetails.getAccountIban().getIban().replace(" ", ""));
                } else {
                    ibanAux = FormatterUtils.formatNumberGroupingByN(responseAccountDetails.getAccountIban().getIban().replace(" ", ""), 4);
                }
            }

            String bic = responseAccountDetails.getAccountIban().getSwift();
            String branch = responseAccountDetails.getAccount().getBranchName();
            String currency = responseAccountDetails.getAccount().getCurrency();
            // Both balances are formatted without a symbol and the currency code is appended later
            // with a space: if the formatter returns "1250.00" for currency "CAD", the row shows
            // "1250.00 CAD".
            String balance = CurrencyUtils.formatCurrencyWithoutSymbol(responseAccountDetails.getAccount().getBalance(), currency, true, true);
            String balanceAvailable = CurrencyUtils.formatCurrencyWithoutSymbol(responseAccountDetails.getAccount().getAvailableBalance(), currency, true, true);

            if (!TextUtils.isEmpty(name)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_name), name));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_name), "-"));
            }
            if (!TextUtils.isEmpty(accountNumber)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_number), accountNumber));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_number), "-"));
            }
            if (!TextUtils.isEmpty(ibanAux)) {
                detailsList.add(new DetailValueTooltipObject(getResources().getString(R.string.my_accounts_iban), ibanAux, R.string.my_accounts_iban));
            } else {
                detailsList.add(new DetailValueTooltipObject(getResources().getString(R.string.my_accounts_iban), "-", R.string.my_accounts_iban));
            }
            if (!TextUtils.isEmpty(bic)) {
                detailsList.add(new DetailValueTooltipObject(getResources().getString(R.string.my_accounts_bic_swift), bic, R.string.my_accounts_bic_swift));
            } else {
                detailsList.add(new DetailValueTooltipObject(getResources().getString(R.string.my_accounts_bic_swift), "-", R.string.my_accounts_bic_swift));
            }
            if (!TextUtils.isEmpty(branch)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_branch), branch));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_branch), "-"));
            }
            if (!TextUtils.isEmpty(balance)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_balance), balance + " " + currency));
            } else {
                // An empty balance becomes a DetailValueTooltipObject carrying the book-balance
                // string id, while a present balance is a plain ObjectDetailValue row.
                detailsList.add(new DetailValueTooltipObject(getResources().getString(R.string.my_accounts_balance), "-", R.string.my_accounts_book_balance));
            }
            if (!TextUtils.isEmpty(balanceAvailable)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_available_balance), balanceAvailable + " " + currency));
            } else {
                detailsList.add(new DetailValueTooltipObject(getResources().getString(R.string.my_accounts_available_balance), "-", R.string.my_accounts_available_balance));
            }

            // Reached only when every read above succeeded.
            populateView();
        } catch (NullPointerException npe) {
            LogUtils.e(TAG, "NullPointerException: " + npe);
        }
    }

    @Override
    public void onGetSavingsAccountsSuccess(ResponseGenericAccounts response) {
        hideLoading();

        serviceError = false;
        savingProductsList = response.getResult().getGenericAccount();
        createDetailsListSavings();
        createNavigateToBottomMenu();
    }

    @Override
    public void onGetSavingsAccountsFailed(String errorMsg, ErrorObj error) {
        hideLoading();

        serviceError = true;
        createNavigateToBottomMenuNoShare();
        showErrorMessage(rootView, errorMsg);
        // setOnClickListener replaces any earlier listener on rootView, so only the retry from the
        // latest failure is active.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(serviceError) {
                    getSavingAccountDetails();
                    // Hidden right after the request is sent, so the error view does not stay over
                    // the loading state.
                    rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Savings are fetched as a whole list without an account number; matching against the product
     * happens in createDetailsListSavings.
     */
    protected void getSavingAccountDetails() {
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        savingsAccountsListPresenter.getSavingsAccounts(input);
    }

    @Override
    public void onGetLoansAccountDetailsSuccess(ResponseLoansAccountDetails response) {
        hideLoading();

        serviceError = false;
        responseLoanDetails = response.getResult();
        createDetailsListLoans();
        createNavigateToBottomMenu();
    }

    @Override
    public void onGetLoansAccountDetailsFailed(String errorMsg, ErrorObj error) {
        hideLoading();

        serviceError = true;
        createNavigateToBottomMenuNoShare();
        showErrorMessage(rootView, errorMsg);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(serviceError) {
                    getLoanAccountDetails();
                    rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onGetDebitCardsSuccess(ResponseGenericCards response) {
        hideLoading();

        serviceError = false;
        debitCardsProductList = response.getResult().getCards();
        createDetailsListDebitCards();
        createNavigateToBottomMenu();
    }

    @Override
    public void onGetDebitCardsFailed(String errorMsg, ErrorObj error) {
        hideLoading();

        serviceError = true;
        createNavigateToBottomMenuNoShare();
        showErrorMessage(rootView, errorMsg);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(serviceError) {
                    getDebitCardDetails();
                    rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onGetCreditCardsSuccess(List<Card> productList) {
        hideLoading();

        serviceError = false;
        creditCardsProductList = productList;
        createDetailsListCreditCards();
        createNavigateToBottomMenu();
    }

    @Override
    public void onGetCreditCardsFailed(String errorMsg, ErrorObj error) {
        hideLoading();

        serviceError = true;
        createNavigateToBottomMenuNoShare();
        showErrorMessage(rootView, errorMsg);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(serviceError) {
                    getCreditCardDetails();
                    rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onGetPrepaidCardsSuccess(ResponseGenericCards response) {
        hideLoading();

        serviceError = false;
        prepaidCardsProductList = response.getResult().getCards();
        createDetailsListPrepaidCards();
        createNavigateToBottomMenu();
    }

    @Override
    public void onGetPrepaidCardsFailed(String errorMsg, ErrorObj error) {
        hideLoading();

        serviceError = true;
        createNavigateToBottomMenuNoShare();
        showErrorMessage(rootView, errorMsg);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(serviceError) {
                    getPrepaidCardDetails();
                    rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Only the loan request carries an account number; the card and savings requests fetch full
     * lists.
     */
    private void getLoanAccountDetails() {
        LoansAccountsDetailsInput input = new LoansAccountsDetailsInput(COMPONENT_TAG, null, productSelected.getNumber());
        loansAccountsDetailsPresenter.getLoansAccountDetails(input);
    }

    private void getDebitCardDetails() {
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        debitCardsListPresenter.getDebitCards(input);
    }

    /**
     * The credit input adds a boolean, false here, after the shared tag and null.
     */
    private void getCreditCardDetails() {
        CardListInput input = new CardListInput(COMPONENT_TAG, null, false);
        creditCardsListPresenter.getCreditCards(input);
    }

    private void getPrepaidCardDetails() {
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        prepaidCardsListPresenter.getPrepaidCards(input);
    }


    /**
     * Reached only from the current-account success callback. It binds contentView to the
     * recycler, then picks page tag, favourite flag and row set from productType. For example, tag
     * 21 with a MajorTypeCode of "TD" gives the retirement page and term-deposit rows; with any
     * other code it gives the saving page and TFSA rows.
     */
    private void createListWithDetails() {
        contentView = (SuperRecyclerView) rootView.findViewById(R.id.details_adapter_ll);
        contentView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Read from the selected product's extended properties; a missing key yields "", which
        // takes the else branch below.
        String majorType = getExtendedPropertyValueFromKey(MAJOR_TYPE_KEY);

        // The switch unboxes productType, so the PRODUCT_TYPE argument has to have been read in
        // onCreate.
        switch (productType) {
            case SAVING_ACCOUNT_TAG:
                goToTag = "savingAccountDetailsPage";
                // Only saving and current accounts set the favourite flag; it affects only the
                // reduced menu.
                isUseFavourite = true;
                createSavingAccountDetailsList();
                break;
            case CURRENT_ACCOUNT_TAG:
                isUseFavourite = true;
                goToTag = "currentAccountDetailsPage";
                createCurrentAccountDetailsList();
                break;
            case LOAN_ACCOUNT_TAG:
                goToTag = "loanAccountDetailsPage";
                isUseFavourite = false;
                createLoanAccountDetailsList();
                break;
            case INVESTMENT_ACCOUNT_TAG:
                goToTag = "investmentsAccountDetailsPage";
                isUseFavourite = false;
                createInvestmentAccountDetailsList();
                break;
            case TFSA_ACCOUNT_TAG:
            case OTHER_ACCOUNT_TAG:
            case RETIREMENT_ACCOUNT_TAG:
                // The constant is the receiver, so a null majorType compares false instead of
                // throwing.
                if(TERM_DEPOSIT_MAJOR_TYPE_ID.equalsIgnoreCase(majorType)) {
                    goToTag = "retirementsAccountDetailsPage";
                    isUseFavourite = false;
                    createTermDepositAccountDetailsList();
                } else {
                    goToTag = "savingAccountDetailsPage";
                    isUseFavourite = false;
                    createTFSADetailsList();
                }
                break;
            // Unknown tags show the current-account rows, and isUseFavourite keeps its previous
            // value.
            default:
                goToTag = "currentAccountDetailsPage";
                createCurrentAccountDetailsList();
                break;
        }

        bottomMenuTitle = getString(R.string.my_accounts_details_title);
    }

    /**
     * Builds the full floating menu with favourite, PDF and system-share buttons, plus an
     * attachment email and a details PDF, both from the detailsList current at the call. Callers
     * run it after their rows are added so the shared content matches the screen.
     */
    private void createNavigateToBottomMenu() {
        String pageTitle = getString(R.string.my_accounts_details_title);

        emailType = FloatingActionShortcutsManager.BottomBarEmailType.AttachmentEmail;
        pdfType = FloatingActionShortcutsManager.BottomBarPDFType.DetailsPDF;
        // Both share objects take the same list and the details title string; their other argument
        // is null.
        emailAttachmentObject = new EmailAttachmentObject(null, pageTitle, detailsList);
        pdfAccountDetailsObject = new PDFAccountDetailsObject(detailsList, null, pageTitle);

        // bottom menu
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> bottomBarButtonTypes = new ArrayList<>();
        // The buttons appear in this order: favourite, PDF share, system share.
        bottomBarButtonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.UseFavourite);
        bottomBarButtonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        bottomBarButtonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);

        // Of the share slots, only the details PDF and the attachment email are set; the others
        // are null.
        FloatingActionShortcutsManager.GeneralShortcutsPageArgs component = new FloatingActionShortcutsManager
                .GeneralShortcutsPageArgs(bottomBarButtonTypes,
                EbkMenuFloatingActionButton.MainButtonRotationType.Degress90,
                pdfType, emailType,
                null, pdfAccountDetailsObject,
                null, null,
                emailAttachmentObject,
                null);

        // Shown through the base fragment and removed again in onDestroy.
        FloatingActionShortcutsManager newInstance = FloatingActionShortcutsManager.newInstance(component, ca.com.melvono.celero.R.drawable.ic_sc_float_main_details);
        showFloatingActionButton(newInstance);
    }

    /**
     * Fallback menu used after failed savings, loan and card requests: an operations tab, plus
     * favourites when isUseFavourite is set, for the page found from goToTag with the product
     * number as page data.
     */
    private void createNavigateToBottomMenuNoShare() {
        ArrayList<Integer> buttonsDisplayed = new ArrayList<>();
        // Operations always comes first; favourites, when added, is second.
        buttonsDisplayed.add(BottomTabsController.BottomBarButtonType.Operations.id());

        if (isUseFavourite) {
            buttonsDisplayed.add(BottomTabsController.BottomBarButtonType.UseFavourite.id());
        }

        // goToTag is set only in createListWithDetails, so this lookup uses whatever that method
        // last chose.
        ApplicationPage page = MobileApplicationWorkFlow.getApplicationPageFromGoToTag(goToTag);
        page.setPageData(new PageData(null, null, productSelected.getNumber(), null, null));

        BottomTabsController bottomTabsController = BottomTabsController.newInstance(page, buttonsDisplayed,
                null, null, null, null, null, null, null, null);
        // The transaction is committed only while the fragment has an activity, and it replaces
        // any menu already in the container.
        if (getActivity() != null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.bottom_menu_operations_favourites_fl, bottomTabsController)
                    .commit();
        }
    }


    /**
     * Builds 37 rows, one per key, so every key listed by the row-set builders is present. Each
     * value passes through createItemToDetailList, so empty values show "-". Extended properties
     * come through getValueFromExtendedProperty, which returns "" for a key the account lacks.
     */
    private Map<String, ObjectDetailValue> buildAllDetailMap(GenericAccount generic) {
        Map<String, ObjectDetailValue> detailsMap = new HashMap<>();

        // These come from fields of the account, not from its extended properties.
        String displayAccountNumber = generic.getDisplayAccountNumber();
        String availableBalance = generic.getAvailableBalance();
        String balance = generic.getBalance();
        String currency = generic.getCurrency();


        detailsMap.put(BENEFICIARY_NAME_KEY, createItemToDetailList(R.string.account_details_beneficiary_name, getValueFromExtendedProperty(generic, BENEFICIARY_NAME_KEY)));
        detailsMap.put(CONTRIBUTIONS_YTD_KEY, createItemToDetailList(R.string.account_details_contributions_ytd, getValueFromExtendedProperty(generic, CONTRIBUTIONS_YTD_KEY)));
        detailsMap.put(HOLDERS_NAME_KEY, createItemToDetailList(R.string.account_details_holders_name, getValueFromExtendedProperty(generic, HOLDERS_NAME_KEY)));
        detailsMap.put(MATURITY_DATE_KEY, createItemToDetailList(R.string.account_details_maturity_date, getValueFromExtendedProperty(generic, MATURITY_DATE_KEY)));
        detailsMap.put(ACCOUNT_PLAN_KEY, createItemToDetailList(R.string.account_details_account_plan, getValueFromExtendedProperty(generic, ACCOUNT_PLAN_KEY)));
        // Line of credit, principal, hold amount, original loan and both balances pass their raw
        // value through MobileCurrencyUtils.formatAmountWithCurrency with the account currency
        // before the "-" check.
        detailsMap.put(LINE_OF_CREDIT_KEY, createItemToDetailList(R.string.account_details_line_of_credit, MobileCurrencyUtils.formatAmountWithCurrency(currency, getValueFromExtendedProperty(generic, LINE_OF_CREDIT_KEY))));
        detailsMap.put(NEXT_INTEREST_PAYMENT_DATE_KEY, createItemToDetailList(R.string.account_details_next_interest_payment_date, getValueFromExtendedProperty(generic, NEXT_INTEREST_PAYMENT_DATE_KEY)));
        detailsMap.put(ACCRUED_INTEREST_KEY, createItemToDetailList(R.string.account_details_accrued_interest, getValueFromExtendedProperty(generic, ACCRUED_INTEREST_KEY)));
        detailsMap.put(BALANCE_PRINCIPAL_KEY, createItemToDetailList(R.string.account_details_balance_principal, MobileCurrencyUtils.formatAmountWithCurrency(currency, getValueFromExtendedProperty(generic, BALANCE_PRINCIPAL_KEY))));
        detailsMap.put(BALANCE_OPENING_LEDGER_KEY, createItemToDetailList(R.string.account_details_balance_opening_ledger, getValueFromExtendedProperty(generic, BALANCE_OPENING_LEDGER_KEY)));
        detailsMap.put(DEPOSIT_RATE_KEY, createItemToDetailList(R.string.account_details_deposit_rate, getValueFromExtendedProperty(generic, DEPOSIT_RATE_KEY)));
        detailsMap.put(DISBURSEMENT_DATE_KEY, createItemToDetailList(R.string.account_details_disbursement_date, getValueFromExtendedProperty(generic, DISBURSEMENT_DATE_KEY)));
        detailsMap.put(DUE_DATE_KEY, createItemToDetailList(R.string.account_details_due_date, getValueFromExtendedProperty(generic, DUE_DATE_KEY)));
        // The currency code is joined with no separator, e.g. "CAD" and "12.50" give "CAD12.50".
        // When the property is missing the result is empty, so the row shows "-". A null or empty
        // currency leaves the value without a prefix.
        detailsMap.put(MINIMUM_PAYMENT_DUE_KEY, createItemToDetailList(R.string.account_details_minimum_payment_due, joinCurrency(currency, getValueFromExtendedProperty(generic, MINIMUM_PAYMENT_DUE_KEY))));
        detailsMap.put(PAST_DUE_SINCE_KEY, createItemToDetailList(R.string.account_details_past_due_since, getValueFromExtendedProperty(generic, PAST_DUE_SINCE_KEY)));
        detailsMap.put(PAST_DUE_STATUS_KEY, createItemToDetailList(R.string.account_details_past_due_status, getValueFromExtendedProperty(generic, PAST_DUE_STATUS_KEY)));
        // Account number, nickname, currency and the two balances are read from account fields.
        detailsMap.put(ACCOUNT_NUMBER_KEY, createItemToDetailList(R.string.account_details_account_number, displayAccountNumber));
        detailsMap.put(ACCOUNT_TITLE_KEY, createItemToDetailList(R.string.account_details_account_title, getValueFromExtendedProperty(generic, ACCOUNT_PLAN_KEY)));
        // The account type row is named from the selected product's type through
        // TransactionRulesManager, using the current context.
        detailsMap.put(ACCOUNT_TYPE_KEY, createItemToDetailList(R.string.account_details_account_type, TransactionRulesManager.getCustomerProductTypeName(productSelected.getType(), getContext())));
        detailsMap.put(BALANCE_AVAILABLE_KEY, createItemToDetailList(R.string.account_details_balance_available, MobileCurrencyUtils.formatAmountWithCurrency(currency, availableBalance)));
        detailsMap.put(BALANCE_CURRENT_KEY, createItemToDetailList(R.string.account_details_balance_current, MobileCurrencyUtils.formatAmountWithCurrency(currency, balance)));
        detailsMap.put(BALANCE_OUTSTANDING_KEY, createItemToDetailList(R.string.account_details_balance_outstanding, joinCurrency(currency, getValueFromExtendedProperty(generic, BALANCE_OUTSTANDING_KEY))));
        detailsMap.put(CURRENCY_KEY, createItemToDetailList(R.string.account_details_currency, currency));
        detailsMap.put(HOLD_AMOUNT_KEY, createItemToDetailList(R.string.account_details_hold_amount, MobileCurrencyUtils.formatAmountWithCurrency(currency, getValueFromExtendedProperty(generic, HOLD_AMOUNT_KEY))));
        // The hold currency row repeats the account currency; no separate hold currency is read.
        detailsMap.put(HOLD_CURRENCY_KEY, createItemToDetailList(R.string.account_details_hold_currency, currency));
        // An empty rate becomes "0%" before createItemToDetailList sees it, so this row never
        // shows "-"; a rate of "3.5" shows as "3.5%".
        detailsMap.put(INTEREST_RATE_KEY, createItemToDetailList(R.string.account_details_interest_rate, getPercentageValue(getValueFromExtendedProperty(generic, INTEREST_RATE_KEY))));
        detailsMap.put(IS_LOCKED_IN_KEY, createItemToDetailList(R.string.account_details_is_locked_in, getValueFromExtendedProperty(generic, IS_LOCKED_IN_KEY)));
        detailsMap.put(MEMBER_NUMBER_KEY, createItemToDetailList(R.string.account_details_member_number, getValueFromExtendedProperty(generic, MEMBER_NUMBER_KEY)));
        detailsMap.put(NEXT_PAYMENT_DATE_KEY, createItemToDetailList(R.string.account_details_next_payment_date, getValueFromExtendedProperty(generic, NEXT_PAYMENT_DATE_KEY)));
        detailsMap.put(NICKNAME_KEY, createItemToDetailList(R.string.account_details_nickname, generic.getName()));
        detailsMap.put(OPEN_DATE_KEY, createItemToDetailList(R.string.account_details_open_date, getValueFromExtendedProperty(generic, OPEN_DATE_KEY)));
        detailsMap.put(ORIGINAL_LOAN_KEY, createItemToDetailList(R.string.account_details_original_loan, MobileCurrencyUtils.formatAmountWithCurrency(currency, getValueFromExtendedProperty(generic, ORIGINAL_LOAN_KEY))));
        detailsMap.put(PAYMENT_SCHEDULES_KEY, createItemToDetailList(R.string.account_details_payment_schedules, getValueFromExtendedProperty(generic, PAYMENT_SCHEDULES_KEY)));
        detailsMap.put(REGISTERED_PLAN_CONTRACT_NUMBER_KEY, createItemToDetailList(R.string.account_details_registered_plan_contract_number, getValueFromExtendedProperty(generic, REGISTERED_PLAN_CONTRACT_NUMBER_KEY)));
        detailsMap.put(TERM_LENGTH_KEY, createItemToDetailList(R.string.account_details_term_length, getValueFromExtendedProperty(generic, TERM_LENGTH_KEY)));
        detailsMap.put(WITHDRAWALS_YTD_KEY, createItemToDetailList(R.string.account_details_withdrawals_ytd, getValueFromExtendedProperty(generic, WITHDRAWALS_YTD_KEY)));
        detailsMap.put(HOLDERS_DOB_KEY, createItemToDetailList(R.string.account_details_holders_dob, getValueFromExtendedProperty(generic, HOLDERS_DOB_KEY)));

        return detailsMap;
    }


    /**
     * Builds 13 rows in the order of the array, each fetched from detailMap; every key here was
     * put by buildAllDetailMap, so each lookup finds a row. A null detailMap throws on the first
     * get and is caught below, leaving the list unshown.
     */
    protected void createCurrentAccountDetailsList() {
        detailsList = new ArrayList<>();
        try {
            // The order of this array is the on-screen order of the rows.
            String[] keys = {
                    ACCOUNT_NUMBER_KEY,
                    ACCOUNT_TITLE_KEY,
                    ACCOUNT_TYPE_KEY,
                    BALANCE_AVAILABLE_KEY,
                    BALANCE_CURRENT_KEY,
                    CURRENCY_KEY,
                    HOLD_AMOUNT_KEY,
                    HOLD_CURRENCY_KEY,
                    INTEREST_RATE_KEY,
                    LINE_OF_CREDIT_KEY,
                    MEMBER_NUMBER_KEY,
                    NICKNAME_KEY,
                    OPEN_DATE_KEY
            };

            for(String key : keys) {
                detailsList.add(detailMap.get(key));
            }

            // Rows are shown first, then the menu is built from the same filled list.
            populateView();
            createNavigateToBottomMenu();
        } catch (NullPointerException npe) {
            LogUtils.e(TAG, "NullPointerException: " + npe);
        }
    }

    /**
     * Builds 16 loan rows from detailMap the same way, adding outstanding balance, maturity,
     * interest and payment dates, original loan, payment schedule and term length.
     */
    private void createLoanAccountDetailsList() {
        detailsList = new ArrayList<>();
        try {
            String[] keys = {
                    ACCOUNT_NUMBER_KEY,
                    ACCOUNT_TITLE_KEY,
                    ACCOUNT_TYPE_KEY,
                    BALANCE_CURRENT_KEY,
                    BALANCE_OUTSTANDING_KEY,
                    CURRENCY_KEY,
                    INTEREST_RATE_KEY,
                    MATURITY_DATE_KEY,
                    MEMBER_NUMBER_KEY,
                    NEXT_INTEREST_PAYMENT_DATE_KEY,
                    NEXT_PAYMENT_DATE_KEY,
                    NICKNAME_KEY,
                    OPEN_DATE_KEY,
                    ORIGINAL_LOAN_KEY,
                    PAYMENT_SCHEDULES_KEY,
                    TERM_LENGTH_KEY
            };

            for(String key : keys) {
                detailsList.add(detailMap.get(key));
            }

            populateView();
            createNavigateToBottomMenu();
        } catch (NullPointerException npe) {
            LogUtils.e(TAG, "NullPointerException: " + npe);
        }
    }

    /**
     * Builds twelve loan rows from responseLoanDetails: currency, rate, four dates, loan id and
     * five amounts, each showing "-" when empty.
     */
    private void createDetailsListLoans() {
        detailsList = new ArrayList<>();
        try {
            // The loan's own currency id formats every amount and is appended after each one with
            // a space.
            String currency = responseLoanDetails.getCurrencyId();
            String rate = CurrencyUtils.formatCurrencyWithoutSymbol(responseLoanDetails.getRate(), currency);
            String dateStart = DateUtils.convertServerDateToDisplay(responseLoanDetails.getStartDate());
            String maturity = DateUtils.convertServerDateToDisplay(responseLoanDetails.getEndDate());
            String dateDue = DateUtils.convertServerDateToDisplay(responseLoanDetails.getLastPaymentDate());
            String nextPayment = DateUtils.convertServerDateToDisplay(responseLoanDetails.getNextPaymentDate());
            String paymentNumber = responseLoanDetails.getLoanId();
            String borrowedAmount = CurrencyUtils.formatCurrencyWithoutSymbol(responseLoanDetails.getStartingValue(), currency);
            // The remaining balance is turned into a string before formatting, so a null balance
            // throws here and the catch drops the whole build.
            String curentBalance = CurrencyUtils.formatCurrencyWithoutSymbol(responseLoanDetails.getRemainingBalance().toString(), currency, true, true);
            String nextPaymentValue = CurrencyUtils.formatCurrencyWithoutSymbol(responseLoanDetails.getNextPaymentValue(), currency);
            String irregularCapitals = CurrencyUtils.formatCurrencyWithoutSymbol(responseLoanDetails.getIrregularCapital(), currency);
            String unpaidInterest = CurrencyUtils.formatCurrencyWithoutSymbol(responseLoanDetails.getUnpaidInterest(), currency);

            if (!TextUtils.isEmpty(currency)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.general_currency), currency));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.general_currency), "-"));
            }
            if (!TextUtils.isEmpty(rate)) {
                // The rate gets " %" appended, so a formatted "4.50" shows as "4.50 %".
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_interest_rate), rate + " %"));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_interest_rate), "-"));
            }
            if (!TextUtils.isEmpty(dateStart)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_start_date), dateStart));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_start_date), "-"));
            }
            if (!TextUtils.isEmpty(maturity)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_maturity_date), maturity));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_maturity_date), "-"));
            }
            if (!TextUtils.isEmpty(dateDue)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_last_payment_date), dateDue));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_last_payment_date), "-"));
            }
            if (!TextUtils.isEmpty(nextPayment)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_next_payment_date), nextPayment));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_next_payment_date), "-"));
            }
            if (!TextUtils.isEmpty(paymentNumber)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_payment_number), paymentNumber));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_payment_number), "-"));
            }
            if (!TextUtils.isEmpty(borrowedAmount)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_borrowed_amount), borrowedAmount + " " + currency));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_borrowed_amount), "-"));
            }
            if (!TextUtils.isEmpty(curentBalance)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_current_balance), curentBalance + " " + currency));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_current_balance), "-"));
            }
            if (!TextUtils.isEmpty(nextPaymentValue)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_next_payment_value), nextPaymentValue + " " + currency));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_next_payment_value), "-"));
            }
            if (!TextUtils.isEmpty(irregularCapitals)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_irregular_capitals), irregularCapitals + " " + currency));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_irregular_capitals), "-"));
            }
            if (!TextUtils.isEmpty(unpaidInterest)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_unpaid_interest), unpaidInterest + " " + currency));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.loans_details_unpaid_interest), "-"));
            }

            populateView();
        } catch (NullPointerException npe) {
            LogUtils.e(TAG, "NullPointerException: " + npe);
        }
    }

    /**
     * Picks the debit card whose number equals the product number, passes its id to cardInterface,
     * then builds up to seven rows. The first equal number wins; with no match, the card kept from
     * an earlier call, if any, is used.
     */
    private void createDetailsListDebitCards() {
        if (debitCardsProductList != null && !debitCardsProductList.isEmpty()) {
            for (Card card : debitCardsProductList) {
                String number = productSelected.getNumber();
                if (card.getCardNumber().equals(number)) {
                    debitCardSelected = card;
                    break;
                }
            }
        }
        cardInterface.onGetCardId(debitCardSelected.getId());
        // Like the credit-card builder, this one starts from a fresh list.
        detailsList = new ArrayList<>();
        try {
            String name = debitCardSelected.getEmbossing();
            String number = debitCardSelected.getCardNumber();
            String currency = debitCardSelected.getCurrency();
            // The status is taken as text and parsed back to a number in the switch below.
            String status = debitCardSelected.getCardStatus().toString();
            String emition = DateUtils.convertServerDateToDisplay(debitCardSelected.getIssueDate());
            String expiration = DateUtils.convertServerDateToDisplay(debitCardSelected.getExpirationDate());
            String chequing = debitCardSelected.getCurrentAccountNumber();

            if (!TextUtils.isEmpty(name)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_name), name));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_name), "-"));
            }
            if (!TextUtils.isEmpty(number)) {
                // The number is masked through FormatterUtils before it is shown.
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_number), FormatterUtils.formatStringToMaskedCardNumber(number)));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_number), "-"));
            }
            if (!TextUtils.isEmpty(status)) {
                // Codes 0 to 5 map to inactive, active, new, suspended, disabled and canceled; any
                // other code adds no status row, so the list is one row shorter. Code 3, for
                // example, shows the suspended label.
                switch (Integer.valueOf(status)) {
                    case 0: {
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_inactive)));
                        break;
                    }
                    case 1: {
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_active)));
                        break;
                    }
                    case 2: {
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_new)));
                        break;
                    }
                    case 3: {
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_suspended)));
                        break;
                    }
                    case 4: {
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_disabled)));
                        break;
                    }
                    case 5: {
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_canceled)));
                        break;
                    }
                }
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), "-"));
            }
            if (!TextUtils.isEmpty(emition)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_emition_date), emition));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_emition_date), "-"));
            }
            if (!TextUtils.isEmpty(expiration)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_expiration_date), expiration));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_expiration_date), "-"));
            }
            if (!TextUtils.isEmpty(chequing)) {
                // The linked account number is shown through formatStringToBankAccount.
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_associated_chequing_account), FormatterUtils.formatStringToBankAccount(chequing)));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_associated_chequing_account), "-"));
            }
            if (!TextUtils.isEmpty(currency)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.general_currency), currency));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.general_currency), "-"));
            }
            populateView();
        } catch (NullPointerException npe) {
            LogUtils.e(TAG, "NullPointerException: " + npe);
        }
    }

    /**
     * Matches the credit card by number as the debit builder does, then builds up to fifteen rows:
     * masked number, currency, name, type, status, status date, issue, expiry, use count, last
     * use, linked account, limit, balance, available balance and pending operations.
     */
    private void createDetailsListCreditCards() {
        if (creditCardsProductList != null && !creditCardsProductList.isEmpty()) {
            for (Card card : creditCardsProductList) {
                String number = productSelected.getNumber();
                if (card.getCardNumber().equals(number)) {
                    creditCardSelected = card;
                    break;
                }
            }
        }
        cardInterface.onGetCardId(creditCardSelected.getId());
        // Like the debit and prepaid builders, this one starts from a fresh list, so repeated
        // credit-card results do not accumulate rows.
        detailsList = new ArrayList<>();
        try {
            String number = creditCardSelected.getCardNumber();
            String currency = creditCardSelected.getCurrency();
            String name = creditCardSelected.getEmbossing();
            String type = creditCardSelected.getCardProductName();
            // As in the debit builder, the status is parsed from its text in the switch below.
            String status = creditCardSelected.getCardStatus().toString();
            String statusDate = DateUtils.convertServerDateToDisplay(creditCardSelected.getSituationDate());
            String emition = DateUtils.convertServerDateToDisplay(creditCardSelected.getIssueDate());
            String expiration = DateUtils.convertServerDateToDisplay(creditCardSelected.getExpirationDate());
            // The use count is converted with toString, so a null count throws and ends the build
            // in the catch.
            String timesUsed = creditCardSelected.getUsedTimesCount().toString();
            String lastUsed = DateUtils.convertServerDateToDisplay(creditCardSelected.getLastUseDate());
            String chequing = creditCardSelected.getCardAccountNumber();
            // Limit, balance and pending value are formatted with the card currency and then get a
            // space and the currency appended.
            String limit = CurrencyUtils.formatCurrencyWithoutSymbol(creditCardSelected.getCreditLimit(), currency, true, true);
            String balance = CurrencyUtils.formatCurrencyWithoutSymbol(creditCardSelected.getBalance(), currency, true, true);
            String pendingOperationsValue = CurrencyUtils.formatCurrencyWithoutSymbol(creditCardSelected.getStatementsValue(), currency, true, true);
            if (!TextUtils.isEmpty(number)) {
                // Credit numbers are masked with FormatterClass rather than the FormatterUtils
                // used by the debit and prepaid builders.
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_pan), FormatterClass.formatStringToMaskedCardNumber(number)));
            } else {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_pan), "-"));
            }
            if (!TextUtils.isEmpty(currency)) {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.general_currency), currency));
            } else {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.general_currency), "-"));
            }
            if (!TextUtils.isEmpty(name)) {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_name), name));
            } else {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_name), "-"));
            }
            if (!TextUtils.isEmpty(type)) {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.general_type), type));
            } else {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.general_type), "-"));
            }
            if (!TextUtils.isEmpty(status)) {
                switch (Integer.valueOf(status)) {
                    case 0: {
                        this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_inactive)));
                        break;
                    }
                    case 1: {
                        this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_active)));
                        break;
                    }
                    case 2: {
                        this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_new)));
                        break;
                    }
                    case 3: {
                        this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_suspended)));
                        break;
                    }
                    case 4: {
                        this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_disabled)));
                        break;
                    }
                    case 5: {
                        this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_canceled)));
                        break;
                    }
                }
            } else {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), "-"));
            }
            if (!TextUtils.isEmpty(statusDate)) {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_status_date), statusDate));
            } else {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_status_date), "-"));
            }
            if (!TextUtils.isEmpty(emition)) {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_emition_date), emition));
            } else {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_emition_date), "-"));
            }
            if (!TextUtils.isEmpty(expiration)) {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_expiration_date), expiration));
            } else {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_expiration_date), "-"));
            }
            if (!TextUtils.isEmpty(timesUsed)) {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_used_times), timesUsed));
            } else {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_used_times), "-"));
            }
            if (!TextUtils.isEmpty(lastUsed)) {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_last_time_used), lastUsed));
            } else {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_last_time_used), "-"));
            }
            if (!TextUtils.isEmpty(chequing)) {
                // Unlike the debit and prepaid builders, the linked account number is shown as
                // returned, without bank-account formatting.
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_associated_chequing_account), chequing));
            } else {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_associated_chequing_account), "-"));
            }
            if (!TextUtils.isEmpty(limit)) {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_limit), limit + " " + currency));
            } else {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_limit), "-"));
            }
            if (!TextUtils.isEmpty(balance)) {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_balance), balance + " " + currency));
            } else {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_balance), "-"));
            }
            // The available balance skips the formatter; its raw text gets the currency appended,
            // so "500.00" with "CAD" shows "500.00 CAD".
            if (!TextUtils.isEmpty(creditCardSelected.getAvaibleBalance())) {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_available_balance), creditCardSelected.getAvaibleBalance() + " " + currency));
            } else {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_available_balance), "-"));
            }
            if (!TextUtils.isEmpty(pendingOperationsValue)) {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_pending_operations_value), pendingOperationsValue + " " + currency));
            } else {
                this.detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_pending_operations_value), "-"));
            }
            // Rows reach the screen only if no null was hit above.
            populateView();
        } catch (NullPointerException npe) {
            LogUtils.e(TAG, "NullPointerException: " + npe);
        }
    }

    /**
     * Prepaid-card rows, with the same card matching, fresh list and status rules as
     * createDetailsListDebitCards.
     */
    private void createDetailsListPrepaidCards() {
        // The first card whose number equals the product number is kept, and the search stops
        // there.
        if (prepaidCardsProductList != null && !prepaidCardsProductList.isEmpty()) {
            for (Card card : prepaidCardsProductList) {
                String number = productSelected.getNumber();
                if (card.getCardNumber().equals(number)) {
                    prepaidCardSelected = card;
                    break;
                }
            }
        }
        // The card id is reported before any row is built.
        cardInterface.onGetCardId(prepaidCardSelected.getId());
        detailsList = new ArrayList<>();
        try {
            String name = prepaidCardSelected.getEmbossing();
            String number = prepaidCardSelected.getCardNumber();
            String currency = prepaidCardSelected.getCurrency();
            String status = prepaidCardSelected.getCardStatus().toString();
            String emition = DateUtils.convertServerDateToDisplay(prepaidCardSelected.getIssueDate());
            String expiration = DateUtils.convertServerDateToDisplay(prepaidCardSelected.getExpirationDate());
            String chequing = prepaidCardSelected.getCurrentAccountNumber();

            // These null-and-empty checks behave like the TextUtils.isEmpty checks used in the
            // other builders.
            if (name != null && !name.isEmpty()) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_name), name));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_name), "-"));
            }
            if (number != null && !number.isEmpty()) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_number), FormatterUtils.formatStringToMaskedCardNumber(number)));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_number), "-"));
            }
            if (!TextUtils.isEmpty(status)) {
                switch (Integer.valueOf(status)) {
                    case 0: {
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_inactive)));
                        break;
                    }
                    case 1: {
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_active)));
                        break;
                    }
                    case 2: {
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_new)));
                        break;
                    }
                    case 3: {
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_suspended)));
                        break;
                    }
                    case 4: {
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_disabled)));
                        break;
                    }
                    case 5: {
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), getString(R.string.general_status_canceled)));
                        break;
                    }
                }
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_credit_details_situation), "-"));
            }
            if (emition != null && !emition.isEmpty()) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_emition_date), emition));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_emition_date), "-"));
            }
            if (expiration != null && !expiration.isEmpty()) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_expiration_date), expiration));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_details_expiration_date), "-"));
            }
            if (chequing != null && !chequing.isEmpty()) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_associated_chequing_account), FormatterUtils.formatStringToBankAccount(chequing)));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.cards_debit_associated_chequing_account), "-"));
            }
            if (currency != null && !currency.isEmpty()) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.general_currency), currency));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.general_currency), "-"));
            }
            populateView();
        } catch (NullPointerException npe) {
            LogUtils.e(TAG, "NullPointerException: " + npe);
        }
    }

    /**
     * Finds the saving account detail by display number, then builds ten rows that mix product
     * fields (name, currency, balance) with detail fields (number, dates, settlement days, rate
     * and capitalisation).
     */
    private void createDetailsListSavings() {
        for (int i = 0; i < savingProductsList.size(); i++) {
            // The loop has no break, so when several accounts share the number the last one wins;
            // with no match, the detail kept from an earlier call, if any, is used.
            if (savingProductsList.get(i).getDisplayAccountNumber().equals(productSelected.getNumber())) {
                savingAccountDetailSelected = savingProductsList.get(i).getSavingAccountDetail();
            }
        }

        detailsList = new ArrayList<>();
        try {
            String name = productSelected.getName();
            String number = savingAccountDetailSelected.getAccountNumber();
            String currency = productSelected.getCurrency();
            String start = DateUtils.convertServerDateToDisplay(savingAccountDetailSelected.getBeginDate());
            String expirationDate = DateUtils.convertServerDateToDisplay(savingAccountDetailSelected.getNextMaturityDate());
            // Settlement days are an Integer, so that row checks for null rather than emptiness; a
            // value of 0 shows as "0".
            Integer daysToTermEnd = savingAccountDetailSelected.getSettlementDays();
            // The rate is formatted with the product currency and later gets " %" appended.
            String interestRate = CurrencyUtils.formatCurrencyWithoutSymbol(savingAccountDetailSelected.getInterestRate(), currency, true, true);
            // Starts at the "no" label and becomes "yes" only when the detail reports that
            // interest is capitalised.
            String capitalize = getString(R.string.general_no);
            String balance = CurrencyUtils.formatCurrencyWithoutSymbol(productSelected.getBalance(), productSelected.getCurrency(), true, true);

            if (!TextUtils.isEmpty(name)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.savings_product_name), name));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.savings_product_name), "-"));
            }
            if (!TextUtils.isEmpty(number)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.savings_account_number), number));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.savings_account_number), "-"));
            }
            if (!TextUtils.isEmpty(currency)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.general_currency), currency));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.general_currency), "-"));
            }
            if (!TextUtils.isEmpty(start)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.savings_start_date), start));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.savings_start_date), "-"));
            }
            if (!TextUtils.isEmpty(expirationDate)) {
                // A present maturity date uses a DetailValueTooltipObject with the same string id;
                // a missing one falls back to a plain "-" row.
                detailsList.add(new DetailValueTooltipObject(getResources().getString(R.string.savings_expiration_date), expirationDate, R.string.savings_expiration_date));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.savings_expiration_date), "-"));
            }
            if (daysToTermEnd != null) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.savings_days_end), daysToTermEnd.toString()));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.savings_days_end), "-"));
            }
            if (!TextUtils.isEmpty(balance)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.savings_balances_balance), balance + " " + productSelected.getCurrency()));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.savings_balances_balance), "-"));
            }
            if (!TextUtils.isEmpty(interestRate)) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.savings_interest_rate_value), interestRate + " %"));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.savings_interest_rate_value), "-"));
            }
            // Fixed row whose label and value both come from string resources.
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.savings_interest_rate_type_label), getResources().getString(R.string.savings_interest_rate_type)));
            if (savingAccountDetailSelected.getCapitalizeInterest()) {
                capitalize = getString(R.string.general_yes);
            }
            if (!capitalize.isEmpty()) {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.savings_interest_rate_capitalize), capitalize));
            } else {
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.savings_interest_rate_capitalize), "-"));
            }
            populateView();
        } catch (NullPointerException npe) {
            LogUtils.e(TAG, "NullPointerException: " + npe);
        }
    }

    /**
     * Builds 12 investment rows from detailMap like the other key-array builders, without
     * available-balance or hold rows.
     */
    private void createInvestmentAccountDetailsList() {
        detailsList = new ArrayList<>();
        try {
            String[] keys = {
                    ACCOUNT_NUMBER_KEY,
                    ACCOUNT_TITLE_KEY,
                    ACCOUNT_TYPE_KEY,
                    BALANCE_CURRENT_KEY,
                    CURRENCY_KEY,
                    INTEREST_RATE_KEY,
                    MATURITY_DATE_KEY,
                    MEMBER_NUMBER_KEY,
                    NEXT_INTEREST_PAYMENT_DATE_KEY,
                    NICKNAME_KEY,
                    OPEN_DATE_KEY,
                    TERM_LENGTH_KEY
            };

            for(String key : keys) {
                detailsList.add(detailMap.get(key));
            }

            populateView();
            createNavigateToBottomMenu();
        } catch (NullPointerException npe) {
            LogUtils.e(TAG, "NullPointerException: " + npe);
        }
    }

    /**
     * Uses the same 13 keys in the same order as the current-account builder; it is reached for
     * TFSA, other and retirement tags whose MajorTypeCode is not TD.
     */
    private void createTFSADetailsList() {
        detailsList = new ArrayList<>();
        try {
            String[] keys = {
                    ACCOUNT_NUMBER_KEY,
                    ACCOUNT_TITLE_KEY,
                    ACCOUNT_TYPE_KEY,
                    BALANCE_AVAILABLE_KEY,
                    BALANCE_CURRENT_KEY,
                    CURRENCY_KEY,
                    HOLD_AMOUNT_KEY,
                    HOLD_CURRENCY_KEY,
                    INTEREST_RATE_KEY,
                    LINE_OF_CREDIT_KEY,
                    MEMBER_NUMBER_KEY,
                    NICKNAME_KEY,
                    OPEN_DATE_KEY
            };

            for(String key : keys) {
                detailsList.add(detailMap.get(key));
            }

            populateView();
            createNavigateToBottomMenu();
        } catch (NullPointerException npe) {
            LogUtils.e(TAG, "NullPointerException: " + npe);
        }
    }

    /**
     * Builds 20 rows: the saving key set plus term length, with the locked-in row placed before
     * maturity date.
     */
    private void createTermDepositAccountDetailsList() {
        detailsList = new ArrayList<>();
        try {
            String[] keys = {
                    ACCOUNT_NUMBER_KEY,
                    ACCOUNT_TITLE_KEY,
                    ACCOUNT_TYPE_KEY,
                    BALANCE_AVAILABLE_KEY,
                    BALANCE_CURRENT_KEY,
                    BENEFICIARY_NAME_KEY,
                    CONTRIBUTIONS_YTD_KEY,
                    CURRENCY_KEY,
                    HOLDERS_DOB_KEY,
                    HOLDERS_NAME_KEY,
                    INTEREST_RATE_KEY,
                    IS_LOCKED_IN_KEY,
                    MATURITY_DATE_KEY,
                    MEMBER_NUMBER_KEY,
                    NEXT_INTEREST_PAYMENT_DATE_KEY,
                    NICKNAME_KEY,
                    OPEN_DATE_KEY,
                    REGISTERED_PLAN_CONTRACT_NUMBER_KEY,
                    WITHDRAWALS_YTD_KEY,
                    TERM_LENGTH_KEY
            };

            for(String key : keys) {
                detailsList.add(detailMap.get(key));
            }

            populateView();
            createNavigateToBottomMenu();
        } catch (NullPointerException npe) {
            LogUtils.e(TAG, "NullPointerException: " + npe);
        }
    }

    /**
     * Builds 19 rows, including beneficiary, year-to-date contributions and withdrawals, holder
     * name and date of birth, and the registered plan contract number.
     */
    private void createSavingAccountDetailsList() {
        detailsList = new ArrayList<>();
        try {
            String[] keys = {
                ACCOUNT_NUMBER_KEY,
                ACCOUNT_TITLE_KEY,
                ACCOUNT_TYPE_KEY,
                BALANCE_AVAILABLE_KEY,
                BALANCE_CURRENT_KEY,
                BENEFICIARY_NAME_KEY,
                CONTRIBUTIONS_YTD_KEY,
                CURRENCY_KEY,
                HOLDERS_DOB_KEY,
                HOLDERS_NAME_KEY,
                INTEREST_RATE_KEY,
                MATURITY_DATE_KEY,
                IS_LOCKED_IN_KEY,
                MEMBER_NUMBER_KEY,
                NEXT_INTEREST_PAYMENT_DATE_KEY,
                NICKNAME_KEY,
                OPEN_DATE_KEY,
                REGISTERED_PLAN_CONTRACT_NUMBER_KEY,
                WITHDRAWALS_YTD_KEY
            };

            for(String key : keys) {
                detailsList.add(detailMap.get(key));
            }

            populateView();
            createNavigateToBottomMenu();
        } catch (NullPointerException npe) {
            LogUtils.e(TAG, "NullPointerException: " + npe);
        }
    }

    /**
     * Shows detailsList in contentView with a new adapter and header decoration, then hides
     * loading. A null or empty list leaves the screen as it was, loading view included.
     */
    private void populateView() {
        if (CollectionUtils.isNotEmpty(detailsList)) {
            ArrayList<Object> objects = new ArrayList<>();
            // The adapter takes a list of Object, so the rows are copied into one instead of
            // passing detailsList itself.
            objects.addAll(detailsList);
            DetailsGenericAdapter adapter = new DetailsGenericAdapter(getActivity(), objects);
            // Stable ids are requested before the adapter is attached, since RecyclerView rejects
            // setHasStableIds once an observer is registered.
            adapter.setHasStableIds(true);

            contentView.setAdapter(adapter);

            // The header adapter receives the product-type tag and the same rows as the list.
            ProductDetailsHeaderAdapter decorator = new ProductDetailsHeaderAdapter(productType, detailsList);
            // sticky header decoration built over the adapter and the recycler view
            com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration stickyDecoration = new com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder()
                    .setAdapter(adapter)
                    .setRecyclerView(contentView.getRecyclerView())
                    .setStickyHeadersAdapter(decorator)
                    .setSticky(false)
                    .build();
            // The decoration is added to contentView on every call.
            contentView.addItemDecoration(stickyDecoration);

            // Loading is hidden here only when there were rows to show.
            this.hideLoading();
        }
    }

    /**
     * Maps null or empty values to "-" and looks the title up in resources, so the fragment has to
     * be attached when it runs.
     */
    private ObjectDetailValue createItemToDetailList(int titleResId, String value) {
        value = TextUtils.isEmpty(value) ? "-" : value;
        return new ObjectDetailValue(getResources().getString(titleResId), value);
    }

    /**
     * Returns the first extended property whose id matches the key ignoring case, or null when
     * none matches. A null property list instead yields a new placeholder property whose last
     * constructor argument names the key.
     */
    private ExtendedPropertie getCurrentAccountExtendedProperty(GenericAccount generic, String key) {
        if (generic.getExtendedProperties() == null) {
            String npe = "NPE on " + key;
            return new ExtendedPropertie("", "", "", npe);
        }
        ExtendedPropertie property = null;
        for (ExtendedPropertie extendedPropertie : generic.getExtendedProperties()) {
            // Matching ignores case, so an id of "duedate" matches the DueDate key.
            if (extendedPropertie.getiD().equalsIgnoreCase(key)) {
                property = extendedPropertie;
                break;
            }
        }

        return property;
    }

    /**
     * Returns the value of the selected product's extended property with the given key, or an empty string
     * when no property matches.
     */
    private String getExtendedPropertyValueFromKey(String key) {
        String value = "";

        ExtendedPropertie property = null;
        // With no extended property list, the empty value is returned.
        if (productSelected.getExtendedProperties() == null) {
            return value;
        }
        // Matching ignores case and stops at the first match.
        for (ExtendedPropertie extendedPropertie : productSelected.getExtendedProperties()) {
            if (extendedPropertie.getiD().equalsIgnoreCase(key)) {
                property = extendedPropertie;
                break;
            }
        }

        // A matched property whose value is null returns null rather than "".
        if (property != null) {
            value = property.getValue();
        }

        return value;
    }

    /**
     * Turns an unmatched key into "", which createItemToDetailList later shows as "-".
     */
    private String getValueFromExtendedProperty(GenericAccount generic, String key) {
        ExtendedPropertie property = getCurrentAccountExtendedProperty(generic, key);
        return (property != null) ? property.getValue() : "";
    }

    /**
     * Used only for the interest-rate row in buildAllDetailMap.
     */
    private String getPercentageValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0%";
        }
        return value + "%";
    }

    /**
     * Used for the minimum payment due and outstanding balance rows; the value is checked first,
     * so a currency with no value gives "".
     */
    private String joinCurrency(String currency, String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return TextUtils.isEmpty(currency) ? value : currency.concat(value);
    }

    /**
     * Removes the floating menu that createNavigateToBottomMenu showed, after the base class has
     * run its own destroy step.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cleanFloatingActionButton();
    }
}
