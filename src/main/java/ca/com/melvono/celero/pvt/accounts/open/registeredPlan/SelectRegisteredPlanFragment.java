/*
 * Shows the currently chosen registered plan in a single text view and lets the user change it
 * through SelectRegisteredPlanDialog. The host must call setRegisteredPlanList and setCallback,
 * and setIsTFSA and setTitleChooser as needed, before the view is created. This order matters
 * because onCreateView selects index 0 and reports that plan to the callback at once. Tapping the
 * root opens the dialog with the current index. The dialog reports a new index through
 * onItemClicked, which stores it and runs the same refresh of text and callback.
 */
package ca.com.melvono.celero.pvt.accounts.open.registeredPlan;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pvt.accounts.termDeposit.RegisteredPlan;
import ca.com.melvono.celero.pvt.accounts.termDeposit.SelectTermDepositItemPositionInterface;
import ca.com.melvono.celero.utils.OpenAccountUtils;

import java.util.List;

public class SelectRegisteredPlanFragment extends NewBaseFragment implements SelectTermDepositItemPositionInterface {

    private static final String TAG = SelectRegisteredPlanFragment.class.getSimpleName();

    private ConstraintLayout mRootView;

    private TextView planContractValue;

    private String titleChooser;
    private List<RegisteredPlan> registeredPlanList;

    private SelectRegisteredPlanInterface callback;

    /**
     * Starts at -1, but onCreateView resets it to 0 before any dialog can open, so the dialog
     * always receives an index of at least 0.
     */
    private int selectedPosition = -1;

    private long lastClickTime;

    private boolean isTfsa;

    public SelectRegisteredPlanFragment() {
        // Required empty public constructor
    }

    public static SelectRegisteredPlanFragment newInstance() {
        Bundle args = new Bundle();
        SelectRegisteredPlanFragment fragment = new SelectRegisteredPlanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        mRootView = (ConstraintLayout) inflater.inflate(R.layout.fragment_select_plan, container, false);

        planContractValue = mRootView.findViewById(R.id.fragment_plan_contract_textview);

        final SelectTermDepositItemPositionInterface that = this;

        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 1000 ms of the last accepted tap are ignored: an accepted tap at
                // 5000 ms blocks one at 5400 ms (400 < 1000) but lets one at 6100 ms open another
                // dialog.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // Without a title from setTitleChooser, the term-deposit selection string resource
                // is used as the dialog title.
                SelectRegisteredPlanDialog planDialog = SelectRegisteredPlanDialog.buildDialog(registeredPlanList, that, titleChooser != null ? titleChooser : getString(R.string.open_account_select_a_term_deposit), selectedPosition,
                        isTfsa);
                planDialog.show(getFragmentManager(), TAG);
            }
        });

        selectedPosition = 0;
        fillViewWithData();

        return mRootView;
    }

    /**
     * Reads the plan at selectedPosition, so the list must have an item at that index; the plan is
     * sent to the callback before the text view is updated.
     */
    private void fillViewWithData() {
        RegisteredPlan registeredPlan = registeredPlanList.get(selectedPosition);
        if(isTfsa) registeredPlan.setSpousalPlan(null);
        callback.onGetSelectedPlan(registeredPlan);
        planContractValue.setText(OpenAccountUtils.formatRegisteredPlanString(getContext(), registeredPlan.getContractHolder(), registeredPlan.getContractNumber(), registeredPlan.isSpousalPlan()));
    }

    @Override
    public void onItemClicked(int position) {
        this.selectedPosition = position;
        fillViewWithData();
    }

    public void setCallback(SelectRegisteredPlanInterface callback) {
        this.callback = callback;
    }

    public void setIsTFSA(boolean isTfsa) {
        this.isTfsa = isTfsa;
    }

    public void setRegisteredPlanList(List<RegisteredPlan> registeredPlanList) {
        this.registeredPlanList = registeredPlanList;
    }

    public void setTitleChooser(String titleChooser) {
        this.titleChooser = titleChooser;
    }
}
