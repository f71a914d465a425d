package ca.com.melvono.celero.pvt.accounts.chequesImage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import ca.com.melvono.celero.utils.UnitConverterClass;

import java.util.ArrayList;

/**
 * Pages of the cheque viewer: the front and the back image of a cheque. The images are Base64
 * text (as the cheque image service sends them) or, for a mobile deposit, the paths of the photos
 * taken. An empty entry is a blank page.
 */
public class ChequeTabAdapter extends PagerAdapter {

    /**
     * Type of screen whose images are photo files (NewShowChequeActivity.MOBILE_DEPOSIT).
     */
    private static final String MOBILE_DEPOSIT = "mobile_deposit";

    private final ArrayList<String> chequeImages;
    private final boolean imagesAreFiles;

    public ChequeTabAdapter(ArrayList<String> chequeImages) {
        this(chequeImages, null);
    }

    public ChequeTabAdapter(ArrayList<String> chequeImages, String type) {
        this.chequeImages = chequeImages;
        this.imagesAreFiles = MOBILE_DEPOSIT.equals(type);
    }

    @Override
    public int getCount() {
        return chequeImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String image = chequeImages.get(position);
        if (!TextUtils.isEmpty(image)) {
            Bitmap bitmap = imagesAreFiles ? BitmapFactory.decodeFile(image) : UnitConverterClass.base64toBitmap(image);
            imageView.setImageBitmap(bitmap);
        }
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
