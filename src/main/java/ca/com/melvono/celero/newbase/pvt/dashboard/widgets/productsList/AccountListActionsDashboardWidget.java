/*
 * Dashboard widget that creates an AccountListActionsFragment and connects it to the product
 * slider passed in at construction, so the slider's selection events reach the new fragment. Each
 * call to fragment() builds a new fragment and registers it as the slider's events listener.
 */
package ca.com.melvono.celero.newbase.pvt.dashboard.widgets.productsList;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.pvt.dashboard.NewHorizontalProductSliderFragment;
import ca.com.melvono.celero.newbase.pvt.dashboard.widgets.DashboardWidget;

public class AccountListActionsDashboardWidget implements DashboardWidget {

    /**
     * The slider is shared and must already exist when fragment() is called.
     */
    private NewHorizontalProductSliderFragment horizontalProductSliderFragment;

    public AccountListActionsDashboardWidget(NewHorizontalProductSliderFragment horizontalProductSliderFragment) {
        this.horizontalProductSliderFragment = horizontalProductSliderFragment;
    }

    @Override
    public NewBaseFragment fragment() {
        AccountListActionsFragment listActionsFragment = AccountListActionsFragment.newInstance();
        // Registering here is what delivers onProductSelected to the new fragment, and the
        // fragment's actions need a selected product.
        horizontalProductSliderFragment.setEventsListener(listActionsFragment);

        return listActionsFragment;
    }

    @Override
    public int widgetId() {
        return R.id.account_list_dashboard_widget;
    }

}
