/*
 * Wraps the APIGuard shared instance for requests to the session's project endpoint:
 * getExtraHeaders asks it to generate headers for a request URL, parseResponse passes a response's
 * headers and status back to it, and headersMultiMap flattens multi-value response headers into
 * single strings.
 */
package ca.com.melvono.celero.newbase.utils;

import com.apiguard3.APIGuard;
import com.obledor.android.core.model.database.SessionInformation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShapeUtils {
    public static HashMap<String, String> getExtraHeaders(String shapeUrl) {
        String endpoint = SessionInformation.getSingleton().getProjectEndpoint();
        // Built the same way in parseResponse, so the headers generated for a request and the
        // later response analysis refer to one URL.
        String url = endpoint + "/" + shapeUrl;

        HashMap<String, String> map = (HashMap)APIGuard.getSharedInstance().generateHeaders(url, null, null, null);

        return map;
    }

    /**
     * A null map gives an empty map; each key's values are joined with commas, so ["a","b"]
     * becomes "a,b".
     */
    public static Map<String, String> headersMultiMap(Map<String, List<String>> headers) {
        // Transform response multiple values headers to a hashmap value
        Map<String, String> mutableMap = new HashMap<String, String>();
        if (headers != null) {
            Iterator<Map.Entry<String, List<String>>> iterator = headers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<String>> entry = iterator.next();
                mutableMap.put(entry.getKey(), android.text.TextUtils.join(",", entry.getValue()));
            }
        }
        return mutableMap;
    }

    public static void parseResponse(Map<String, List<String>> headers, String shapeUrl, int status) {
        String endpoint = SessionInformation.getSingleton().getProjectEndpoint();
        String url = endpoint + "/" + shapeUrl;

        APIGuard.getSharedInstance().analyzeResponse(url, headers, null, status);
    }


}
