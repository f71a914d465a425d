/*
 * Dialog fragment that lists interest rates so one can be picked. buildDialog stores the list, a
 * listener, a title and the preselected index in fields. onCreateView builds a vertical list with
 * SelectInterestRateAdapter, passes this dialog as the row listener, and fills the toolbar title
 * and close button. A row tap dismisses the dialog and forwards the position to the outer
 * listener. onStart makes the window fill the screen with a transparent background and no dimming.
 */
package ca.com.melvono.celero.pvt.accounts.open.interestRate;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pvt.accounts.termDeposit.InterestRate;
import ca.com.melvono.celero.pvt.accounts.termDeposit.SelectTermDepositItemPositionInterface;

import java.util.List;

public class SelectInterestRateDialog extends DialogFragment implements SelectTermDepositItemPositionInterface {

    private RelativeLayout mRootView;
    private List<InterestRate> dataList;
    private SelectTermDepositItemPositionInterface selectTermDepositItemPositionInterface;
    private SelectInterestRateAdapter adapter;
    private long selectedPosition;
    private String title;
    private SuperRecyclerView termDepositRV;


    /**
     * The framework recreates fragments through this constructor, which leaves the list, listener
     * and title null; onCreate then dismisses such an instance.
     */
    public SelectInterestRateDialog() {
    }

    /**
     * Lint's check for fragments with non-default constructors is silenced here; buildDialog is
     * the only way to reach this constructor.
     */
    @SuppressLint("ValidFragment")
    private SelectInterestRateDialog(List<InterestRate> dataList, SelectTermDepositItemPositionInterface listener, String title, long selectedPosition) {
        this.dataList = dataList;
        this.selectTermDepositItemPositionInterface = listener;
        this.title = title;
        this.selectedPosition = selectedPosition;
    }

    public static SelectInterestRateDialog buildDialog(List<InterestRate> dataList, SelectTermDepositItemPositionInterface listener, String title, long selectedPosition) {
        return new SelectInterestRateDialog(dataList, listener, title, selectedPosition);
    }

    /**
     * Must run after mRootView is inflated, because it looks up the toolbar views inside it.
     */
    private void formatTitle() {
        TextView titleLabel = (TextView) mRootView.findViewById(R.id.dialog_container_toolbar_title_tv);
        titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        titleLabel.setText(title);

        LinearLayout closeButton = (LinearLayout) mRootView.findViewById(R.id.dialog_container_toolbar_close_ll);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The dialog's window exists by this point, so the slide animation can be set on its
        // attributes.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogSlideFromRight;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog restored by the system has lost its rates and listener (they are not kept in
        // the arguments), so it closes before its view is built.
        if (savedInstanceState != null)
            dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (RelativeLayout) inflater.inflate(R.layout.dialog_fragment_select_term_deposit, container, false);

        termDepositRV = (SuperRecyclerView) mRootView.findViewById(R.id.term_deposit_rv);
        termDepositRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The dialog passes itself as the adapter's listener so that a row tap comes to
        // onItemClicked here before reaching the outer listener.
        adapter = new SelectInterestRateAdapter(dataList, R.layout.item_select_term_deposit, this, selectedPosition);
        termDepositRV.setAdapter(adapter);

        formatTitle();

        return mRootView;
    }

    @Override
    public void onItemClicked(int pos) {
        // The dialog is dismissed first and then the outer listener is called, so the picked
        // position reaches the caller as the dialog closes.
        dismiss();
        selectTermDepositItemPositionInterface.onItemClicked(pos);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null) {
            dialog.setCancelable(true);

            Window window = dialog.getWindow();
            // Without a window there is nothing to size, so the layout changes are skipped.
            if (window == null) {
                return;
            }
            // -1 is MATCH_PARENT for both width and height, so the dialog covers the whole screen.
            window.setLayout(-1, -1);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER_HORIZONTAL);
            // A dim amount of zero leaves the screen behind the dialog undarkened.
            window.setDimAmount(0F);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.y = Gravity.CENTER_HORIZONTAL;
            window.setAttributes(lp);
        }
    }
}
