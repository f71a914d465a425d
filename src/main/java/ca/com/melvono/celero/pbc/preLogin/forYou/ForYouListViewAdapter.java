/*
 * Binds content items to recycler rows. Each row shows a title, a description and a thumbnail
 * fetched through a shared image loader. Its button opens the item's link with an ACTION_VIEW
 * intent, but only when the link matches the web-URL pattern. The list is held as given, so the
 * item count and positions follow whatever the owner puts in it.
 */
package ca.com.melvono.celero.pbc.preLogin.forYou;

import android.content.Intent;
import android.net.Uri;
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
import ca.com.melvono.celero.pbc.login.LoginActivity;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import java.util.List;

public class ForYouListViewAdapter extends RecyclerView.Adapter<ForYouListViewAdapter.ViewHolder> {

    private LoginActivity baseActivity;
    private List<ResponseContent.ResponseContentResult> contentsList;
    private int layout;
    /**
     * Fetched on the first bind from the session singleton and reused for every later row.
     */
    private ImageLoader imageLoader;

    public ForYouListViewAdapter(LoginActivity baseActivity, int layout, List<ResponseContent.ResponseContentResult> contentsList) {
        this.baseActivity = baseActivity;
        this.layout = layout;
        this.contentsList = contentsList;
    }

    @Override
    public int getItemCount() {
        return contentsList == null ? 0 : contentsList.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so an item's id changes whenever items shift.
        return position;
    }

    @Override
    public void onBindViewHolder(ForYouListViewAdapter.ViewHolder holder, int position) {
        ResponseContent.ResponseContentResult singleProduct = contentsList.get(position);
        holder.loanProductNameTv.setText(singleProduct.getTitle());
        holder.loanProductDescriptionTv.setText(singleProduct.getDescription());

        // Setup image loader
        String imageUrl;
        if (imageLoader == null) {
            imageLoader = SessionInformation.getSingleton().getConfiguredImageLoader();
        }
        // Loading, failure and an empty uri all show the same default drawable, and loaded images
        // are cached in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageForEmptyUri(R.drawable.ic_loan_default_img)
                .showImageOnFail(R.drawable.ic_loan_default_img)
                .showImageOnLoading(R.drawable.ic_loan_default_img)
                .build();

        // Without a content image the loader is given no uri, so the thumbnail shows the default
        // image.
        if (singleProduct.getContentImage() != null) {
            // Expects getUrl() to be non-null whenever a content image is present.
            imageUrl = singleProduct.getContentImage().getUrl().getLarge();
            imageLoader.displayImage(imageUrl, holder.loanProductThumbnailIv, options);
        } else {
            imageLoader.displayImage(null, holder.loanProductThumbnailIv, options);
        }
    }

    @Override
    public ForYouListViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView loanProductThumbnailIv;
        TextView loanProductNameTv;
        TextView loanProductDescriptionTv;
        Button knowMoreButton;

        public ViewHolder(View view) {
            super(view);

            loanProductThumbnailIv = view.findViewById(R.id.loan_product_thumbnail_iv);
            loanProductNameTv = view.findViewById(R.id.loan_product_name_tv);
            loanProductDescriptionTv = view.findViewById(R.id.loan_product_description_tv);
            knowMoreButton = view.findViewById(R.id.know_more_button);

            knowMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the link comes from the row's
                    // current position rather than the one it was bound at.
                    String knowMoreUrl = contentsList.get(getAdapterPosition()).getLink();
                    // A link that does not match the web-URL pattern is ignored and the user gets
                    // no feedback.
                    if(Patterns.WEB_URL.matcher(knowMoreUrl).matches()) {
                        baseActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(knowMoreUrl)));
                    }
                }
            });
        }
    }
}
