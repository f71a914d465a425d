/*
 * Carries the fields of one funds transfer request, using Gson SerializedName keys that match the
 * field names. The class extends BaseTransactionInput and overrides its currency getter and
 * setter, so the currency lives in this class's own field.
 */
package ca.com.melvono.celero.pvt.transfers.transferFunds;

import com.google.gson.annotations.SerializedName;

import ca.com.melvono.celero.utils.enums.RecurringFrequencyType;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

public class TransferFundsDto extends BaseTransactionInput {

  @SerializedName("scheduleType")
  private int scheduleType;
  /**
   * Boxed, so an amount that was never set stays null, unlike the int fields, which default to 0.
   */
  @SerializedName("amount")
  private Double amount;
  @SerializedName("currency")
  private String currency;
  @SerializedName("transferDate")
  private String transferDate;
  @SerializedName("transferType")
  private int transferType;

  @SerializedName("memo")
  private String memo;

  @SerializedName("fromAccount")
  private String fromAccount;

  @SerializedName("toAccount")
  private String toAccount;

  /**
   * Read together with recurringFrequency; nothing here checks that it comes after transferDate.
   */
  @SerializedName("endDate")
  private String endDate;

  @SerializedName("recurringFrequency")
  private RecurringFrequencyType recurringFrequency;

  public Double getAmount() {
    return amount;
  }

  @Override
  public String getCurrency() {
    return currency;
  }

  public String getEndDate() {
    return endDate;
  }

  public String getFromAccount() {
    return fromAccount;
  }

  public String getMemo() {
    return memo;
  }

  public RecurringFrequencyType getRecurringFrequency() {
    return recurringFrequency;
  }

  public int getScheduleType() {
    return scheduleType;
  }

  public String getToAccount() {
    return toAccount;
  }

  public String getTransferDate() {
    return transferDate;
  }

  public int getTransferType() {
    return transferType;
  }

  public void setAmount(Double amount) {
    this.amount = amount;
  }

  @Override
  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  public void setFromAccount(String fromAccount) {
    this.fromAccount = fromAccount;
  }

  public void setMemo(String memo) {
    this.memo = memo;
  }

  public void setRecurringFrequency(RecurringFrequencyType recurringFrequency) {
    this.recurringFrequency = recurringFrequency;
  }

  public void setScheduleType(int scheduleType) {
    this.scheduleType = scheduleType;
  }

  public void setToAccount(String toAccount) {
    this.toAccount = toAccount;
  }

  public void setTransferDate(String transferDate) {
    this.transferDate = transferDate;
  }

  public void setTransferType(int transferType) {
    this.transferType = transferType;
  }
}
