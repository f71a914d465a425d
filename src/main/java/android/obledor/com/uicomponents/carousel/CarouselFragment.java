/*
 * Hosts a CarouselPicker pager inside a fragment. The items, visible count, page layout, arrow
 * setting and click listener come in through newInstance and are kept only in fields. onCreateView
 * picks a layout by the visible count, inflates it and calls initializeElementsFromUI. That method
 * attaches a CarouselPagerAdapter with this fragment as its click listener, wires the previous and
 * next arrow buttons, and selects the second page when there is more than one item. Page clicks
 * come back to onItemClicked: a click on the selected page goes to the outer listener, and a click
 * on any other page only scrolls to it.
 */
package android.obledor.com.uicomponents.carousel;

import android.obledor.com.uicomponents.LayoutIds;
import android.obledor.com.uicomponents.UiComponentIds;
import android.obledor.com.uicomponents.listener.OnItemClickListener;
import android.obledor.com.uicomponents.utils.AccessibilityUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import java.util.List;

public class CarouselFragment extends Fragment implements OnItemClickListener {

    private RelativeLayout rootLayout;
    private CarouselPicker carouselPicker;
    private List<CarouselItem> items;
    private int itemsVisible = 0;
    /**
     * Page layout resource handed to the adapter; 0 makes the adapter use its own default page
     * layout.
     */
    private int layoutRes = 0;
    private boolean arrowsVisible = true;
    private OnItemClickListener listener;

    public CarouselFragment() {
    }

    /**
     * Values go straight into fields rather than an arguments Bundle, so they live only as long as
     * this instance.
     */
    public static CarouselFragment newInstance(List<CarouselItem> items, int itemsVisible, int layoutRes, boolean arrowsVisible, OnItemClickListener listener) {
        CarouselFragment fragment = new CarouselFragment();
        fragment.items = items;
        fragment.itemsVisible = itemsVisible;
        fragment.layoutRes = layoutRes;
        fragment.arrowsVisible = arrowsVisible;
        fragment.listener = listener;
        return fragment;
    }

    private void initializeElementsFromUI() {

        carouselPicker = rootLayout.findViewById(UiComponentIds.carouselLayout);

        // The fragment passes itself as the adapter's listener, so page clicks reach onItemClicked
        // before the caller's listener.
        CarouselPicker.CarouselPagerAdapter adapter = new CarouselPicker.CarouselPagerAdapter(getActivity(), items, layoutRes, this);
        carouselPicker.setAdapter(adapter);

        ImageButton prevButtonImageView = rootLayout.findViewById(UiComponentIds.prev_arrow_ib);
        prevButtonImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the first page this asks for index -1; ViewPager clamps the index to the
                // adapter's range, so the page stays put.
                carouselPicker.setCurrentItem(carouselPicker.getCurrentItem() - 1);
            }
        });

        ImageButton nextButtonImageView = rootLayout.findViewById(UiComponentIds.next_arrow_ib);
        nextButtonImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carouselPicker.setCurrentItem(carouselPicker.getCurrentItem() + 1);
            }
        });

        // Arrows are hidden when the caller asks, and also whenever AccessibilityUtils reports
        // accessibility on, whatever arrowsVisible says.
        if (!arrowsVisible || AccessibilityUtils.isAccessibilityEnabled(getContext())) {
            prevButtonImageView.setVisibility(View.GONE);
            nextButtonImageView.setVisibility(View.GONE);
        }

        // In right-to-left layouts both arrow images are turned 180 degrees so they point the
        // mirrored way, while their actions stay -1 and +1.
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            prevButtonImageView.setRotation(180.0F);
            nextButtonImageView.setRotation(180.0F);
        }
        // Start on the second item
        if (adapter.getCount() > 1) {
            // The count check matters because with a single item, index 1 does not exist.
            carouselPicker.setCurrentItem(1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance across configuration changes keeps the fields set by newInstance,
        // which are held nowhere else.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A carousel the system recreated after ending the app has lost its items and listener
        // (they are kept in fields only), so it builds no view; its host puts a new one in its place.
        if (items == null)
            return null;

        // This is the fallback when itemsVisible is anything but 3, 5 or 7, including the default
        // 0.
        int layout = LayoutIds.fragment_carousel_three_items;

        switch (itemsVisible) {
            case 3:
                layout = LayoutIds.fragment_carousel_three_items;
                break;
            case 5:
                layout = LayoutIds.fragment_carousel_five_items;
                break;
            case 7:
                layout = LayoutIds.fragment_carousel_seven_items;
                break;

        }
        // The cast needs each carousel layout's root to be a RelativeLayout, and that layout must
        // hold the carousel and both arrow ids looked up in initializeElementsFromUI.
        rootLayout = (RelativeLayout) inflater.inflate(layout, container, false);
        initializeElementsFromUI();
        return rootLayout;
    }

    /**
     * A tap on a side page centres it, and a tap on the page already centred passes the position
     * to the caller's listener. Before the view is built, nothing happens.
     */
    @Override
    public void onItemClicked(int position) {
        if (carouselPicker != null) {
            if (carouselPicker.getCurrentItem() == position)
                listener.onItemClicked(position);
            else
                carouselPicker.setCurrentItem(position);
        }
    }

    /**
     * Returns null instead of an index while no view exists, for example after onCreateView
     * returned null for missing items.
     */
    public Integer getCurrentItem() {
        if (carouselPicker != null)
            return carouselPicker.getCurrentItem();
        return null;
    }
}
