/*
 * Drives the first page of an account-opening flow, collecting account name, deposit, funding
 * account, optional SIN, intended use and question answers, plus plan or term deposit choices when
 * the parent holds them. onCreate fires four presenter requests whose callbacks fill views and
 * fields that validation reads later. Chooser callbacks set selectedProduct, registeredPlan and
 * interestRate. The confirm button validates the form and, on success, builds a details list and
 * an OpenAccountInput on the parent OpenAccountManager, then moves it to its next page. Subclasses
 * supply labels, messages, the transaction id and whether a plan is required.
 */
package ca.com.melvono.celero.pvt.accounts.open;

import android.obledor.com.uicomponents.button.EbkButton;
import android.obledor.com.uicomponents.editTextView.validation.ConstraintValidator;
import android.obledor.com.uicomponents.editTextView.validation.Constraint;
import android.obledor.com.uicomponents.editTextView.validation.rules.LengthValidationConstraint;
import android.obledor.com.uicomponents.editTextView.validation.rules.NumberValidationConstraint;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroAmountEditText;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.components.productChooser.ProductChooserFragment;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.interfaces.ProductChooserInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.objects.accounts.open.OpenAccountInput;
import ca.com.melvono.celero.objects.accounts.open.intended.IntendedUseOutput;
import ca.com.melvono.celero.objects.accounts.open.intended.OpenAccountIntendedInput;
import ca.com.melvono.celero.objects.accounts.open.openingQuestions.Answer;
import ca.com.melvono.celero.objects.accounts.open.openingQuestions.Question;
import ca.com.melvono.celero.objects.accounts.open.sinDecline.AnswerInput;
import ca.com.melvono.celero.objects.customerExchange.ExchangeRateRequest;
import ca.com.melvono.celero.objects.customerExchange.ExchangeRateResponse;
import ca.com.melvono.celero.pvt.accounts.open.intended.OpenAccountIntendedPresenter;
import ca.com.melvono.celero.pvt.accounts.open.intended.OpenAccountIntendedView;
import ca.com.melvono.celero.pvt.accounts.open.interestRate.SelectInterestRateFragment;
import ca.com.melvono.celero.pvt.accounts.open.interestRate.SelectInterestRateInterface;
import ca.com.melvono.celero.pvt.accounts.open.openingQuestions.OpenAccountQuestionsAdapter;
import ca.com.melvono.celero.pvt.accounts.open.openingQuestions.OpenAccountQuestionsPresenter;
import ca.com.melvono.celero.pvt.accounts.open.openingQuestions.OpenAccountQuestionsView;
import ca.com.melvono.celero.pvt.accounts.open.registeredPlan.SelectRegisteredPlanFragment;
import ca.com.melvono.celero.pvt.accounts.open.registeredPlan.SelectRegisteredPlanInterface;
import ca.com.melvono.celero.pvt.accounts.termDeposit.InterestRate;
import ca.com.melvono.celero.pvt.accounts.termDeposit.RegisteredPlan;
import ca.com.melvono.celero.pvt.sin.SinPresenter;
import ca.com.melvono.celero.pvt.sin.SinView;
import ca.com.melvono.celero.pvt.transactionRules.TransactionRulesManager;
import ca.com.melvono.celero.pvt.transfers.crossCurrency.ExchangePresenter;
import ca.com.melvono.celero.pvt.transfers.crossCurrency.ExchangeView;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.utils.OpenAccountUtils;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.ValidationClass;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.network.objects.currencies.Currency;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import org.apache.commons.lang3.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import moxy.presenter.InjectPresenter;

public abstract class OpenAccountStep1Fragment extends NewBaseFragment implements ProductChooserInterface, OpenAccountIntendedView,
        ExchangeView, OpenAccountQuestionsView, SinView, QuestionsChooseCallback, ContentGroupView, SelectInterestRateInterface,
        SelectRegisteredPlanInterface {

    /**
     * Hash of the Class object, so every instance of every subclass shares this value during a
     * run; it goes with each content request made in callUmbracoContent.
     */
    private final static int COMPONENT_TAG = OpenAccountStep1Fragment.class.hashCode();
    /**
     * Compared with equals in showAlertWrongAnswer, so a boxed question id taken from an Answer
     * matches by value rather than by reference.
     */
    private static final Integer THIRD_PARTY_QUESTION_ID = Integer.valueOf(1);

    /**
     * Assigned by the presenters binder in this package, which creates each instance through
     * providePresenter; onCreate calls four of these presenters directly.
     */
    @InjectPresenter
    ExchangePresenter exchangePresenter;

    @InjectPresenter
    SinPresenter sinPresenter;

    @InjectPresenter
    OpenAccountQuestionsPresenter openAccountQuestionsPresenter;

    @InjectPresenter
    OpenAccountIntendedPresenter openAccountIntendedPresenter;

    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;
    private RecyclerView questionsRecyclerView;
    private ConstraintLayout customerExchangeLayout;
    private TextView exchangedRate;
    private TextView accountsHeaderTv;
    private CeleroAmountEditText initialDepositEt;
    private EbkButton confirmBtn;
    private CeleroEditText sinEt;
    private SuperRelativeLayout rootView;
    private ProductChooserFragment productChooserFragment;
    /**
     * Stays null until a SIN-status callback arrives. validateSin and formatDetailSin act only
     * when it is false, so while it is null the SIN field is neither checked nor sent.
     */
    private Boolean customerHasSin;
    private CeleroPickerView intendedUsePicker;
    /**
     * Only overwritten by a non-null flag from the intended-use response, so getHasIntendedUse
     * never returns null and can be unboxed in conditions.
     */
    private Boolean hasIntendedUse = false;
    private View AlertView;
    private TextView alertText;
    /**
     * Set from the questions response and may be null if that response carries no result.
     * validateMandatoriesQuestions skips a null or empty list.
     */
    private List<Question> questionDataList;
    private CustomerProduct selectedProduct;
    private OpenAccountManager openAccountManager;
    private ExchangeRateResponse exchangeRateResponse;
    /**
     * Copied from the picker label by the listener set in onGetIntendedItemsSuccess; it is null
     * until the user picks an item.
     */
    private String intendedUse;
    private CeleroEditText accountNameEt;
    /**
     * Both flags are reset to true at the start of validateFieldsAndShowAlerts and are only ever
     * cleared by the validators. One failure anywhere keeps a flag false for the rest of that
     * pass.
     */
    private boolean isAllFieldsValid = true;
    private boolean isAllQuestionValid = true;
    private CeleroEditText termCET;
    private RegisteredPlan registeredPlan;
    private InterestRate interestRate;
    private TextView planTitleTV;
    private FrameLayout planFrame;
    private TextView termDepositTitleTV;
    private FrameLayout termDepositFrame;
    /**
     * Last deposit text at or below the maximum. The text watcher restores it when an edit pushes
     * the amount past OpenAccountConstants.InitialAmountMaxValue.
     */
    private String beforeInitAmountValue;
    private TextView payoutLabel;
    private RadioGroup payoutRG;
    private RadioButton payoutRenewRB;
    private RadioButton payoutPayoutRB;

    /**
     * Count of presenter requests in flight. Each request site increments it and each success or
     * failure callback decrements it. hideLoading reads it so the overlay stays while several
     * requests overlap.
     */
    private int processQuantity = 0;

    private TextView transferCurrencyTv;

    /**
     * Increments the counter before sending the request, so a hideLoading triggered by another
     * request that finishes still sees this one as pending.
     */
    private void callUmbracoContent(UmbracoEnum tag) {
        processQuantity++;
        contentGroupPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(COMPONENT_TAG, tag));
    }

    /**
     * Builds the multi-line term deposit summary for the details list, one "label - value" pair
     * per line. The amount line is added only when StringUtils.isNotBlank accepts the formatted amount. Without it,
     * the text starts with a line break. Needs a non-null interestRate.
     */
    private String createTermDepositDetail() {
        String formatAmountTermDeposit = OpenAccountUtils.formatAmountStringTermDeposit(getContext(), interestRate);

        StringBuilder depositDetail = new StringBuilder();
        if (StringUtils.isNotBlank(formatAmountTermDeposit)) {
            depositDetail.append(getString(R.string.open_account_term_deposit_amount_label))
                    .append(" - ")
                    .append(formatAmountTermDeposit);
        }
        depositDetail.append("\n")
                .append(getString(R.string.card_accounts_payment_term))
                .append(" - ")
                .append(interestRate.getTermDescription())
                .append("\n")
                .append(getString(R.string.open_account_tem_deposit_interest_rate_label))
                .append(" - ")
                .append(interestRate.getRateDescription());

        return depositDetail.toString();
    }

    /**
     * The account name must be longer than zero characters and is limited by a character filter
     * plus the account_name_length resource. The SIN must parse as a number above zero and is
     * capped at sin_length characters.
     */
    private void createValidators() {
        LengthValidationConstraint lengthValidation = new LengthValidationConstraint(Constraint.Comparison.GreaterThan, 0, null);

        ArrayList<Constraint> accountNameConstrains = new ArrayList<>();
        accountNameConstrains.add(lengthValidation);

        ArrayList<Constraint> sinValidatorConstraints = getNumberValidatorConstraints();

        accountNameEt.setGenericValidator(new ConstraintValidator(accountNameConstrains));
        accountNameEt.setFilters(new InputFilter[]{MobileViewUtils.accountNameFilter(), new InputFilter.LengthFilter(getResources().getInteger(R.integer.account_name_length))});

        sinEt.setGenericValidator(new ConstraintValidator(sinValidatorConstraints));
        sinEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.sin_length))});

        // On losing focus, runs the stricter length-plus-Luhn check so the user sees the error
        // before pressing confirm; gaining focus does nothing.
        sinEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!isValidSIN())
                        sinEt.showErrorMessage();
                }
            }
        });
    }

    /**
     * Shows the converted amount only for a USD product that has a non-zero rate and a non-blank
     * deposit; otherwise the panel is left as it was. exchangeRateResponse must be non-null once
     * the product is USD. Both callers that pass true to showHideCustomerExchange check this
     * first.
     */
    private void fillExchangeValueRate() {
        if (!isCrossCurrency()) return;

        if (exchangeRateResponse.getRate() != 0 && selectedProduct != null && (StringUtils.isNotBlank(initialDepositEt.getText()))) {
            customerExchangeLayout.setVisibility(View.VISIBLE);

            double rate = exchangeRateResponse.getRate();
            double amount = Double.parseDouble(initialDepositEt.getText());
            // Multiplies the deposit by the per-unit rate fetched with amount 1.0 in
            // getCustomerExchanges. For example, a deposit of 100 at rate 1.35 gives 135.0, shown
            // as "135.00" with CAD.
            double rateAmount = amount * rate;

            String exchangeRateFormat = getString(R.string.transfers_exchange_rate,
                    MobileCurrencyUtils.formatAmountWithCurrency("CAD", String.format(Locale.CANADA, "%.2f", rateAmount)),
                    "CAD",
                    "USD",
                    String.valueOf(exchangeRateResponse.getRate()),
                    "CAD");

            exchangedRate.setText(exchangeRateFormat);
            transferCurrencyTv.setVisibility(View.VISIBLE);
            // The label beside the deposit field shows the product currency, which under the
            // isCrossCurrency guard equals USD when case is ignored.
            transferCurrencyTv.setText(selectedProduct.getCurrency());
        }
    }

    /**
     * Builds a new adapter each time questions arrive. The adapter gets this fragment as its
     * QuestionsChooseCallback, and getQuestionList returns questionDataList.
     */
    private void fillQuestions() {
        questionsRecyclerView.setNestedScrollingEnabled(false);
        questionsRecyclerView.setHasFixedSize(true);
        questionsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        OpenAccountQuestionsAdapter questionsAdapter = new OpenAccountQuestionsAdapter(getActivity(), this);
        questionsRecyclerView.setAdapter(questionsAdapter);
    }

    /**
     * Reuses the text that fillExchangeValueRate last put in exchangedRate instead of recomputing
     * it, so the summary row matches the converted amount shown on screen.
     */
    private void formatConvertedAmount(ArrayList<Object> listItems) {
        if ((StringUtils.isNotBlank(initialDepositEt.getText())) && isCrossCurrency() && (StringUtils.isNotBlank(exchangedRate.getText()))) {
            String detailValue = exchangedRate.getText().toString();
            ObjectDetailValue objDetailValue = new ObjectDetailValue(getResources().getString(R.string.favourite_details_transfer_converted_amount), detailValue);
            listItems.add(objDetailValue);
        }
    }

    /**
     * The name both labels a summary row and is copied into the request; a blank name adds
     * neither.
     */
    private void formatDetailAccountName(ArrayList<Object> listItems, OpenAccountInput openAccountInput) {
        if (StringUtils.isNotBlank(accountNameEt.getText())) {
            listItems.add(new ObjectDetailValue(getFieldNameLabel(), accountNameEt.getText()));
            openAccountInput.setAccountName(accountNameEt.getText());
        }
    }

    /**
     * Mutates the shared registeredPlan. For transaction id 1000050 its spousal plan is set to
     * null before the description is built, and that change stays on the object afterwards.
     */
    private void formatDetailAccountPlanDescription(OpenAccountInput openAccountInput) {
        if (registeredPlan == null)
            return;

        if (getTransactionID() == 1000050)
            registeredPlan.setSpousalPlan(null);

        openAccountInput.setSelectedAccountPlanDesc(registeredPlan.formatRegisteredPlan(getContext()));
    }

    /**
     * A blank deposit yields null, and a zero or negative value is skipped, so only a positive
     * amount reaches the request. For "250", the row shows 250.0 formatted with the product's
     * currency symbol. selectedProduct is non-null on this path, because populateOpenAccountObject
     * runs only after validateFieldsAndShowAlerts has seen a product.
     */
    private void formatDetailInitialAmount(ArrayList<Object> listItems, OpenAccountInput openAccountInput) {
        Double amountValue = StringUtils.isNotBlank(initialDepositEt.getText()) ? Double.parseDouble(initialDepositEt.getText()) : null;
        if ((amountValue != null) && (amountValue > 0)) {
            String amountString = MobileCurrencyUtils.formatAmountWithCurrency(MobileCurrencyUtils.getCurrencySymbol(selectedProduct.getCurrency()), amountValue.doubleValue());
            listItems.add(new ObjectDetailValue(getFieldAmountLabel(), amountString));

            openAccountInput.setFundingAmount(amountValue);
        }
    }

    /**
     * Runs only when getHasIntendedUse is true. The picker's display text is stored both as the
     * intended use and as its value.
     */
    private void formatDetailIntendedUse(ArrayList<Object> listItems, OpenAccountInput openAccountInput) {
        if (StringUtils.isNotBlank(intendedUse)) {
            listItems.add(new ObjectDetailValue(getString(R.string.open_account_intended_use), intendedUse));

            openAccountInput.setIntendedUse(intendedUse);
            openAccountInput.setIntendedUseValue(intendedUse);
        }
    }

    private void formatDetailInterestRateDescription(OpenAccountInput openAccountInput) {
        if (interestRate == null)
            return;

        openAccountInput.setSelectedInterestRateDesc(interestRate.toString());
    }

    /**
     * The funding-account row needs both a name and a number. If either is blank, neither the row
     * nor the funding account number is recorded.
     */
    private void formatDetailOriginAccount(ArrayList<Object> listItems, OpenAccountInput openAccountInput) {
        if ((selectedProduct != null) && StringUtils.isNotBlank(selectedProduct.getNumber()) && StringUtils.isNotBlank(selectedProduct.getName())) {
            listItems.add(new ObjectDetailValue(getString(R.string.open_account_transfer_initial_deposit),
                    getString(R.string.general_key_value_string_with_dash_separator,
                            selectedProduct.getName(),
                            selectedProduct.getNumber()))
            );
            openAccountInput.setFundingAccountNumber(selectedProduct.getNumber());
        }
    }

    /**
     * Expects every question to have a selected answer. validateMandatoriesQuestions enforces this
     * by failing the form on any null answer. Each question adds one summary row and one
     * AnswerInput, carrying its id and answer value, in list order.
     */
    private void formatDetailQuestionsAndAnswers(ArrayList<Object> listItems, OpenAccountInput openAccountInput) {
        if (CollectionUtils.isNotEmpty(questionDataList)) {
            List<AnswerInput> answerInputs = new LinkedList<>();
            for (Question question : questionDataList) {
                listItems.add(
                        new ObjectDetailValue(
                                question.getDisplayValue(),
                                getString(R.string.general_key_value_string_with_dash_separator, question.getDescription(), question.getSelectedAnswer().getDisplayValue())
                        )
                );

                AnswerInput answerInput = new AnswerInput();
                answerInput.setQuestionId(question.getQuestionId());
                answerInput.setAnswerValue(question.getSelectedAnswer().getValue());
                answerInputs.add(answerInput);
            }
            openAccountInput.setAnswerInputs(answerInputs);
        }
    }

    /**
     * The summary shows the contract holder and number, but only the contract number goes into the
     * request.
     */
    private void formatDetailRegisteredPlan(ArrayList<Object> listItems, OpenAccountInput openAccountInput) {
        if (registeredPlan != null) {
            listItems.add(new ObjectDetailValue(getPlanDetailLabel(), registeredPlan.getContractHolder() + " - " + registeredPlan.getContractNumber()));

            openAccountInput.setPlanAccount(registeredPlan.getContractNumber());
        }
    }

    /**
     * The radio group's visibility signals that payout options apply. Any state other than renew
     * being checked, including nothing checked, records payout and renewAtMaturity false.
     */
    private void formatDetailRenewAtMaturity(ArrayList<Object> listItems, OpenAccountInput openAccountInput) {
        if (payoutRG.getVisibility() == View.VISIBLE) {
            boolean isRenew = payoutRenewRB.isChecked();
            String value = isRenew ? payoutRenewRB.getText().toString() : payoutPayoutRB.getText().toString();
            listItems.add(new ObjectDetailValue(payoutLabel.getText().toString(), value));

            openAccountInput.setRenewAtMaturity(isRenew);
        }
    }

    /**
     * Added only for a customer known to lack a SIN, and only when the field passes
     * validateEditText. The length and Luhn checks already ran in validateSin.
     */
    private void formatDetailSin(ArrayList<Object> listItems, OpenAccountInput openAccountInput) {
        if ((customerHasSin != null) && customerHasSin == false) {
            if (MobileViewUtils.validateEditText(sinEt)) {
                listItems.add(new ObjectDetailValue(getString(R.string.open_account_social_number_label), sinEt.getText()));

                openAccountInput.setSin(sinEt.getText());
            }
        }
    }

    /**
     * Needs a non-null interestRate whenever the term field is visible and filled, because the
     * term units come from it. The text must also parse as an int.
     */
    private void formatDetailTerm(ArrayList<Object> listItems, OpenAccountInput openAccountInput) {
        if (termCET.getVisibility() == View.VISIBLE && StringUtils.isNotBlank(termCET.getText())) {
            int termValue = Integer.parseInt(termCET.getText());

            listItems.add(new ObjectDetailValue(getString(R.string.open_account_term_deposit_term_label), termCET.getText()));

            openAccountInput.setTermValue(termValue);
            openAccountInput.setTermUnits(interestRate.getTermUnits());
        }
    }

    private void formatDetailTermDeposit(ArrayList<Object> listItems) {
        if (interestRate != null) {
            listItems.add(new ObjectDetailValue(getString(R.string.open_account_term_deposit_option), createTermDepositDetail()));
        }
    }

    /**
     * The base currency is the product's. The counter currency is USD for a CAD product and CAD
     * otherwise. Under the isCrossCurrency guard the product is USD, so the counter currency here
     * is CAD.
     */
    private void formatExchangeRate(ArrayList<Object> listItems) {
        if (isCrossCurrency() && (exchangeRateResponse != null)) {
            String exchangeRate = getString(R.string.transfers_exchange_rate_details,
                    selectedProduct.getCurrency(),
                    String.valueOf(exchangeRateResponse.getRate()),
                    selectedProduct.getCurrency().equals("CAD") ? "USD" : "CAD");
            ObjectDetailValue obj = new ObjectDetailValue(getResources().getString(R.string.favourite_details_transfer_exchange_rate), exchangeRate);
            listItems.add(obj);
        }
    }

    /**
     * Sets the allowed decimal places from the product currency and installs a watcher on the
     * deposit field. An edit that pushes the value above the maximum is undone by replacing the
     * text with the last accepted value. Any other non-empty edit becomes the new accepted value.
     * After either case, the exchange panel is shown only for a cross-currency product with a
     * loaded rate and a valid amount.
     */
    private void formatInitialAmount() {
        if (selectedProduct == null)
            return;

        String currency = selectedProduct.getCurrency();

        initialDepositEt.setMaxAmountDecimalPlaces(getNumberOfDecimalPlaces(currency));

        initialDepositEt.setTextWatcherValidator(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MobileViewUtils.onAmountTextChanged(initialDepositEt, s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if ((s != null) && StringUtils.isNotEmpty(s.toString())) {
                    double currentAmount = MobileCurrencyUtils.formatAmountFromStringToDoubleWithoutSymbols(s.toString());
                    if (currentAmount > OpenAccountConstants.InitialAmountMaxValue) {
                        s.clear();
                        s.append(beforeInitAmountValue);
                    } else {
                        beforeInitAmountValue = s.toString();
                    }

                    showHideCustomerExchange((isCrossCurrency() && (exchangeRateResponse != null) && MobileViewUtils.validateAmountEditText(initialDepositEt)));
                }
            }
        });
    }

    /**
     * Requests intended-use items for the account's major type code and category. The counter
     * rises so hideLoading waits for the reply.
     */
    private void getIntendedItems() {
        OpenAccountIntendedInput intendedInput = new OpenAccountIntendedInput(
                openAccountManager.getAccountMajorTypeEnum().getCode(),
                openAccountManager.getAccountMajorTypeEnum().getCategory());

        processQuantity++;
        openAccountIntendedPresenter.getIntendedItems(intendedInput);
    }

    /**
     * Parses the currency decimal-places configuration on every call and scans every entry. The
     * last entry whose name equals the currency wins, and 2 is kept when nothing matches or the
     * currency is null. For example, an entry named "JPY" with 0 places makes "JPY" return 0.
     */
    private Integer getNumberOfDecimalPlaces(String currency) {
        Integer decimals = 2;
        com.google.gson.Gson gson = new com.google.gson.Gson();
        Type type = new com.google.gson.reflect.TypeToken<ArrayList<Currency>>() {
        }.getType();

        List<Currency> currencyList = (List<Currency>) (List) gson.fromJson(ConfigData.getCurrenciesDecimalPlaces(), type);

        for (Currency object : currencyList) {
            if (currency != null && object.getName() != null && object.getName().equals(currency)) {
                decimals = object.getDecimalPlaces();
            }
        }

        return decimals;
    }

    /**
     * Order matters here. accountsHeaderTv is looked up before initExchangeRate shows it, the name
     * and SIN fields exist before createValidators uses them, and confirmBtn exists before
     * setListeners. The name is prefilled with the selected minor type description when there is
     * one. The transaction id is pushed to the manager here, after onCreate has run.
     */
    private void initializeElementsFromUI() {
        accountNameEt = rootView.findViewById(R.id.open_account_name_et);
        if (StringUtils.isNotEmpty(openAccountManager.getSelectedminorTypeDescription())) {
            accountNameEt.setText(openAccountManager.getSelectedminorTypeDescription());
        }

        AlertView = rootView.findViewById(R.id.alert_message_amount);
        alertText = rootView.findViewById(R.id.alert_layout_text);

        sinEt = rootView.findViewById(R.id.open_account_sin_et);
        intendedUsePicker = rootView.findViewById(R.id.open_account_intended_use);
        questionsRecyclerView = rootView.findViewById(R.id.questions_rv);
        confirmBtn = rootView.findViewById(R.id.confirm_btn);
        initialDepositEt = rootView.findViewById(R.id.open_account_initial_deposit_amount_et);
        transferCurrencyTv = rootView.findViewById(R.id.transfers_cross_currency);
        accountsHeaderTv = rootView.findViewById(R.id.openAccount_detail_header_tv);
        accountsHeaderTv.setText(getOpenAccountDetailHeader());

        accountNameEt.setLabelText(getFieldNameLabel());
        initialDepositEt.setLabelText(getFieldAmountLabel());

        planTitleTV = rootView.findViewById(R.id.select_plan_title);
        planTitleTV.setText(getPlanSelectorLabel());
        planFrame = rootView.findViewById(R.id.select_plan_frame);

        termDepositTitleTV = rootView.findViewById(R.id.select_term_deposit_title);
        termDepositFrame = rootView.findViewById(R.id.select_term_deposit_frame);
        termCET = rootView.findViewById(R.id.open_account_term_deposit_term_et);

        payoutLabel = rootView.findViewById(R.id.open_account_term_deposit_payout_label);
        payoutRG = rootView.findViewById(R.id.open_account_term_deposit_payout_rg);
        payoutRenewRB = rootView.findViewById(R.id.open_account_term_deposit_payout_renew_rb);
        payoutPayoutRB = rootView.findViewById(R.id.open_account_term_deposit_payout_payout_rb);

        openAccountManager.setTransactionId(getTransactionID());
        customerExchangeLayout = rootView.findViewById(R.id.exchange_layout);
        exchangedRate = rootView.findViewById(R.id.exchange_rate);

        EbkButton cancelBtn = rootView.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(v -> showMessageCancel());

        initExchangeRate();

        createValidators();
        setListeners();
    }

    /**
     * With registered plans, the first plan's contract number seeds the chooser and the plan
     * selector is shown. With no plans but a required plan, an error and the empty view are shown
     * and the method returns, so productChooserFragment stays null. In every other case the
     * chooser opens with an empty contract number.
     */
    private void initializeProductChooser() {
        String planContractNumber = "";

        if (CollectionUtils.isNotEmpty(getOpenAccountManager().getRegisteredPlans())) {
            planContractNumber = getOpenAccountManager().getRegisteredPlans().get(0).getContractNumber();
            showPlanSelector();
        } else if (hasRegisterPlan()) {
            showDialogTopErrorMessageNoTitle(getPlanSelectorError());
            getPlanTitleTV().setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.empty_plan_view).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.empty_view_text)).setText(getString(R.string.open_account_no_account_terms));
            return;
        }

        productChooserFragment = ProductChooserFragment.newInstance(
                TransactionRulesManager.getObleDorTransactionID(getTransactionID()),
                getProductChooserTitle(),
                planContractNumber,
                openAccountManager.getAccountMajorTypeEnum().getCategory()
        );

        FragmentManager fragmentManager = getFragmentManager();
        // getFragmentManager returns null when the fragment is not attached, and the chooser is
        // then not shown.
        if (fragmentManager != null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.chooser_frame, productChooserFragment)
                    .commit();
        }
    }

    /**
     * Valid only when the text length equals sin_length exactly and the digits pass the Luhn
     * checksum. Input that is shorter, longer or fails the checksum returns false.
     */
    private boolean isValidSIN() {
        Integer firstNonZero = sinEt.getText().length();
        int regularLength = getResources().getInteger(R.integer.sin_length);
        if (!((Integer) regularLength).equals(firstNonZero))
            return false;

        return ValidationClass.luhnCheck(sinEt.getText());
    }

    /**
     * generateDetailsList also stores a fresh OpenAccountInput on the manager as a side effect.
     * The workflow object and the request are therefore both set before nextPage.
     */
    private void populateOpenAccountObject() {
        TransactionWorkflowObject workflowObject = TransactionWorkflowObject.buildTransactionWorkflowObject(
                getTransactionID(),
                accountNameEt.getText(),
                generateDetailsList(),
                null,
                openAccountManager.getTransactionIcon()
        );
        openAccountManager.setTransactionWorkflowObject(workflowObject);

        openAccountManager.nextPage();
    }

    /**
     * Matches the picked display text against the service items without regard to case, and
     * returns the matching item's value parsed as an int. Blank text or no match returns -1, and a
     * non-numeric value throws NumberFormatException.
     */
    private int retrieveValue(IntendedUseOutput intendedUseDataList, String intendedUse) {
        if (StringUtils.isNotBlank(intendedUse)) {
            for (GenericItem item : intendedUseDataList.getItems()) {
                if (intendedUse.equalsIgnoreCase(item.getDisplay())) {
                    return Integer.parseInt(item.getValue());
                }
            }
        }
        return -1;
    }

    private void setListeners() {
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateFieldsAndShowAlerts();
            }
        });
    }

    /**
     * Marks the form invalid and shows a range message built from interestRate. When that message
     * is blank, it falls back to the field's default error.
     */
    private void showAmountTermDepositErrorMessage() {
        isAllFieldsValid = false;
        String message = OpenAccountUtils.formatAmountTermDepositError(getContext(), interestRate);

        if (StringUtils.isNotBlank(message)) {
            initialDepositEt.showErrorMessage(message);
        } else {
            initialDepositEt.showErrorMessage();
        }
    }

    /**
     * Hides the exchange panel and the currency label whenever showing is not allowed or the
     * product is not USD. It needs onCreateView to have run, because transferCurrencyTv is used
     * without a check.
     */
    private void showHideCustomerExchange(boolean canShow) {
        if (canShow && isCrossCurrency()) {
            fillExchangeValueRate();
        } else {
            if (customerExchangeLayout != null) {
                customerExchangeLayout.setVisibility(View.GONE);
            }

            transferCurrencyTv.setVisibility(View.GONE);
        }
    }

    /**
     * The validators may only clear the flags, so every check runs and every field shows its error
     * in one pass. A missing product fails the form without any field error, and
     * validateOtherFields runs only once a product exists. A wrong answer has already shown its
     * own warning, so when only questions fail, no general warning appears and the page stays.
     */
    private void validateFieldsAndShowAlerts() {
        isAllFieldsValid = true;
        isAllQuestionValid = true;

        validateName();

        validateSin();

        validateMandatoriesQuestions();


        if (getHasIntendedUse()) {
            validateIntendedUse();
        }

        if (selectedProduct == null) {
            isAllFieldsValid = false;
        } else {
            validateOtherFields();
        }

        if (isAllFieldsValid && isAllQuestionValid) {
            populateOpenAccountObject();
        } else if (!isAllFieldsValid) {
            showDialogTopWarningMessage(getString(R.string.warning_incorrect_fields));
        }
    }

    protected void changeIntendedUsePickerVisibility() {
        intendedUsePicker.setVisibility(getHasIntendedUse() ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts from a fresh OpenAccountInput keyed by the manager's major type code, category and
     * minor type, replacing the one set in onCreate. The call order below fixes the order of
     * summary rows: exchange rows, plan, funding account, term deposit, name, amount, term,
     * payout, SIN, intended use, then questions. Two of the calls fill only the request.
     */
    protected ArrayList<Object> generateDetailsList() {
        ArrayList<Object> objDetailsList = new ArrayList<>();
        OpenAccountInput openAccountInput = new OpenAccountInput();
        openAccountInput.setAccountMajorType(openAccountManager.getAccountMajorTypeEnum().getCode());
        openAccountInput.setExternalProductCategory(openAccountManager.getAccountMajorTypeEnum().getCategory());
        openAccountInput.setMinorTypeCode(openAccountManager.getSelectedMinorType());

        formatConvertedAmount(objDetailsList);
        formatExchangeRate(objDetailsList);
        formatDetailRegisteredPlan(objDetailsList, openAccountInput);
        formatDetailOriginAccount(objDetailsList, openAccountInput);
        formatDetailTermDeposit(objDetailsList);
        formatDetailAccountName(objDetailsList, openAccountInput);
        formatDetailInitialAmount(objDetailsList, openAccountInput);
        formatDetailTerm(objDetailsList, openAccountInput);
        formatDetailRenewAtMaturity(objDetailsList, openAccountInput);
        formatDetailAccountPlanDescription(openAccountInput);
        formatDetailInterestRateDescription(openAccountInput);
        formatDetailSin(objDetailsList, openAccountInput);
        if (getHasIntendedUse()) {
            formatDetailIntendedUse(objDetailsList, openAccountInput);
        }
        formatDetailQuestionsAndAnswers(objDetailsList, openAccountInput);

        openAccountManager.setOpenAccountInput(openAccountInput);
        return objDetailsList;
    }

    abstract UmbracoEnum getAccountUmbracoDetailTag();

    public View getAlertView() {
        return AlertView;
    }

    abstract String getConfirmationTopMessage();

    /**
     * Asks for the rate from the product currency to CAD for an amount of 1.0. The result is a
     * per-unit rate, which fillExchangeValueRate multiplies by the deposit. It returns early for
     * non-USD products, so no request is counted for them.
     */
    protected void getCustomerExchanges() {
        if (!isCrossCurrency()) return;
        ExchangeRateRequest rateRequest = new ExchangeRateRequest(selectedProduct.getCurrency(), "CAD", 1.0);
        processQuantity++;
        hideKeyboard();
        exchangePresenter.getExchangeRate(rateRequest);
    }

    abstract String getFieldAmountLabel();

    abstract String getFieldNameLabel();

    protected Boolean getHasIntendedUse() {
        return hasIntendedUse;
    }

    /**
     * Holds one constraint: the value must be a number greater than 0.0. createValidators applies
     * this list to the SIN field.
     */
    public ArrayList<Constraint> getNumberValidatorConstraints() {
        NumberValidationConstraint numberValidation = new NumberValidationConstraint(Constraint.Comparison.GreaterThan, 0.0, null);

        ArrayList<Constraint> sinConstraints = new ArrayList<>();
        sinConstraints.add(numberValidation);
        return sinConstraints;
    }

    protected String getOpenAccountDetailHeader() {
        return getString(R.string.open_account_account_details);
    }

    public OpenAccountManager getOpenAccountManager() {
        return this.openAccountManager;
    }

    public TextView getPayoutLabel() {
        return payoutLabel;
    }

    public RadioGroup getPayoutRG() {
        return payoutRG;
    }

    protected String getPlanDetailLabel() {
        return getString(R.string.open_account_details_plan_tfsa);
    }

    public FrameLayout getPlanFrame() {
        return planFrame;
    }

    protected String getPlanSelectorError() {
        return getString(R.string.open_account_registred_plan_tfsa_error_not_associated);
    }

    protected String getPlanSelectorLabel() {
        return getString(R.string.open_account_select_a_plan_tfsa);
    }

    public TextView getPlanTitleTV() {
        return planTitleTV;
    }

    abstract String getProductChooserTitle();

    @Override
    public List<Question> getQuestionList() {
        return questionDataList;
    }

    protected SuperRelativeLayout getRootView() {
        return rootView;
    }

    abstract String getSuccessMessage();

    public CeleroEditText getTermCET() {
        return termCET;
    }

    public FrameLayout getTermDepositFrame() {
        return termDepositFrame;
    }

    public TextView getTermDepositTitleTV() {
        return termDepositTitleTV;
    }

    abstract int getTransactionID();

    abstract boolean hasRegisterPlan();

    /**
     * Hides the overlay only when at most one request is still counted. After onCreate four are
     * counted, so the overlay stays until the count falls to 1 or less. Before onCreateView,
     * rootView is null and nothing happens.
     */
    @Override
    public void hideLoading() {
        if ((rootView != null) && (processQuantity <= 1)) {
            rootView.hideLoadingView();
        }
    }

    protected void initExchangeRate() {
        accountsHeaderTv.setVisibility(View.VISIBLE);
    }

    /**
     * A product counts as cross-currency only when its currency is USD, ignoring case. A null
     * product or any other currency gives false.
     */
    protected boolean isCrossCurrency() {
        return (selectedProduct != null) && ("USD".equalsIgnoreCase(selectedProduct.getCurrency()));
    }

    /**
     * The term deposit section appears only when the manager has interest rates.
     * showLayoutTermDeposit attaches the selector before the title and frame become visible.
     */
    protected void loadTermDepositData() {
        if (CollectionUtils.isNotEmpty(getOpenAccountManager().getInterestRates())) {
            showLayoutTermDeposit();

            getTermDepositTitleTV().setVisibility(View.VISIBLE);
            getTermDepositFrame().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * The parent fragment must be an OpenAccountManager, or the cast throws. Registers this
     * fragment for base view, product and interest rate callbacks, resets the request object, then
     * starts four counted requests. setRetainInstance(true) keeps this instance across
     * configuration changes, so fields such as selectedProduct survive recreation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        openAccountManager = ((OpenAccountManager) getParentFragment());
        openAccountManager.setBaseView(this);
        openAccountManager.setProductChooserInterface(this);
        openAccountManager.setOpenAccountInput(new OpenAccountInput());
        callUmbracoContent(getAccountUmbracoDetailTag());

        getIntendedItems();

        processQuantity++;
        openAccountQuestionsPresenter.getQuestions();

        processQuantity++;
        sinPresenter.getCustomerHasSin();

        getOpenAccountManager().setSuccessMessage(getSuccessMessage());
        getOpenAccountManager().setConfirmationTopMessage(getConfirmationTopMessage());

        getOpenAccountManager().setSelectInterestRateInterface(this);

        setRetainInstance(true);
    }

    /**
     * Clicking the outer layout hides the keyboard. initializeElementsFromUI must run before
     * initializeProductChooser, which uses planTitleTV and the root views it prepares.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_open_account_step_1, container, false);

        rootView.findViewById(R.id.open_account_layout_cl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });

        initializeElementsFromUI();
        initializeProductChooser();
        super.onCreateView(inflater, container, savedInstanceState);

        return rootView;
    }

    /**
     * A failed lookup is treated as no SIN on file, so validateSin then requires the user to enter
     * one. The field's visibility is left unchanged.
     */
    @Override
    public void onCustomerHasSinFailed(String message, ErrorObj error) {
        processQuantity--;
        customerHasSin = false;
    }

    /**
     * A successful result means a SIN is on file and hides the field; otherwise the field is shown
     * and becomes mandatory. It uses sinEt, so the views must already be bound.
     */
    @Override
    public void onCustomerHasSinSuccess(ResponseObjectResultDefault response) {
        processQuantity--;
        customerHasSin = response.getResult().isSuccess();
        sinEt.setVisibility(customerHasSin ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onGetContentGroupFailed(String message, ErrorObj error) {
        processQuantity--;
        showDialogTopErrorMessage(message);
    }

    /**
     * Routes content by id. Non-blank details text fills the on-screen banner, and the
     * confirmation and completion texts are stored on the manager for later pages. Unknown ids are
     * ignored, and a null result changes nothing.
     */
    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup response) {
        processQuantity--;

        if (response.getResult() == null)
            return;

        for (ResponseContent.ResponseContentResult item : response.getResult().getContent()) {
            if (UmbracoEnum.OPEN_ACCOUNT_DETAILS.getTagName().equals(item.getContentId())) {
                if (StringUtils.isNotBlank(item.getValueAsText())) {
                    TextView umbracoTv = rootView.findViewById(R.id.umbraco_tv);
                    umbracoTv.setVisibility(View.VISIBLE);
                    umbracoTv.setText(item.getValueAsText());
                }
            } else if (UmbracoEnum.OPEN_ACCOUNT_CONFIRMATION.getTagName().equals(item.getContentId())) {
                openAccountManager.setUmbracoConfirmContent(item.getValueAsText());
            } else if (UmbracoEnum.OPEN_ACCOUNT_COMPLETION.getTagName().equals(item.getContentId())) {
                openAccountManager.setUmbracoConclusionContent(item.getValueAsText());
            }
        }
    }

    /**
     * A message equal to "Ok", ignoring case, is treated as no error and is not shown.
     */
    @Override
    public void onGetExchangeFailed(String message, ErrorObj error) {
        processQuantity--;
        if (!"Ok".equalsIgnoreCase(message)) {
            showDialogTopErrorMessage(message);
        }
    }

    /**
     * A null result keeps any earlier response, so a rate fetched for a previous product can be
     * reused. A missing or zero rate shows a generic server error instead of the panel.
     */
    @Override
    public void onGetExchangeSuccess(ResponseObjectResult<ExchangeRateResponse> response) {
        processQuantity--;
        if (response.getResult() != null)
            exchangeRateResponse = response.getResult();

        if (exchangeRateResponse != null && exchangeRateResponse.getRate() != 0) {
            showHideCustomerExchange(true);
        } else {
            showDialogTopErrorMessage(getString(R.string.error_generic_server_error_message));
        }
    }

    @Override
    public void onGetIntendedItemsFailed(String message, ErrorObj error) {
        processQuantity--;
        showDialogTopErrorMessage(message);
        changeIntendedUsePickerVisibility();
    }

    /**
     * A null result shows the response's error message and refreshes the picker's visibility. When
     * present, the service's showIntendedUse flag decides visibility. Items are loaded only when
     * the flag is true and the list is not empty. The listener then keeps intendedUse in step with
     * the picker label.
     */
    @Override
    public void onGetIntendedItemsSuccess(ResponseObjectResult<IntendedUseOutput> response) {
        processQuantity--;
        final IntendedUseOutput intendedUseDataList = response.getResult();
        final ResponseObjectResult responseResult = response;

        if (intendedUseDataList == null) {
            showDialogTopErrorMessage(responseResult.getError().getMessage());
            changeIntendedUsePickerVisibility();
            return;
        }

        if (intendedUseDataList.getShowIntendedUse() != null) {
            hasIntendedUse = intendedUseDataList.getShowIntendedUse();
        }

        changeIntendedUsePickerVisibility();

        if (org.springframework.util.CollectionUtils.isEmpty(intendedUseDataList.getItems()) || !hasIntendedUse)
            return;

        ArrayList<SelectionItem> items = new ArrayList<>();
        for (GenericItem item : intendedUseDataList.getItems()) {
            items.add(new SelectionItem(item.getDisplay()));
        }

        intendedUsePicker.setListItems(items);
        intendedUsePicker.refreshUI();
        intendedUsePicker.setPickerLabelChangeListener(() -> intendedUse = (String) intendedUsePicker.getPickerLabel().getText());
    }

    @Override
    public void onGetQuestionsFailed(String message, ErrorObj error) {
        processQuantity--;
        showDialogTopErrorMessage(message);
    }

    /**
     * A null response leaves questionDataList unchanged. Otherwise the list takes the result,
     * which may be null, and the adapter is rebuilt.
     */
    @Override
    public void onGetQuestionsSuccess(ResponseObjectResult<List<Question>> response) {
        processQuantity--;
        if (response != null) {
            questionDataList = response.getResult();
            fillQuestions();
        }
    }

    /**
     * Stores the rate and sets up the deposit hint. A positive minimum is prefilled into the
     * deposit field. When a maximum term exists alongside a maximum amount, the term field is
     * limited to that many digits; for example, 60 allows two. The hint uses the "between" message
     * with both bounds and a min or max message with one, and it is hidden with neither. A minimum
     * term, when present, is prefilled as well.
     */
    @Override
    public void onGetSelectedInterestRate(InterestRate interestRate) {
        this.interestRate = interestRate;

        AlertView.setVisibility(View.VISIBLE);
        String minAmount = null;
        String maxAmount = null;

        if (interestRate.getMinAmount() != null) {
            minAmount = MobileCurrencyUtils.formatAmountWithCurrency(interestRate.getMinAmount().doubleValue());
            if (interestRate.getMinAmount() > 0) {
                initialDepositEt.setText(minAmount);
            }
        }

        if (interestRate.getMaxAmount() != null) {
            maxAmount = MobileCurrencyUtils.formatAmountWithCurrency(interestRate.getMaxAmount().doubleValue());

            if (interestRate.getMaxTerm() != null) {
                int maxTerm = interestRate.getMaxTerm();
                termCET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(String.valueOf(maxTerm).length())});
            }
        }

        String amountRangeText = null;
        if ((minAmount != null) && (maxAmount != null))
            amountRangeText = getString(R.string.open_account_range_between_amount, minAmount, maxAmount);
        else if ((minAmount == null) && (maxAmount != null))
            amountRangeText = getString(R.string.open_account_range_min_max_amount,
                    getString(R.string.open_account_maximum), maxAmount);
        else if (minAmount != null)
            amountRangeText = getString(R.string.open_account_range_min_max_amount,
                    getString(R.string.open_account_minimum), minAmount);
        else
            AlertView.setVisibility(View.GONE);

        alertText.setText(amountRangeText);

        if (interestRate.getMinTerm() != null) {
            termCET.setText(interestRate.getMinTerm().toString());
        }
    }

    /**
     * Narrows the product chooser to accounts under the chosen plan's contract number.
     * productChooserFragment must exist; initializeProductChooser creates it whenever plans are
     * present.
     */
    @Override
    public void onGetSelectedPlan(RegisteredPlan registeredPlan) {
        this.registeredPlan = registeredPlan;
        productChooserFragment.filteredListToPlanNumberOpenAccounts(registeredPlan.getContractNumber());
    }

    /**
     * Every selection reloads the term deposit data and the deposit formatting. A CAD product
     * hides the exchange views. Any other currency calls getCustomerExchanges, which requests a
     * rate only for USD, so other currencies change nothing further.
     */
    @Override
    public void onProductSelected(Object product) {
        selectedProduct = (CustomerProduct) product;
        loadTermDepositData();
        formatInitialAmount();

        if ("CAD".equalsIgnoreCase(selectedProduct.getCurrency()) && customerExchangeLayout != null) {
            customerExchangeLayout.setVisibility(View.GONE);
            if (transferCurrencyTv != null) {
                transferCurrencyTv.setVisibility(View.GONE);
            }
        } else {
            getCustomerExchanges();
        }
    }

    @Override
    public void showAlertWrongAnswer(Answer answer) {
        // Question id 1 selects the third-party wording, and any other id gets the general
        // message.
        boolean isThirdPartyValue = THIRD_PARTY_QUESTION_ID.equals(answer.getQuestionId());
        showDialogTopWarningMessage(getString(isThirdPartyValue ? R.string.error_select_open_account_yes_third_party : R.string.error_select_open_account_yes_question_other));
    }

    protected void showLayoutTermDeposit() {
        showTermDepositSelector();
    }

    /**
     * Always shows the overlay, while hideLoading checks the counter, so overlapping requests
     * display a single overlay.
     */
    @Override
    public void showLoading() {
        if (rootView != null) {
            rootView.showLoadingView();
        }
    }

    /**
     * With no plans, shows the plan error through showMessageErrorBack. Otherwise it shows the
     * plan title and frame and attaches a selector. The setIsTFSA flag is true exactly when the
     * transaction id is 1000050, the same id that clears the spousal plan in
     * formatDetailAccountPlanDescription.
     */
    protected void showPlanSelector() {
        if (org.springframework.util.CollectionUtils.isEmpty(getOpenAccountManager().getRegisteredPlans())) {
            super.showMessageErrorBack(getPlanSelectorError(), null);
            return;
        }

        getPlanTitleTV().setVisibility(View.VISIBLE);
        getPlanFrame().setVisibility(View.VISIBLE);

        SelectRegisteredPlanFragment fragment = SelectRegisteredPlanFragment.newInstance();
        fragment.setCallback(OpenAccountStep1Fragment.this);
        fragment.setRegisteredPlanList(getOpenAccountManager().getRegisteredPlans());
        fragment.setIsTFSA(getTransactionID() == 1000050);
        fragment.setTitleChooser(getPlanSelectorLabel());

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.select_plan_frame, fragment)
                    .commit();
        }
    }

    /**
     * Does nothing without interest rates. Otherwise the selector receives the rates, with this
     * fragment as its callback.
     */
    protected void showTermDepositSelector() {
        if (org.springframework.util.CollectionUtils.isEmpty(getOpenAccountManager().getInterestRates()))
            return;

        SelectInterestRateFragment fragment = SelectInterestRateFragment.newInstance();
        fragment.setCallback(OpenAccountStep1Fragment.this);
        fragment.setInterestRateList(getOpenAccountManager().getInterestRates());

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.select_term_deposit_frame, fragment)
                    .commit();
        }
    }

    /**
     * Only a negative amount fails here; blank and zero pass, and non-numeric text throws. This is
     * the check validateOtherFields runs.
     */
    protected void validateAmount() {
        if (StringUtils.isNotEmpty(initialDepositEt.getText())) {
            if (Double.parseDouble(initialDepositEt.getText()) < 0) {
                isAllFieldsValid = false;
                initialDepositEt.showErrorMessage();
            }
        }
    }

    /**
     * Needs a non-null interestRate once any text is present. A blank, zero or negative amount
     * fails, as does one outside the optional bounds. For example, with a minimum of 500 and a
     * maximum of 100000, both 250 and 150000 fail and 500 passes. Each failure marks the form
     * invalid through showAmountTermDepositErrorMessage.
     */
    protected void validateAmountWithTermDeposit() {
        if (StringUtils.isBlank(initialDepositEt.getText())) {
            showAmountTermDepositErrorMessage();
        } else {
            double amount = Double.parseDouble(initialDepositEt.getText());

            if (amount <= 0) {
                showAmountTermDepositErrorMessage();
                return;
            }

            if (interestRate.getMinAmount() != null) {
                if (amount < interestRate.getMinAmount()) {
                    showAmountTermDepositErrorMessage();
                    return;
                }
            }

            if (interestRate.getMaxAmount() != null) {
                if (amount > interestRate.getMaxAmount()) {
                    showAmountTermDepositErrorMessage();
                    return;
                }
            }
        }
    }

    /**
     * Fails the form when validatePicker rejects the picker. It runs only when the intended-use
     * picker is enabled.
     */
    protected void validateIntendedUse() {
        if (!MobileViewUtils.validatePicker(intendedUsePicker)) {
            isAllFieldsValid = false;
        }
    }

    /**
     * An unanswered question marks the form invalid here. Each answered question with a wrong
     * answer shows its own warning.
     */
    protected void validateMandatoriesQuestions() {
        if (org.springframework.util.CollectionUtils.isEmpty(getQuestionList()))
            return;
        for (Question question : getQuestionList()) {
            Answer selectedAnswer = question.getSelectedAnswer();
            if (selectedAnswer == null) {
                isAllFieldsValid = false;
            } else if (!selectedAnswer.isCorrectAnswer()) {
                showAlertWrongAnswer(selectedAnswer);
                isAllQuestionValid = false;
            }
        }
    }

    protected void validateName() {
        if (!accountNameEt.validateText()) {
            isAllFieldsValid = false;
            accountNameEt.showErrorMessage();
        }
    }

    protected void validateOtherFields() {
        validateAmount();
    }

    /**
     * Runs only when the customer is known to lack a SIN. Text that fails validateEditText gets
     * the invalid-SIN message. Text that passes but has the wrong length or fails Luhn gets the
     * other message, so only one error is shown.
     */
    protected void validateSin() {
        if ((customerHasSin != null) && customerHasSin == false) {
            if (!MobileViewUtils.validateEditText(sinEt)) {
                isAllFieldsValid = false;
                sinEt.showErrorMessage(getString(R.string.error_invalid_sin));
            } else if (!isValidSIN()) {
                isAllFieldsValid = false;
                sinEt.showErrorMessage(getString(R.string.open_account_social_number_invalid_error));
            }
        }
    }

    /**
     * Needs interestRate with non-null minimum and maximum terms, which are unboxed for the
     * comparison. Blank text fails before any parsing. With bounds of 12 and 60, "6" and "72" fail
     * and "24" passes. The error message names both bounds.
     */
    protected void validateTerm() {
        String errorTerm = getString(R.string.open_account_transfer_error_term, interestRate.getMinTerm(), interestRate.getMaxTerm());

        if (StringUtils.isBlank(termCET.getText()) || Integer.parseInt(termCET.getText()) < interestRate.getMinTerm() || Integer.parseInt(termCET.getText()) > interestRate.getMaxTerm()) {
            isAllFieldsValid = false;
            termCET.showErrorMessage(errorTerm);
        }
    }
}
