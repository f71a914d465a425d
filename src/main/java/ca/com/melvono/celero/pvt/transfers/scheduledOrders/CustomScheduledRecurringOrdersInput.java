package ca.com.melvono.celero.pvt.transfers.scheduledOrders;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Input of the scheduled/recurring transfers and bill payments lists: the account (and its
 * currency) whose orders are listed, with the asking component's tag.
 */
public class CustomScheduledRecurringOrdersInput extends BaseInput {

    private String accountNumber;
    private String currency;

    public CustomScheduledRecurringOrdersInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, String accountNumber, String currency) {
        super(componentTag, extendedProperties, customExtraHeaders);
        this.accountNumber = accountNumber;
        this.currency = currency;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCurrency() {
        return currency;
    }
}
