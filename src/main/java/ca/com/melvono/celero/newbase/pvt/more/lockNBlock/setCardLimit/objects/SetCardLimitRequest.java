package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLimit.objects;

import c.f.c.y.c_2;

/**
 * Values are fixed at construction. The card number, the limit's sign and the limit type are not
 * checked here.
 */
public class SetCardLimitRequest {

    @c_2("CardNumber")
    private final String cardNumber;

    @c_2("Limit")
    private final int limit;

    @c_2("LimitType")
    private final String limitType;

    public SetCardLimitRequest(String cardNumber, int limit, String limitType) {
        this.cardNumber = cardNumber;
        this.limit = limit;
        this.limitType = limitType;
    }

}
