/*
 * Full-screen dialog that lists registered plans in a vertical recycler and hands the chosen index
 * back to the caller. buildDialog stores the list, callback, title, selected index and TFSA flag
 * in fields. onCreateView then inflates the layout, builds a SelectRegisteredPlanAdapter with this
 * dialog as the row callback, and sets up the toolbar title and close button. When a row is
 * tapped, the adapter calls onItemClicked here, which dismisses the dialog and passes the same
 * position on to the callback given to buildDialog.
 */
package ca.com.melvono.celero.pvt.accounts.open.registeredPlan;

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
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pvt.accounts.termDeposit.RegisteredPlan;
import ca.com.melvono.celero.pvt.accounts.termDeposit.SelectTermDepositItemPositionInterface;

import java.util.List;

public class SelectRegisteredPlanDialog extends DialogFragment implements SelectTermDepositItemPositionInterface {

    private SuperRecyclerView planRV;
    private RelativeLayout mRootView;
    private SelectRegisteredPlanAdapter adapter;

    private String title;
    /**
     * Defaults to true, but the private constructor always overwrites it, so only the no-argument
     * constructor keeps this value.
     */
    private boolean isTfsa = true;
    private long selectedPosition;
    private List<RegisteredPlan> registeredPlans;
    private SelectTermDepositItemPositionInterface selectTermDepositItemPositionInterface;

    public SelectRegisteredPlanDialog() {
    }

    @SuppressLint("ValidFragment")
    private SelectRegisteredPlanDialog(List<RegisteredPlan> registeredPlans, SelectTermDepositItemPositionInterface selectTermDepositItemPositionInterface, String title, long selectedPosition, boolean isTfsa) {
        this.registeredPlans = registeredPlans;
        this.selectTermDepositItemPositionInterface = selectTermDepositItemPositionInterface;
        this.title = title;
        this.selectedPosition = selectedPosition;
        this.isTfsa = isTfsa;
    }

    /**
     * The only way to pass data in: the values are held in fields and are not placed in the
     * fragment's argument bundle.
     */
    public static SelectRegisteredPlanDialog buildDialog(List<RegisteredPlan> registeredPlans, SelectTermDepositItemPositionInterface selectTermDepositItemPositionInterface, String title, long selectedPosition, boolean isTfsa) {
        return new SelectRegisteredPlanDialog(registeredPlans, selectTermDepositItemPositionInterface, title, selectedPosition, isTfsa);
    }

    /**
     * Needs mRootView, so it is called from onCreateView after inflation; it sets the toolbar text
     * at 18sp and makes the close area dismiss without reporting any selection.
     */
    private void formatTitle() {
        TextView title = mRootView.findViewById(R.id.dialog_container_toolbar_title_tv);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setText(this.title);
        LinearLayout cancelBtLl = mRootView.findViewById(R.id.dialog_container_toolbar_close_ll);
        cancelBtLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set here, once the dialog has been created, so that its window attributes can take the
        // DialogSlideFromRight style as the window animation.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogSlideFromRight;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = (RelativeLayout) inflater.inflate(
                R.layout.dialog_fragment_select_registered_plan, container, false);

        planRV = mRootView.findViewById(R.id.registered_plan_rv);

        planRV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // The dialog passes itself as the adapter's row callback, so row taps come back to
        // onItemClicked below instead of going straight to the outer callback.
        adapter = new SelectRegisteredPlanAdapter(registeredPlans, R.layout.item_select_registered_plan, SelectRegisteredPlanDialog.this, selectedPosition, isTfsa);

        planRV.setAdapter(adapter);

        formatTitle();

        return mRootView;
    }

    @Override
    public void onItemClicked(int position) {
        // The dialog is dismissed first and the outer callback runs after; for example, tapping
        // the third row dismisses the dialog and then reports position 2.
        dismiss();
        selectTermDepositItemPositionInterface.onItemClicked(position);
    }

    @Override
    public void onStart() {
        super.onStart();

        // safety check
        Dialog dialog = getDialog();
        // getDialog() returns null when the fragment is not being shown as a dialog, and in that
        // case all window setup is skipped; without a window, layout, background, dim and position
        // stay as they were.
        if (dialog != null) {
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            if (window == null)
                return;
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER_HORIZONTAL);
            window.setDimAmount(0f);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.y = 1;
            window.setAttributes(windowParams);
        }
    }
}
