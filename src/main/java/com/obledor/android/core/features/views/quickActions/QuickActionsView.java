/*
 * Callbacks for quick actions: the full list and the selected list arrive as ArrayLists. Saving
 * and updating report a boolean result with a plain error string rather than an ErrorObj.
 */
package com.obledor.android.core.features.views.quickActions;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.quickActions.QuickAction;

import java.util.ArrayList;

public interface QuickActionsView extends BaseView {

    void onGetAllQuickActions(ArrayList<QuickAction> allQuickActionArrayList);

    void onGetSelectedQuickActions(ArrayList<QuickAction> selectedQuickActionArrayList);

    void onSetQuickActionsListResult(boolean result, String error);

    void onUpdateQuickActionResult(boolean result, String error);

}
