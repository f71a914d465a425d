/*
 * Loads the account major types into the step-0 layout shared with
 * OpenAccountGroupingStep0Fragment. When the activity is created, it retains the instance and
 * requests major types. The success callback hides loading and passes the whole result to
 * setSliderAdapter. That method shows the empty view when there is nothing to show; otherwise it
 * sizes the dot indicator and wires page changes to it. The parent OpenAccountManager is attached
 * in onCreateView.
 */
package ca.com.melvono.celero.pvt.accounts.open;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.OpenAccountPagerAdapter;
import ca.com.melvono.celero.components.pageIndicator.IndefinitePagerIndicator;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.objects.accounts.open.majorType.OpenAccountMajorType;
import ca.com.melvono.celero.objects.accounts.open.majorType.OpenAccountMajorTypeResult;
import ca.com.melvono.celero.pvt.accounts.open.majorType.OpenAccountMajorTypePresenter;
import ca.com.melvono.celero.pvt.accounts.open.majorType.OpenAccountMajorTypeView;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import org.springframework.util.CollectionUtils;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class OpenAccountMajorStep0Fragment extends NewBaseFragment implements OpenAccountMajorTypeView {

    protected OpenAccountManager openAccountManager;
    private OpenAccountPagerAdapter openAccountPagerAdapter;
    private ViewPager viewPager;
    private SuperRelativeLayout rootView;
    private View emptyView;
    private int currentPosition;

    @InjectPresenter
    OpenAccountMajorTypePresenter openAccountMajorTypePresenter;

    private void getOpenAccountMajorType() {
        BaseInput baseInput = new BaseInput();
        openAccountMajorTypePresenter.getOpenAccountMajorType(baseInput);
    }

    public static OpenAccountMajorStep0Fragment newInstance() {
        OpenAccountMajorStep0Fragment openAccountMajorStep0Fragment = new OpenAccountMajorStep0Fragment();

        Bundle args = new Bundle();
        openAccountMajorStep0Fragment.setArguments(args);

        return openAccountMajorStep0Fragment;
    }

    private void setSliderAdapter(OpenAccountMajorTypeResult openAccountMajorTypeResult) {
        viewPager = rootView.findViewById(R.id.open_account_slider_view_pager);
        // A null result, a null inner result or an empty major-type list shows the empty view with
        // its message and stops here; no title or description views are touched in this fragment.
        if (openAccountMajorTypeResult == null || openAccountMajorTypeResult.getResult() == null || CollectionUtils.isEmpty(openAccountMajorTypeResult.getResult().getMajorTypes())) {
            emptyView.setVisibility(View.VISIBLE);
            TextView emptyViewTitle = this.emptyView.findViewById(R.id.acu_empty_view_title);
            emptyViewTitle.setText(getString(R.string.open_account_products_empty_View));
            return;
        }

        // The method can run again on a later response, so the previous adapter's contents are
        // cleared first.
        if (openAccountPagerAdapter != null) {
            openAccountPagerAdapter.clear();
        }
        ArrayList<OpenAccountMajorType> openAccountMajorTypeList = openAccountMajorTypeResult.getResult().getMajorTypes();
        currentPosition = 0;
        viewPager.setAdapter(openAccountPagerAdapter);
        final IndefinitePagerIndicator horizontalViewPagerIndicator = rootView.findViewById(R.id.open_account_slider_tab_dots);
        // One dot per major type; for example, three major types give three dots.
        horizontalViewPagerIndicator.setItemCount(openAccountMajorTypeList.size());
        horizontalViewPagerIndicator.setVisibility(View.VISIBLE);
        ViewPager.OnPageChangeListener slideChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Forwards the callback position so the indicator follows the scroll in either
                // direction.
                horizontalViewPagerIndicator.onPageScrolled(position, positionOffset,
                        positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                horizontalViewPagerIndicator.onPageSelected(viewPager.getCurrentItem());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        // setOnPageChangeListener replaces any listener it set before, so repeated calls leave
        // only the newest one attached.
        viewPager.setOnPageChangeListener(slideChangeListener);
    }

    @Override
    public void hideLoading() {
        if (rootView != null) {
            rootView.hideLoadingView();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRetainInstance(true);
        getOpenAccountMajorType();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_open_account_step_0, container, false);
        emptyView = rootView.findViewById(R.id.empty_view);
        // The cast fails with ClassCastException for another parent type, and gives null when
        // there is no parent fragment.
        openAccountManager = (OpenAccountManager) getParentFragment();

        if (openAccountManager != null) {
            openAccountManager.setBaseView(this);
        }
        return rootView;
    }

    @Override
    public void onOpenAccountMajorTypeFailed(String message, ErrorObj error) {
        // On failure only the error message is shown; the empty view stays hidden.
        rootView.hideLoadingView();
        showDialogTopErrorMessage(message);
    }

    @Override
    public void onOpenAccountMajorTypeSuccess(OpenAccountMajorTypeResult result) {
        // Loading is hidden before building, even when the result turns out empty.
        rootView.hideLoadingView();
        setSliderAdapter(result);
    }

    @Override
    public void showLoading() {
        // Presenters may call this before the layout is inflated, so rootView is checked first.
        if (rootView != null) {
            rootView.showLoadingView();
        }

    }

}
