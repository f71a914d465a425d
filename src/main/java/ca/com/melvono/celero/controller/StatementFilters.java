/*
 * Statement filters, each holding its display label.
 */
package ca.com.melvono.celero.controller;

public enum StatementFilters {
    ALL_STATEMENT("All statement items"),
    AMOUNT("Amount"),
    BILL_PAYMENT("Bill Payments only"),
    CHEQUES("Cheques only"),
    CHEQUE_NUMBER("Cheque number"),
    CONFIRMATION_NUMBER("Confirmation number"),
    DEPOSITS("Deposits only"),
    DESCRIPTION("Description"),
    WITHDRAWALS("Withdrawals only");

    private String filterName;

    StatementFilters(String name) {
        filterName = name;
    }

    /**
     * Exact, case-sensitive match against any label: "Amount" is true, "amount" false. A null
     * argument throws NullPointerException.
     */
    public static boolean isSelectedFilter(String filtersName) {
        for (StatementFilters statementFilter : values()) {
            if (filtersName.equals(statementFilter.getFilterName())) {
                return true;
            }
        }
        return false;
    }

    public String getFilterName() {
        return filterName;
    }
}
