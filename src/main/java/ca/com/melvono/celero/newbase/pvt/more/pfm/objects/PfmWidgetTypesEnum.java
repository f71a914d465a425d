package ca.com.melvono.celero.newbase.pvt.more.pfm.objects;

/**
 * The money-manager widgets, each with the transaction id of the page that shows it and the
 * widget type the provider knows it by.
 */
public enum PfmWidgetTypesEnum {
    ACCOUNTS(1000129, "accounts_widget"),
    INSIGHTS(1000130, "pulse_widget"),
    TRANSACTIONS(1000131, "transactions_widget"),
    FINANCIAL_HEALTH(1000132, "finstrong_widget"),
    SPENDING(1000133, "spending_widget"),
    BUDGETS(1000134, "budgets_widget"),
    NET_WORTH(1000135, "net_worth_widget"),
    GOALS(1000136, "goals_widget"),
    DEBTS(1000137, "debts_widget"),
    TRENDS(1000138, "trends_widget"),
    CASH_FLOW(1000139, "cash_flow_widget"),
    INVESTMENTS(1000140, "investments_widget"),
    CONNECT(1000141, "connect_widget"),
    CONNECTIONS(1000142, "connections_widget"),
    HELP(1000143, "help_widget"),
    SETTINGS(1000144, "settings_widget"),
    NOTIFICATIONS_SETTINGS(1000145, "notifications_settings_widget");

    /**
     * Lookups by transaction id (the form Kotlin callers know as PfmWidgetTypesEnum.getWidgetType).
     */
    public static final Companion Companion = new Companion();

    private final int transactionId;
    private final String widgetType;

    PfmWidgetTypesEnum(int transactionId, String widgetType) {
        this.transactionId = transactionId;
        this.widgetType = widgetType;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public String getWidgetType() {
        return widgetType;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Widget type of the page with this transaction id; the accounts widget for an id that
         * is no money-manager page.
         */
        public String getWidgetType(int transactionId) {
            for (PfmWidgetTypesEnum type : PfmWidgetTypesEnum.values()) {
                if (type.transactionId == transactionId) {
                    return type.widgetType;
                }
            }
            return ACCOUNTS.widgetType;
        }
    }
}
