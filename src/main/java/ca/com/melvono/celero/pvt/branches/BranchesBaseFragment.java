/*
 * Gives branch map screens a child map fragment and a map handle. onViewCreated finds or adds the
 * map fragment in the map container. Each onResume then asks it for the map asynchronously until
 * one is delivered, and subclasses draw on it in setUpMap.
 */
package ca.com.melvono.celero.pvt.branches;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.OnMapReadyCallback;
import com.androidmapsextensions.SupportMapFragment;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;

public abstract class BranchesBaseFragment extends NewBaseFragment {

    private SupportMapFragment mapFragment;
    protected GoogleMap map;

    private void createMapFragmentIfNeeded() {
        FragmentManager fm = getChildFragmentManager();
        // Looking the fragment up first reuses the one the child manager restored after a
        // recreation, instead of adding a second one.
        mapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map_container);
        if (mapFragment == null) {
            mapFragment = createMapFragment();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(R.id.map_container, mapFragment);
            fragmentTransaction.commit();
        }
    }

    private void setUpMapIfNeeded() {
        // Once a map is held, later resumes skip the request, so setUpMap runs once per fragment
        // instance.
        if (map == null) {
            mapFragment.getExtendedMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // A null map is ignored and map stays null, so the next onResume asks again;
                    // setUpMap only ever runs with a map in hand.
                    if( googleMap!=null) {
                        map = googleMap;
                        setUpMap();
                    }
                }
            });
        }
    }

    /**
     * Subclasses may override this to supply their own map fragment; the default is a plain new
     * instance.
     */
    protected SupportMapFragment createMapFragment(){
        return SupportMapFragment.newInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        setUpMapIfNeeded();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createMapFragmentIfNeeded();
    }

    protected abstract void setUpMap();
}
