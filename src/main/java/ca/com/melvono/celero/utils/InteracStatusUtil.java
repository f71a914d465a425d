package ca.com.melvono.celero.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import ca.com.melvono.celero.R;

import java.util.Locale;

/**
 * Colours of the Interac e-Transfer statuses, the same in the transfers list and the transfer
 * details: done transfers (completed, deposited, accepted) in the executed colour, stopped ones
 * (cancelled, declined, expired, failed) in the not-executed colour, open ones (pending,
 * available, in progress) in the pending colour, any other status in the neutral status colour.
 */
public class InteracStatusUtil {

    private InteracStatusUtil() {
    }

    /**
     * @return the colour value (not the resource id) for the status text
     */
    public static int getColorByStatus(Context context, String status) {
        int colorRes = R.color.other_status;
        if (status != null) {
            String value = status.trim().toLowerCase(Locale.ROOT);
            if (value.startsWith("complete") || value.startsWith("deposit") || value.startsWith("accept")) {
                colorRes = R.color.executed;
            } else if (value.startsWith("cancel") || value.startsWith("declin") || value.startsWith("expir")
                    || value.startsWith("fail") || value.startsWith("reject")) {
                colorRes = R.color.not_executed;
            } else if (value.startsWith("pending") || value.startsWith("available") || value.startsWith("in progress")) {
                colorRes = R.color.colorTransactionPending;
            }
        }
        return ContextCompat.getColor(context, colorRes);
    }
}
