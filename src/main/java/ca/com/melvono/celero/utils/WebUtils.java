package ca.com.melvono.celero.utils;

import android.net.Uri;

import ca.com.melvono.celero.pvt.etransfers.ETransferDL;

/**
 * Reads the parts of an e-Transfer deep link: its type (Fulfill, Receive, Recredit) and the
 * payment it is about.
 */
public class WebUtils {

    private static final String TYPE_PARAMETER = "type";
    private static final String PAYMENT_ID_PARAMETER = "paymentId";

    private WebUtils() {
    }

    /**
     * One part of a map search query: the text escaped for a URI, with its spaces as '+'. For
     * example, "12 Main St" gives "12+Main+St".
     */
    public static String encodeMapQueryPart(String text) {
        return Uri.encode(text, " ").replace(" ", "+");
    }

    /**
     * @return the link's type, "" when it has none
     */
    public static String getTypeDeepLinkin(ETransferDL eTransferDL) {
        String type = getQueryParameter(eTransferDL, TYPE_PARAMETER);
        return type != null ? type : "";
    }

    /**
     * @return the link's payment id, "" when it has none
     */
    public static String getPaymentIdDeepLinkin(ETransferDL eTransferDL) {
        String paymentId = getQueryParameter(eTransferDL, PAYMENT_ID_PARAMETER);
        return paymentId != null ? paymentId : "";
    }

    /**
     * Decoded value of a query parameter, its name matched ignoring case.
     */
    private static String getQueryParameter(ETransferDL eTransferDL, String name) {
        if (eTransferDL == null || eTransferDL.getQuery() == null) {
            return null;
        }
        Uri uri = new Uri.Builder().encodedQuery(eTransferDL.getQuery()).build();
        for (String parameterName : uri.getQueryParameterNames()) {
            if (parameterName.equalsIgnoreCase(name)) {
                return uri.getQueryParameter(parameterName);
            }
        }
        return null;
    }
}
