/*
 * Picks icons, readable names and navigation targets for banking operations and saved favourites,
 * all keyed by a numeric transaction or favourite type. getOperationDefaultIconResId is the shared
 * lookup. Each image setter first tries an image carried by the object itself: base64 data, or for
 * operations a URL loaded through the session's configured image loader. If there is none, it
 * falls back to that default drawable, and setBluredOperationImage also runs every bitmap through
 * BlurBuilder.blur. useFavourite wraps a favourite and optional params in PageData and hands it to
 * MobileApplicationWorkFlow only when getFavouritePage knows a page for the favourite's type.
 */
package ca.com.melvono.celero.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.objects.PageData;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertyList;
import com.obledor.android.core.model.network.objects.operations.Operation;

import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Favourite operations utility class
 */

public class FavouriteOperationsUtils {

    /**
     * Maps a favourite type to the page that can replay it. Only seven values have a page: 4,
     * 1000009, 1000013 and 1000097 fall through to one shared transfer-funds page, and 1000023,
     * 1000066 and 1000065 each get their own page. Any other value, such as 5, gives null, and a
     * null result makes useFavourite do nothing.
     */
    private static ApplicationPageTag getFavouritePage(Integer favouriteType){
        // The null check has to come before the switch, because switching on a null Integer throws
        // when the value is unboxed.
        if(favouriteType == null){
            return null;
        }
        switch (favouriteType){
            case 4:
            case 1000009:
            case 1000013:
            case 1000097:
                return ApplicationPageTag.GOTO_TRANSFER_FUNDS;
            case 1000023:
                return ApplicationPageTag.GOTO_PAY_BILLS;
            case 1000066:
                return ApplicationPageTag.GOTO_ETRANSFERS_SEND_MONEY;
            case 1000065:
                return ApplicationPageTag.GOTO_E_TRANSFERS_REQUEST;
            default:
                return null;
        }

    }


    /**
     * Returns the drawable to show when an operation or favourite has no picture of its own,
     * chosen by numeric id. Several ids share one drawable; for example, the thirteen ids 1000111
     * to 1000123 all return manage_cards.
     */
    public static int getOperationDefaultIconResId(Favourite favourite, int transactionId, boolean isBlocked, boolean pendingTransactions) {

        // When a favourite is given, its type replaces the transactionId argument, so callers that
        // want the id used as passed must hand in null. Every caller in this class does this.
        if (favourite != null) {
            transactionId = favourite.getType();
        }

        switch (transactionId) {
            case 0:
                return R.drawable.tr_other;

            case 137:
                return R.drawable.tr_payment_state;

            case 39:
                return R.drawable.tr_cheques_cancel;

            case 1000083:
                return R.drawable.tr_cra_add_account;

            case 1000086:
                return R.drawable.tr_cra_file_only;

            case 1000087:
                return R.drawable.tr_cra_file_remit;

            case 1000079:
                return R.drawable.tr_cra_remove_account;

            case 15:
                return R.drawable.tr_user_create;

            case 5:
                return R.drawable.tr_transfer_same_bank;

            case 354:
                return R.drawable.tr_card_pay;

            case 1000123:
                return R.drawable.manage_cards;

            case 1000120:
                return R.drawable.manage_cards;

            case 1000117:
                return R.drawable.manage_cards;

            case 1000112:
                return R.drawable.manage_cards;

            case 1000114:
                return R.drawable.manage_cards;

            case 1000118:
                return R.drawable.manage_cards;

            case 1000115:
                return R.drawable.manage_cards;

            case 1000121:
                return R.drawable.manage_cards;

            case 1000116:
                return R.drawable.manage_cards;

            case 1000122:
                return R.drawable.manage_cards;

            case 1000111:
                return R.drawable.manage_cards;

            case 1000119:
                return R.drawable.manage_cards;

            case 1000113:
                return R.drawable.manage_cards;

            case 21:
                return R.drawable.tr_card_limit;

            case 29:
                return R.drawable.tr_card_payment_option;

            case 3:
                return R.drawable.tr_payment_configurable;

            case 163:
                return R.drawable.tr_payment_configurable;

            case 6:
                return R.drawable.tr_transfer_other_bank;

            case 43:
                return R.drawable.tr_cheques_capture;

            case 51:
                return R.drawable.tr_cheques_capture;

            case 279:
                return R.drawable.tr_cheques_request;

            case 1000046:
                return R.drawable.tr_opening_account;

            case 1000030:
                return R.drawable.tr_payee_add;

            case 1000033:
                return R.drawable.tr_payement_delete;

            case 18:
                return R.drawable.tr_payement_delete;

            case 1000102:
                return R.drawable.tr_payement_delete;

            case 974:
                return R.drawable.tr_payment_phone_topup;

            case 32:
                return R.drawable.tr_payment_phone_topup;

            case 168:
                return R.drawable.tr_payment_utility_topup;

            // Ids 4 and 1000013 share the own-accounts icon. By contrast, 1000009 and 1000097,
            // which getFavouritePage sends to the same transfer page, get the other-bank and
            // scheduled icons.
            case 4:
                return R.drawable.ic_transfer_own_accounts;

            case 1000013:
                return R.drawable.ic_transfer_own_accounts;

            case 248:
                return R.drawable.tr_term_deposit_apply;

            case 209:
                return R.drawable.tr_term_deposit_increase;

            case 144:
                return R.drawable.tr_term_deposit_withdrawal;

            case 378:
                return R.drawable.tr_transfer_scheduled_cancel;

            case 1000017:
                return R.drawable.tr_transfer_scheduled_cancel;

            case 12:
                return R.drawable.tr_transfer_scheduled_cancel;

            case 56:
                return R.drawable.tr_transfer_international;

            case 1000009:
                return R.drawable.tr_transfer_other_bank;

            case 2064:
                return R.drawable.access_code;

            case 2079:
                return R.drawable.tr_user_edit;

            case 1000058:
                return R.drawable.tr_sbusiness_edit_delegate;

            case 1000078:
                return R.drawable.tr_sbusiness_remove_profile;

            case 1000076:
                return R.drawable.tr_sbusiness_add_profile;

            case 1000052:
                return R.drawable.tr_sbusiness_create_delegate;
            case 1000050:
                return R.drawable.tr_opening_account;

            case 1000049:
                return R.drawable.tr_opening_account;

            case 1000043:
                return R.drawable.tr_opening_account;

            case 512:
                return R.drawable.tr_settings_notification;

            case 2083:
                return R.drawable.tr_settings_notification;

            case 2084:
                return R.drawable.tr_settings_notification;

            case 2085:
                return R.drawable.tr_settings_notification;

            case 1000047:
                return R.drawable.tr_opening_account;

            case 50:
                return R.drawable.tr_loan_calculation;

            case 639:
                return R.drawable.tr_other_login;

            case 1000035:
                return R.drawable.change_contact;

            case 1000054:
                return R.drawable.change_contact;

            case 1000064:
                return R.drawable.tr_etransfer_edit_ad;

            case 1000060:
                return R.drawable.etransfers_add_contact;

            case 1000061:
                return R.drawable.etransfers_edit_contact;

            case 1000063:
                return R.drawable.tr_etransfer_add_ad;

            case 1000066:
                return R.drawable.ic_etransfer_send;

            case 1000065:
                return R.drawable.ic_etransfer_receive;

            case 1000072:
                return R.drawable.tr_etransfers_accept;

            case 1000051:
                return R.drawable.tr_etransfers_manage_profile;

            case 1108:
                return R.drawable.corp_tr_transfer_multiple;

            case 1621:
                return R.drawable.corp_tr_transfer_ps2;

            // 1000090 and 1000094 fall through to the same drawable that 1000087 returns.
            case 1000090:
            case 1000094:
                return R.drawable.tr_cra_file_remit;

            case 1000062:
                return R.drawable.ic_etransfer_send;

            case 1000097:
                return R.drawable.tr_transfer_scheduled;

            case 9:
                return R.drawable.tr_account_rename;

            case 1000023:
                return R.drawable.tr_immeddiate_pay_bill;

            // Any id not listed falls back to the same tr_other drawable as id 0, so the method
            // always returns a real drawable resource.
            default:
                return R.drawable.tr_other;
        }
    }

    /**
     * Looks up a readable name for a transaction id through the context's resources, so context
     * must be non-null. Only the ids listed here get a specific string; id 0 gets
     * integrated_position_unknown. Every other id gets edit_favorite_operation_type_unknown, even
     * ids that have their own icon, such as 1000083.
     */
    public static String getTransactionIdTypeName(Context context, int transactionId) {
        Resources resources = context.getResources();
        // resId starts at 0, but every path through the switch assigns it because the default
        // branch covers all unlisted ids, so getString never receives 0.
        int resId = 0;
        switch (transactionId) {
            case 0:
                resId = R.string.integrated_position_unknown;
                break;
            case 3:
                resId = R.string.favorite_type_utility_payment;
                break;
            case 4:
                resId = R.string.favorite_type_own_account_transfer;
                break;
            case 5:
                resId = R.string.favorite_type_same_bank_account_transfer;
                break;
            case 6:
                resId = R.string.favorite_type_other_bank_transfer;
                break;
            case 1000033:
                resId = R.string.favorite_type_delete_payee;
                break;
            case 1000030:
                resId = R.string.favorite_type_add_payee;
                break;
            case 974:
                resId = R.string.favorite_type_phone_bill_payment;
                break;
            case 32:
                resId = R.string.favorite_type_change_contact;
                break;
            case 1000023:
                resId = R.string.favorite_type_pay_bills;
                break;
            case 29:
                resId = R.string.favorite_type_change_card_option;
                break;
            case 21:
                resId = R.string.favorite_type_change_card_acount_limit;
                break;
            case 39:
                resId = R.string.favorite_type_cheque_cancelation;
                break;
            case 144:
                resId = R.string.favorite_type_end_term_deposit;
                break;
            case 248:
                resId = R.string.favorite_type_saving_create;
                break;
            case 279:
                resId = R.string.favorite_type_cheques_request;
                break;
            case 2064:
                resId = R.string.favorite_type_change_access_code;
                break;
            case 378:
                resId = R.string.favorite_type_transfer_cancelation;
                break;
            case 168:
                resId = R.string.favorite_type_recharges;
                break;
            case 1000035:
                resId = R.string.favorite_type_update_contact;
                break;
            case 354:
                resId = R.string.favorite_type_card_account_payment;
                break;
            case 1000013:
                resId = R.string.favorite_type_intra_transfers;
                break;
            case 1000009:
                resId = R.string.favorite_type_inter_transfers;
                break;
            case 1000065:
                resId = R.string.e_transfer_transactions_details_type_request;
                break;
            case 1000066:
                resId = R.string.e_transfer_transactions_details_type_send;
                break;
            case 1108:
                resId = R.string.favorite_type_multiple_transfer;
                break;
            case 1621:
                resId = R.string.favorite_type_ps2_transfer;
                break;

            case 1000097:
                resId = R.string.favorite_type_schedule_transfers;
                break;

            case 137:
                resId = R.string.favorite_type_dli_payment;
                break;

            case 426:
                resId = R.string.favorite_type_request_exchange;
                break;

            case 163:
                resId = R.string.favorite_type_parameterized_payments;
                break;

            default:
                resId = R.string.edit_favorite_operation_type_unknown;
        }
        return resources.getString(resId);
    }

    /**
     * Sets a blurred version of an operation's picture on imageView, passing every bitmap through
     * BlurBuilder.blur with the context. Nothing happens if any argument is null.
     */
    public static void setBluredOperationImage(final ImageView imageView, final Context context, Operation operation) {
        if (imageView != null && context != null && operation != null) {
            List<ExtendedPropertyList> extendedPropertyList = operation.getExtendedPropertyList();
            // A missing transaction id gets the default icon of id 0.
            final int transactionId = operation.getTransactionId() != null ? operation.getTransactionId() : 0;
            // bitmap is assigned only on the two paths that reach the final setImageBitmap: a
            // base64 property that breaks out of the loop, or a null or empty property list.
            Bitmap bitmap;
            if (extendedPropertyList != null && !extendedPropertyList.isEmpty()) {
                int index = 0;
                // Walks the properties in order and stops at the first one with id 1 or 2 and a
                // non-null image string. Example: with properties of ids 3 then 1, the first pass
                // sets the blurred default icon, and the second decodes the base64 data, breaks
                // out and blurs it at the end.
                while (true) {
                    // Running off the end returns without the final set, so the view keeps the
                    // blurred default icon that the last pass put there.
                    if (index >= extendedPropertyList.size()) {
                        return;
                    }
                    // property id 1: image given as base64 data
                    if (extendedPropertyList.get(index) != null
                            && extendedPropertyList.get(index).getExtendedPropertyId().intValue() == 1
                            && extendedPropertyList.get(index).getExtendedPropertyImageUrl() != null) {
                        bitmap = new BitmapDrawable(context.getResources(),
                                UnitConverterClass.base64toBitmap(extendedPropertyList.get(index)
                                        .getExtendedPropertyImageUrl())).getBitmap();
                        // This is a break rather than a return, so control reaches the
                        // blur-and-set after the if-else.
                        break;
                    }
                    // property id 2: image given as URL
                    if (extendedPropertyList.get(index) != null
                            && extendedPropertyList.get(index).getExtendedPropertyId().intValue() == 2
                            && extendedPropertyList.get(index).getExtendedPropertyImageUrl() != null) {
                        // loadImage fetches the URL in the background without binding to the view.
                        // Only onLoadingComplete is overridden, so the blurred result appears once
                        // the download finishes, and on failure the view keeps whatever it already
                        // shows.
                        SessionInformation.getSingleton().getConfiguredImageLoader()
                                .loadImage(extendedPropertyList.get(index).getExtendedPropertyImageUrl(),
                                        new SimpleImageLoadingListener() {
                                            @Override
                                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                                imageView.setImageBitmap(BlurBuilder.blur(context, loadedImage));
                                            }
                                        });
                        // Returns at once because the listener sets the view later; bitmap stays
                        // unassigned on this path.
                        return;
                    }
                    // A property that matches neither case sets the blurred default icon for
                    // transactionId right away, decoding it again on each such pass. A later
                    // matching property then replaces it.
                    imageView.setImageBitmap(BlurBuilder.blur(context,
                            BitmapFactory.decodeResource(context.getResources(),
                                    getOperationDefaultIconResId(null, transactionId, false, false))));
                    index++;
                }
            } else {
                // With no properties, the default icon for transactionId is decoded here and
                // blurred below.
                bitmap = BitmapFactory.decodeResource(context.getResources(),
                        getOperationDefaultIconResId(null, transactionId, false, false));
            }
            imageView.setImageBitmap(BlurBuilder.blur(context, bitmap));
        }
    }

    /**
     * Shows a FavouriteInput's own base64 image if it has one, otherwise the default icon for its
     * type. A null input shows the id 0 icon, tr_other. view and context are used without null
     * checks, so callers pass non-null ones.
     */
    public static void setFavouriteImage(ImageView view, Context context, FavouriteInput input, boolean isBlocked, boolean pendingTransactions) {
        int type;
        if (input != null) {
            // TextUtils.isEmpty treats both null and an empty string as no image, so either case
            // falls through to the type.
            if (!android.text.TextUtils.isEmpty(input.getImage())) {
                view.setImageDrawable(new BitmapDrawable(context.getResources(),
                        UnitConverterClass.base64toBitmap(input.getImage())));
                return;
            }
            // A non-null input with neither an image nor a type returns early and leaves the
            // view's current image untouched, unlike a null input, which shows tr_other.
            if (input.getType() == null) {
                return;
            }
            type = input.getType();
        } else {
            type = 0;
        }
        // Passing null as the favourite stops getOperationDefaultIconResId from reading a type
        // itself, so the type resolved above is the one used.
        view.setImageResource(getOperationDefaultIconResId(null, type, isBlocked, pendingTransactions));
    }

    /**
     * Same steps as the FavouriteInput overload, but reading image and type from a Favourite:
     * base64 image first, then the type's default icon. A null favourite gives tr_other, and a
     * null type leaves the view unchanged.
     */
    public static void setFavouriteImage(ImageView view, Context context, Favourite favourite, boolean isBlocked, boolean pendingTransactions) {
        int type;
        if (favourite != null) {
            if (!android.text.TextUtils.isEmpty(favourite.getImage())) {
                view.setImageDrawable(new BitmapDrawable(context.getResources(),
                        UnitConverterClass.base64toBitmap(favourite.getImage())));
                return;
            }
            if (favourite.getType() == null) {
                return;
            }
            type = favourite.getType();
        } else {
            type = 0;
        }
        view.setImageResource(getOperationDefaultIconResId(null, type, isBlocked, pendingTransactions));
    }

    /**
     * Works like setBluredOperationImage without blurring. The first property with id 1 and data
     * shows the decoded base64 image, the first with id 2 and a URL is shown through displayImage,
     * and otherwise the default icon for the transaction id is set. A null argument makes the
     * method do nothing.
     */
    public static void setOperationImage(final ImageView imageView, Context context, final Operation operation) {
        if (imageView != null && context != null && operation != null) {
            List<ExtendedPropertyList> extendedPropertyList = operation.getExtendedPropertyList();
            // A missing transaction id gets the default icon of id 0.
            final int transactionId = operation.getTransactionId() != null ? operation.getTransactionId() : 0;
            if (extendedPropertyList != null && !extendedPropertyList.isEmpty()) {
                for (int index = 0; index < extendedPropertyList.size(); index++) {
                    // property id 1: image given as base64 data
                    if (extendedPropertyList.get(index) != null
                            && extendedPropertyList.get(index).getExtendedPropertyId().intValue() == 1
                            && extendedPropertyList.get(index).getExtendedPropertyImageUrl() != null) {
                        imageView.setImageDrawable(new BitmapDrawable(context.getResources(),
                                UnitConverterClass.base64toBitmap(extendedPropertyList.get(index)
                                        .getExtendedPropertyImageUrl())));
                        return;
                    }
                    // property id 2: image given as URL
                    if (extendedPropertyList.get(index) != null
                            && extendedPropertyList.get(index).getExtendedPropertyId().intValue() == 2
                            && extendedPropertyList.get(index).getExtendedPropertyImageUrl() != null) {
                        // displayImage is given the view, so the loader puts the downloaded
                        // picture on it directly; that is why onLoadingComplete needs no body.
                        SessionInformation.getSingleton().getConfiguredImageLoader()
                                .displayImage(extendedPropertyList.get(index).getExtendedPropertyImageUrl(), imageView,
                                        new ImageLoadingListener() {
                                            @Override
                                            public void onLoadingCancelled(String imageUri, View view) {}

                                            @Override
                                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}

                                            // If the download fails, the view falls back to the
                                            // default icon for the captured transactionId.
                                            @Override
                                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                                imageView.setImageResource(FavouriteOperationsUtils.getOperationDefaultIconResId(null,
                                                        transactionId, false, false));
                                            }

                                            // Setting the default icon when loading starts means
                                            // the view shows this operation's icon, rather than an
                                            // earlier picture, while the download runs.
                                            @Override
                                            public void onLoadingStarted(String imageUri, View view) {
                                                imageView.setImageResource(FavouriteOperationsUtils.getOperationDefaultIconResId(null,
                                                        transactionId, false, false));
                                            }
                                        });
                        return;
                    }
                    // Each non-matching property sets the default icon and the loop moves on, so
                    // the icon stays only if no later property matches.
                    imageView.setImageResource(getOperationDefaultIconResId(null, transactionId, false,
                            false));
                }
                // Reached only when no property matched; by then the view already holds the
                // default icon set on the last pass.
                return;
            }
            // A null or empty property list goes straight to the default icon.
            imageView.setImageResource(getOperationDefaultIconResId(null, transactionId, false, false));
        }
    }

    /**
     * Shows the default icon for an operation's transaction id. A null operation shows tr_other
     * (id 0), while a non-null operation with a null id returns and leaves the view as it was.
     */
    public static void setPendingOperationImage(ImageView view, Context context, Operation operation, boolean isBlocked,
            boolean pendingTransactions) {
        int transactionId;
        if (operation != null) {
            if (operation.getTransactionId() == null) {
                return;
            }
            transactionId = operation.getTransactionId();
        } else {
            transactionId = 0;
        }
        view.setImageResource(getOperationDefaultIconResId(null, transactionId, isBlocked, pendingTransactions));
    }

    /**
     * Uses the favourite with an empty amount, so no amountToTransfer entry is added and the page
     * gets an empty map.
     */
    public static void useFavourite(Favourite favourite, NewBaseActivity activity) {
        useFavourite(favourite, activity, "");
    }

    public static void useFavourite(Favourite favourite, NewBaseActivity activity, String amount) {
        HashMap<String, Object> params = new HashMap<>();
        // amountToTransfer is put in params only when StringUtils.isNotEmpty(amount) is true; otherwise the target
        // page receives an empty map.
        if (StringUtils.isNotEmpty(amount)) {
            params.put("amountToTransfer", amount);
        }
        useFavourite(favourite, activity, params);
    }

    /**
     * Opens the page that matches the favourite's type, handing it a PageData that carries the
     * favourite and a copy of params. favourite must be non-null, because its type is read
     * unconditionally.
     */
    public static void useFavourite(Favourite favourite, NewBaseActivity activity, HashMap<String, ?> params) {
        // The HashMap constructor copies the mappings, so later changes to the caller's map do not
        // reach PageData. A null params gives a null map rather than an empty one.
        PageData data = new PageData(null, favourite, null, null, params != null ? new HashMap<String, Object>(params) : null);
        ApplicationPageTag favouritePage = getFavouritePage(favourite.getType());
        // Types without a page, such as 5, stop here with no navigation. Example: type 1000066
        // resolves to GOTO_ETRANSFERS_SEND_MONEY and is passed with data to
        // parseGotoActionWithFavourite.
        if (favouritePage != null) {
            MobileApplicationWorkFlow.parseGotoActionWithFavourite(activity, favouritePage, data);
        }
    }

}
