/*
 * Builds the signed-in customer's home screen from session singletons: name, profile picture and
 * profile line, plus child fragments for products, favourites and latest transactions.
 * onCreateView asks the counter presenter for the new-message count. onResume asks the marketing
 * presenter for type-201 messages, and the details presenter is called when a carousel message is
 * closed. The view-interface callbacks then fill the badge and the enhanced-message carousel,
 * using rootView, messages and enhancedFrame, which onCreateView sets, so those callbacks rely on
 * the view already existing. Navigation to other pages goes through
 * MobileApplicationWorkFlow.parseGotoAction with page names.
 */
package ca.com.melvono.celero.pvt.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.ajalt.reprint.core.Reprint;
import com.obledor.android.core.utils.LogUtils;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pvt.messages.MessageDetailsActivity;
import ca.com.melvono.celero.pvt.messages.marketingMessages.MarketingMessagesPresenter;
import ca.com.melvono.celero.pvt.messages.marketingMessages.MarketingMessagesRequest;
import ca.com.melvono.celero.pvt.messages.marketingMessages.MarketingMessagesView;
import ca.com.melvono.celero.utils.AnimatorUtils;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.FirebaseAnalitics;
import ca.com.melvono.celero.utils.MobileSessionInformation;
import ca.com.melvono.celero.utils.MobileViewUtils;

import com.obledor.android.core.features.constants.MessageListType;
import com.obledor.android.core.features.presenters.messages.MessageDetailsPresenter;
import com.obledor.android.core.features.presenters.messagesCounter.MessagesCounterPresenter;
import com.obledor.android.core.features.views.messages.MessageDetailsView;
import com.obledor.android.core.features.views.messagesCounter.MessagesCounterView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.messages.MessageDetailsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.messages.MessageItem;
import com.obledor.android.core.model.network.request.customerProducts.RequestCustomerProducts;
import com.obledor.android.core.model.network.response.messages.ResponseMessageNewCount;
import com.obledor.android.core.model.output.messages.MessageDetailsOutput;
import com.obledor.android.core.model.output.messages.MessageListOutput;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Implements the three view interfaces so each presenter can call back into this fragment. The
 * loading callbacks, the counter failure and both message-details callbacks have empty bodies, so
 * those results leave the screen unchanged.
 */
public class DashboardFragment extends NewBaseFragment implements MessagesCounterView, MarketingMessagesView, MessageDetailsView {

    private final static String TAG = DashboardFragment.class.getSimpleName();
    /**
     * The Class object's hash code, passed as the first argument of every input built here
     * (BaseInput and MessageDetailsInput). It is the same value for every instance within one
     * process.
     */
    private final static Integer COMPONENT_TAG = DashboardFragment.class.hashCode();

    /**
     * Assigned by Moxy through DashboardFragment$$PresentersBinder; package visibility lets that
     * binder write the field.
     */
    @InjectPresenter
    MessagesCounterPresenter messagesCounterPresenter;

    @InjectPresenter
    MarketingMessagesPresenter marketingMessagesPresenter;

    @InjectPresenter
    MessageDetailsPresenter messageDetailsPresenter;

    /**
     * Set in onCreateView; most methods below call findViewById on it, so they need the view to
     * have been inflated first.
     */
    private View rootView;
    /**
     * Set in onAttach only when the context is an Activity.
     */
    private Activity activity;
    private FrameLayout enhancedFrame;
    /**
     * Stays null until the first marketing success; after that it holds only the unread type-201
     * items from the latest response.
     */
    private List<MessageItem> messageItems;

    /**
     * Type id for enhanced marketing messages, used both as the request filter in onResume and, as
     * the string "201", to filter the returned items.
     */
    private static final int ENHANCED_MESSAGE_CODE = 201;
    private ConstraintLayout messages;

    /**
     * A single listener shared by the messages block; it is attached in onCreateView and again
     * after the count loads.
     */
    private View.OnClickListener messagesClickEventListener = v -> openMessagesPage(v);

    /**
     * Wires the two "show more" links to workflow pages by name; called from onCreateView once
     * rootView is inflated.
     */
    private void generateShowMoreActions(){
        rootView.findViewById(R.id.dashboard_favourites_show_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MobileApplicationWorkFlow.parseGotoAction((NewBaseActivity)getActivity(), "customizeFavouritesPage", null, false);
            }
        });
        rootView.findViewById(R.id.latest_activities_show_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MobileApplicationWorkFlow.parseGotoAction((NewBaseActivity)getActivity(), "transactionsHistoryPage", null, false);
            }
        });
    }

    /**
     * Returns a new callback object on each call, so onGetMarketingMessagesSuccess, which calls
     * this twice, hands the carousel fragment two separate instances.
     */
    private DashboardEnhancedAdapter.DashboardEnhancedAdapterInterface getActionsForEnhanceViewPager() {
        return new DashboardEnhancedAdapter.DashboardEnhancedAdapterInterface() {
            @Override
            public void closeButtonAction(MessageItem messageItem) {
                // Requests the closed message's details by id under COMPONENT_TAG, then recomputes
                // the frame's visibility from messageItems.
                MessageDetailsInput messageDetailsInput = new MessageDetailsInput(COMPONENT_TAG, null, messageItem.getMessageID());
                messageDetailsPresenter.getMessageDetails(messageDetailsInput);
                showOrHideEnhancedViewPager();
            }

            @Override
            public void readMoreButtonAction(MessageItem messageItem) {
                // Opens the message detail screen for the received list, passing the message's
                // type, id, creation date and subject; any result returns under request code 55.
                Intent intent = new Intent(getActivity(), MessageDetailsActivity.class);
                intent.putExtra("SELECTED_TAG", MessageListType.RECEIVED);
                intent.putExtra("messageType",messageItem.getMessageTypeID());
                intent.putExtra("MessageId",messageItem.getMessageID());
                intent.putExtra("Date",messageItem.getCreationDate());
                intent.putExtra("messageSubject",messageItem.getSubject());
                startActivityForResult(intent, 55);
            }

            @Override
            public void refreshList(int newSize) {
                // Animates the carousel frame from its current height to newSize, for example from
                // 300 up to 450 when the adapter reports a taller page.
                int valueFrom = rootView.findViewById(R.id.dashboard_carousel_enhance).getHeight();
                int valueTo = newSize;
                AnimatorUtils.animExpand(valueFrom, valueTo, rootView.findViewById(R.id.dashboard_carousel_enhance));
            }
        };
    }


    private void openMessagesPage(View v) {
        MobileApplicationWorkFlow.parseGotoAction((NewBaseActivity)getActivity(),"messagesPage", null, false);
    }

    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only an Activity context is kept, so the activity field stays null for any other
        // context.
        if (context instanceof Activity){
            this.activity =(Activity) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The increment here is paired with the decrement at the end of the method, so the idling
        // resource counts as busy while the view is built.
        UriIdlingResource.getUriIdlingResource().increment(this.getClass());
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);

        // Both flags are read once here and reused below for the profile line and the
        // change-profile row.
        boolean isSingleProfile = SessionInformation.getSingleton().isSingleProfile();
        boolean isSmallBusiness = MobileSessionInformation.getSingleton().isSmallBusiness();

        setCustomerProfilePicture();
        if (SessionInformation.getSingleton() != null) {
            if (StringUtils.isNotEmpty(SessionInformation.getSingleton().getCustomerName())) {
                ((TextView) rootView.findViewById(R.id.dashboard_username_tv)).setText(SessionInformation.getSingleton().getCustomerName());
            }

            // The profile line shows unless the user has a single profile and is not a small
            // business. For example, single-profile and small-business shows it, multi-profile
            // always shows it, and single-profile and not small-business hides it.
            if (!(isSingleProfile && !isSmallBusiness)) {
                if (SessionInformation.getSingleton().getUserProfileSelected() != null &&
                        StringUtils.isNotEmpty(SessionInformation.getSingleton().getUserProfileSelected().getName())) {
                    TextView dashboardProfileName = rootView.findViewById(R.id.dashboard_profile_name_tv);
                    dashboardProfileName.setVisibility(View.VISIBLE);
                    // Text is the switch-profile label, a space and the profile name, with the
                    // name in bold.
                    dashboardProfileName.setText(MobileViewUtils.boldString(getString(R.string.profile_switch_profile)
                                    + " " + SessionInformation.getSingleton().getUserProfileSelected().getName(),
                            SessionInformation.getSingleton().getUserProfileSelected().getName()));
                }
            }
        }

        LinearLayout changeProfileLL = rootView.findViewById(R.id.change_profile_ll);
        // Single-profile users get no change-profile row; everyone else can tap it to open the
        // change-profile screen.
        if (isSingleProfile) {
            changeProfileLL.setVisibility(View.GONE);
        } else {
            changeProfileLL.setVisibility(View.VISIBLE);
            changeProfileLL.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openChangeProfileScreen();
                }
            });
        }

        setActionBarTitle(getTitleCurrentPage());
        formatToolbarIcons(true);

        // The parent fragment manager hosts the three content panels, each replaced in its own
        // separately committed transaction. The carousel and the dialog use
        // getChildFragmentManager instead.
        final FragmentManager manager = getFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();

        // Only the product-slider transaction is guarded; if it throws, the error is logged and
        // the rest of the screen is still built.
        try {
            ft.replace(R.id.horizontal_product_slider, HorizontalProductSliderFragment.
                    newInstance(RequestCustomerProducts.ALL_TYPES_OF_PRODUCTS)).commit();
        } catch (Exception e) {
            LogUtils.e(TAG, "Error instantiating HorizontalProductSliderFragment phone");
        }

        messages = rootView.findViewById(R.id.dashboard_messages_layout);
        // The messages block depends on checkTransactionIdAuth for this id; when that is false,
        // the block is hidden and gets no listener here.
        if (!MobileApplicationWorkFlow.checkTransactionIdAuth(1000048)) {
            messages.setVisibility(View.GONE);
        } else {
            messages.setVisibility(View.VISIBLE);
            messages.setOnClickListener(messagesClickEventListener);
        }

        // The carousel frame starts hidden; the marketing callbacks later decide whether it shows.
        enhancedFrame = rootView.findViewById(R.id.dashboard_carousel_enhance);
        enhancedFrame.setVisibility(View.GONE);

        DashboardFavouritesFragment dashboardFavouritesFragment = DashboardFavouritesFragment.newInstance();
        manager.beginTransaction()
                .replace(R.id.horizontal_favourites_slider, dashboardFavouritesFragment)
                .commit();

        DashboardLatestTransactionsFragment dashboardLatestTransactionsFragment = DashboardLatestTransactionsFragment.newInstance();
        manager.beginTransaction()
                .replace(R.id.latest_activities, dashboardLatestTransactionsFragment)
                .commit();

        generateShowMoreActions();

        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        // The count arrives in onGetMessagesCounterSuccess.
        messagesCounterPresenter.getMessagesNewCount(input);

        // On first login the fingerprint suggestion appears only if hardware is present and a
        // fingerprint is enrolled; otherwise the flag is cleared here. When the dialog does
        // appear, only its negative button clears the flag.
        if (SessionInformation.getSingleton().isFirstLogin()) {
            if (Reprint.isHardwarePresent() && Reprint.hasFingerprintRegistered()) {
                showFingerprintSugestionAlert();
            } else {
                SessionInformation.getSingleton().setFirstLogin(false);
            }
        }

        UriIdlingResource.getUriIdlingResource().decrement(this.getClass());
        return rootView;
    }

    /**
     * Builds a two-button dialog: "no" clears the first-login flag, and "set" opens the biometric
     * settings page without changing the flag.
     */
    private void showFingerprintSugestionAlert() {

        CeleroDialogBuilder dialogBuilder = new CeleroDialogBuilder();
        dialogBuilder.setTitle(getResources().getString(R.string.dashboard_fingerprintSuggestionTitle));
        dialogBuilder.setMessage(getResources().getString(R.string.dashboard_fingerprintSuggestionDescription));
        dialogBuilder.setNegativeButtonText(getString(R.string.general_no));
        dialogBuilder.setPositiveButtonText(getString(R.string.general_set));
        dialogBuilder.setNegativeListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionInformation.getSingleton().setFirstLogin(false);
            }
        });
        dialogBuilder.setPositiveListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MobileApplicationWorkFlow.parseGotoAction((NewBaseActivity) getActivity(), "biometricSettingsPage",
                        null, false);
            }
        });

        // Shown through the child fragment manager, with the OTHER alert type's string used as the
        // fragment tag.
        dialogBuilder.build().show(getChildFragmentManager(), android.obledor.com.uicomponents.alert.AlertDialogFragment.AlertType.OTHER.toString());

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onGetMessagesCounterSuccess(ResponseMessageNewCount responseMessageNewCount) {

        TextView textView = rootView.findViewById(R.id.dashboard_messages_number);

        // A zero count leaves the badge as laid out. Non-zero counts are shown as digits, and
        // anything over 99 becomes the messages_over_99 text; for example 5 shows "5", while 150
        // shows the over-99 string.
        if(responseMessageNewCount.getResult().getCount() != 0 ) {
            textView.setText((responseMessageNewCount.getResult().getCount() > 99) ? getResources().getString(R.string.messages_over_99) : String.valueOf(responseMessageNewCount.getResult().getCount()));
            textView.setVisibility(View.VISIBLE);
        }

        // The listener is attached even when the messages block was hidden for lack of
        // authorisation.
        messages.setOnClickListener(messagesClickEventListener);
    }

    @Override
    public void onGetMessagesCounterFailed(String userMessage, ErrorObj errorObj) {

    }

    /**
     * Refresh Marketing Messages from dashboard when this fragment is sent to back/foreground
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the carousel is requested again each time the screen returns to
        // the foreground.
        List<Integer> typeIds = Arrays.asList(ENHANCED_MESSAGE_CODE);
        MarketingMessagesRequest marketingMessagesRequest = new MarketingMessagesRequest(typeIds);
        marketingMessagesPresenter.getMarketingMessages(marketingMessagesRequest);

        // Both analytics calls cast the host to NewBaseActivity and log the homepage name, then
        // set it as the current screen.
        FirebaseAnalitics.sendEvent(((NewBaseActivity) requireActivity()).getFirebaseAnalytics(), this.getString(R.string.main_menu_homepage));

        ((NewBaseActivity) getActivity()).getFirebaseAnalytics().setCurrentScreen(getActivity(), getString(R.string.main_menu_homepage), getClass().getSimpleName());
    }

    @Override
    public void onGetMarketingMessagesSuccess(MessageListOutput messageListOutput) {

        // Rebuilt on every success, so items that are now read drop out of the carousel.
        messageItems = new ArrayList<>();
        String messageType = Integer.toString(ENHANCED_MESSAGE_CODE);
        // Loops up to getTotalResults and indexes into getItems, so it expects at least that many
        // items. For types ["201" unread, "201" read, "305" unread], only the first item is kept.
        for(int i=0; i< messageListOutput.getTotalResults(); i++) {
            if (messageType.equals(messageListOutput.getItems().get(i).getMessageType()) && !messageListOutput.getItems().get(i).getIsRead())
                messageItems.add(messageListOutput.getItems().get(i));
        }

        // The carousel fragment is replaced only when something matched; with no match, any
        // earlier carousel fragment stays in place while the frame is hidden below.
        if (CollectionUtils.isNotEmpty(messageItems)) {
            DashboardEnhancedFragment dashboardEnhancedFragment = DashboardEnhancedFragment.
                    newInstance(messageItems, getActionsForEnhanceViewPager());
            // The fragment gets a callback object through newInstance and another one here.
            dashboardEnhancedFragment.setInterface(getActionsForEnhanceViewPager());

            getChildFragmentManager().beginTransaction().replace(R.id.dashboard_carousel_enhance, dashboardEnhancedFragment).commit();
        }

        showOrHideEnhancedViewPager();

    }

    /**
     * The frame is visible only when messageItems holds at least one item.
     */
    private void showOrHideEnhancedViewPager() {
        enhancedFrame.setVisibility(CollectionUtils.isEmpty(messageItems) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onGetMarketingMessagesFailed(String userMessage, ErrorObj errorObj) {
        // A failure hides the carousel but leaves messageItems as it was.
        enhancedFrame.setVisibility(View.GONE);
    }

    @Override
    public void onMessageDetailsSuccess(MessageDetailsOutput output) {
    }

    @Override
    public void onMessageDetailsFailed(String userMessage, ErrorObj erroObj) {

    }

    /**
     * Starts from the default small photo, uses the session's picture when one is set, and
     * otherwise uses the image getIsSBImage picks for the selected profile. It needs rootView, so
     * onCreateView calls it right after inflating.
     */
    public void setCustomerProfilePicture() {
        CircleImageView profile_picture = rootView.findViewById(R.id.dashboard_profile_picture);

        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.user_photo_small);

        if (SessionInformation.getSingleton() != null) {
            if (SessionInformation.getSingleton().getProfilePicture() != null) {
                bm = SessionInformation.getSingleton().getProfilePicture();
            } else if (SessionInformation.getSingleton().getUserProfileSelected() != null) {
                bm = BitmapFactory.decodeResource(getResources(),
                        getIsSBImage(SessionInformation.getSingleton().getUserProfileSelected()));
            }
        }

        // A failure while setting the bitmap is logged, and the view keeps whatever image it
        // already had.
        try {
            profile_picture.setImageBitmap(bm);
        } catch (Exception e) {
            LogUtils.e(TAG, "Error setting up dashboard profile picture");
        }
    }

}
