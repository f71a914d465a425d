/*
 * Shows the chosen interest rate and lets the user change it through SelectInterestRateDialog. The
 * host must call setInterestRateList and setCallback before the view is created. onCreateView
 * selects index 0, and fillViewWithData at once reads the list and notifies the callback. Tapping
 * the root opens the dialog with the current index. The dialog's pick comes back through
 * onItemClicked, which stores the index and refills the views. Taps within one second of the last
 * accepted one are ignored.
 */
package ca.com.melvono.celero.pvt.accounts.open.interestRate;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pvt.accounts.termDeposit.InterestRate;
import ca.com.melvono.celero.pvt.accounts.termDeposit.SelectTermDepositItemPositionInterface;
import ca.com.melvono.celero.utils.OpenAccountUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class SelectInterestRateFragment extends NewBaseFragment implements SelectTermDepositItemPositionInterface{


    private static final String TAG = SelectInterestRateFragment.class.getSimpleName();
    private ConstraintLayout mRootView;

    private SelectInterestRateInterface callback;
    /**
     * Holds -1 only until onCreateView sets it to 0; it indexes interestRateList directly.
     */
    private int selectedPosition = -1;
    private TextView termDepositAmountLabel, termDepositAmountValue, termDepositTermValue, termDepositRateValue;
    private List<InterestRate> interestRateList;

    /**
     * Starts at 0, so the first tap is measured against time since boot and gets through.
     */
    private long lastClickTime;

    private void fillViewWithData() {
        // A null or empty list makes this fail at index 0, so the list must hold at least one
        // rate.
        InterestRate interestRate = interestRateList.get(selectedPosition);
        // The callback is told on every fill, including the first one from onCreateView, so the
        // host learns the default choice without a tap.
        callback.onGetSelectedInterestRate(interestRate);

        String amount = OpenAccountUtils.formatAmountStringTermDeposit(getContext(), interestRate);
        // A blank amount hides both the amount label and the amount value.
        if (StringUtils.isBlank(amount)) {
            termDepositAmountLabel.setVisibility(View.GONE);
            termDepositAmountValue.setVisibility(View.GONE);
        } else {
            String amountLabel = OpenAccountUtils.formatAmountLabelTermDeposit(getContext(), interestRate);
            // A blank label keeps the label text that the layout already has.
            if (StringUtils.isNotBlank(amountLabel)) {
                termDepositAmountLabel.setText(amountLabel);
            }

            termDepositAmountValue.setText(amount);
        }
        termDepositTermValue.setText(interestRate.getTermDescription());
        termDepositRateValue.setText(interestRate.getRateDescription());
    }

    public static SelectInterestRateFragment newInstance() {
        Bundle args = new Bundle();
        SelectInterestRateFragment fragment = new SelectInterestRateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ConstraintLayout) inflater.inflate(R.layout.fragment_select_term_deposit, container, false);

        this.termDepositAmountLabel = (TextView) mRootView.findViewById(R.id.fragment_term_deposit_amount_key);
        this.termDepositAmountValue = (TextView) mRootView.findViewById(R.id.fragment_term_deposit_amount_value);
        this.termDepositTermValue = (TextView) mRootView.findViewById(R.id.fragment_term_deposit_term_value);
        this.termDepositRateValue = (TextView) mRootView.findViewById(R.id.fragment_term_deposit_rate_value);

        final SelectTermDepositItemPositionInterface fragment = this;

        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: after an accepted tap at 5000 ms, a tap at 5600 ms gives 600, which is
                // less than 1000, so it is ignored; a tap at 6100 ms opens the dialog and becomes
                // the new reference.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // The fragment itself is passed as the listener, so the picked position arrives in
                // onItemClicked below.
                SelectInterestRateDialog selectTermDepositDialog = SelectInterestRateDialog.buildDialog(interestRateList,
                        fragment,
                        getString(R.string.open_account_select_a_term_deposit),
                        selectedPosition);
                selectTermDepositDialog.show(getFragmentManager(), TAG);
            }
        });

        // Reset on every view creation, so a rebuilt view always starts again at the first rate.
        selectedPosition = 0;
        fillViewWithData();

        return mRootView;
    }

    @Override
    public void onItemClicked(int position) {
        this.selectedPosition = position;
        fillViewWithData();
    }

    /**
     * Must be set before onCreateView, because the first fill calls it.
     */
    public void setCallback(SelectInterestRateInterface callback) {
        this.callback = callback;
    }

    public void setInterestRateList(List<InterestRate> interestRateList) {
        this.interestRateList = interestRateList;
    }
}
