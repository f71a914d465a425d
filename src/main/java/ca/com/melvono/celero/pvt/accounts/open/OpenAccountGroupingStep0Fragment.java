/*
 * Shows the minor-type products for the major type chosen earlier in the open-account flow, as a
 * swipeable slider with a dot indicator. Once the view exists it sends two independent requests,
 * one for major types and one for minor types. Since either may return first, both success
 * callbacks store their results in shared fields, and the slider is built only once both have
 * arrived. Tapping a slide records the chosen minor type on the parent OpenAccountManager. Term
 * deposits then fetch terms and rates before moving to the next page; other products move on at
 * once.
 */
package ca.com.melvono.celero.pvt.accounts.open;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.OpenAccountPagerAdapter;
import ca.com.melvono.celero.components.pageIndicator.IndefinitePagerIndicator;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.objects.accounts.open.groupingType.MinorType;
import ca.com.melvono.celero.objects.accounts.open.groupingType.OpenAccountGroupingTypeInput;
import ca.com.melvono.celero.objects.accounts.open.majorType.OpenAccountMajorType;
import ca.com.melvono.celero.objects.accounts.open.majorType.OpenAccountMajorTypeResult;
import ca.com.melvono.celero.pvt.accounts.open.groupingType.OpenAccountGroupingTypePresenter;
import ca.com.melvono.celero.pvt.accounts.open.groupingType.OpenAccountGroupingTypeView;
import ca.com.melvono.celero.pvt.accounts.open.majorType.OpenAccountMajorTypePresenter;
import ca.com.melvono.celero.pvt.accounts.open.majorType.OpenAccountMajorTypeView;
import ca.com.melvono.celero.pvt.accounts.termDeposit.SelectTermDepositInput;
import ca.com.melvono.celero.pvt.accounts.termDeposit.SelectTermDepositPresenter;
import ca.com.melvono.celero.pvt.accounts.termDeposit.SelectTermDepositView;
import ca.com.melvono.celero.pvt.accounts.termDeposit.SelectTermResponse;
import com.obledor.android.core.utils.collections.CollectionUtils;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class OpenAccountGroupingStep0Fragment extends NewBaseFragment implements OpenAccountMajorTypeView, OpenAccountGroupingTypeView, SelectTermDepositView {

    /**
     * Set from the parent fragment in onCreateView. The click and response handlers use it without
     * a null check, so this fragment must be hosted by an OpenAccountManager.
     */
    protected OpenAccountManager openAccountManager;
    private OpenAccountPagerAdapter openAccountPagerAdapter;
    private ViewPager viewPager;
    private SuperRelativeLayout rootView;
    private View emptyView;
    private TextView majorTypeTitle;
    private TextView majorTypeDescription;
    /**
     * Index of the visible slide. The page-change listener writes it, the click listener reads it
     * to pick the minor type, and it is reset to 0 whenever a new adapter is built.
     */
    private int currentPos;
    /**
     * Set only by a major-type response with a non-empty list; while it is null or empty, the
     * slider is never built.
     */
    private ArrayList<OpenAccountMajorType> majorTypesList;
    /**
     * Holds the latest minor-type response, even a null one. The separate minorTypesReceived flag
     * records that the response arrived, because a null list alone cannot tell not-yet-arrived
     * from arrived-empty.
     */
    private ArrayList<MinorType> receivedMinorTypeList;
    private boolean minorTypesReceived = false;
    /**
     * Stays false until the first success response has been handled in checkHideLoading.
     */
    private boolean shouldHideLoading = false;

    @InjectPresenter
    OpenAccountMajorTypePresenter openAccountMajorTypePresenter;
    @InjectPresenter
    OpenAccountGroupingTypePresenter openAccountGroupingTypePresenter;
    @InjectPresenter
    SelectTermDepositPresenter selectTermDepositPresenter;

    /**
     * Called from both success callbacks. The first call shows the loading view and sets the flag,
     * so the second call hides it; the spinner therefore stays up until both major and minor types
     * have arrived. The flag is not reset, so any later call also hides.
     */
    private void checkHideLoading() {
        if (shouldHideLoading) {
            rootView.hideLoadingView();
        } else {
            rootView.showLoadingView();
            shouldHideLoading = true;
        }
    }

    /**
     * The listener captures the list the adapter was built from, so currentPos indexes the same
     * list that is on screen.
     */
    private OpenAccountPagerAdapter.OnItemClickListener getOnItemClickListener(final ArrayList<MinorType> minorTypeList) {
        return new OpenAccountPagerAdapter.OnItemClickListener() {
            @Override
            public void OnClick() {
                MinorType selectedMinorType = minorTypeList.get(currentPos);
                openAccountManager.setSelectedMinorType(selectedMinorType.getMinorTypeCode());
                openAccountManager.setSelectedminorTypeDescription(selectedMinorType.getContentTitle());

                String productCode = openAccountManager.getAccountMajorTypeEnum().getCode();

                // The comparison ignores case and uses code only, so all three term-deposit
                // constants take this branch. For example, TERM_DEPOSIT_TFST sends code "TD",
                // category "TFST" and the selected minor type code.
                if (AccountMajorTypeEnum.TERM_DEPOSIT.getCode().equalsIgnoreCase(productCode)) {
                    String externalProductCategory = openAccountManager.getAccountMajorTypeEnum().getCategory();
                    String minorType = openAccountManager.getSelectedMinorType();

                    SelectTermDepositInput selectTermDepositInput = new SelectTermDepositInput(productCode, externalProductCategory, minorType);

                    // The page change happens later, in onGetTermsDepositSuccess or
                    // onGetTermsDepositFailed, and both of them call nextPage.
                    selectTermDepositPresenter.getTermsDeposit(selectTermDepositInput);
                } else {
                    // CHEQUING and SAVING_ACCOUNT need no extra data, so they advance immediately.
                    openAccountManager.nextPage();
                }
            }
        };
    }

    /**
     * Reads the major type from the manager, so onCreateView must already have attached it and set
     * the enum; the result arrives in onOpenAccountGroupingTypeSuccess or
     * onOpenAccountGroupingTypeFailed.
     */
    private void getOpenAccountGroupingType() {
        OpenAccountGroupingTypeInput openAccountGroupingTypeInput = new OpenAccountGroupingTypeInput(openAccountManager.getAccountMajorTypeEnum().getCode(), openAccountManager.getAccountMajorTypeEnum().getCategory());
        openAccountGroupingTypePresenter.getOpenAccountGroupingType(openAccountGroupingTypeInput);
    }

    /**
     * Major types are requested with an empty BaseInput; the reply comes back through
     * onOpenAccountMajorTypeSuccess or onOpenAccountMajorTypeFailed.
     */
    private void getOpenAccountMajorType() {
        BaseInput baseInput = new BaseInput();
        openAccountMajorTypePresenter.getOpenAccountMajorType(baseInput);
    }

    /**
     * The arguments bundle stays empty; the product type comes from the manager's page data in
     * onCreateView instead.
     */
    public static OpenAccountGroupingStep0Fragment newInstance() {
        OpenAccountGroupingStep0Fragment openAccountGroupingStep0Fragment = new OpenAccountGroupingStep0Fragment();

        Bundle args = new Bundle();
        openAccountGroupingStep0Fragment.setArguments(args);

        return openAccountGroupingStep0Fragment;
    }

    /**
     * Picks the title resource matching the current major type; the default branch returns and
     * leaves the action bar title unchanged.
     */
    private void setActionBarTitle() {
        final int actionBarTitle;
        AccountMajorTypeEnum accountMajorTypeEnum = openAccountManager.getAccountMajorTypeEnum();
        switch (accountMajorTypeEnum) {
            case CHEQUING:
                actionBarTitle = R.string.open_account_chequing_title;
                break;
            case SAVING_ACCOUNT:
                actionBarTitle = R.string.open_account_savings_title;
                break;
            case TERM_DEPOSIT:
                actionBarTitle = R.string.open_account_term_deposit_title;
                break;
            case TERM_DEPOSIT_RSPT:
                actionBarTitle = R.string.open_account_term_deposit_rrsp_title;
                break;
            case TERM_DEPOSIT_TFST:
                actionBarTitle = R.string.open_account_term_deposit_tfsa_title;
                break;
            default:
                return;
        }
        setActionBarTitle(getString(actionBarTitle));
    }

    /**
     * Every entry whose external product category matches the current enum's category, ignoring
     * case, writes its text. If several match, the last entry with non-blank text wins for each
     * view. If none matches, the layout's text stays.
     */
    private void setSelectMajorTypeContent() {
        for (OpenAccountMajorType openAccountMajorType : majorTypesList) {
            if (openAccountMajorType.getExternalProductCategory().equalsIgnoreCase(openAccountManager.getAccountMajorTypeEnum().getCategory())) {
                // Each text is replaced only when the StringUtils.isNotBlank check passes; otherwise the layout's
                // text remains.
                if (StringUtils.isNotBlank(openAccountMajorType.getMajorTypeDescription())) {
                    majorTypeTitle.setText(openAccountMajorType.getMajorTypeDescription());
                }
                if (StringUtils.isNotBlank(openAccountMajorType.getContentDescription())) {
                    // The content description is parsed as HTML before display, so markup in it is
                    // rendered rather than shown as text.
                    majorTypeDescription.setText(Html.fromHtml(openAccountMajorType.getContentDescription()));
                }
            }
        }
    }

    private void setSliderAdapter(ArrayList<MinorType> minorTypeList) {
        viewPager = rootView.findViewById(R.id.open_account_slider_view_pager);
        // A null or empty list shows the empty view with its message and hides the major-type
        // title and description. No adapter or indicator is set up in that case.
        if (org.springframework.util.CollectionUtils.isEmpty(minorTypeList)) {
            emptyView.setVisibility(View.VISIBLE);
            TextView emptyViewTitle = this.emptyView.findViewById(R.id.acu_empty_view_title);
            emptyViewTitle.setText(getString(R.string.open_account_products_empty_View));
            majorTypeTitle.setVisibility(View.GONE);
            majorTypeDescription.setVisibility(View.GONE);
            return;
        }

        // Each success callback may call this method, so the previous adapter is cleared before a
        // new one replaces it.
        if (openAccountPagerAdapter != null) {
            openAccountPagerAdapter.clear();
        }

        // Reset before the new adapter so a tap before any swipe picks the first minor type, and
        // never an index beyond a shorter new list.
        currentPos = 0;
        openAccountPagerAdapter = new OpenAccountPagerAdapter(getActivity(), minorTypeList, getOnItemClickListener(minorTypeList));
        final IndefinitePagerIndicator horizontalViewPagerIndicator = rootView.findViewById(R.id.open_account_slider_tab_dots);
        // The dot count equals the number of minor types; for example, four minor types give four
        // dots.
        horizontalViewPagerIndicator.setItemCount(minorTypeList.size());
        horizontalViewPagerIndicator.setVisibility(View.VISIBLE);
        ViewPager.OnPageChangeListener slideChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                horizontalViewPagerIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Keeping currentPos in step with the visible page is what lets OnClick pick the
                // minor type that is on screen.
                currentPos = position;
                horizontalViewPagerIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        viewPager.addOnPageChangeListener(slideChangeListener);
        viewPager.setAdapter(openAccountPagerAdapter);
        viewPager.setCurrentItem(0, true);
    }

    @Override
    public void hideLoading() {
        // Presenters may call this before onCreateView has inflated the layout, hence the null
        // check.
        if (rootView != null) {
            rootView.hideLoadingView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same step-0 layout is inflated by OpenAccountMajorStep0Fragment, so both share the
        // slider, indicator and empty-view IDs.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_open_account_step_0, container, false);
        majorTypeTitle = rootView.findViewById(R.id.open_account_major_title_tv);
        majorTypeDescription = rootView.findViewById(R.id.open_account_major_description_tv);
        emptyView = rootView.findViewById(R.id.empty_view);
        // The cast fails with ClassCastException if the parent is another fragment type, and gives
        // null when there is no parent fragment.
        openAccountManager = (OpenAccountManager) getParentFragment();

        if (openAccountManager != null) {
            openAccountManager.setBaseView(this);

            PageData pageData = openAccountManager.getApplicationPage().getPageData();
            // The manager's major type is replaced only when the page data's product type maps to
            // a constant. For example, 22 selects TERM_DEPOSIT_RSPT, while an unmapped value such
            // as 5 leaves the earlier selection in place.
            if (pageData != null && pageData.getProductType() != null) {
                if (AccountMajorTypeEnum.getEnumNameForValue(pageData.getProductType()) != null) {
                    openAccountManager.setAccountMajorTypeEnum(AccountMajorTypeEnum.getEnumNameForValue(pageData.getProductType()));
                }
            }
            // Runs only when a manager exists, because the title depends on its major type.
            setActionBarTitle();
        }

        return rootView;
    }

    @Override
    public void onGetTermsDepositFailed(String message, ErrorObj error) {
        // A failed terms lookup still moves the flow on: the error is shown and the next page
        // opens without rates or plans.
        showDialogTopErrorMessage(message);
        openAccountManager.nextPage();
    }

    @Override
    public void onGetTermsDepositSuccess(ResponseObjectResult<SelectTermResponse> result) {
        // A null result body advances without touching the rates or plans the manager already
        // holds.
        final SelectTermResponse data = result.getResult();
        if (data != null) {
            openAccountManager.setInterestRates(data.getInterestRates());
            openAccountManager.setRegisteredPlans(data.getRegisteredPlans());
        }
        openAccountManager.nextPage();
    }

    @Override
    public void onOpenAccountGroupingTypeFailed(String message, ErrorObj error) {
        // Hides loading directly and leaves shouldHideLoading unchanged.
        rootView.hideLoadingView();
        showDialogTopErrorMessage(message);
    }

    @Override
    public void onOpenAccountGroupingTypeSuccess(ArrayList<MinorType> minorTypeList) {
        checkHideLoading();
        // The slider is built only once major types are stored. Minor types that arrive while
        // majorTypesList is null or empty are kept and shown when major types arrive.
        receivedMinorTypeList = minorTypeList;
        minorTypesReceived = true;
        if (CollectionUtils.isNotEmpty(majorTypesList)) {
            setSliderAdapter(minorTypeList);
        }
    }

    @Override
    public void onOpenAccountMajorTypeFailed(String message, ErrorObj error) {
        rootView.hideLoadingView();
        showDialogTopErrorMessage(message);
    }

    @Override
    public void onOpenAccountMajorTypeSuccess(OpenAccountMajorTypeResult result) {
        checkHideLoading();
        // A null or empty response leaves majorTypesList unset, so no slider is built even after
        // minor types arrive, although checkHideLoading has already counted this response.
        if (result != null && result.getResult() != null && CollectionUtils.isNotEmpty(result.getResult().getMajorTypes())) {
            majorTypesList = result.getResult().getMajorTypes();

            // Needs the manager's major type, which onCreateView set from page data.
            setSelectMajorTypeContent();
            // If minor types came first, the slider is built here from the stored list; otherwise
            // onOpenAccountGroupingTypeSuccess builds it later.
            if (minorTypesReceived) {
                setSliderAdapter(receivedMinorTypeList);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Retaining the instance keeps these fields across configuration changes, while both
        // requests are sent again each time the view is created.
        setRetainInstance(true);
        // Both requests are sent without waiting for each other, so their responses can arrive in
        // either order.
        getOpenAccountMajorType();
        getOpenAccountGroupingType();
    }

    @Override
    public void showLoading() {
        // Guards against presenter calls that come before the layout is inflated.
        if (rootView != null) {
            rootView.showLoadingView();
        }

    }
}
