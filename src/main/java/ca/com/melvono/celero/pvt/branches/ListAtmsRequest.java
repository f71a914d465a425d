package ca.com.melvono.celero.pvt.branches;

import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

/**
 * Request for the list of ATMs (all of them; the app filters and sorts them itself).
 */
public class ListAtmsRequest extends RequestObject implements Serializable {

    public ListAtmsRequest() {
        super();
    }
}
