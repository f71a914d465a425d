package ca.com.melvono.celero.objects;

import java.io.Serializable;

/**
 * A balance row of a product's details: its label (book balance, available balance, ...), amount,
 * currency, and the kind of row (which decides how the details list formats it).
 */
public class BalanceObject implements Serializable {

    private final String type;
    private final String value;
    private final String currency;
    private final int balanceObjectType;

    public BalanceObject(String type, String value, String currency, int balanceObjectType) {
        this.type = type;
        this.value = value;
        this.currency = currency;
        this.balanceObjectType = balanceObjectType;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getCurrency() {
        return currency;
    }

    public int getBalanceObjectType() {
        return balanceObjectType;
    }
}
