package com.obledor.android.core.features.views.dashboard;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessesListOutput;

/**
 * Screen contract for dashboard setup: failure carries no arguments, while success passes two
 * flags for accounts and pending processes, plus the pending processes list.
 */
public interface DashboardSetupView extends BaseView {

    void onDashboardSetupFailed();

    void onDashboardSetupSuccess(boolean hasAccounts, boolean hasPendingProcesses, ProductPendingProcessesListOutput pendingProcessesListOutput);

}
