/*
 * Holds shared app constants plus three enums that map a stored value back to a constant. Each
 * lookup scans values() in order and falls back to its default constant (UNKNOWN, ALL or Unknown)
 * when nothing matches.
 */
package ca.com.melvono.celero.newbase.utils;

import android.content.Context;

import ca.com.melvono.celero.R;

import com.obledor.android.core.model.network.objects.operations.Operation;

public class ConstantsClass
{
    public static final int ANIMATION_DEFAULT_DURATION = 1000;
    public static final String DATA_CACHE_LOYALTY_CARD = "loyaltyCard";
    public static final String EMPTY_STRING = "-";

    public enum FileType
    {
        PDF("PDF", "application/pdf"),
        XML("XML", "*/*"),
        UNKNOWN("Unknown", "");

        private String readerType;
        private String type;

        private FileType(String value, String readerType)
        {
            this.type = value;
            this.readerType = readerType;
        }

        /**
         * Matches on the label with case-sensitive equals, so "PDF" returns PDF but "pdf" or a
         * null value falls through to UNKNOWN.
         */
        public static FileType getValueByString(String value)
        {
            for (FileType type : FileType.values())
            {
                if (type.type.equals(value))
                {
                    return type;
                }
            }
            return UNKNOWN;
        }

        public String getReaderType()
        {
            return readerType;
        }

        public String getType()
        {
            return type;
        }
    }

    /**
     * Filter choices for pending operations; each pairs a string resource with the status id it
     * filters on, and ALL uses -1 to mean no status filter.
     */
    public enum PendingOperationsFilterOperators {
        ALL(R.string.pending_operations_search_operator_type_all, -1),
        CANCELLED(R.string.pending_operations_status_operation_canceled, Operation.OperationStatusType.CancelledStatusType.id()),
        EXPIRED(R.string.pending_operations_status_operation_expired, Operation.OperationStatusType.ExpiredStatusType.id()),
        NOT_EXECUTED(R.string.pendingOperations_notExecutedTab, Operation.OperationStatusType.PendingNotExecuted.id());

        private int stringId, valueId;

        PendingOperationsFilterOperators(int stringId, int valueId) {
            this.stringId = stringId;
            this.valueId = valueId;
        }

        /**
         * Returns the first constant whose valueId equals id; -1 and any unknown id both yield
         * ALL.
         */
        public static PendingOperationsFilterOperators valueOfId(int id) {
            for (PendingOperationsFilterOperators item : PendingOperationsFilterOperators.values()) {
                if (item.getValueId() == id)
                    return item;
            }

            return ALL;
        }

        /**
         * Resolves the label from resources on each call, so it follows the context's current
         * locale.
         */
        public String getDescription(Context context) {
            return context.getResources().getString(stringId);
        }

        public int getValueId() {
            return valueId;
        }
    }

    public enum PendingOperationsType
    {
        OwnAuthorization(0),
        ThirdPartyAuthorization(1),
        NotExecuted(2),
        Unknown(-1);

        private int position;

        private PendingOperationsType(int position)
        {
            this.position = position;
        }

        /**
         * Positions 0 to 2 map to the three real types; any other position, including -1, returns
         * Unknown.
         */
        public static PendingOperationsType getObjFromPosition(int position)
        {
            for (PendingOperationsType t : PendingOperationsType.values())
            {
                if (t.position == position)
                {
                    return t;
                }
            }

            return Unknown;
        }

        public int getPosition()
        {
            return position;
        }
    }
}
