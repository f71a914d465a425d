/*
 * Picks and shows icons for operations and favourites, and opens the page a favourite points to.
 * getOperationDefaultIconResId is the central table, mapping a numeric transaction or favourite
 * type to a drawable; every image method falls back to it when no custom image is available.
 * Custom images come either as base64 strings (a favourite's image, or extended property id 1),
 * decoded by UnitConverterClass, or as URLs (extended property id 2) fetched by the session's
 * configured image loader. The blurred variants pass the chosen bitmap through Blurry at radius 5,
 * first drawing non-bitmap drawables onto an ARGB_8888 canvas. useFavourite maps a favourite's
 * type to a page tag and hands it to goToPage, which only acts when the top activity is a
 * NewBaseActivity.
 */
package ca.com.melvono.celero.newbase.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.utils.UnitConverterClass;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertyList;
import com.obledor.android.core.model.network.objects.operations.Operation;

import jp.wasabeef.blurry.Blurry;

import java.util.List;

public class FavouriteOperationsHelper
{
    /**
     * Returns a drawable resource id for a transaction type; ids not listed, and 0, both give
     * tr_other. Example: a null favourite with transactionId 1000047 returns tr_opening_account,
     * while a favourite of type 5 passed with transactionId 4 returns tr_transfer_same_bank. Every
     * call in this class passes null for favourite and does its own null check on the type before
     * unboxing it.
     */
    public static int getOperationDefaultIconResId(Context context, Favourite favourite, int transactionId, boolean isBusiness, boolean isPrivateBusiness) {
        // A favourite's own type takes precedence over the given transaction id
        if (favourite != null) {
            transactionId = favourite.getType();
        }
        switch (transactionId) {
            case 0:
                return R.drawable.tr_other;
            case 3:
                return R.drawable.tr_payment_configurable;
            case 4:
                return R.drawable.ic_transfer_own_accounts;
            case 5:
                return R.drawable.tr_transfer_same_bank;
            case 6:
                return R.drawable.tr_transfer_other_bank;
            case 9:
                return R.drawable.tr_account_rename;
            case 12:
            // Several ids share one icon, so changing a drawable here can affect more than one
            // transaction type.
            case 1000017:
                return R.drawable.tr_transfer_scheduled_cancel;
            case 15:
                return R.drawable.tr_user_create;
            case 18:
            case 1000033:
                return R.drawable.tr_payement_delete;
            case 21:
                return R.drawable.tr_card_limit;
            case 29:
                return R.drawable.tr_card_payment_option;
            case 32:
                return R.drawable.tr_payment_phone_topup;
            case 39:
                return R.drawable.tr_cheques_cancel;
            case 43:
                return R.drawable.tr_cheques_capture;
            case 50:
                return R.drawable.tr_loan_calculation;
            case 51:
                return R.drawable.tr_cheques_capture;
            case 56:
                return R.drawable.tr_transfer_international;
            case 137:
                return R.drawable.tr_payment_state;
            case 144:
                return R.drawable.tr_term_deposit_withdrawal;
            case 163:
                return R.drawable.tr_payment_configurable;
            case 168:
                return R.drawable.tr_payment_utility_topup;
            case 209:
                return R.drawable.tr_term_deposit_increase;
            case 248:
                return R.drawable.tr_term_deposit_apply;
            case 279:
                return R.drawable.tr_cheques_request;
            case 354:
                return R.drawable.tr_card_pay;
            case 378:
                return R.drawable.tr_transfer_scheduled_cancel;
            case 512:
                return R.drawable.tr_settings_notification;
            case 639:
                return R.drawable.tr_other_login;
            case 974:
                return R.drawable.tr_payment_phone_topup;
            case 1108:
                return R.drawable.corp_tr_transfer_multiple;
            case 1621:
                return R.drawable.corp_tr_transfer_ps2;
            case 2064:
                return R.drawable.access_code;
            case 2079:
                return R.drawable.tr_user_edit;
            case 2083:
            case 2084:
            case 2085:
                return R.drawable.tr_settings_notification;
            case 1000009:
                return R.drawable.tr_transfer_other_bank;
            case 1000013:
                return R.drawable.ic_transfer_own_accounts;
            case 1000023:
                return R.drawable.tr_immeddiate_pay_bill;
            case 1000030:
                return R.drawable.tr_payee_add;
            case 1000035:
                return R.drawable.change_contact;
            case 1000043:
                return R.drawable.tr_opening_account;
            case 1000046:
            case 1000047:
                return R.drawable.tr_opening_account;
            case 1000049:
            case 1000050:
                return R.drawable.tr_opening_account;
            case 1000051:
                return R.drawable.tr_etransfers_manage_profile;
            case 1000052:
                return R.drawable.tr_sbusiness_create_delegate;
            case 1000054:
                return R.drawable.change_contact;
            case 1000058:
                return R.drawable.tr_sbusiness_edit_delegate;
            case 1000060:
                return R.drawable.etransfers_add_contact;
            case 1000061:
                return R.drawable.etransfers_edit_contact;
            case 1000062:
                return R.drawable.ic_etransfer_send;
            case 1000063:
                return R.drawable.tr_etransfer_add_ad;
            case 1000064:
                return R.drawable.tr_etransfer_edit_ad;
            case 1000065:
                return R.drawable.ic_etransfer_receive;
            case 1000066:
                return R.drawable.ic_etransfer_send;
            case 1000072:
                return R.drawable.tr_etransfers_accept;
            case 1000076:
                return R.drawable.tr_sbusiness_add_profile;
            case 1000078:
                return R.drawable.tr_sbusiness_remove_profile;
            case 1000079:
                return R.drawable.tr_cra_remove_account;
            case 1000083:
                return R.drawable.tr_cra_add_account;
            case 1000086:
                return R.drawable.tr_cra_file_only;
            case 1000087:
                return R.drawable.tr_cra_file_remit;
            case 1000090:
            case 1000094:
                return R.drawable.tr_cra_file_remit;
            case 1000097:
                return R.drawable.tr_transfer_scheduled;
            case 1000102:
                return R.drawable.tr_payement_delete;
            // The thirteen consecutive ids 1000111 through 1000123 all return manage_cards.
            case 1000111:
            case 1000112:
            case 1000113:
            case 1000114:
            case 1000115:
            case 1000116:
            case 1000117:
            case 1000118:
            case 1000119:
            case 1000120:
            case 1000121:
            case 1000122:
            case 1000123:
                return R.drawable.manage_cards;
            // Any id missing from the table gets the same icon as type 0, so a new type shows
            // tr_other until a case is added.
            default:
                return R.drawable.tr_other;
        }
    }

    /**
     * Returns a localized label for a transaction type. It covers a different set of ids than the
     * icon table: 426 has a label here but shows the tr_other icon, while 9 has an icon but no
     * label here. Type 0 gets integrated_position_unknown, whereas ids with no case fall through
     * to edit_favorite_operation_type_unknown.
     */
    public static String getTransactionIdTypeName(Context ctx, int transactionId)
    {
        switch (transactionId)
        {
            case 0:
                return ctx.getResources().getString(R.string.integrated_position_unknown);
            case 3:
                return ctx.getResources().getString(R.string.favorite_type_utility_payment);
            case 4:
                return ctx.getResources().getString(R.string.favorite_type_own_account_transfer);
            case 5:
                return ctx.getResources().getString(R.string.favorite_type_same_bank_account_transfer);
            case 6:
                return ctx.getResources().getString(R.string.favorite_type_other_bank_transfer);
            case 21:
                return ctx.getResources().getString(R.string.favorite_type_change_card_acount_limit);
            case 29:
                return ctx.getResources().getString(R.string.favorite_type_change_card_option);
            case 32:
                return ctx.getResources().getString(R.string.favorite_type_change_contact);
            case 39:
                return ctx.getResources().getString(R.string.favorite_type_cheque_cancelation);
            case 137:
                return ctx.getResources().getString(R.string.favorite_type_dli_payment);
            case 144:
                return ctx.getResources().getString(R.string.favorite_type_end_term_deposit);
            case 163:
                return ctx.getResources().getString(R.string.favorite_type_parameterized_payments);
            case 168:
                return ctx.getResources().getString(R.string.favorite_type_recharges);
            case 248:
                return ctx.getResources().getString(R.string.favorite_type_saving_create);
            case 279:
                return ctx.getResources().getString(R.string.favorite_type_cheques_request);
            case 354:
                return ctx.getResources().getString(R.string.favorite_type_card_account_payment);
            case 378:
                return ctx.getResources().getString(R.string.favorite_type_transfer_cancelation);
            case 426:
                return ctx.getResources().getString(R.string.favorite_type_request_exchange);
            case 974:
                return ctx.getResources().getString(R.string.favorite_type_phone_bill_payment);
            case 1108:
                return ctx.getResources().getString(R.string.favorite_type_multiple_transfer);
            case 1621:
                return ctx.getResources().getString(R.string.favorite_type_ps2_transfer);
            case 2064:
                return ctx.getResources().getString(R.string.favorite_type_change_access_code);
            case 1000009:
                return ctx.getResources().getString(R.string.favorite_type_inter_transfers);
            case 1000013:
                return ctx.getResources().getString(R.string.favorite_type_intra_transfers);
            case 1000023:
                return ctx.getResources().getString(R.string.favorite_type_pay_bills);
            case 1000030:
                return ctx.getResources().getString(R.string.favorite_type_add_payee);
            case 1000033:
                return ctx.getResources().getString(R.string.favorite_type_delete_payee);
            case 1000035:
                return ctx.getResources().getString(R.string.favorite_type_update_contact);
            case 1000066:
                return ctx.getResources().getString(R.string.e_transfer_transactions_details_type_send);
            case 1000097:
                return ctx.getResources().getString(R.string.favorite_type_schedule_transfers);
            // Unmatched ids break out of the switch and reach the generic unknown-type string
            // below.
            default:
                break;
        }

        return ctx.getResources().getString(R.string.edit_favorite_operation_type_unknown);
    }

    /**
     * Navigation is delegated to the top activity. If that activity is null or is not a
     * NewBaseActivity, the instanceof test fails and the request is dropped without notice.
     */
    protected static void goToPage(ApplicationPageTag pageName, Object object, Class applicationPrompt, PageData param)
    {
        if (ca.com.melvono.celero.MobileApplicationClass.getInstance().getTopActivity() instanceof ca.com.melvono.celero.newbase.NewBaseActivity)
        {
            ((ca.com.melvono.celero.newbase.NewBaseActivity) ca.com.melvono.celero.MobileApplicationClass.getInstance().getTopActivity()).goToFragment(pageName, object, applicationPrompt, param);
        }
    }

    /**
     * Shows a blurred image for an operation and does nothing if the view, context or operation is
     * null. With no extended properties, it blurs the default icon for the operation's transaction
     * id. Otherwise the first entry that carries an image, inline base64 or a URL, is blurred into
     * the view.
     */
    public static void setBluredOperationImage(final ImageView imgView, final Context context, Operation operation)
    {
        if (imgView != null && context != null && operation != null)
        {
            int defaultImage;

            List<ExtendedPropertyList> extendedPropertyListList = operation.getExtendedPropertyList();
            if (extendedPropertyListList == null || extendedPropertyListList.isEmpty())
            {
                // If the resource cannot be resolved, the method returns and leaves the view as it
                // was.
                Drawable toFlame = ContextCompat.getDrawable(context, getOperationDefaultIconResId(context, null, operation.getTransactionId(), false, false));
                if (toFlame == null)
                {
                    return;
                }
                Bitmap bitmap;
                // Bitmap-backed drawables are fetched through BitmapUtils. Any other kind, such as
                // a vector, has no bitmap, so it is drawn onto a new canvas at its intrinsic size.
                if (toFlame instanceof BitmapDrawable)
                {
                    bitmap = BitmapUtils.getBitmapFromDrawable(context, getOperationDefaultIconResId(context, null, operation.getTransactionId(), false, false));
                }
                else
                {
                    bitmap = Bitmap.createBitmap(toFlame.getIntrinsicWidth(), toFlame.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    toFlame.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    toFlame.draw(canvas);
                }
                Blurry
                    .with(context)
                    .radius(5)
                    .from(bitmap)
                    .into(imgView);

                // This return is needed because the list may be null here and the loop below would
                // call size() on it.
                return;
            }

            // Property 1 carries an inline base64 image, property 2 an image URL to load
            for (int i = 0; i < extendedPropertyListList.size(); i++)
            {
                if (extendedPropertyListList.get(i) != null && extendedPropertyListList.get(i).getExtendedPropertyId() == 1 && extendedPropertyListList.get(i).getExtendedPropertyImageUrl() != null)
                {
                    Blurry
                        .with(context)
                        .radius(5)
                        .from(new BitmapDrawable(context.getResources(), UnitConverterClass.base64toBitmap(extendedPropertyListList.get(i).getExtendedPropertyImageUrl())).getBitmap())
                        .into(imgView);

                    // The first image-bearing entry wins; later entries are ignored.
                    break;
                }
                else if (extendedPropertyListList.get(i) != null && extendedPropertyListList.get(i).getExtendedPropertyId() == 2 && extendedPropertyListList.get(i).getExtendedPropertyImageUrl() != null)
                {
                    // Loading runs asynchronously and the blur is applied only in
                    // onLoadingComplete. A failed load leaves the view showing whatever it had,
                    // which may be a default icon blurred by an earlier entry. The view and
                    // context are final because the anonymous listener captures them.
                    SessionInformation.getSingleton().getConfiguredImageLoader().loadImage(extendedPropertyListList.get(i).getExtendedPropertyImageUrl(), new SimpleImageLoadingListener()
                    {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
                        {
                            Blurry
                                .with(context)
                                .radius(5)
                                .from(loadedImage)
                                .into(imgView);
                        }
                    });
                    break;
                }
                else
                {
                    // A null entry, or one without image id 1 or 2, blurs the default icon into
                    // the view. The loop continues, so a later image entry still replaces it.
                    defaultImage = getOperationDefaultIconResId(context, null, operation.getTransactionId(), false, false);

                    Blurry
                        .with(context)
                            .radius(5)
                            .from(BitmapUtils.getBitmapFromDrawable(context, defaultImage))
                            .into(imgView);
                }
            }

        }
    }

    /**
     * Blurs a favourite's image into the view. A non-empty base64 image is used first; otherwise
     * the default icon for the favourite's type is used. A favourite with a null type, or an icon
     * that cannot be resolved, returns without touching the view. A null favourite blurs the
     * type-0 icon (tr_other).
     */
    public static void setFavouriteBluredImage(ImageView imgView, Context context, Favourite favourite, boolean isBusiness, boolean isPrivateBusiness)
    {
        Drawable toFlame;
        Bitmap bitmap;
        if (favourite != null)
        {
            if (!TextUtils.isEmpty(favourite.getImage()))
            {
                Blurry
                        .with(context)
                        .radius(5)
                        .from(UnitConverterClass.base64toBitmap(favourite.getImage()))
                        .into(imgView);

                return;
            }
            else
            {
                if (favourite.getType() == null)
                {
                    return;
                }
                toFlame = ContextCompat.getDrawable(context, getOperationDefaultIconResId(context, null, favourite.getType(), isBusiness, isPrivateBusiness));
                if (toFlame == null)
                {
                    return;
                }
                // Same rasterising rule as for operations: BitmapDrawables go through BitmapUtils,
                // and other drawables are drawn at intrinsic size.
                if (toFlame instanceof BitmapDrawable)
                {
                    bitmap = BitmapUtils.getBitmapFromDrawable(context, getOperationDefaultIconResId(context, null, favourite.getType(), isBusiness, isPrivateBusiness));
                }
                else
                {
                    bitmap = Bitmap.createBitmap(toFlame.getIntrinsicWidth(), toFlame.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    toFlame.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    toFlame.draw(canvas);
                }
            }
        }
        else
        {
            // The null-favourite path sends the type-0 icon straight through BitmapUtils, without
            // the drawable-kind check used above.
            bitmap = BitmapUtils.getBitmapFromDrawable(context, getOperationDefaultIconResId(context, null, 0, isBusiness, isPrivateBusiness));
        }

        // Shared final step for both the typed-favourite and null-favourite paths; the
        // custom-image path has already returned.
        Blurry
                .with(context)
                .radius(5)
                .from(bitmap)
                .into(imgView);
    }

    /**
     * Unblurred version for a FavouriteInput. A non-empty base64 image is shown directly; a null
     * type leaves the view unchanged; otherwise the type's icon is shown. A null input shows the
     * type-0 icon.
     */
    public static void setFavouriteImage(ImageView imgView, Context context, FavouriteInput favourite, boolean isBusiness, boolean isPrivateBusiness)
    {
        int defaultImage;
        if (favourite != null)
        {
            if (!TextUtils.isEmpty(favourite.getImage()))
            {
                imgView.setImageDrawable(new BitmapDrawable(context.getResources(), UnitConverterClass.base64toBitmap(favourite.getImage())));
                return;
            }
            if (favourite.getType() == null)
            {
                return;
            }
            defaultImage = favourite.getType();
        }
        else
        {
            defaultImage = 0;
        }
        imgView.setImageResource(getOperationDefaultIconResId(context, null, defaultImage, isBusiness, isPrivateBusiness));
    }

    /**
     * Same decision order as the FavouriteInput overload, applied to a Favourite.
     */
    public static void setFavouriteImage(ImageView imgView, Context context, Favourite favourite, boolean isBusiness, boolean isPrivateBusiness)
    {
        int defaultImage;
        if (favourite != null)
        {
            if (!TextUtils.isEmpty(favourite.getImage()))
            {
                imgView.setImageDrawable(new BitmapDrawable(context.getResources(), UnitConverterClass.base64toBitmap(favourite.getImage())));
                return;
            }
            if (favourite.getType() == null)
            {
                return;
            }
            defaultImage = favourite.getType();
        }
        else
        {
            defaultImage = 0;
        }
        imgView.setImageResource(getOperationDefaultIconResId(context, null, defaultImage, isBusiness, isPrivateBusiness));
    }

    /**
     * Takes its context from the application's top activity, so it is a no-op when no activity is
     * on top or the view is null.
     */
    public static void setOperationImage(ImageView imgView, int operationType)
    {
        FragmentActivity ctx = ca.com.melvono.celero.MobileApplicationClass.getInstance().getTopActivity();
        if (imgView == null || ctx == null)
        {
            return;
        }
        imgView.setImageResource(getOperationDefaultIconResId(ctx, null, operationType, false, false));
    }

    /**
     * Unblurred version for an operation, using the top activity as context. Property id 1 is
     * decoded and shown at once. Property id 2 is handed to the image loader, which sets the
     * bitmap on the view itself.
     */
    public static void setOperationImage(final ImageView imgView, Operation operation)
    {
        final Context context = ca.com.melvono.celero.MobileApplicationClass.getInstance().getTopActivity();

        if (imgView != null && context != null && operation != null)
        {
            List<ExtendedPropertyList> extendedPropertyListList = operation.getExtendedPropertyList();
            if (extendedPropertyListList == null || extendedPropertyListList.isEmpty())
            {
                // A null transaction id is replaced by 0 here, so the view shows tr_other.
                imgView.setImageResource(getOperationDefaultIconResId(context, null, operation.getTransactionId() != null ? operation.getTransactionId() : 0, false, false));
               return;
            }

            // Property 1 carries an inline base64 image, property 2 an image URL to load
            for (int i = 0; i < extendedPropertyListList.size(); i++)
            {
                if (extendedPropertyListList.get(i) != null && extendedPropertyListList.get(i).getExtendedPropertyId() == 1 && extendedPropertyListList.get(i).getExtendedPropertyImageUrl() != null)
                {
                    final Drawable drawable = new BitmapDrawable(context.getResources(), UnitConverterClass.base64toBitmap(extendedPropertyListList.get(i).getExtendedPropertyImageUrl()));
                    imgView.setImageDrawable(drawable);
                    return;
                }
                else if (extendedPropertyListList.get(i) != null && extendedPropertyListList.get(i).getExtendedPropertyId() == 2 && extendedPropertyListList.get(i).getExtendedPropertyImageUrl() != null)
                {

                    // On success the loader places the image on imgView itself, so
                    // onLoadingComplete has nothing to do. The default icon is shown while loading
                    // and after a failure. A cancelled load leaves the view as it is.
                    SessionInformation.getSingleton().getConfiguredImageLoader().displayImage(extendedPropertyListList.get(i).getExtendedPropertyImageUrl(), imgView, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener()
                    {
                        @Override
                        public void onLoadingStarted(String s, View view)
                        {
                            imgView.setImageResource(getOperationDefaultIconResId(context, null, operation.getTransactionId(), false, false));
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason)
                        {
                            imgView.setImageResource(getOperationDefaultIconResId(context, null, operation.getTransactionId(), false, false));
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {}

                        @Override
                        public void onLoadingCancelled(String s, View view) {}
                    });
                    return;
                }
                else
                {
                    // As in the blurred version, a non-image entry sets the default icon and the
                    // loop keeps looking for a later image entry.
                    imgView.setImageResource(getOperationDefaultIconResId(context, null, operation.getTransactionId(), false, false));
                }
            }

        }
    }

    /**
     * Shows only the default icon for an operation's transaction id. A null id leaves the view
     * unchanged, and a null operation shows the type-0 icon.
     */
    public static void setPendingOperationImage(ImageView imgView, Context ctx, Operation operation, boolean isBusiness, boolean isPrivateBusiness)
    {
        int defaultImage;
        if (operation != null)
        {
            if (operation.getTransactionId() == null)
            {
                return;
            }
            defaultImage = operation.getTransactionId();
        }
        else
        {
            defaultImage = 0;
        }
        imgView.setImageResource(getOperationDefaultIconResId(ctx, null, defaultImage, isBusiness, isPrivateBusiness));
    }

    /**
     * Opens the page for a favourite's type and expects a non-null favourite. Example: type
     * 1000097 goes to GOTO_TRANSFER_FUNDS, like 1000013 and 1000009. Types with no case here, and
     * a null type, return without navigating.
     */
    public static void useFavourite(Favourite favourite)
    {
        ApplicationPageTag gotoTarget;

        if (favourite.getType() == null)
        {
            return;
        }
        switch (favourite.getType())
        {
            case 1000013:
            case 1000009:
            case 1000097:
            {
                gotoTarget = ApplicationPageTag.GOTO_TRANSFER_FUNDS;
                break;
            }
            case 1000023:
            {
                gotoTarget = ApplicationPageTag.GOTO_PAY_BILLS;
                break;
            }
            case 1000066:
            {
                gotoTarget = ApplicationPageTag.GOTO_ETRANSFERS_SEND_MONEY;
                break;
            }
            case 1000065:
            {
                gotoTarget = ApplicationPageTag.GOTO_E_TRANSFERS_REQUEST;
                break;
            }
            default:
            {
                return;
            }
        }

        // The favourite itself travels as the second PageData argument, so the target page
        // receives the saved operation rather than an empty form.
        PageData param = new PageData(null, favourite, null, null, null);
        goToPage(gotoTarget, null, null, param);
    }
}
