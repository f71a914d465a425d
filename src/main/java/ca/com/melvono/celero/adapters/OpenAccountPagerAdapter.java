/*
 * Supplies ViewPager pages, one per MinorType in the list, each showing an image, a title, an
 * optional HTML description and a next button. instantiateItem inflates a page and fills it from
 * the item at that position. It loads the image through the image loader it takes once from the
 * session, and it adds the page to the container only when the position is within the list.
 * destroyItem and isViewFromObject depend on the page view itself being the key object that
 * instantiateItem returns. The list is the caller's own instance, so clear empties it for the
 * caller as well.
 */
package ca.com.melvono.celero.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.objects.accounts.open.groupingType.MinorType;
import ca.com.melvono.celero.utils.ImagerClassUtils;

import com.obledor.android.core.model.database.SessionInformation;

import java.util.ArrayList;

public class OpenAccountPagerAdapter extends PagerAdapter {

    /**
     * Used only to reach the layout inflater service in the constructors.
     */
    private Context context;

    /**
     * Stays null until the first instantiateItem call fetches it, then is reused by every later
     * page.
     */
    private ImageLoader imageLoader;

    /**
     * The callback carries no position, so the listener cannot tell which page's button was
     * pressed.
     */
    public interface OnItemClickListener {
        void OnClick();
    }

    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    private ArrayList<MinorType> groupingTypeArrayList;

    /**
     * Leaves the list and listener null; instantiateItem then builds a page but never attaches it
     * to the container.
     */
    public OpenAccountPagerAdapter(Context context) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public OpenAccountPagerAdapter(FragmentActivity context, ArrayList<MinorType> groupingTypeArrayList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.groupingTypeArrayList = groupingTypeArrayList;
        this.onItemClickListener = onItemClickListener;
        this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void clear() {
        if (this.groupingTypeArrayList != null)
            this.groupingTypeArrayList.clear();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the View that instantiateItem returned, so casting and removing it
        // detaches exactly that page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the inflated view itself as
        // the page key.
        return (view == object);
    }

    @Override
    public int getCount() {
        return this.groupingTypeArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // attachToRoot is false because the page is added to the container explicitly, and only
        // when its position is valid.
        View imageLayout = this.layoutInflater.inflate(R.layout.open_account_pager_item, container, false);
        final ImageView imageIv = (ImageView) imageLayout.findViewById(R.id.open_account_image_iv);
        TextView titleTv = (TextView) imageLayout.findViewById(R.id.open_account_title_tv);
        TextView descriptionTv = (TextView) imageLayout.findViewById(R.id.open_account_description_tv);
        Button nextButton = (Button) imageLayout.findViewById(R.id.open_account_minor_next_btn);

        // Fetched here rather than in the constructor, so the session singleton is queried only
        // when a page is first built.
        if (imageLoader == null)
            imageLoader = SessionInformation.getSingleton().getConfiguredImageLoader();

        // Display options using placeholder_account as fallback image
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageForEmptyUri(R.drawable.placeholder_account)
                .showImageOnFail(R.drawable.placeholder_account)
                .showImageOnLoading(R.drawable.placeholder_account)
                .build();

        // Handles the case where loading succeeds or fails after the placeholder options have
        // already been applied.
        ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Decodes the placeholder again and sets it directly, so a failed load leaves the
                // image view showing the fallback image.
                Bitmap defaultBitmap = BitmapFactory.decodeResource(view.getContext().getResources(),
                        R.drawable.placeholder_account);

                imageIv.setImageBitmap(defaultBitmap);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                    // Posting defers scaling to the view's message queue, so width and height are
                    // read later rather than while they may still be 0 before layout.
                    imageIv.post(new Runnable() {
                        @Override
                        public void run() {
                            // Scales the downloaded bitmap to the image view's current pixel size
                            // before showing it, replacing the unscaled bitmap.
                            Bitmap bitmap = ImagerClassUtils.scaledImage(loadedImage, imageIv.getWidth(), imageIv.getHeight());
                            imageIv.setImageBitmap(bitmap);
                        }
                    });
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        };

        // When the list is null or too short, the returned page keeps the layout defaults and is
        // not added to the container.
        if (groupingTypeArrayList != null && groupingTypeArrayList.size() > position) {
            nextButton.setVisibility(View.VISIBLE);
            // With no image source no load starts, and the image view keeps whatever the layout
            // defines.
            if (groupingTypeArrayList.get(position).getContentImgSrc() != null) {
                String url = groupingTypeArrayList.get(position).getContentImgSrc();
                imageLoader.displayImage(url, imageIv, options, imageLoadingListener);
            }
            titleTv.setText(groupingTypeArrayList.get(position).getContentTitle());
            // A null or empty description hides the text view entirely, so it takes no space on
            // the page.
            if (groupingTypeArrayList.get(position).getContentDescription() == null
                    || groupingTypeArrayList.get(position).getContentDescription().isEmpty()) {
                descriptionTv.setVisibility(View.GONE);
            } else {
                // The description is parsed as HTML, so markup in the content is rendered rather
                // than shown as text.
                descriptionTv.setText(Html.fromHtml(groupingTypeArrayList.get(position).getContentDescription()));
            }
            // Every page's button calls the same callback, so position-specific handling has to
            // live in the listener's owner.
            nextButton.setOnClickListener(view -> onItemClickListener.OnClick());
            container.addView(imageLayout);
        }
        // The view is returned even when it was not added, because it serves as the page key.
        return imageLayout;
    }
}
