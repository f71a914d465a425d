/*
 * Value holder for one account widget in the pre-login pager. It stores the name, balance,
 * currency, type, account number and percentage data. A static map of bitmaps keyed by account
 * number is shared by every instance and caller.
 */
package ca.com.melvono.celero.pbc.preLogin;

import android.graphics.Bitmap;

import java.util.HashMap;

public class PreLoginWidget {

    private String name;
    private Double balance;
    private String currency;
    private Integer type;
    private String accountNumber;
    private boolean isPercentage;
    private Double valueForPercentage;
    private Boolean removed;
    /**
     * Static and shared across the process; an entry lasts until it is overwritten for the same
     * account number or the whole map is swapped through setWidgetImages.
     */
    private static HashMap<String, Bitmap> widgetImages = new HashMap<>();

    /**
     * isPercentage must be non-null, because it is unboxed into a primitive field and a null value
     * throws NullPointerException. PreLoginFragment passes the account's getPercentage() here.
     */
    public PreLoginWidget(String name, Double balance, String currency, Integer type, String accountNumber, Boolean isPercentage, Double valueForPercentage) {
        this.name = name;
        this.balance = balance;
        this.currency = currency;
        this.type = type;
        this.accountNumber = accountNumber;
        this.isPercentage = isPercentage;
        this.valueForPercentage = valueForPercentage;
    }

    /**
     * Same as the seven-argument constructor plus removed, which otherwise stays null.
     */
    public PreLoginWidget(String name, Double balance, String currency, Integer type, String accountNumber, Boolean isPercentage, Double valueForPercentage, Boolean removed) {
        this(name, balance, currency, type, accountNumber, isPercentage, valueForPercentage);
        this.removed = removed;
    }

    public boolean isPercentage() {
        return isPercentage;
    }

    public void setPercentage(boolean percentage) {
        isPercentage = percentage;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Double getValueForPercentage() {
        return valueForPercentage;
    }

    public void setValueForPercentage(Double valueForPercentage) {
        this.valueForPercentage = valueForPercentage;
    }

    /**
     * Returns null when no bitmap has been stored under that account number.
     */
    public static Bitmap getBitmapFromImage(String accountNumber)
    {
        return widgetImages.get(accountNumber);
    }

    public static void setBitmapFromImage(String accountNumber, Bitmap bitmap) {
        widgetImages.put(accountNumber, bitmap);
    }

    /**
     * Replaces the shared map reference itself. Later setBitmapFromImage calls write into the
     * caller's map, and entries from the previous map can no longer be reached here.
     */
    public static void setWidgetImages(HashMap<String, Bitmap> widgetImages) {
        PreLoginWidget.widgetImages = widgetImages;
    }

    public static HashMap<String, Bitmap> getWidgetImages() {
        return widgetImages;
    }

    /**
     * The removed value is not included in the text.
     */
    @Override
    public String toString() {
        return "PreLoginWidget{" +
                "name='" + name + '\'' +
                ", balance=" + balance +
                ", currency='" + currency + '\'' +
                ", type=" + type +
                ", accountNumber='" + accountNumber + '\'' +
                ", isPercentage=" + isPercentage +
                ", valueForPercentage=" + valueForPercentage +
                '}';
    }
}
