package ca.com.melvono.celero.pvt.payments.bills;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

import java.io.Serializable;

/**
 * The values of an earlier bill payment (taken from its operation details), used to fill the
 * pay-bills form again: the payee, the amount and, for a recurring payment, its schedule.
 */
public class PayBillsDetail extends BaseTransactionInput implements Serializable {

    private final String payTo;
    private final String amount;
    private final String scheduleType;
    private final String startDate;
    private final String endDate;

    public PayBillsDetail(String payTo, String amount, String scheduleType, String startDate, String endDate) {
        this.payTo = payTo;
        this.amount = amount;
        this.scheduleType = scheduleType;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getPayTo() {
        return payTo;
    }

    public String getAmount() {
        return amount;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
