/*
 * A ViewPager that shows several pages at once by giving them a negative page margin. It scales
 * side pages down through ScalePageTransformer and fills itself from CarouselPagerAdapter. The
 * constructor reads the visible item count from XML attributes and turns it into
 * visibleItemsFactor. Both onMeasure (for the margin) and the adapter (for each page's minimum
 * size) read that factor from this view. When AccessibilityUtils reports accessibility on, the
 * overlapping margin is skipped and only one page is kept on each side. In that mode, selecting a
 * page sends a focus event to the content view the adapter recorded for that position in views.
 */
package android.obledor.com.uicomponents.carousel;

import android.content.Context;
import android.content.res.TypedArray;
import android.obledor.com.uicomponents.Dimen;
import android.obledor.com.uicomponents.DrawableResources;
import android.obledor.com.uicomponents.LayoutIds;
import android.obledor.com.uicomponents.StringResourceIds;
import android.obledor.com.uicomponents.StyleableIds;
import android.obledor.com.uicomponents.UiComponentIds;
import android.obledor.com.uicomponents.listener.OnItemClickListener;
import android.obledor.com.uicomponents.utils.AccessibilityUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.ArrayList;
import java.util.List;

public class CarouselPicker extends ViewPager {

    /**
     * Default count, kept when the items_visible attribute is absent.
     */
    private int visibleItems = 3;

    /**
     * This variable controls the number of items visible on the Screen to calculate the offset of the pager
     */
    private float visibleItemsFactor;

    public CarouselPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Only runs when the view is inflated with attributes.
            TypedArray t = context.obtainStyledAttributes(attrs, StyleableIds.CarouselPicker);

            visibleItems = t.getInteger(StyleableIds.CarouselPicker_items_visible, visibleItems);

            // Counts other than 3, 5 or 7 keep this local fallback of 3; the three listed counts
            // take their float factor from the matching dimension resource.
            float visibleItemsFactor = 3;
            TypedValue value;
            switch (visibleItems) {
                case 3:
                    value = new TypedValue();
                    // Passing true resolves resource references, so getFloat reads the final float
                    // value.
                    getResources().getValue(Dimen.three_items, value, true);
                    visibleItemsFactor = value.getFloat();
                    break;
                case 5:
                    value = new TypedValue();
                    getResources().getValue(Dimen.five_items, value, true);
                    visibleItemsFactor = value.getFloat();
                    break;
                case 7:
                    value = new TypedValue();
                    getResources().getValue(Dimen.seven_items, value, true);
                    visibleItemsFactor = value.getFloat();
                    break;
            }

            this.visibleItemsFactor = visibleItemsFactor;

            // The TypedArray is recycled after its last read, as obtainStyledAttributes requires.
            t.recycle();
        }
    }

    private void init() {
        // false keeps the normal drawing order; the transformer shrinks each page by its distance
        // from the centre.
        setPageTransformer(false, new ScalePageTransformer());
        // With child clipping off, scaled and overlapping neighbour pages are not cut at their
        // bounds.
        setClipChildren(false);
        setFadingEdgeLength(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured with unlimited height to find the tallest page. The pager then
        // takes exactly that height, so it wraps its pages instead of filling the parent.
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > maxHeight) maxHeight = h;
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: a width of 900 and a factor of 3 give a margin of -300, pulling each neighbour
        // 300 pixels inward so several pages show at once. With accessibility on, pages keep their
        // full width.
        if (!AccessibilityUtils.isAccessibilityEnabled(getContext()))
            setPageMargin((int) (-getMeasuredWidth() / visibleItemsFactor));
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        super.setAdapter(adapter);

        // Requires a non-null adapter, since getCount is called on it. Without accessibility,
        // every page stays attached so all overlapping neighbours render and transform; with it,
        // only one page on each side is kept.
        setOffscreenPageLimit(AccessibilityUtils.isAccessibilityEnabled(getContext()) ? 1 : adapter.getCount());

        if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
            this.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The cast requires a CarouselPagerAdapter. get returns null for a position
                    // whose page was never instantiated, and the null check covers that case.
                    View currentView = ((CarouselPagerAdapter) adapter).views.get(position);
                    if (currentView != null)
                        currentView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }


    /**
     * Class to be used to fill the pager.
     * It needs a list with all the items in the pager to be created and the id of the layout to be used in the page
     */
    public static class CarouselPagerAdapter extends PagerAdapter {

        Context context;
        int layoutRes;
        OnItemClickListener listener;
        List<CarouselItem> items = new ArrayList<>();
        /**
         * Content LinearLayout of each instantiated page, keyed by position and read by the
         * pager's page-selected listener.
         */
        SparseArray<View> views = new SparseArray<>();

        public CarouselPagerAdapter(Context context, List<CarouselItem> items, int layoutRes, OnItemClickListener listener) {
            this.context = context;
            this.layoutRes = layoutRes;
            // 0 means no custom layout was given, so the library's own page layout is used.
            if (layoutRes == 0)
                this.layoutRes = LayoutIds.carousel_page;
            this.items = items;
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are their own keys, because instantiateItem returns the inflated view itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull final ViewGroup container, final int position) {

            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with no parent; the view is added to the container at the end of this
            // method.
            View view = inflater.inflate(layoutRes, null);

            ImageView imageView = view.findViewById(UiComponentIds.iv);
            TextView textView = view.findViewById(UiComponentIds.tv);
            LinearLayout linearLayout = view.findViewById(UiComponentIds.content_ll);

            // The container must be a CarouselPicker so that its visibleItemsFactor can be read.
            CarouselPicker carouselPicker = (CarouselPicker) container;

            // The accessibility minimum dimension is scaled by the factor and used for both height
            // and width; for example, 48 pixels and a factor of 3 give a 144 by 144 minimum.
            int linearLayoutWidth = (int) (context.getResources().getDimension(Dimen.accessibilityMin) * carouselPicker.visibleItemsFactor);
            linearLayout.setMinimumHeight(linearLayoutWidth);
            linearLayout.setMinimumWidth(linearLayoutWidth);

            final CarouselItem item = items.get(position);

            // The click reports the page position to the listener, which in the fragment either
            // centres the page or forwards the click.
            linearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(position);
                }
            });

            // A layout lacking either the image or the text id gives null, and nothing is added to
            // the container.
            if (imageView == null || textView == null) {
                Log.e("error", "invalid layout");
                return null;
            }

            // Any type other than 0, 1 or 2 leaves visibility and content as inflated.
            switch (item.getType()) {
                case 2:
                    // text and image
                    imageView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.VISIBLE);
                    bindImage(item, imageView);
                    bindText(item, textView);
                    break;
                case 1:
                    // text only
                    imageView.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    bindText(item, textView);
                    break;
                case 0:
                    // image only
                    imageView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    bindImage(item, imageView);
                    break;
                default:
                    break;
            }

            // The item text becomes the content description for every type, including image-only
            // pages.
            linearLayout.setContentDescription(item.getText());

            // With accessibility on, the click action gets a custom label made of two strings
            // joined by a line separator.
            if (AccessibilityUtils.isAccessibilityEnabled(context)) {

                ViewCompat.setAccessibilityDelegate(linearLayout, new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        String customString = CarouselPagerAdapter.this.context.getString(StringResourceIds.accessibilityGeneral_activate) + System.lineSeparator() + CarouselPagerAdapter.this.context.getString(StringResourceIds.accessibilityGeneral_swipe);
                        AccessibilityNodeInfoCompat.obtain().recycle();
                        info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, customString));
                    }
                });
            }

            // Recorded here so the page-selected listener can send this view a focus event.
            views.put(position, linearLayout);

            view.setTag(position);
            container.addView(view);

            return view;
        }

        private void bindImage(CarouselItem item, ImageView imageView) {
            if (item.getImageBitmap() != null)
                imageView.setImageBitmap(item.getImageBitmap());
            else {
                // A bitmap wins; otherwise the resource is used, or the library's default drawable
                // when the resource is 0.
                imageView.setImageResource(item.getImageResource() != 0 ? item.getImageResource()
                        : DrawableResources.ic_user_photo_list_60);
            }
        }

        private void bindText(CarouselItem item, TextView textView) {
            // Null text keeps whatever text the layout has, and a size or color of 0 keeps the
            // layout's own value.
            if (item.getText() != null) {
                textView.setText(item.getText());
            }

            if (item.getTextSize() != 0) {
                textView.setTextSize(item.getTextSize());
            }

            int color = item.getTextColor();

            if (color != 0) {
                textView.setTextColor(color);
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view; its entry in views stays in place.
            container.removeView((View) object);
        }
    }


}
