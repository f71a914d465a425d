package ca.com.melvono.celero.objects;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The customer's own settings for lists: which favourites they chose and whether each is visible.
 */
public class CustomerOptions implements Serializable {

    private final ArrayList<Favourite> selectedFavorits;

    public CustomerOptions(ArrayList<Favourite> selectedFavorits) {
        this.selectedFavorits = selectedFavorits;
    }

    public ArrayList<Favourite> getSelectedFavorits() {
        return selectedFavorits;
    }
}
