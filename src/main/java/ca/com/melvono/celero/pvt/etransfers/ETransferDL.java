package ca.com.melvono.celero.pvt.etransfers;

import java.io.Serializable;

/**
 * An e-Transfer deep link as received (host, scheme and its encoded query), carried from the
 * splash screen to the page that handles it.
 */
public class ETransferDL implements Serializable {

    private final String host;
    private final String scheme;
    private final String query;

    public ETransferDL(String host, String scheme, String query) {
        this.host = host;
        this.scheme = scheme;
        this.query = query;
    }

    public String getHost() {
        return host;
    }

    public String getScheme() {
        return scheme;
    }

    /**
     * The link's query, still URL-encoded.
     */
    public String getQuery() {
        return query;
    }
}
