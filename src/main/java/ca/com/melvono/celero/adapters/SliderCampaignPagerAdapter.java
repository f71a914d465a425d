/*
 * Supplies ViewPager pages for a list of campaign entries, each showing the entry's large image
 * with a fallback drawable while loading, on failure or for an empty URL. Tapping a page opens its
 * link with an ACTION_VIEW intent, but only when the link is non-empty and matches the platform
 * web URL pattern. Pages are added to the container only for positions inside a non-empty list.
 * destroyItem and isViewFromObject treat the page view itself as the key. clear empties the
 * caller's list in place.
 */
package ca.com.melvono.celero.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import ca.com.melvono.celero.R;
import com.obledor.android.core.utils.collections.CollectionUtils;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import java.util.ArrayList;

public class SliderCampaignPagerAdapter extends PagerAdapter {

    private Context context;

    private LayoutInflater layoutInflater;

    private ArrayList<ResponseContent.ResponseContentResult> campaignsArrayList;

    private ImageLoader imageLoader;

    /**
     * Leaves the campaign list null; instantiateItem then returns pages without attaching or
     * filling them.
     */
    public SliderCampaignPagerAdapter(Context context) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public SliderCampaignPagerAdapter(Context context, ArrayList<ResponseContent.ResponseContentResult> campaignsArrayList) {
        this.context = context;
        this.campaignsArrayList = campaignsArrayList;
        this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void clear() {
        if (this.campaignsArrayList != null)
            this.campaignsArrayList.clear();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned from instantiateItem, so this detaches exactly that
        // page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the inflated view as its own key.
        return (view == object);
    }

    @Override
    public int getCount() {
        return this.campaignsArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // attachToRoot is false; the page is added further down only when the position is valid.
        View imageLayout = this.layoutInflater.inflate(R.layout.pre_login_pager_item, container, false);

        // The image view, loader and click handling are set up only for valid positions; other
        // pages stay empty and detached.
        if (CollectionUtils.isNotEmpty(campaignsArrayList) && campaignsArrayList.size() > position) {
            ImageView imageIv = (ImageView) imageLayout.findViewById(R.id.image_iv);

            // The loader is taken from the session once and cached for later pages.
            if (imageLoader == null)
                imageLoader = SessionInformation.getSingleton().getConfiguredImageLoader();

            // Display options using ic_loan_default_img as fallback image
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .showImageForEmptyUri(R.drawable.ic_loan_default_img)
                    .showImageOnFail(R.drawable.ic_loan_default_img)
                    .showImageOnLoading(R.drawable.ic_loan_default_img)
                    .build();

            // Without a content image no load starts, and the image view keeps its layout default.
            if (campaignsArrayList.get(position).getContentImage() != null) {
                // Always requests the large variant of the image URL.
                String url = campaignsArrayList.get(position).getContentImage().getUrl().getLarge();
                imageLoader.displayImage(url, imageIv, options);
            }

            imageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The link is read when the page is tapped, not when it is built, so it
                    // reflects the list's contents at click time.
                    String deeplinkURL = campaignsArrayList.get(position).getLink();

                    // Links that are null, empty or not web URLs make the tap do nothing.
                    if (deeplinkURL != null && !deeplinkURL.isEmpty() && Patterns.WEB_URL.matcher(deeplinkURL).matches()) {
                        // An implicit view intent lets the system choose which installed app
                        // handles the URL.
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(deeplinkURL));
                        context.startActivity(intent);
                    }
                }
            });

            // Attaching here keeps pages outside the list's range out of the pager's container.
            container.addView(imageLayout);
        }
        return imageLayout;
    }
}
