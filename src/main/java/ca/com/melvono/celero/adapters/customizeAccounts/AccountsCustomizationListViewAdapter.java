/*
 * Lets the user rename accounts and choose one default account in a list whose rows show a name
 * and an account number. The constructor records the index of the first account flagged default.
 * Tapping a row's main icon moves the default flag to that account and redraws the old and new
 * rows. Editing is tracked by one index: the edit icon sets it and rebinds the row, and
 * onBindViewHolder swaps that row to an input seeded with the current name. The confirm icon
 * validates the input, stores it as the account name and redraws all rows, and changes are
 * reported through PersonalAccountInterface.
 */
package ca.com.melvono.celero.adapters.customizeAccounts;

import android.content.Context;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.interfaces.PersonalAccountInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.utils.security.MobileFilterUtils;

import com.obledor.android.core.model.network.objects.accounts.GenericAccount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AccountsCustomizationListViewAdapter extends RecyclerView.Adapter<AccountsCustomizationListViewAdapter.ViewHolder> {

    /**
     * Layout resource inflated for every row.
     */
    private int layout;
    private NewBaseActivity newBaseActivity;
    private List<GenericAccount> accountsList;
    /**
     * Every holder created by onCreateViewHolder, appended there and not removed here;
     * disableLayoutChangeName() walks it to reset all rows, including ones not currently bound.
     */
    private ArrayList<AccountsCustomizationListViewAdapter.ViewHolder> allViews = new ArrayList<>();
    private PersonalAccountInterface personalAccountInterface;

    /**
     * Account of the last row whose edit, main, delete or confirm icon was tapped, returned by
     * getSelectedAccount; null until then.
     */
    private GenericAccount selectedAccount = null;
    /**
     * Row index of the default account, or -1 when none is flagged; onBindViewHolder compares it
     * with the position to select the main icon.
     */
    private int selectedDefaultAccount = -1;
    /**
     * Row index currently in edit mode, or -1 for none; being a single index, it allows only one
     * row to be edited at a time.
     */
    private int editingAccountIndex = -1;

    public AccountsCustomizationListViewAdapter(NewBaseActivity newBaseActivity, int layout, List<GenericAccount> accountsList, PersonalAccountInterface personalAccountInterface) {
        this.newBaseActivity = newBaseActivity;
        this.layout = layout;
        this.accountsList = accountsList;
        this.personalAccountInterface = personalAccountInterface;

        // Takes the first account flagged default; for flags false, true, true the index becomes
        // 1.
        for (int i = 0; i < accountsList.size(); i++){
            if(accountsList.get(i).getDefault()){
                selectedDefaultAccount = i;
                break;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /*---------------------------------------------------
                                Nicknames views
           ---------------------------------------------------*/
        TextView accountNameTv;
        TextView accountNumberTv;

        ImageView confirmNameIv;
        ImageView deleteNameIv;
        ImageView accountIsMainIv;
        ImageView editAccountNameIv;

        CeleroEditText accountNameInput;

        Group accountDescription;
        Group nameConfirmDelete;

        public ViewHolder(View view) {
            super(view);

            /*---------------------------------------------------
                                    Nicknames views
               ---------------------------------------------------*/
            accountNameTv = view.findViewById(R.id.account_name);
            accountNumberTv = view.findViewById(R.id.account_number);

            confirmNameIv = view.findViewById(R.id.confirm_name_icon);
            deleteNameIv = view.findViewById(R.id.delete_name_icon);
            accountIsMainIv = view.findViewById(R.id.main_account_icon);
            editAccountNameIv = view.findViewById(R.id.edit_account_icon);

            accountNameInput = view.findViewById(R.id.account_name_input);
            // Caps names at 40 characters and adds a second filter from MobileFilterUtils.
            accountNameInput.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(40),
                    MobileFilterUtils.getInputFilterWithSpaces()
            });
            // Any editor action, such as the keyboard's done key, follows the same path as tapping
            // the confirm icon.
            accountNameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    confirmNameIv.performClick();
                    return true;
                }
            });

            accountDescription = view.findViewById(R.id.account_description_group);
            nameConfirmDelete = view.findViewById(R.id.confirm_delete_group);

            editAccountNameIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Setting the index and rebinding this row lets onBindViewHolder switch it
                    // into edit mode; enableLayoutChangeName then resets the other rows.
                    selectedAccount = accountsList.get(getAdapterPosition());

                    editingAccountIndex = getAdapterPosition();
                    notifyItemChanged(getAdapterPosition());
                }
            });

            accountIsMainIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedAccount = accountsList.get(getAdapterPosition());

                    // Clears the flag on every account first so that exactly one account is
                    // default afterward.
                    for (GenericAccount account : accountsList) account.setDefault(false);
                    selectedAccount.setDefault(true);

                    personalAccountInterface.hasChangedPersonalAccount(true);

                    // The old index is saved before being overwritten so that row can be redrawn
                    // without its selected icon.
                    int oldDefault = selectedDefaultAccount;

                    selectedDefaultAccount = getAdapterPosition();

                    notifyItemChanged(oldDefault);
                    notifyItemChanged(getAdapterPosition());

                }
            });

            deleteNameIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedAccount = accountsList.get(getAdapterPosition());

                    // Cancel path: every holder returns to showing the description and the editing
                    // index is cleared without saving the typed name, then the soft keyboard is
                    // toggled.
                    disableLayoutChangeName();
                    editingAccountIndex = -1;
                    accountNameInput.setText(accountNameInput.getText());

                    InputMethodManager imm = (InputMethodManager) newBaseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                }
            });

            confirmNameIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectedAccount = accountsList.get(getAdapterPosition());
                    // The editing index is cleared before validation, so even an invalid entry
                    // leaves edit mode the next time this row is rebound.
                    editingAccountIndex = -1;

                    if(MobileViewUtils.validateEditText(accountNameInput)){
                        String nickname = accountNameInput.getText();
                        // Update the nickname in the list
                        accountsList.get(getAdapterPosition()).setAccountName(nickname);
                        // update the holder view because now we know the nickname
                        accountNameTv.setText(nickname);

                        personalAccountInterface.hasChangedPersonalAccount(true);
                        // Redraws every row; with editingAccountIndex now -1, each row returns to
                        // its description view.
                        notifyDataSetChanged();

                        InputMethodManager imm = (InputMethodManager) newBaseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if(imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }

                }
            });

        }

    }

    /**
     * Resets every created holder, bound or not, to the non-editing layout.
     */
    private void disableLayoutChangeName() {
        for (int i = 0; i < allViews.size(); i++) {
            allViews.get(i).accountDescription.setVisibility(View.VISIBLE);
            allViews.get(i).nameConfirmDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Resets only the given holder; used when binding rows that are not being edited.
     */
    private void disableLayoutChangeName(ViewHolder holder) {
        holder.accountDescription.setVisibility(View.VISIBLE);
        holder.nameConfirmDelete.setVisibility(View.GONE);
    }

    /**
     * Needs editingAccountIndex to be a valid index, because the input is seeded from that
     * account's name. Other rows are reset first; this row then shows the input with the cursor at
     * the end, and the keyboard is toggled.
     */
    private void enableLayoutChangeName(ViewHolder holder) {
        disableLayoutChangeName();
        holder.accountDescription.setVisibility(View.GONE);
        holder.nameConfirmDelete.setVisibility(View.VISIBLE);
        holder.accountNameInput.setText(accountsList.get(editingAccountIndex).getAccountName());

        holder.accountNameInput.requestFocus();
        // Places the cursor after the last character, for example at 7 for a seven-character name.
        int pos = holder.accountNameInput.getText().length();
        holder.accountNameInput.setSelection(pos);

        InputMethodManager imm = (InputMethodManager) newBaseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return (accountsList == null) ? 0 : accountsList.size();
    }

    @Override
    public AccountsCustomizationListViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        AccountsCustomizationListViewAdapter.ViewHolder holder = new AccountsCustomizationListViewAdapter.ViewHolder(view);
        allViews.add(holder);

        return holder;
    }

    @Override
    public void onBindViewHolder(AccountsCustomizationListViewAdapter.ViewHolder holder, int position) {
        final GenericAccount account = accountsList.get(position);

        holder.accountNumberTv.setText(account.getDisplayAccountNumber());

        holder.accountNameTv.setText(account.getAccountName());

        /*
          Mark the icon of the default account as selected.
        */
        holder.accountIsMainIv.setSelected(position == selectedDefaultAccount);

        // Because holders are recycled, each bind sets the layout explicitly for both the editing
        // and the non-editing case.
        if(editingAccountIndex == position){
            enableLayoutChangeName(holder);
        } else {
            disableLayoutChangeName(holder);
        }

    }

    public GenericAccount getSelectedAccount(){
        return selectedAccount;
    }

    /*-------------------------------------------------------------------------------------
                                     Methods public Add Remove
     ---------------------------------------------------------------------------------------*/

    public void add(GenericAccount accountToAdd) {
        // Appends by inserting at the current size.
        insert(accountToAdd, accountsList.size());
    }

    public void insert(GenericAccount accountToAdd, int position) {
        accountsList.add(position, accountToAdd);
        notifyItemInserted(position);
    }

    /**
     * Appends the array and notifies from the old size; with 3 existing accounts and 2 new ones,
     * positions 3 and 4 are reported as inserted.
     */
    public void addAll(GenericAccount[] accounts) {
        int listLength = this.accountsList.size();
        accountsList.addAll(listLength, Arrays.asList(accounts));
        notifyItemRangeInserted(listLength, accounts.length);
    }

    public void remove(int adapterPosition) {
        accountsList.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
    }

    public void clear() {
        // The size is captured before clearing so the removed range covers every former row.
        int listLength = this.accountsList.size();
        accountsList.clear();
        notifyItemRangeRemoved(0, listLength);
    }

}
