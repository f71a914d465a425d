/*
 * Shows actions for the product picked in the horizontal product slider: four shortcut buttons and
 * a fund-account card. The slider calls onProductSelected, which stores the product, fills in the
 * shortcuts, and then expands or collapses the card. The card's details button opens the details
 * page for the stored product, so a selection must arrive before that button is used.
 * onProductSelected reads rootView and the card, so it must also come after onCreateView.
 */
package ca.com.melvono.celero.newbase.pvt.dashboard.widgets.productsList;

import android.obledor.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.components.expandableLayout.ExpandableLayout;
import ca.com.melvono.celero.newbase.components.productContainer.ProductContainerPageArgs;
import ca.com.melvono.celero.newbase.pvt.dashboard.NewHorizontalProductSliderFragment;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.pvt.products.CustomerProductsEnum;

import com.obledor.android.core.model.network.objects.products.CustomerProduct;

public class AccountListActionsFragment extends NewBaseFragment implements NewHorizontalProductSliderFragment.SliderEventsListener {

    /**
     * The last product reported by the slider, read by openAccountDetails, formatProductShortcuts
     * and checkProductFunds; it stays null until the first selection.
     */
    private CustomerProduct                selectedCustomerProduct;
    private View                           rootView;
    /**
     * Card holding the fund-account flow, opened and closed by checkProductFunds.
     */
    private ExpandableLayout               fundAccountCard;

    public static AccountListActionsFragment newInstance() {
        return new AccountListActionsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_account_list_actions, container, false);

        // fund account flow
        fundAccountCard = rootView.findViewById(R.id.expandable_card);
        EbkButton fundDetailsButton = fundAccountCard.findViewById(R.id.fund_account_details_button);
        fundDetailsButton.setOnClickListener(v -> openAccountDetails());

        return rootView;
    }

    private void openAccountDetails() {
        // Opens the product container in Details mode for the selected product's number, with its
        // numeric type mapped through ProductType.fromValue.
        ProductContainerPageArgs productContainerPageArgs = new ProductContainerPageArgs(
                ProductContainerPageArgs.ContainerType.Details,
                selectedCustomerProduct.getNumber(),
                ProductContainerPageArgs.ProductType.fromValue(selectedCustomerProduct.getType()),
                0
        );

        goToPage(ApplicationPageTag.GOTO_MY_PRODUCTS, productContainerPageArgs, ProductContainerPageArgs.class);
    }

    @Override
    public void onProductSelected(View view, CustomerProduct selectedProduct) {
        this.selectedCustomerProduct = selectedProduct;

        // Both steps read selectedCustomerProduct, so it is assigned first.
        formatProductShortcuts();
        checkProductFunds();
    }

    private void formatProductShortcuts() {
        int productType = selectedCustomerProduct.getType();
        String productId = selectedCustomerProduct.getNumber();
        String productNumber = selectedCustomerProduct.getNumber();

        //populate shortcuts;
        ApplicationPageTag payBillsTag = ApplicationPageTag.GOTO_PAY_BILLS;
        // Each shortcut's PageData carries the selected product's number in its third slot, so the
        // target page starts from that account.
        PageData payBillsData = new PageData(null, null, productId, null, null);

        ApplicationPageTag transferTag = ApplicationPageTag.GOTO_TRANSFER_FUNDS;
        PageData transferData = new PageData(null, null, productId, null, null);

        ApplicationPageTag etransferTag = ApplicationPageTag.GOTO_ETRANSFERS_SEND_MONEY;
        PageData etransferData = new PageData(null, null, productId, null, null);

        ApplicationPageTag mdcTag = ApplicationPageTag.GOTO_MDC_DEPOSIT;
        PageData mdcData = new PageData(null, null, productId, null, null);

        View pshortcutsLayout = rootView.findViewById(R.id.layout_product_shortcuts_ll);
        View pfshortcutLayout = rootView.findViewById(R.id.product_first_shortcut_ll);
        ImageView pfshortcutIv = rootView.findViewById(R.id.product_first_shortcut_iv);
        TextView pfshortcutTv = rootView.findViewById(R.id.product_first_shortcut_tv);
        View psshortcutLayout = rootView.findViewById(R.id.product_second_shortcut_ll);
        ImageView psshortcutIv = rootView.findViewById(R.id.product_second_shortcut_iv);
        TextView pssshortcutTv = rootView.findViewById(R.id.product_second_shortcut_tv);

        View pthshortcutLayout = rootView.findViewById(R.id.product_third_shortcut_ll);
        ImageView pthshortcutIv = rootView.findViewById(R.id.product_third_shortcut_iv);
        TextView pthshortcutTv = rootView.findViewById(R.id.product_third_shortcut_tv);

        View pfoshortcutLayout = rootView.findViewById(R.id.product_fourth_shortcut_ll);
        ImageView pfoshortcutIv = rootView.findViewById(R.id.product_fourth_shortcut_iv);
        TextView pfoshortcutTv = rootView.findViewById(R.id.product_fourth_shortcut_tv);

        // The switch has only a default branch, so every product type gets the same four
        // shortcuts: pay bills, transfer, send e-transfer and MDC deposit.
        switch (productType) {
            default:
                pfshortcutLayout.setVisibility(View.VISIBLE);
                pfshortcutIv.setImageResource(R.drawable.tr_immeddiate_pay_bill);
                getApplicationPageManager().getApplicationPage(payBillsTag);
                pfshortcutTv.setText(getString(R.string.dashboard_shortcut_paybill_title));
                // Each selection sets a new listener that captures that selection's PageData,
                // replacing the one from the previous product.
                pfshortcutLayout.setOnClickListener((v) -> goToPage(payBillsTag, null, null, payBillsData));

                psshortcutLayout.setVisibility(View.VISIBLE);
                psshortcutIv.setImageResource(R.drawable.ic_transfer_own_accounts);
                pssshortcutTv.setText(getString(R.string.dashboard_shortcut_transfer_title));
                psshortcutLayout.setOnClickListener((v) -> goToPage(transferTag, null, null, transferData));

                pthshortcutLayout.setVisibility(View.VISIBLE);
                pthshortcutIv.setImageResource(R.drawable.ic_etransfer_send);
                pthshortcutTv.setText(R.string.dashboard_shortcut_send_etransfer_title);
                pthshortcutLayout.setOnClickListener((v) -> goToPage(etransferTag, null, null, etransferData));

                pfoshortcutLayout.setVisibility(View.VISIBLE);
                pfoshortcutIv.setImageResource(R.drawable.tr_cheques_capture);
                pfoshortcutTv.setText(getString(R.string.dashboard_shortcut_mdc_title));
                pfoshortcutLayout.setOnClickListener((v) -> goToPage(mdcTag, null, null, mdcData));
                break;
        }
        // The shortcut container is shown only after all four entries are filled in.
        pshortcutsLayout.setVisibility(View.VISIBLE);
    }

    private void checkProductFunds() {
        // product type 18 with inactive status needs funding
        if (selectedCustomerProduct.getType().intValue() == CustomerProductsEnum.CURRENT_ACCOUNT.getId()
                && selectedCustomerProduct.getStatus().equals(CustomerProduct.CoreProductStatus.INACTIVE.id())) {
            // For a matching current account, the card opens to offer the fund-account details
            // action.
            fundAccountCard.expand();
        } else {
            // Any other product closes the card if it is open, so switching away from an unfunded
            // account hides it.
            if (fundAccountCard.isExpanded()) {
                fundAccountCard.collapse();
            }
        }
    }
}
