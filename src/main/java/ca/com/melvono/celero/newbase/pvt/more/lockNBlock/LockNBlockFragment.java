/*
 * Screen for managing one debit card. The user picks a card in an embedded product chooser, and
 * that card's lock settings are loaded from the server. From there the user can lock the whole
 * card with a toggle, lock single categories or set limits through a list adapter, and rename the
 * card. Each action goes through its own Moxy presenter and comes back through one of the View
 * callbacks implemented here, which show a success or error message. Content text fetched once at
 * creation is kept in a map keyed by content id and used for the header, the full-lock text and
 * the adapter.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock;

import android.obledor.com.uicomponents.toggle.EbkToggle;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.ProgressDialogFragment;
import ca.com.melvono.celero.components.productChooser.ProductChooserFragment;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.interfaces.ProductChooserInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.adapters.LockNBlockSettingsAdapter;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.mvp.GetCardSettingsPresenter;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.mvp.GetCardSettingsView;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.objects.CardSettings;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.objects.GetCardSettingsRequest;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.objects.GetCardSettingsResponse;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.objects.LockCategoryList;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.objects.LockType;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.objects.LockTypeEnum;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLimit.mvp.SetCardLimitPresenter;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLimit.mvp.SetCardLimitView;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLimit.objects.SetCardLimitRequest;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLock.mvp.SetCardLockPresenter;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLock.mvp.SetCardLockView;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLock.objects.SetCardLockRequest;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardNickname.mvp.SetCardNicknamePresenter;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardNickname.mvp.SetCardNicknameView;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardNickname.objects.SetCardNicknameRequest;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setFullCardLock.mvp.SetFullCardLockPresenter;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setFullCardLock.mvp.SetFullCardLockView;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setFullCardLock.objects.SetFullCardLockRequest;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.ProductUtils;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;
import ca.com.melvono.celero.utils.security.MobileFilterUtils;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import moxy.presenter.InjectPresenter;

/**
 * Implements one View interface per presenter plus the toggle listener and the chooser callback,
 * so every result and user event lands in this one object.
 */
public class LockNBlockFragment extends NewBaseFragment implements CompoundButton.OnCheckedChangeListener,
        ContentGroupView, ProductChooserInterface, GetCardSettingsView, SetCardNicknameView, SetCardLockView,
        SetCardLimitView, SetFullCardLockView {
    /**
     * Passed as the component tag on every presenter call, and the same value for every instance
     * of this fragment.
     */
    private static final int COMPONENT_TAG = LockNBlockFragment.class.hashCode();
    /**
     * Maps content id to text and is filled by populateUmbracoHashMap. Blank ids or values are
     * never stored, so a missing key returns null, which the isNotBlank checks treat as absent
     * text.
     */
    private final HashMap<String, String> umbracoContentHashMap = new HashMap<>();
    /**
     * Group codes compared case-insensitively in onSetListLock to pick which array of the lock
     * request receives the lock code.
     */
    private static final String MERCHANT_CODE = "MCC";
    private static final String PROVINCES_CODE = "PRV";

    @InjectPresenter
    GetCardSettingsPresenter getCardSettingsPresenter;

    @InjectPresenter
    SetCardNicknamePresenter setCardNicknamePresenter;

    @InjectPresenter
    SetCardLockPresenter setCardLockPresenter;

    @InjectPresenter
    SetCardLimitPresenter setCardLimitPresenter;

    @InjectPresenter
    SetFullCardLockPresenter setFullCardLockPresenter;

    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;

    private SuperRelativeLayout rootView;
    private EbkToggle fullLockDebitCardET;
    private TextView fullLockDebitCardTV;
    private TextView fullLockDebitCardUmbracoTV;
    private TextView umbracoHeaderTV;
    private RecyclerView lockOptionsRV;
    private ImageView lockedUnlockedIV;
    private Group lockLayoutGroup;
    private Group lockSpecificCardFunctionsGroup;
    private String accountNumber;
    private ProgressDialogFragment progressDialogFragment;
    private CustomerProduct mCustomerProduct;
    private ImageView editNicknameIV;
    private ImageView saveNicknameIV;
    private ImageView cancelNicknameIV;
    private TextView cardDetailsHeaderTv;
    private CeleroEditText cardNicknameEt;
    private TextView cardNicknameValueTv;
    private TextView cardNicknameHeaderTv;
    private View nicknameDivider;
    private RelativeLayout nicknameRelativeLayout;
    /**
     * Written whenever a lock, limit or toggle request is made, and read by the success callbacks
     * to choose between the locked/added and unlocked/removed message, so it reflects only the
     * latest such change.
     */
    private boolean isLockService;
    /**
     * True when the last loaded settings still held at least one active category after filtering.
     * Together with the toggle, it decides whether the per-function group is shown.
     */
    private boolean hasActiveTransactions = false;

    /**
     * Builds a new handler each time the adapter is created. All three methods send a request for
     * mCustomerProduct, so a card must have been selected before the user acts in the list.
     */
    private SetLockInterface getLockAdapterHandler() {
        return new SetLockInterface() {
            @Override
            public void onSetListLock(LockType selectedLockType, String groupCode, boolean isLock) {
                // A merchant-category code goes into the fourth constructor argument and a
                // province code into the fifth, with the other arrays empty. A group code matching
                // neither sends nothing, and a null code throws.
                if (groupCode.equalsIgnoreCase(MERCHANT_CODE)) {
                    setCardLockPresenter.setCardLock(COMPONENT_TAG,
                            new SetCardLockRequest(mCustomerProduct.getNumber(), isLock, new String[]{}, new String[]{selectedLockType.getCode()}, new String[]{}));
                    isLockService = isLock;
                }
                if (groupCode.equalsIgnoreCase(PROVINCES_CODE)) {
                    setCardLockPresenter.setCardLock(COMPONENT_TAG,
                            new SetCardLockRequest(mCustomerProduct.getNumber(), isLock, new String[]{}, new String[]{}, new String[]{selectedLockType.getCode()}));
                    isLockService = isLock;
                }
            }

            @Override
            public void onSetLockLimit(LockType selectedLockType, int newLimit) {
                hideKeyboard();
                // Every occurrence of "LMT" is removed from the lock code, not only a trailing
                // one. For example, a code "ABCLMT" is sent as "ABC".
                setCardLimitPresenter.setCardLimit(COMPONENT_TAG, new SetCardLimitRequest(mCustomerProduct.getNumber(), newLimit, selectedLockType.getCode().replace("LMT", "")));
                // A limit of zero counts as removing the limit, so onSetCardLimitSuccess shows the
                // removed message. Any other value, negative included, shows the added message.
                isLockService = newLimit != 0;
            }

            @Override
            public void onSetSimpleLock(LockType lockType, boolean isLock) {
                // Uses the shorter request constructor with the code as its only array, unlike the
                // category-list locks above.
                setCardLockPresenter.setCardLock(COMPONENT_TAG, new SetCardLockRequest(mCustomerProduct.getNumber(), isLock, new String[]{lockType.getCode()}));
                isLockService = isLock;
            }
        };
    }

    /**
     * The per-function controls are shown only while the card is not fully locked and there are
     * active categories; in every other case they are hidden.
     */
    private void hideShowLockFunctionsGroup() {
        if(!fullLockDebitCardET.isChecked() && hasActiveTransactions) {
            lockSpecificCardFunctionsGroup.setVisibility(View.VISIBLE);
        }else{
            lockSpecificCardFunctionsGroup.setVisibility(View.GONE);
        }

    }

    /**
     * Switches between edit mode (text field with save and cancel) and display mode (value, header
     * and edit icon). The two sets of views always have opposite visibility.
     */
    private void formatNicknameViews(boolean isEdit) {
        if (isEdit) {
            cardNicknameEt.setVisibility(View.VISIBLE);
            saveNicknameIV.setVisibility(View.VISIBLE);
            cancelNicknameIV.setVisibility(View.VISIBLE);
            editNicknameIV.setVisibility(View.GONE);
            cardNicknameValueTv.setVisibility(View.GONE);
            cardNicknameHeaderTv.setVisibility(View.GONE);
        } else {
            cardNicknameEt.setVisibility(View.GONE);
            saveNicknameIV.setVisibility(View.GONE);
            cancelNicknameIV.setVisibility(View.GONE);
            editNicknameIV.setVisibility(View.VISIBLE);
            cardNicknameValueTv.setVisibility(View.VISIBLE);
            cardNicknameHeaderTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows or hides the whole nickname section. The Boolean is unboxed, so a null argument would
     * throw; the only caller checks for null first.
     */
    private void hideShowNicknameViews(Boolean show) {
        int flag = View.GONE;
        if(show)
            flag = View.VISIBLE;
        cardDetailsHeaderTv.setVisibility(flag);
        nicknameRelativeLayout.setVisibility(flag);
        nicknameDivider.setVisibility(flag);
    }

    private void initializeProductChooser() {
        // Uses the current accountNumber, which stays null on first show if the page data had no
        // selected product. The numeric first argument is passed through unchanged.
        ProductChooserFragment productChooserFragment = ProductChooserFragment.newInstance(
                1000111, accountNumber, getResources().getString(R.string.product_chooser_my_cards),
                null, getString(R.string.product_chooser_no_cards));

        // Replaces whatever is in the chooser container, so calling this again after a nickname
        // change discards the old chooser.
        getParentFragmentManager().beginTransaction().replace(R.id.debit_card_chooser, productChooserFragment).commit();
    }

    private void initializeUI() {
        umbracoHeaderTV = rootView.findViewById(R.id.umbracoHeaderTv);
        fullLockDebitCardTV = rootView.findViewById(R.id.full_lock_debitcard_tv);
        fullLockDebitCardUmbracoTV = rootView.findViewById(R.id.full_lock_debitcard_umbraco_tv);
        fullLockDebitCardET = rootView.findViewById(R.id.full_lock_debitcard_toggle);
        // Because this fragment is the toggle's listener, programmatic setChecked calls also reach
        // onCheckedChanged.
        fullLockDebitCardET.setOnCheckedChangeListener(this);
        lockedUnlockedIV = rootView.findViewById(R.id.locked_unlocked_iv);
        editNicknameIV = rootView.findViewById(R.id.edit_card_nickname_iv);
        setEditNicknameListener();
        saveNicknameIV = rootView.findViewById(R.id.save_card_nickname_iv);
        setSaveNicknameListener();
        cancelNicknameIV = rootView.findViewById(R.id.cancel_card_nickname_iv);
        setCancelNicknameListener();
        cardDetailsHeaderTv = rootView.findViewById(R.id.card_details_header_tv);
        cardNicknameEt = rootView.findViewById(R.id.card_nickname_et);
        // Caps nicknames at 40 characters and applies the shared filter for allowed characters,
        // spaces included.
        cardNicknameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40), MobileFilterUtils.getInputFilterWithSpaces()});
        cardNicknameValueTv = rootView.findViewById(R.id.card_nickname_value_tv);
        cardNicknameHeaderTv = rootView.findViewById(R.id.card_nickname_header_tv);
        nicknameDivider = rootView.findViewById(R.id.card_nickname_divider);
        nicknameRelativeLayout = rootView.findViewById(R.id.card_nickname_rl);
        lockLayoutGroup = rootView.findViewById(R.id.lock_layout_group);
        lockSpecificCardFunctionsGroup = rootView.findViewById(R.id.lock_specific_card_functions_view_group);
        lockOptionsRV = rootView.findViewById(R.id.lock_options_rv);
    }

    /**
     * Each view is overwritten only when the server sends a non-blank value, so missing fields
     * keep their current text. The description comes from the lock type, while the extra text
     * comes from the content map under the lock code.
     */
    private void populateFullLockViews(LockType selectedLockType) {
        if (selectedLockType == null)
            return;
        if (StringUtils.isNotBlank(selectedLockType.getDescription()))
            fullLockDebitCardTV.setText(selectedLockType.getDescription());
        if (StringUtils.isNotBlank(umbracoContentHashMap.get(selectedLockType.getCode())))
            fullLockDebitCardUmbracoTV.setText(umbracoContentHashMap.get(selectedLockType.getCode()));
        // setChecked runs onCheckedChanged, which updates the image, the group and isLockService.
        // It sends no request because the toggle was not pressed.
        if (selectedLockType.getStatus() != null)
            fullLockDebitCardET.setChecked(selectedLockType.getStatus());
    }

    private void populateUmbracoContent(ResponseContentGroup responseContent) {
        populateUmbracoHashMap(responseContent);

        // The header is only ever made visible here and is never hidden again by this class.
        if (StringUtils.isNotBlank(umbracoContentHashMap.get(UmbracoEnum.MANAGE_DEBIT_CARD_DISCLAIMER.getTagName()))) {
            umbracoHeaderTV.setVisibility(View.VISIBLE);
            umbracoHeaderTV.setText(umbracoContentHashMap.get(UmbracoEnum.MANAGE_DEBIT_CARD_DISCLAIMER.getTagName()));
        }
    }

    private void populateUmbracoHashMap(ResponseContentGroup responseContent) {
        // A later entry with the same content id overwrites an earlier one.
        for (ResponseContent.ResponseContentResult content : responseContent.getResult().getContent()) {
            if (StringUtils.isNotBlank(content.getContentId()) && StringUtils.isNotBlank(content.getValueAsText()))
                umbracoContentHashMap.put(content.getContentId(), content.getValueAsText());
        }
    }

    /**
     * Filters the list in place and returns the same list object. Inactive categories are dropped.
     * The active full-lock category fills the toggle views and is dropped as well, since the
     * toggle shows it instead of the adapter. For example, [inactive A, active full-lock B, active
     * C] becomes [C], with the toggle set from B.
     */
    private ArrayList<LockCategoryList> prepareListForAdapter(ArrayList<LockCategoryList> lockCategoryList) {
        Iterator<LockCategoryList> iterator = lockCategoryList.iterator();
        while (iterator.hasNext()) {
            LockCategoryList next = iterator.next();

            if (!next.getTransactionActive())
                iterator.remove();

            // The active check keeps an element already removed above from being removed again,
            // which the iterator would reject with an IllegalStateException.
            if (next.getLockGroup() == LockTypeEnum.FULLOCK.getLockGroup() && next.getTransactionActive()) {
                populateFullLockViews(next.getLockType());
                iterator.remove();
            }
        }
        return lockCategoryList;
    }

    private void setCancelNicknameListener() {
        cancelNicknameIV.setOnClickListener(v -> {
            hideKeyboard();
            formatNicknameViews(false);
        });
    }

    private void setEditNicknameListener() {
        editNicknameIV.setOnClickListener(v -> formatNicknameViews(true));
    }

    public static void setLockedUnlockedImage(ImageView lockedUnlockedIV, boolean isLocked) {
        lockedUnlockedIV.setImageResource(isLocked ? R.drawable.ic_locked : R.drawable.ic_unlocked);
    }

    private void setSaveNicknameListener() {
        saveNicknameIV.setOnClickListener(v -> {
            hideKeyboard();
            if (mCustomerProduct != null && StringUtils.isNotBlank(mCustomerProduct.getNumber()))
                setCardNicknamePresenter.setCardNickname(COMPONENT_TAG, new SetCardNicknameRequest(mCustomerProduct.getNumber(), cardNicknameEt.getText()));
        });
    }

    /**
     * A new adapter replaces the previous one on every settings load. The POS and ATM limit
     * amounts are read from the selected product, and the content map object itself is passed in.
     */
    private void setupAdapter(ArrayList<LockCategoryList> lockCategoryList) {
        LockNBlockSettingsAdapter adapter = new LockNBlockSettingsAdapter(lockCategoryList, getLockAdapterHandler(), umbracoContentHashMap,
                ProductUtils.getLimitAmountFromProduct(mCustomerProduct, ProductUtils.POS_LIMIT_AMOUNT_ID),
                ProductUtils.getLimitAmountFromProduct(mCustomerProduct, ProductUtils.ATM_LIMIT_AMOUNT_ID));
        // Stable ids let RecyclerView keep item identity across data changes, so the adapter must
        // give each item a distinct id.
        adapter.setHasStableIds(true);
        lockOptionsRV.setNestedScrollingEnabled(false);
        lockOptionsRV.setHasFixedSize(true);
        lockOptionsRV.setLayoutManager(new LinearLayoutManager(requireActivity()));
        lockOptionsRV.setAdapter(adapter);
    }

    private void showLockLayout() {
        lockLayoutGroup.setVisibility(View.VISIBLE);
        // Sets the icon from the toggle's current state. If populateFullLockViews, which runs
        // afterwards, changes the toggle, onCheckedChanged updates the icon again.
        setLockedUnlockedImage(lockedUnlockedIV, fullLockDebitCardET.isChecked());
    }

    void callUmbraco() {
        // The answer arrives in onGetContentGroupSuccess or onGetContentGroupFailed.
        contentGroupPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(COMPONENT_TAG, UmbracoEnum.MANAGE_DEBIT_CARD));
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag, image and group update on every change, programmatic ones included.
        isLockService = isChecked;
        setLockedUnlockedImage(lockedUnlockedIV, isChecked);
        hideShowLockFunctionsGroup();
        // Only a change made by pressing the toggle is sent to the server. setChecked from loaded
        // settings or from the failure rollback stops here.
        if (!buttonView.isPressed())
            return;
        // Uses accountNumber, not the product object, as the card identifier.
        setFullCardLockPresenter.setFullCardLock(COMPONENT_TAG, new SetFullCardLockRequest(accountNumber, isChecked));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is requested once per fragment creation, before the view exists.
        callUmbraco();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_manage_debit_cards, container, false);

        initializeUI();

        // A product preselected in the page data is passed on to the chooser.
        if (getPageData() != null && StringUtils.isNotBlank(getPageData().getSelectedProductNumber()))
            accountNumber = getPageData().getSelectedProductNumber();

        initializeProductChooser();
        return rootView;
    }

    @Override
    public void onGetCardSettingsFailed(int status, String message, ErrorObj errorObj) {
        showDialogTopErrorMessageNoTitle(message);
    }

    @Override
    public void onGetCardSettingsSuccess(int status, ResponseObjectResult<GetCardSettingsResponse> response) {
        // If any level of the response is missing, the screen stays unchanged.
        if (response != null && response.getResult() != null && response.getResult().getCardSettings() != null) {
            CardSettings cardSettings = response.getResult().getCardSettings();
            ArrayList<LockCategoryList> lockCategoryList = cardSettings.getLockCategoryLists();
            showLockLayout();

            // prepareListForAdapter runs twice on the same list. The second pass finds nothing
            // left to remove, because the first already dropped inactive and full-lock entries, so
            // both calls return the same contents.
            if (CollectionUtils.isNotEmpty(prepareListForAdapter(lockCategoryList))) {
                setupAdapter(prepareListForAdapter(lockCategoryList));
                hasActiveTransactions = true;
            }else{
                // With no active categories, the per-function group is hidden at once rather than
                // waiting for the next toggle change.
                hasActiveTransactions = false;
                lockSpecificCardFunctionsGroup.setVisibility(View.GONE);
            }

            if (cardSettings.isNicknameTransactionActive() != null) {
               hideShowNicknameViews(cardSettings.isNicknameTransactionActive());
            }
        }
    }

    @Override
    public void onGetContentGroupFailed(String groupId, ErrorObj errorObj) {
        // The group id, not a server message, is shown as the error text.
        showDialogTopErrorMessageNoTitle(groupId);
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup responseContent) {
        if (responseContent != null && responseContent.getResult() != null && responseContent.getResult().getContent() != null) {
            populateUmbracoContent(responseContent);
        }
    }

    @Override
    public void onProductSelected(Object product) {
        // A null product keeps the previously selected card, but settings are still requested for
        // the current accountNumber.
        if (product != null) {
            mCustomerProduct = (CustomerProduct) product;
            accountNumber = mCustomerProduct.getNumber();
        }

        if (mCustomerProduct != null) {
            cardNicknameEt.setText(ProductUtils.getNicknameFromProduct(mCustomerProduct));
            cardNicknameValueTv.setText(ProductUtils.getNicknameFromProduct(mCustomerProduct));
        }

        // Every selection reloads the card settings, which in turn rebuilds the adapter.
        getCardSettingsPresenter.getCardSettings(COMPONENT_TAG, new GetCardSettingsRequest(accountNumber));
    }

    @Override
    public void onSetCardLimitFailed(int status, String message, ErrorObj errorObj) {
        showDialogTopErrorMessageNoTitle(message);
        // Reloads settings after a failed limit so the list shows the server's values again
        // instead of the rejected edit.
        getCardSettingsPresenter.getCardSettings(COMPONENT_TAG, new GetCardSettingsRequest(accountNumber));
    }

    @Override
    public void onSetCardLimitSuccess(int status, ResponseObjectResultDefault response) {
        showDialogTopSuccessMessage(getString(isLockService ? R.string.manage_debit_cards_service_limit_added_success_message : R.string.manage_debit_cards_service_limit_removed_success_message));
    }

    @Override
    public void onSetCardLockFailed(int status, String message, ErrorObj errorObj) {
        // Unlike the limit failure, the list is not reloaded here.
        showDialogTopErrorMessageNoTitle(message);
    }

    @Override
    public void onSetCardLockSuccess(int status, ResponseObjectResultDefault response) {
        showDialogTopSuccessMessage(getString(isLockService ? R.string.manage_debit_cards_service_success_message : R.string.manage_debit_cards_service_success_unlocked_message));
    }

    @Override
    public void onSetCardNicknameFailed(int status, String message, ErrorObj errorObj) {
        // The server message is ignored and a generic one is shown. The view returns to display
        // mode, while the typed text stays in the edit field.
        showDialogTopErrorMessageNoTitle(getString(R.string.error_generic_server_error_message));
        formatNicknameViews(false);
    }

    @Override
    public void onSetCardNicknameSuccess(int status, ResponseObjectResultDefault response) {
        if (response != null) {
            formatNicknameViews(false);
            // Drops the cached products response and the rest of the network cache before the
            // chooser is recreated, so the recreated chooser does not start from the cached
            // product list.
            NetworkService.cleanResponseFromCache("private/customer/getCustomerProducts");
            NetworkService.cleanCache();
            initializeProductChooser();
        }
    }

    @Override
    public void onSetFullCardLockFailed(int status, String message, ErrorObj errorObj) {
        showDialogTopErrorMessageNoTitle(message);
        // Flips the toggle back to its state before the tap. Since this is not a press,
        // onCheckedChanged restores the image, group and isLockService without sending another
        // request.
        fullLockDebitCardET.setChecked(!fullLockDebitCardET.isChecked());
    }

    @Override
    public void onSetFullCardLockSuccess(int status, ResponseObjectResultDefault response) {
        // The message follows isLockService as set by the last toggle change.
        showDialogTopSuccessMessage(getString(isLockService ? R.string.manage_debit_cards_service_success_message : R.string.manage_debit_cards_service_success_unlocked_message));
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    /**
     * Callbacks the settings adapter uses to report a user change to one lock type: a lock in a
     * coded category list, a new limit, or a single on/off lock. The fragment turns each into a
     * server request for the selected card.
     */
    public interface SetLockInterface {
        void onSetListLock(LockType lockType, String lockCategoryCode, boolean isFullLock);

        void onSetLockLimit(LockType lockType, int newLimit);

        void onSetSimpleLock(LockType lockType, boolean isFullLock);
    }
}
