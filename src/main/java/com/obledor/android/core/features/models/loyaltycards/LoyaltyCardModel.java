/*
 * Keeps the user's loyalty cards and card categories in local storage through DatabaseCache, with
 * no network calls. Each change reads the whole stored list, edits it in memory, saves the whole
 * list back, and then reports either the saved list or a generic error to a listener. Cards and
 * categories are matched by UUID, and only the first match counts. One listener interface exists
 * per operation, and each constructor fills in just one of them.
 */
package com.obledor.android.core.features.models.loyaltycards;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.DatabaseCache;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;

import java.util.ArrayList;

public class LoyaltyCardModel extends BaseModel {

    /**
     * Only the listener given to the constructor is set and the others stay null, so an instance
     * must come from the constructor that matches the operation it will run.
     */
    private GetLoyaltyCardCategoriesListener getCategoriesListener;
    private AddLoyaltyCardCategoryListener addCategoryListener;
    private UpdateLoyaltyCardCategoryListener updateCategoryListener;
    private DeleteLoyaltyCardCategoryListener deleteCategoryListener;

    private GetLoyaltyCardsListener getCardsListener;
    private AddLoyaltyCardListener addCardListener;
    private DeleteLoyaltyCardListener deleteCardListener;
    private UpdateLoyaltyCardListener updateCardListener;

    public LoyaltyCardModel(GetLoyaltyCardCategoriesListener getCategoriesListener) {
        this.getCategoriesListener = getCategoriesListener;
    }

    public LoyaltyCardModel(AddLoyaltyCardCategoryListener addCategoryListener) {
        this.addCategoryListener = addCategoryListener;
    }

    public LoyaltyCardModel(UpdateLoyaltyCardCategoryListener updateCategoryListener) {
        this.updateCategoryListener = updateCategoryListener;
    }

    public LoyaltyCardModel(DeleteLoyaltyCardCategoryListener deleteCategoryListener) {
        this.deleteCategoryListener = deleteCategoryListener;
    }

    public LoyaltyCardModel(GetLoyaltyCardsListener getCardsListener) {
        this.getCardsListener = getCardsListener;
    }

    public LoyaltyCardModel(AddLoyaltyCardListener addCardListener) {
        this.addCardListener = addCardListener;
    }

    public LoyaltyCardModel(DeleteLoyaltyCardListener deleteCardListener) {
        this.deleteCardListener = deleteCardListener;
    }

    public LoyaltyCardModel(UpdateLoyaltyCardListener updateCardListener) {
        this.updateCardListener = updateCardListener;
    }

    /**
     * Passes the stored list on as DatabaseCache returns it; a null list is not replaced with an
     * empty one.
     */
    public void loadCategories() {
        ArrayList<LoyaltyCardCategory> loyaltyCardCategories = DatabaseCache.getLoyaltyCardCategories();

        getCategoriesListener.onGetLoyaltyCardCategories(loyaltyCardCategories);
    }

    /**
     * Appends the card without checking for an existing UUID and saves the whole list; with two
     * cards stored, success reports a list of three. When nothing is stored yet, the list starts
     * empty.
     */
    public void addCard(LoyaltyCard card) {
        ArrayList<LoyaltyCard> loyaltyCards = DatabaseCache.getLoyaltyCards();
        if (loyaltyCards == null)
            loyaltyCards = new ArrayList<>();

        loyaltyCards.add(card);

        Boolean result = DatabaseCache.saveLoyaltyCards(loyaltyCards);
        if (result) {
            addCardListener.onAddLoyaltyCardSuccess(loyaltyCards);
        } else {
            // The same generic error text goes both into the ErrorObj and into the listener's
            // errorMsg argument; every failure path in this class builds its error this way.
            ErrorObj error = new ErrorObj("11", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
            addCardListener.onAddLoyaltyCardFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), error);
        }
    }

    /**
     * Works like addCard, but on the category list, with no duplicate check on the category UUID.
     */
    public void addCategory(LoyaltyCardCategory category) {
        ArrayList<LoyaltyCardCategory> categoryCards = DatabaseCache.getLoyaltyCardCategories();
        if (categoryCards == null)
            categoryCards = new ArrayList<>();

        categoryCards.add(category);

        Boolean result = DatabaseCache.saveLoyaltyCardCategories(categoryCards);
        if (result) {
            addCategoryListener.onAddLoyaltyCardCategorySuccess(categoryCards);
        } else {
            ErrorObj error = new ErrorObj("11", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
            addCategoryListener.onAddLoyaltyCardCategoryFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), error);
        }
    }

    /**
     * As with loadCategories, a null list from DatabaseCache reaches the listener unchanged.
     */
    public void loadCards() {
        ArrayList<LoyaltyCard> cards = DatabaseCache.getLoyaltyCards();
        getCardsListener.onGetLoyaltyCards(cards);
    }

    public void deleteCard(LoyaltyCard card) {

        // Boxed Boolean so it can take the value returned by saveLoyaltyCards.
        ArrayList<LoyaltyCard> cards = DatabaseCache.getLoyaltyCards();
        Boolean result = false;
        if (cards != null) {
            // The loop breaks straight after remove, so the index never runs past the shortened
            // list, and only the first card with that UUID is removed.
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).getLoyaltyCardUUID().equals(card.getLoyaltyCardUUID())) {
                    cards.remove(i);
                    break;
                }
            }
            // The list is saved even when no UUID matched, so deleting an unknown card reports
            // success with the stored list unchanged.
            result = DatabaseCache.saveLoyaltyCards(cards);
            if (result) {
                deleteCardListener.onDeleteLoyaltyCardSuccess(cards);
            } else {
                ErrorObj error = new ErrorObj("11", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
                deleteCardListener.onDeleteLoyaltyCardFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), error);
            }
        } else {
            // With no stored list nothing is saved, and the failure callback is used.
            ErrorObj error = new ErrorObj("11", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
            deleteCardListener.onDeleteLoyaltyCardFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), error);
        }

    }

    /**
     * Unlike deleteCard, a category that is not found counts as a failure: with A and B stored,
     * deleting C leaves result false, skips the save and calls onDeleteLoyaltyCardCategoryFailed.
     */
    public void deleteCategory(LoyaltyCardCategory category) {
        ArrayList<LoyaltyCardCategory> categories = DatabaseCache.getLoyaltyCardCategories();
        boolean result = false;
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getCategoryUUID().equals(category.getCategoryUUID())) {
                    categories.remove(i);
                    result = true;
                    break;
                }
            }
            // only persist when the category was actually found
            if (result)
                result = DatabaseCache.saveLoyaltyCardCategories(categories);

            // Here result is true only when a match was removed and the save then succeeded.
            if (result) {
                deleteCategoryListener.onDeleteLoyaltyCategoryCardSuccess(categories);
            } else {
                ErrorObj error = new ErrorObj("11", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
                deleteCategoryListener.onDeleteLoyaltyCardCategoryFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), error);
            }
        } else {
            ErrorObj error = new ErrorObj("11", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
            deleteCategoryListener.onDeleteLoyaltyCardCategoryFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), error);
        }
    }

    /**
     * A matching card is replaced in place, so its position in the list stays the same. With no
     * match the list is saved unchanged and the card is not added. With no stored list, a new list
     * holding only this card is created and saved.
     */
    public void updateCard(LoyaltyCard card) {
        ArrayList<LoyaltyCard> cards = DatabaseCache.getLoyaltyCards();
        if (cards != null) {
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).getLoyaltyCardUUID().equals(card.getLoyaltyCardUUID())) {
                    cards.set(i, card);
                    break;
                }
            }
        } else {
            cards = new ArrayList<>();
            cards.add(card);
        }

        Boolean result = DatabaseCache.saveLoyaltyCards(cards);
        if (result) {
            updateCardListener.onUpdateLoyaltyCardSuccess(cards);
        } else {
            ErrorObj error = new ErrorObj("11", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
            updateCardListener.onUpdateLoyaltyCardFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), error);
        }
    }

    /**
     * Works like updateCard, on categories: replaced in place on a UUID match, saved unchanged
     * when nothing matches, and created as a one-item list when nothing is stored.
     */
    public void updateCategory(LoyaltyCardCategory category) {
        ArrayList<LoyaltyCardCategory> categoryCards = DatabaseCache.getLoyaltyCardCategories();

        if (categoryCards != null) {
            for (int i = 0; i < categoryCards.size(); i++) {
                if (categoryCards.get(i).getCategoryUUID().equals(category.getCategoryUUID())) {
                    categoryCards.set(i, category);
                    break;
                }
            }
        } else {
            categoryCards = new ArrayList<>();
            categoryCards.add(category);
        }

        Boolean result = DatabaseCache.saveLoyaltyCardCategories(categoryCards);
        if (result) {
            updateCategoryListener.onUpdateLoyaltyCardCategorySuccess(categoryCards);
        } else {
            ErrorObj error = new ErrorObj("11", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
            updateCategoryListener.onUpdateLoyaltyCardCategoryFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), error);
        }
    }

    /**
     * The success callbacks of these interfaces get the full list as it was saved, not just the
     * changed item.
     */
    public interface GetLoyaltyCardCategoriesListener {
        void onGetLoyaltyCardCategories(ArrayList<LoyaltyCardCategory> categories);
    }

    public interface AddLoyaltyCardCategoryListener {
        void onAddLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> categories);

        void onAddLoyaltyCardCategoryFailed(String errorMsg, ErrorObj e);
    }

    public interface UpdateLoyaltyCardCategoryListener {
        void onUpdateLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> categories);

        void onUpdateLoyaltyCardCategoryFailed(String errorMsg, ErrorObj e);
    }

    public interface DeleteLoyaltyCardCategoryListener {
        void onDeleteLoyaltyCategoryCardSuccess(ArrayList<LoyaltyCardCategory> categories);

        void onDeleteLoyaltyCardCategoryFailed(String errorMsg, ErrorObj e);
    }

    public interface GetLoyaltyCardsListener {
        void onGetLoyaltyCards(ArrayList<LoyaltyCard> cards);
    }

    public interface AddLoyaltyCardListener {
        void onAddLoyaltyCardSuccess(ArrayList<LoyaltyCard> cards);

        void onAddLoyaltyCardFailed(String errorMsg, ErrorObj e);
    }

    public interface UpdateLoyaltyCardListener {
        void onUpdateLoyaltyCardSuccess(ArrayList<LoyaltyCard> cards);

        void onUpdateLoyaltyCardFailed(String errorMsg, ErrorObj e);
    }

    public interface DeleteLoyaltyCardListener {
        void onDeleteLoyaltyCardSuccess(ArrayList<LoyaltyCard> cards);

        void onDeleteLoyaltyCardFailed(String errorMsg, ErrorObj e);
    }
}
