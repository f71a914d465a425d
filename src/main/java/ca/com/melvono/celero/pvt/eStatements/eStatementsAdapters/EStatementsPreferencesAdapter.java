/*
 * Shows one row per customer product with its name, number and a switch for statement delivery.
 * Each row also has an expandable nested list of the products in the second list that are linked
 * to it. The switch starts from the row's "StatementDelivery" extended property. Only a change
 * away from that bound value is turned into an EStatementsDelivery and passed to a listener held
 * in a static field, so every instance shares it. setOnEStatementSwitchChangeListener must be
 * called before any switch is toggled, because the callback is invoked on the stored listener
 * directly. Tapping a row header toggles the details group, turns the arrow, and then calls expand
 * or collapse with the row's adapter position.
 */
package ca.com.melvono.celero.pvt.eStatements.eStatementsAdapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.products.ExpandableRecyclerHeaderClick;
import ca.com.melvono.celero.pvt.eStatements.eStatementsDelivery.EStatementsDelivery;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;

import org.springframework.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class EStatementsPreferencesAdapter extends RecyclerView.Adapter<EStatementsPreferencesAdapter.ViewHolder>
        implements ExpandableRecyclerHeaderClick {

    /**
     * Rows shown by this adapter; a null list gives an empty adapter.
     */
    private List<CustomerProduct> customerProducts;
    /**
     * Pool searched for products linked to a row; it is never shown directly as rows.
     */
    private List<CustomerProduct> allCustomerProducts;
    /**
     * Static, so setting it on any adapter instance replaces it for all of them, and the last one
     * set wins.
     */
    private static EStatementsPreferencesAdapter.OnEStatementSwitchChangeListener onEStatementSwitchChangeListener;

    /**
     * Both lists are stored by reference, so later changes to them show up on the next bind.
     */
    public EStatementsPreferencesAdapter(List<CustomerProduct> customerProducts,
                                         List<CustomerProduct> allCustomerProducts) {
        this.customerProducts = customerProducts;
        this.allCustomerProducts = allCustomerProducts;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_e_statements_preferences, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Read again on every bind, because a recycled holder may have held any other row before.
        String customerProductName = customerProducts.get(position).getName();
        String customerProductNumber = customerProducts.get(position).getNumber();
        // Stays false when no "StatementDelivery" property exists; Boolean.valueOf gives true only
        // for "true" in any case.
        boolean isPaperDeliverySelected = false;
        for (ExtendedPropertie prop : customerProducts.get(position).getExtendedProperties()) {
            if (prop.getiD().equalsIgnoreCase("StatementDelivery")) {
                isPaperDeliverySelected = Boolean.valueOf(prop.getValue());
                break;
            }
        }
        viewHolder.accountName.setText(customerProductName);
        viewHolder.accountNumber.setText(customerProductNumber);
        // The old listener is removed first, so setChecked on a recycled holder cannot fire the
        // previous row's listener and report a change nobody made.
        viewHolder.switchButton.setOnCheckedChangeListener(null);
        viewHolder.switchButton.setChecked(isPaperDeliverySelected);
        // The new listener captures this row's number and bound state.
        getCheckedChangeListener(viewHolder.switchButton, customerProductNumber, isPaperDeliverySelected);
        populateAccountDetailsList(viewHolder, position);
        viewHolder.expandAccountDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle must run first: expandOrCollapseAnimation reads the visibility that
                // it has just set.
                toggleAccountDetails(viewHolder);
                expandOrCollapseAnimation(viewHolder);
            }
        });
    }

    /**
     * After a toggle, a VISIBLE group means the row was just opened. getAdapterPosition can be
     * RecyclerView.NO_POSITION (-1) while the holder is being removed.
     */
    private void expandOrCollapseAnimation(@NonNull ViewHolder viewHolder) {
        if (viewHolder.accountDetailsGroup.getVisibility() == View.VISIBLE) {
            expand(viewHolder.getAdapterPosition());
        } else {
            collapse(viewHolder.getAdapterPosition());
        }
    }

    private void toggleAccountDetails(@NonNull ViewHolder viewHolder) {
        if (viewHolder.isAccountDetailsVisible) {
            viewHolder.isAccountDetailsVisible = false;
            viewHolder.accountDetailsGroup.setVisibility(View.GONE);
            // Turning 180 to 360 after 0 to 180 brings the arrow back to its starting orientation.
            rotateArrow(viewHolder, 180, 360);
        } else {
            viewHolder.isAccountDetailsVisible = true;
            viewHolder.accountDetailsGroup.setVisibility(View.VISIBLE);
            rotateArrow(viewHolder, 0, 180);
        }
    }

    /**
     * Turns the arrow around its own centre (0.5 of its width and height) over 250 ms.
     */
    private void rotateArrow(ViewHolder viewHolder, int angleStart, int angleEnd) {
        RotateAnimation rotateAnimation = new RotateAnimation(
                angleStart, angleEnd, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(250);
        viewHolder.expandAccountDetailsIcon.startAnimation(rotateAnimation);
        // Keeps the icon at the end angle when the animation stops, instead of snapping back.
        rotateAnimation.setFillAfter(true);
    }

    /**
     * Required by ExpandableRecyclerHeaderClick. The visible change is done entirely in
     * toggleAccountDetails.
     */
    @Override
    public void expand(int position) {
    }

    @Override
    public void collapse(int position) {
    }

    /**
     * The nested list is only set up when at least one linked account is found; otherwise it is
     * cleared. Nested scrolling is off so the outer list scrolls as one.
     */
    private void populateAccountDetailsList(ViewHolder viewHolder, int position) {
        // This local list hides the field of the same name. It holds only the linked products for
        // this row.
        ArrayList<CustomerProduct> customerProducts = prepareAccountDetailsList(position);
        if (!customerProducts.isEmpty()) {
            // A new nested adapter is built on each bind, so it never shows linked products from
            // an earlier row.
            RecyclerView.Adapter accountDetailsAdapter = new EStatementsAccountDetailsAdapter(customerProducts);
            accountDetailsAdapter.setHasStableIds(true);
            viewHolder.accountDetailsRecyclerView.setHasFixedSize(true);
            viewHolder.accountDetailsRecyclerView.setNestedScrollingEnabled(false);
            viewHolder.accountDetailsRecyclerView.setLayoutManager(new
                    LinearLayoutManager(viewHolder.accountName.getContext()));
            viewHolder.accountDetailsRecyclerView.setAdapter(accountDetailsAdapter);
        } else {
            // Clearing the adapter stops a recycled holder from still listing the linked accounts
            // of its previous row.
            viewHolder.accountDetailsRecyclerView.setAdapter(null);
        }
    }

    /**
     * Scans the whole pool once per bind, keeping pool order. A product is kept when any of its
     * properties has iD "StatementAccountId" and a value equal to this row's number, ignoring
     * case. For example, row "00123" picks up a product whose StatementAccountId is "00123". The
     * break keeps a product from being added twice. Products with null or empty property lists are
     * skipped.
     */
    private ArrayList<CustomerProduct> prepareAccountDetailsList(int position) {
        ArrayList<CustomerProduct> accountsList = new ArrayList<>();
        for (CustomerProduct product : allCustomerProducts) {
            if (CollectionUtils.isEmpty(product.getExtendedProperties())) {
                continue;
            }
            for (ExtendedPropertie prop : product.getExtendedProperties()) {
                if (prop.getiD().equalsIgnoreCase("StatementAccountId") &&
                        prop.getValue().equalsIgnoreCase(customerProducts.get(position).getNumber())) {
                    accountsList.add(product);
                    break;
                }
            }
        }
        return accountsList;
    }

    /**
     * Despite the name, it returns nothing; it installs the listener on the given switch.
     */
    private void getCheckedChangeListener(SwitchCompat switchCompat, String customerProductNumber,
                                          boolean isPaperDeliverySelected) {
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a state different from the bound one is reported. If a row bound as true is
                // switched off, false is sent. Switching it back on sends nothing, because the
                // state matches the bound value again.
                if (isChecked != isPaperDeliverySelected) {
                    EStatementsDelivery eStatementsDelivery = new EStatementsDelivery(customerProductNumber,
                            isChecked);
                    onEStatementSwitchChangeListener.onEStatementSwitchChanged(eStatementsDelivery);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows rather than failing.
        if (customerProducts == null) {
            return 0;
        }
        return customerProducts.size();
    }

    public void setOnEStatementSwitchChangeListener(EStatementsPreferencesAdapter.OnEStatementSwitchChangeListener
                                                            listener) {
        // This writes the static field, so it also replaces the listener seen by any other
        // instance.
        onEStatementSwitchChangeListener = listener;
    }

    /**
     * Receives one account number together with its newly chosen delivery flag.
     */
    public interface OnEStatementSwitchChangeListener {
        void onEStatementSwitchChanged(EStatementsDelivery eStatementsDelivery);
    }

    /**
     * View lookups run once per holder, in the constructor, not on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView accountName;
        TextView accountNumber;
        SwitchCompat switchButton;
        RecyclerView accountDetailsRecyclerView;
        ConstraintLayout expandAccountDetails;
        Group accountDetailsGroup;
        ImageView expandAccountDetailsIcon;
        View emptyView;
        /**
         * Per-holder open state; it starts closed and only toggleAccountDetails changes it.
         */
        boolean isAccountDetailsVisible = false;

        public ViewHolder(View itemView) {
            super(itemView);
            accountName = itemView.findViewById(R.id.e_statements_preferences_account_name);
            accountNumber = itemView.findViewById(R.id.e_statements_preferences_account_number);
            switchButton = itemView.findViewById(R.id.e_statements_preferences_paper_button);
            accountDetailsRecyclerView = itemView.findViewById(R.id.e_statements_account_details_list);
            expandAccountDetails = itemView.findViewById(R.id.e_statements_account_details_expandable_layout);
            accountDetailsGroup = itemView.findViewById(R.id.e_statements_account_details_group);
            expandAccountDetailsIcon = itemView.findViewById(R.id.e_statements_account_details_arrow);
            emptyView = itemView.findViewById(R.id.e_statements_preferences_account_details_empty_view);
        }
    }

}
