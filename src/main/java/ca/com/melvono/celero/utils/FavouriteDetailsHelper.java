package ca.com.melvono.celero.utils;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;

import java.io.Serializable;

/**
 * Holds a favourite, the detail of the operation it repeats, and whether it came from a
 * dashboard icon, for the details page.
 */
public class FavouriteDetailsHelper implements Serializable {

    private final Favourite favourite;
    private final boolean isDashboardIcon;
    private final ResponseOperationDetail.ResponseOperationsDetailResult operationDetail;

    public FavouriteDetailsHelper(Favourite favourite, boolean isDashboardIcon, ResponseOperationDetail.ResponseOperationsDetailResult operationDetail) {
        this.favourite = favourite;
        this.isDashboardIcon = isDashboardIcon;
        this.operationDetail = operationDetail;
    }

    public Favourite getFavourite() {
        return favourite;
    }

    public ResponseOperationDetail.ResponseOperationsDetailResult getOperationDetail() {
        return operationDetail;
    }
}
