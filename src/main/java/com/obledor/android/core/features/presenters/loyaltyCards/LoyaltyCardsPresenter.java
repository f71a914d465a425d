/*
 * Presenter that takes loyalty card and category requests from the view and passes them to the
 * model. Each request is checked first, then handed to a new LoyaltyCardModel built with a
 * listener that forwards the result to the view state. Static helpers store the session's main
 * category and merge default categories into DatabaseCache. The main category is later found by
 * matching defaultId against that session value. Deleting a category either flags a default
 * category as deleted through an update or really deletes a non-default one. Either way, once that
 * succeeds, the category's cards are moved to the main category.
 */
package com.obledor.android.core.features.presenters.loyaltyCards;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.loyaltycards.LoyaltyCardModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.loyaltyCards.LoyaltyCardsView;
import com.obledor.android.core.model.database.DatabaseCache;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.loyaltyCards.LoyaltyCardCategoriesManagementInput;
import com.obledor.android.core.model.input.loyaltyCards.LoyaltyCardCategoryByCategoryIdInput;
import com.obledor.android.core.model.input.loyaltyCards.LoyaltyCardsManagementInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;
import com.obledor.android.core.utils.LogUtils;

import java.util.ArrayList;
import java.util.UUID;

import moxy.InjectViewState;

/**
 * Moxy injects a view state here, so every getViewState() call below reaches the attached
 * LoyaltyCardsView rather than a view held by this presenter.
 */
@InjectViewState
public class LoyaltyCardsPresenter extends BasePresenter<LoyaltyCardsView> {

    /**
     * A defaultId of -1 marks a category that is not one of the defaults.
     * deleteLoyaltyCardCategory compares against the literal -1, which has the same value as this
     * constant.
     */
    public static final int NON_DEFAULT_CATEGORY = -1;
    private static final String TAG = LoyaltyCardsPresenter.class.getSimpleName();
    /**
     * Each public request replaces this with a fresh model, so it only refers to the model of the
     * latest request. The soft-delete and card-reassignment paths build their own local models and
     * leave this field alone.
     */
    private LoyaltyCardModel loyaltyCardsModel;

    /**
     * The session value is set first because getMainCategoryUUIDSavedOnDB compares cached
     * categories against it. The merge that follows then adds the main category to the cache if
     * its defaultId is missing there.
     */
    public static void initMainAndDefaultCategories(LoyaltyCardCategory mainLoyaltyCardCategory, ArrayList<LoyaltyCardCategory> defaultLoyaltyCardsCategories) {

        SessionInformation.getSingleton().setMainLoyaltyCardCategory(mainLoyaltyCardCategory);
        setLoyaltyCardsDefaultCategories(mainLoyaltyCardCategory, defaultLoyaltyCardsCategories);
    }

    /**
     * Returns the first cached category whose defaultId equals that of the session's main
     * category. It returns null if either the cache or the session main category is null, or if
     * nothing matches. The returned object comes from the cache, so its categoryUUID is the one
     * known to storage.
     */
    private static LoyaltyCardCategory getMainCategoryUUIDSavedOnDB() {
        if (DatabaseCache.getLoyaltyCardCategories() != null && SessionInformation.getSingleton().getMainLoyaltyCardCategory() != null) {

            for (LoyaltyCardCategory loyaltyCardCategory : DatabaseCache.getLoyaltyCardCategories()) {
                if (loyaltyCardCategory.getDefaultId() == SessionInformation.getSingleton().getMainLoyaltyCardCategory().getDefaultId()) {

                    return loyaltyCardCategory;
                }
            }
        }

        return null;
    }

    /**
     * Builds the list of categories to merge into the cache. With defaults present, it is copies
     * of every default plus a copy of the main category if one was given. With no defaults, it is
     * just the main category. If both are null, it returns without touching the cache.
     */
    private static void setLoyaltyCardsDefaultCategories(LoyaltyCardCategory mainLoyaltyCardCategory, ArrayList<LoyaltyCardCategory> defaultLoyaltyCardsCategories) {


        if (defaultLoyaltyCardsCategories != null) {

            ArrayList<LoyaltyCardCategory> mLoyaltyCardsCategories = new ArrayList<>();

            for (LoyaltyCardCategory mLoyaltyCardCategory : defaultLoyaltyCardsCategories) {

                // Copies are merged, so later changes to objects in the cache do not reach the
                // caller's list, and the reverse.
                mLoyaltyCardsCategories.add(mLoyaltyCardCategory.copyOfLoyaltyCardCategory());
            }

            if (mainLoyaltyCardCategory != null) {

                // The main category is appended after the defaults. Deduplication happens only
                // against the saved cache, so a main category that shares a defaultId with a
                // default is kept twice when the cache is empty.
                mLoyaltyCardsCategories.add(mainLoyaltyCardCategory.copyOfLoyaltyCardCategory());
            }

            DatabaseCache.saveLoyaltyCardCategories(mergeLoyaltyCardsCategories(mLoyaltyCardsCategories));

        } else {
            if (mainLoyaltyCardCategory == null) {
                return;
            }

            ArrayList<LoyaltyCardCategory> defaultLoyaltyCardsCategoriesEmptyAndWithMainDefault = new ArrayList<>();

            // In this branch the main category object itself is merged, not a copy.
            defaultLoyaltyCardsCategoriesEmptyAndWithMainDefault.add(mainLoyaltyCardCategory);
            DatabaseCache.saveLoyaltyCardCategories(mergeLoyaltyCardsCategories(defaultLoyaltyCardsCategoriesEmptyAndWithMainDefault));

        }
    }

    /**
     * Adds each incoming category whose defaultId is not already in the cache, and keeps the saved
     * entries as they are. Example: saved defaultIds {1, 2} and incoming {2, 3} give {1, 2, 3},
     * where 2 is the saved object and the incoming 2 is dropped. Incoming entries are not checked
     * against each other, so two incoming categories with defaultId 3 are both added.
     */
    private static ArrayList<LoyaltyCardCategory> mergeLoyaltyCardsCategories(ArrayList<LoyaltyCardCategory> mLoyaltyCardsCategories) {

        if (DatabaseCache.getLoyaltyCardCategories() != null) {

            ArrayList<LoyaltyCardCategory> savedLoyaltyCardCategories = DatabaseCache.getLoyaltyCardCategories();

            ArrayList<LoyaltyCardCategory> newCategories = new ArrayList<>();

            for (LoyaltyCardCategory newLoyaltyCardCategory : mLoyaltyCardsCategories) {

                boolean foundTheSameCategoryOnDB = false;

                for (LoyaltyCardCategory loyaltyCardCategorySavedOnBD : savedLoyaltyCardCategories) {

                    if (newLoyaltyCardCategory.getDefaultId() == loyaltyCardCategorySavedOnBD.getDefaultId()) {

                        foundTheSameCategoryOnDB = true;
                        break;
                    }
                }

                if (!foundTheSameCategoryOnDB) {

                    newCategories.add(newLoyaltyCardCategory);
                }
            }

            // New categories are appended after the saved ones, so the saved order stays
            // unchanged. The list being extended is the one DatabaseCache returned.
            savedLoyaltyCardCategories.addAll(newCategories);

            return savedLoyaltyCardCategories;

        } else {

            // With nothing cached, the incoming list is returned unchanged, including any
            // duplicates it holds.
            return mLoyaltyCardsCategories;
        }
    }

    /**
     * Each of these helpers builds an ErrorObj with code "5" and the invalid-input text. It then
     * sends the generic server error message plus that object to the failure callback for the
     * matching operation, so the view handles a rejected input the same way as a failed request.
     */
    private void invalidPresenterInputErrorOnAddLoyaltyCard() {
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);

        getViewState().onAddLoyaltyCardFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), error);
    }

    private void invalidPresenterInputErrorOnUpdateLoyaltyCard() {
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);

        getViewState().onUpdateLoyaltyCardFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), error);
    }

    private void invalidPresenterInputErrorOnDeleteLoyaltyCard() {
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);

        getViewState().onDeleteLoyaltyCardFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), error);
    }

    private void invalidPresenterInputErrorOnAddLoyaltyCardCategory() {
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);

        getViewState().onAddLoyaltyCardCategoryFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), error);
    }

    private void invalidPresenterInputErrorOnUpdateLoyaltyCardCategory() {
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);

        getViewState().onUpdateLoyaltyCardCategoryFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), error);
    }

    private void invalidPresenterInputErrorOnDeleteLoyaltyCardCategory() {
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);

        getViewState().onDeleteLoyaltyCardCategoryFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), error);
    }

    private void invalidPresenterInputErrorOnGetLoyaltyCards() {
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);

        getViewState().onGetLoyaltyCardsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), error);
    }


    private void invalidPresenterInputErrorOnGetLoyaltyCardCategoryByCategoryId() {
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);

        getViewState().onDeleteLoyaltyCardFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), error);
    }

    /**
     * The input and its category must both be present, or the get-cards failure is reported and
     * nothing loads. The filtering happens in the listener, after the model has loaded every card.
     */
    public void getLoyaltyCardsByCategory(LoyaltyCardCategoriesManagementInput loyaltyCardCategoriesManagementInput) {
        if (loyaltyCardCategoriesManagementInput == null) {

            invalidPresenterInputErrorOnGetLoyaltyCards();
            return;
        } else {

            if (loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory() == null) {
                invalidPresenterInputErrorOnGetLoyaltyCards();
                return;
            }

        }

        loyaltyCardsModel = new LoyaltyCardModel(new LoyaltyCardModel.GetLoyaltyCardsListener() {
            @Override
            public void onGetLoyaltyCards(ArrayList<LoyaltyCard> loyaltyCards) {

                ArrayList<LoyaltyCard> loyaltyCardsByCategory = new ArrayList<>();

                for (LoyaltyCard loyaltyCard : loyaltyCards) {

                    // Cards without a category belong to the main category
                    if (loyaltyCard.getCategoryId() == null) {

                        // Resolved again for each card with no category, because such a card
                        // counts as belonging to the main category. If no main category is found
                        // in the cache, the card is skipped for every requested category.
                        LoyaltyCardCategory mainCategory = getMainCategoryUUIDSavedOnDB();

                        if (mainCategory == null) {

                            continue;
                        } else if (loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory().getDefaultId() != mainCategory.getDefaultId()) {

                            // Example: if the main category has defaultId 3, a card with no
                            // category appears only when the requested category's defaultId is
                            // also 3.
                            continue;
                        }

                    } else if (!loyaltyCard.getCategoryId().equals(loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory().getCategoryUUID())) {

                        continue;
                    }

                    loyaltyCardsByCategory.add(loyaltyCard);
                }

                // The filter tag and the requested category's UUID go back with the list, so the
                // view can tell this result apart from an unfiltered load.
                getViewState().onGetLoyaltyCardsSuccess(loyaltyCardsByCategory, Filters.LOYALTY_CARDS_BY_CATEGORY, loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory().getCategoryUUID());
            }
        });

        loyaltyCardsModel.loadCards();
    }

    /**
     * Loads all cards and passes them to the view with no filtering and no category UUID. The
     * input is not read.
     */
    public void getLoyaltyCards(BaseInput input) {

        loyaltyCardsModel = new LoyaltyCardModel(new LoyaltyCardModel.GetLoyaltyCardsListener() {
            @Override
            public void onGetLoyaltyCards(ArrayList<LoyaltyCard> loyaltyCards) {

                getViewState().onGetLoyaltyCardsSuccess(loyaltyCards, Filters.LOYALTY_CARDS_NO_FILTER, null);
            }
        });

        loyaltyCardsModel.loadCards();
    }

    /**
     * Loads all categories and passes them to the view tagged CATEGORIES_NO_FILTER.
     */
    public void getLoyaltyCardCategories(BaseInput input) {

        loyaltyCardsModel = new LoyaltyCardModel(new LoyaltyCardModel.GetLoyaltyCardCategoriesListener() {
            @Override
            public void onGetLoyaltyCardCategories(ArrayList<LoyaltyCardCategory> loyaltyCardCategories) {

                getViewState().onGetLoyaltyCardCategoriesSuccess(loyaltyCardCategories, Filters.CATEGORIES_NO_FILTER);
            }
        });

        loyaltyCardsModel.loadCategories();
    }

    public void getLoyaltyCardCategoryByCategoryId(final LoyaltyCardCategoryByCategoryIdInput loyaltyCardCategoryByCategoryIdInput) {
        // A null input is answered straight away with a null category, and nothing is loaded.
        if (loyaltyCardCategoryByCategoryIdInput == null) {

            getViewState().onGetLoyaltyCardCategoryByCategoryId(null);

            return;
        }

        loyaltyCardsModel = new LoyaltyCardModel(new LoyaltyCardModel.GetLoyaltyCardCategoriesListener() {
            @Override
            public void onGetLoyaltyCardCategories(ArrayList<LoyaltyCardCategory> loyaltyCardCategories) {

                LoyaltyCardCategory loyaltyCardCategory = null;

                // The loop does not stop at a match, so with several categories sharing the UUID
                // the last one wins. If none matches, the view receives null.
                for (LoyaltyCardCategory loyaltyCardCategoryMm : loyaltyCardCategories) {

                    if (loyaltyCardCategoryMm.getCategoryUUID().equals(loyaltyCardCategoryByCategoryIdInput.getCategoryId())) {

                        loyaltyCardCategory = loyaltyCardCategoryMm;
                    }
                }

                getViewState().onGetLoyaltyCardCategoryByCategoryId(loyaltyCardCategory);
            }
        });

        loyaltyCardsModel.loadCategories();
    }

    /**
     * A missing input or card is rejected through the add-failure callback before any model is
     * built.
     */
    public void addLoyaltyCard(LoyaltyCardsManagementInput loyaltyCardsManagementInput) {

        if (loyaltyCardsManagementInput == null) {

            invalidPresenterInputErrorOnAddLoyaltyCard();
            return;
        } else {

            if (loyaltyCardsManagementInput.getLoyaltyCard() == null) {

                invalidPresenterInputErrorOnAddLoyaltyCard();
                return;
            } else {

                // A card with no category is given the main category's UUID when one is cached.
                // Otherwise it keeps a null category, which getLoyaltyCardsByCategory still treats
                // as the main category.
                if (loyaltyCardsManagementInput.getLoyaltyCard().getCategoryId() == null) {

                    if (getMainCategoryUUIDSavedOnDB() != null) {

                        // This runs a second lookup over the cache, which gives the same result as
                        // the one just checked as long as the cache has not changed between the
                        // two calls.
                        loyaltyCardsManagementInput.getLoyaltyCard().setCategoryId(getMainCategoryUUIDSavedOnDB().getCategoryUUID());
                    }
                }
            }
        }

        loyaltyCardsModel = new LoyaltyCardModel(new LoyaltyCardModel.AddLoyaltyCardListener() {
            @Override
            public void onAddLoyaltyCardFailed(String message, ErrorObj error) {

                getViewState().onAddLoyaltyCardFailed(message, error);
            }

            @Override
            public void onAddLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCards) {

                getViewState().onAddLoyaltyCardSuccess(loyaltyCards);
            }
        });

        loyaltyCardsModel.addCard(loyaltyCardsManagementInput.getLoyaltyCard());
    }

    /**
     * Uses the same input checks and the same default-to-main-category rule as addLoyaltyCard, and
     * reports to the update callbacks.
     */
    public void updateLoyaltyCard(LoyaltyCardsManagementInput loyaltyCardsManagementInput) {

        if (loyaltyCardsManagementInput == null) {

            invalidPresenterInputErrorOnUpdateLoyaltyCard();
            return;
        } else {

            if (loyaltyCardsManagementInput.getLoyaltyCard() == null) {

                invalidPresenterInputErrorOnUpdateLoyaltyCard();
                return;
            } else {

                if (loyaltyCardsManagementInput.getLoyaltyCard().getCategoryId() == null) {

                    if (getMainCategoryUUIDSavedOnDB() != null) {

                        loyaltyCardsManagementInput.getLoyaltyCard().setCategoryId(getMainCategoryUUIDSavedOnDB().getCategoryUUID());
                    }
                }
            }
        }

        loyaltyCardsModel = new LoyaltyCardModel(new LoyaltyCardModel.UpdateLoyaltyCardListener() {
            @Override
            public void onUpdateLoyaltyCardFailed(String message, ErrorObj error) {

                getViewState().onUpdateLoyaltyCardFailed(message, error);
            }

            @Override
            public void onUpdateLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCards) {

                getViewState().onUpdateLoyaltyCardSuccess(loyaltyCards);
            }
        });

        loyaltyCardsModel.updateCard(loyaltyCardsManagementInput.getLoyaltyCard());
    }

    /**
     * Only checks that a card is present. The card's category plays no part in deletion.
     */
    public void deleteLoyaltyCard(LoyaltyCardsManagementInput loyaltyCardsManagementInput) {

        if (loyaltyCardsManagementInput == null) {

            invalidPresenterInputErrorOnDeleteLoyaltyCard();
            return;
        } else {

            if (loyaltyCardsManagementInput.getLoyaltyCard() == null) {

                invalidPresenterInputErrorOnDeleteLoyaltyCard();
                return;
            }
        }

        loyaltyCardsModel = new LoyaltyCardModel(new LoyaltyCardModel.DeleteLoyaltyCardListener() {
            @Override
            public void onDeleteLoyaltyCardFailed(String message, ErrorObj error) {

                getViewState().onDeleteLoyaltyCardFailed(message, error);
            }

            @Override
            public void onDeleteLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCards) {

                getViewState().onDeleteLoyaltyCardSuccess(loyaltyCards);
            }
        });

        loyaltyCardsModel.deleteCard(loyaltyCardsManagementInput.getLoyaltyCard());
    }

    /**
     * Rejects a missing input or category, then lets the model add the category and forwards the
     * result.
     */
    public void addLoyaltyCardCategory(LoyaltyCardCategoriesManagementInput loyaltyCardCategoriesManagementInput) {

        if (loyaltyCardCategoriesManagementInput == null) {

            invalidPresenterInputErrorOnAddLoyaltyCardCategory();
            return;
        } else {

            if (loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory() == null) {

                invalidPresenterInputErrorOnAddLoyaltyCardCategory();
                return;
            }
        }

        loyaltyCardsModel = new LoyaltyCardModel(new LoyaltyCardModel.AddLoyaltyCardCategoryListener() {
            @Override
            public void onAddLoyaltyCardCategoryFailed(String message, ErrorObj error) {

                getViewState().onAddLoyaltyCardCategoryFailed(message, error);
            }

            @Override
            public void onAddLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> loyaltyCardsCategories) {

                getViewState().onAddLoyaltyCardCategorySuccess(loyaltyCardsCategories);
            }
        });

        loyaltyCardsModel.addCategory(loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory());
    }

    /**
     * Rejects a missing input or category, then lets the model update the category and forwards
     * the result.
     */
    public void updateLoyaltyCardCategory(LoyaltyCardCategoriesManagementInput loyaltyCardCategoriesManagementInput) {

        if (loyaltyCardCategoriesManagementInput == null) {

            invalidPresenterInputErrorOnUpdateLoyaltyCardCategory();
            return;
        } else {

            if (loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory() == null) {

                invalidPresenterInputErrorOnUpdateLoyaltyCardCategory();
                return;
            }
        }

        loyaltyCardsModel = new LoyaltyCardModel(new LoyaltyCardModel.UpdateLoyaltyCardCategoryListener() {
            @Override
            public void onUpdateLoyaltyCardCategoryFailed(String message, ErrorObj error) {

                getViewState().onUpdateLoyaltyCardCategoryFailed(message, error);
            }

            @Override
            public void onUpdateLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> loyaltyCardsCategories) {

                getViewState().onUpdateLoyaltyCardCategorySuccess(loyaltyCardsCategories);
            }
        });

        loyaltyCardsModel.updateCategory(loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory());
    }

    /**
     * Chooses between two paths. A default category (defaultId other than -1) is flagged as
     * deleted through an update, while a non-default category is really deleted. Both paths end by
     * moving the category's cards to the main category.
     */
    public void deleteLoyaltyCardCategory(final LoyaltyCardCategoriesManagementInput loyaltyCardCategoriesManagementInput) {

        if (loyaltyCardCategoriesManagementInput == null) {

            invalidPresenterInputErrorOnDeleteLoyaltyCardCategory();
            return;
        } else {

            if (loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory() == null) {

                invalidPresenterInputErrorOnDeleteLoyaltyCardCategory();
                return;
            }
        }

        // This becomes false on the default path, so the real delete below is skipped. The
        // soft-delete listener reports the outcome on its own.
        boolean isToDeleteReally = true;

        // Default categories are only flagged as deleted; the main one cannot be deleted
        if (loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory().getDefaultId() != -1) {

            // Deleting the main category is refused with the invalid-input error. The session's
            // main category is read directly here, so it must already have been set through
            // initMainAndDefaultCategories.
            if (loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory().getDefaultId() == SessionInformation.getSingleton().getMainLoyaltyCardCategory().getDefaultId()) {
                invalidPresenterInputErrorOnDeleteLoyaltyCardCategory();
                return;
            }

            setDefaultLoyaltyCardAsDeleted(loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory());

            isToDeleteReally = false;
        }

        if (isToDeleteReally) {

            // Cards are only reassigned after the model reports that the delete succeeded. On
            // failure the cards keep their category UUID.
            loyaltyCardsModel = new LoyaltyCardModel(new LoyaltyCardModel.DeleteLoyaltyCardCategoryListener() {
                @Override
                public void onDeleteLoyaltyCardCategoryFailed(String message, ErrorObj error) {


                    getViewState().onDeleteLoyaltyCardCategoryFailed(message, error);
                }

                @Override
                public void onDeleteLoyaltyCategoryCardSuccess(ArrayList<LoyaltyCardCategory> loyaltyCardsCategories) {

                    // The reassignment starts before the view hears of the success. Its own card
                    // updates report back only to the log.
                    changeLoyaltyCardCategoryAfterDeletingCategory(loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory());

                    getViewState().onDeleteLoyaltyCardCategorySuccess(loyaltyCardsCategories);
                }
            });

            loyaltyCardsModel.deleteCategory(loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory());
        }
    }

    /**
     * Soft delete. This sets the deleted flag on the caller's category object and saves it through
     * an update. On success it reassigns the category's cards and reports a delete success. On
     * failure it clears the flag on the object again and reports a delete failure to the view.
     */
    private void setDefaultLoyaltyCardAsDeleted(LoyaltyCardCategory loyaltyCardCategory) {

        // The flag is set on the caller's object, so the same object is what the update sends, and
        // what the failure branch resets.
        loyaltyCardCategory.setDeleted(true);

        LoyaltyCardModel loyaltyCardModel = new LoyaltyCardModel(new LoyaltyCardModel.UpdateLoyaltyCardCategoryListener() {
            @Override
            public void onUpdateLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> loyaltyCardsCategories) {

                changeLoyaltyCardCategoryAfterDeletingCategory(loyaltyCardCategory);

                getViewState().onDeleteLoyaltyCardCategorySuccess(loyaltyCardsCategories);
            }

            @Override
            public void onUpdateLoyaltyCardCategoryFailed(String message, ErrorObj error) {

                LogUtils.d("Failed", "onUpdateLoyaltyCardCategoryFailed");

                loyaltyCardCategory.setDeleted(false);

                getViewState().onDeleteLoyaltyCardCategoryFailed(message, error);
            }
        });

        loyaltyCardModel.updateCategory(loyaltyCardCategory);
    }

    /**
     * Loads every card, and for each one whose categoryId equals the removed category's UUID, sets
     * the main category's UUID and saves that card. Cards with a null category are left alone.
     */
    private void changeLoyaltyCardCategoryAfterDeletingCategory(final LoyaltyCardCategory removedLoyaltyCardCategory) {

        LoyaltyCardModel loyaltyCardModel = new LoyaltyCardModel(new LoyaltyCardModel.GetLoyaltyCardsListener() {
            @Override
            public void onGetLoyaltyCards(ArrayList<LoyaltyCard> loyaltyCards) {

                // Stays null when no main category is cached. Matching cards then end up with a
                // null category, which the by-category filter still counts as the main category.
                UUID mainCategoryUUID = null;

                if (getMainCategoryUUIDSavedOnDB() != null) {

                    mainCategoryUUID = getMainCategoryUUIDSavedOnDB().getCategoryUUID();
                }

                if (loyaltyCards != null) {

                    for (LoyaltyCard mLoyaltyCard : loyaltyCards) {

                        // Cards of the removed category move to the main category
                        if (mLoyaltyCard.getCategoryId() != null && mLoyaltyCard.getCategoryId().equals(removedLoyaltyCardCategory.getCategoryUUID())) {

                            mLoyaltyCard.setCategoryId(mainCategoryUUID);

                            // Each moved card is saved with its own update request. One card
                            // failing does not stop the others.
                            updateLoyaltyCardAfterChangingCategoryId(mLoyaltyCard);
                        }
                    }
                }
            }
        });

        loyaltyCardModel.loadCards();
    }

    /**
     * The result of the update is only logged. A failure is not reported to the view, and the
     * card's change is not undone.
     */
    private void updateLoyaltyCardAfterChangingCategoryId(LoyaltyCard mLoyaltyCard) {

        LoyaltyCardModel loyaltyCardModel = new LoyaltyCardModel(new LoyaltyCardModel.UpdateLoyaltyCardListener() {
            @Override
            public void onUpdateLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCards) {

                LogUtils.d("Success", "onUpdateLoyaltyCardSuccess");
            }

            @Override
            public void onUpdateLoyaltyCardFailed(String message, ErrorObj error) {

                LogUtils.d("Failed", "onUpdateLoyaltyCardFailed");
            }
        });

        loyaltyCardModel.updateCard(mLoyaltyCard);
    }

    /**
     * Tags sent with success results to the view, telling it which query produced the list it
     * receives.
     */
    public enum Filters {

        CATEGORIES_NO_FILTER,
        LOYALTY_CARDS_NO_FILTER,
        LOYALTY_CARDS_BY_CATEGORY
    }
}
