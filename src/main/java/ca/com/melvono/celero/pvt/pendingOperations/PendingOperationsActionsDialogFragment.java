/*
 * Shows a dialog offering approve and, when allowed, cancel for one operation, and passes the
 * choice back through the OperationsActions callback. The operation travels in the fragment
 * arguments. The callback is set with addOperationsActions and must be in place before
 * onCreateView, where setupActions wires the buttons. onStart then widens the window and makes its
 * background transparent.
 */
package ca.com.melvono.celero.pvt.pendingOperations;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.com.melvono.celero.BaseDialogFragment;
import ca.com.melvono.celero.R;

import com.obledor.android.core.model.network.objects.operations.Operation;

public class PendingOperationsActionsDialogFragment extends BaseDialogFragment {

    /**
     * Argument key for the serialized operation.
     */
    private static final String ACTUAL_OPERATION = "actualOperation";
    private View rootView;
    private OperationsActions operationsActions;

    /**
     * The operation is stored with putSerializable, so it is read back from the arguments rather
     * than held in a field.
     */
    public static PendingOperationsActionsDialogFragment newInstance(Operation operation) {
        Bundle args = new Bundle();
        args.putSerializable(ACTUAL_OPERATION, operation);
        PendingOperationsActionsDialogFragment pendingOperationsActionsDialogFragment = new PendingOperationsActionsDialogFragment();
        pendingOperationsActionsDialogFragment.setArguments(args);
        return pendingOperationsActionsDialogFragment;
    }

    /**
     * Wires nothing unless the callback and a stored operation both exist; in that case the
     * buttons keep the layout's defaults and taps do nothing. Approve is always wired, while
     * cancel is shown and wired only when the operation can be cancelled.
     */
    private void setupActions() {
        if (operationsActions != null && getArguments() != null && getArguments().getSerializable(ACTUAL_OPERATION) != null) {
            final Operation operation = (Operation) getArguments().getSerializable(ACTUAL_OPERATION);
            rootView.findViewById(R.id.approve_operation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback receives the dialog along with the operation; nothing here
                    // dismisses it.
                    operationsActions.approveOperation(getDialog(), operation);
                }
            });
            TextView cancel_operation = rootView.findViewById(R.id.cancel_operation);
            if (operation != null && operation.getCanCancel()) {
                cancel_operation.setVisibility(View.VISIBLE);
                cancel_operation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        operationsActions.cancelOperation(getDialog(), operation);
                    }
                });
            } else {
                cancel_operation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns this so it can be chained after newInstance. The callback lives only in this field,
     * not in the arguments, so an instance recreated from its arguments has none until this is
     * called again.
     */
    public PendingOperationsActionsDialogFragment addOperationsActions(OperationsActions operationsActions) {
        this.operationsActions = operationsActions;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_pending_operations_actions, container, false);
        setupActions();
        return rootView;
    }

    /**
     * Width fills the screen and height wraps content; both the dialog and its window are
     * null-checked first.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Implemented by the host to act on the operation chosen in the dialog.
     */
    public interface OperationsActions {
        void approveOperation(Dialog dialog, Operation operation);

        void cancelOperation(Dialog dialog, Operation operation);
    }
}
