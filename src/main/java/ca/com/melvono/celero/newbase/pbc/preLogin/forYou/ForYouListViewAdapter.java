/*
 * RecyclerView adapter that shows each CampaignObject as a card with an optional title,
 * description, thumbnail, CTA button and know-more button, plus a divider. onCreateViewHolder
 * records the screen width, and onBindViewHolder uses it to size the thumbnail. The image loader
 * is fetched lazily from the session singleton. Each button opens its URL in a browser when the
 * text matches Patterns.WEB_URL, then reports the click through the listener either way. The list
 * passed in is kept by reference, not copied.
 */
package ca.com.melvono.celero.newbase.pbc.preLogin.forYou;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.objects.CampaignObject;
import ca.com.melvono.celero.pbc.login.LoginActivity;

import com.obledor.android.core.model.database.SessionInformation;

import java.util.List;

public class ForYouListViewAdapter extends RecyclerView.Adapter<ForYouListViewAdapter.ViewHolder> {

  private LoginActivity baseActivity;
  private List<CampaignObject> campaignsList;
  private ImageLoader imageLoader;
  /**
   * Set in onCreateViewHolder and used to size thumbnails at bind time. It stays 0 until the first
   * holder is created.
   */
  private int screenWidth;

  private ForYouListFragment.ListCampaignEventListener listCampaignEventListener;

  public ForYouListViewAdapter(LoginActivity loginActivity, List<CampaignObject> campaignObjects, ForYouListFragment.ListCampaignEventListener listCampaignEventListener) {
    this.baseActivity = loginActivity;
    this.campaignsList = campaignObjects;
    this.listCampaignEventListener = listCampaignEventListener;
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, which ForYouListFragment uses to decide whether to rebuild the
    // adapter.
    return campaignsList == null ? 0 : campaignsList.size();
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public void onBindViewHolder(ViewHolder viewHolder, final int position) {
    final CampaignObject campaignObject = campaignsList.get(position);

    // Recycled holders may carry visibility from a previous item, so each branch sets it explicitly
    if (!TextUtils.isEmpty(campaignObject.getTitle())) {
      viewHolder.forYouTitleTv.setVisibility(View.VISIBLE);
      viewHolder.forYouTitleTv.setText(campaignObject.getTitle());
    } else {
      viewHolder.forYouTitleTv.setVisibility(View.GONE);
    }

    if (!TextUtils.isEmpty(campaignObject.getDescription())) {
      viewHolder.forYouDescriptionTv.setVisibility(View.VISIBLE);
      viewHolder.forYouDescriptionTv.setText(campaignObject.getDescription());
    } else {
      viewHolder.forYouDescriptionTv.setVisibility(View.GONE);
    }

    // Fetched on first bind only and then reused for every later item.
    if (imageLoader == null) {
      imageLoader = SessionInformation.getSingleton().getConfiguredImageLoader();
    }
    // Images are cached neither in memory nor on disk, so scrolling an item back into view loads
    // its image again.
    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).considerExifParams(true).build();
    // The height is two thirds of the screen width, using integer division: a width of 1080 gives
    // 720, and 1000 gives 666.
    viewHolder.forYouThumbnailIv.getLayoutParams().height = screenWidth * 2 / 3;
    viewHolder.forYouThumbnailIv.requestLayout();
    imageLoader.displayImage(campaignObject.getImageUrl(), viewHolder.forYouThumbnailIv, options);

    // The CTA button is shown only when both the label and the action are non-empty; a label with
    // no action hides it.
    if (!TextUtils.isEmpty(campaignObject.getCtaText()) && !TextUtils.isEmpty(campaignObject.getCtaAction())) {
      viewHolder.forYouApplyNowButton.setVisibility(View.VISIBLE);
      viewHolder.forYouApplyNowButton.setText(campaignObject.getCtaText());
      viewHolder.forYouApplyNowButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          String inputUrl = campaignObject.getCtaAction();
          Uri webUri = Uri.parse(inputUrl);

          if (!inputUrl.startsWith("http://") && !inputUrl.startsWith("https://")) {
            webUri = Uri.parse("http://" + inputUrl);
          }

          // The pattern is tested against the text as entered, not the prefixed URI. When it does
          // not match, no browser opens, but the click is still reported below.
          if (Patterns.WEB_URL.matcher(inputUrl).matches()) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, webUri);
            baseActivity.startActivity(browserIntent);
          }
          // Reported whether or not a browser was opened.
          listCampaignEventListener.onCtaClick(campaignObject.getPositionKey(), campaignObject.getContentKey());
        }
      });
    } else {
      viewHolder.forYouApplyNowButton.setVisibility(View.GONE);
    }

    if (!TextUtils.isEmpty(campaignObject.getKnowMoreUrl())) {
      viewHolder.forYouKnowMoreButton.setVisibility(View.VISIBLE);
      viewHolder.forYouKnowMoreButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          String inputUrl = campaignObject.getKnowMoreUrl();
          Uri webUri = Uri.parse(inputUrl);

          // Same handling as the CTA button, but reported as a know-more click.
          if (!inputUrl.startsWith("http://") && !inputUrl.startsWith("https://")) {
            webUri = Uri.parse("http://" + inputUrl);
          }

          if (Patterns.WEB_URL.matcher(inputUrl).matches()) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, webUri);
            baseActivity.startActivity(browserIntent);
          }
          listCampaignEventListener.onKnowMoreClick(campaignObject.getPositionKey(), campaignObject.getContentKey());
        }
      });
    } else {
      viewHolder.forYouKnowMoreButton.setVisibility(View.GONE);
    }

    // The last card's divider is INVISIBLE rather than GONE, so the card keeps the same height as
    // the others.
    if (position == (campaignsList.size() - 1)) {
      viewHolder.forYouDividerView.setVisibility(View.INVISIBLE);
    } else {
      viewHolder.forYouDividerView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Passing false keeps the inflated row detached so RecyclerView can attach it; the parent
    // still supplies the layout params.
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_new_for_you_products_list, parent, false);
    DisplayMetrics metrics = new DisplayMetrics();
    baseActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    // Re-measured on every holder creation, so the latest value is used for all later binds.
    screenWidth = metrics.widthPixels;
    return new ViewHolder(v);
  }

  /**
   * Holds the row's view lookups so that binding does not call findViewById for each item.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    ImageView forYouThumbnailIv;
    TextView forYouTitleTv;
    TextView forYouDescriptionTv;
    Button forYouApplyNowButton;
    Button forYouKnowMoreButton;
    View forYouDividerView;

    public ViewHolder(View itemView) {
      super(itemView);

      forYouThumbnailIv = itemView.findViewById(R.id.for_you_thumbnail_iv);
      forYouTitleTv = itemView.findViewById(R.id.for_you_title_tv);
      forYouDescriptionTv = itemView.findViewById(R.id.for_you_description_tv);
      forYouApplyNowButton = itemView.findViewById(R.id.for_you_apply_now_button);
      forYouKnowMoreButton = itemView.findViewById(R.id.for_you_know_more_button);
      forYouDividerView = itemView.findViewById(R.id.divider_view);
    }
  }
}
