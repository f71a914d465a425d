/*
 * Shows marketing messages of a single type as a swipeable strip of pages with a page indicator,
 * and hides itself when there are none. onCreateView inflates the layout, caches its views and at
 * once asks the marketing presenter for messages, which answers through the success or failure
 * callback. On success the items are copied into messageItemsArray, which is handed to the slider
 * adapter and stays shared with it. Closing a message edits that shared list and refreshes the
 * pager and indicator. Read-more navigates to the message overview page with the chosen message's
 * details.
 */
package ca.com.melvono.celero.newbase.components.enhancedMessages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.pageIndicator.IndefinitePagerIndicator;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.pvt.messages.marketingMessages.MarketingMessagesPresenter;
import ca.com.melvono.celero.pvt.messages.marketingMessages.MarketingMessagesRequest;
import ca.com.melvono.celero.pvt.messages.marketingMessages.MarketingMessagesView;
import com.obledor.android.core.utils.collections.CollectionUtils;

import com.obledor.android.core.features.constants.MessageListType;
import com.obledor.android.core.features.presenters.messages.MessageDetailsPresenter;
import com.obledor.android.core.features.views.messages.MessageDetailsView;
import com.obledor.android.core.model.input.messages.MessageDetailsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.messages.MessageItem;
import com.obledor.android.core.model.output.messages.MessageDetailsOutput;
import com.obledor.android.core.model.output.messages.MessageListOutput;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class EnhancedMessagesSliderFragment extends NewBaseFragment implements MarketingMessagesView, EnhancedMessagesClickInterface, MessageDetailsView {

    /**
     * Message type code sent to the marketing presenter; it is the only entry in the request's
     * type list.
     */
    private static final int ENHANCED_MESSAGE_CODE = 201;
    /**
     * Tag for this component in message-details requests, taken from the class object's hash code,
     * so every instance uses the same value within one process run.
     */
    private static final Integer COMPONENT_TAG = EnhancedMessagesSliderFragment.class.hashCode();

    @InjectPresenter
    MarketingMessagesPresenter marketingMessagesPresenter;

    @InjectPresenter
    MessageDetailsPresenter messageDetailsPresenter;

    private SuperRelativeLayout loadingView;
    private View accountSlider;
    private ViewPager viewPager;
    private RelativeLayout fragmentView;
    private int messagesListSize;
    private IndefinitePagerIndicator horizontalViewPagerIndicator;
    /**
     * Null until a successful load; it is then built fresh and shared by reference with the
     * adapter, so removals here change what the pager shows.
     */
    private ArrayList<MessageItem> messageItemsArray;

    private void getEnhancedMessages() {
        List<Integer> messageTypesList = new ArrayList<>();
        messageTypesList.add(ENHANCED_MESSAGE_CODE);
        MarketingMessagesRequest request = new MarketingMessagesRequest(messageTypesList);
        marketingMessagesPresenter.getMarketingMessages(request);
    }

    public static EnhancedMessagesSliderFragment newInstance() {
        return new EnhancedMessagesSliderFragment();
    }

    /**
     * Must run after onCreateView, because it looks up the pager in fragmentView and drives the
     * indicator found there. The page-change listener forwards scroll and selection events so that
     * the indicator tracks the current page.
     */
    private void setupSlider(ArrayList<MessageItem> messageItemsArray) {
        viewPager = fragmentView.findViewById(R.id.messages_horizontal_vp);
        messagesListSize = messageItemsArray.size();
        horizontalViewPagerIndicator.setItemCount(messagesListSize);
        horizontalViewPagerIndicator.setVisibility(View.VISIBLE);
        EnhancedMessagesSliderAdapter enhancedMessagesSliderAdapter = new EnhancedMessagesSliderAdapter(messageItemsArray, this);
        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                horizontalViewPagerIndicator.onPageScrolled(i, v, i1);
            }
            @Override
            public void onPageSelected(int i) {
                horizontalViewPagerIndicator.onPageSelected(i);
            }
            @Override
            public void onPageScrollStateChanged(int i) { }
        };
        viewPager.addOnPageChangeListener(onPageChangeListener);
        viewPager.setAdapter(enhancedMessagesSliderAdapter);
        viewPager.setCurrentItem(0, true);
        // A single message keeps the pager in a fake drag so it cannot be swiped
        if (messageItemsArray.size() == 1) {
            viewPager.beginFakeDrag();
        }
    }

    private void showOrHideEnhancedViewPager() {
        // Hides the whole fragment view once the list is null or empty, for example after the last
        // message is closed.
        fragmentView.setVisibility(CollectionUtils.isEmpty(messageItemsArray) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // loadingView is only assigned in onCreateView, so calls made before the view exists do
        // nothing.
        if (loadingView != null) {
            loadingView.hideLoadingView();
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCloseAction(MessageItem messageItem) {
        // Removing from the shared list is what shrinks the adapter. With three messages, closing
        // one leaves two: notifyDataSetChanged rebuilds two pages, and the indicator is reset to a
        // count of two.
        messageItemsArray.remove(messageItem);
        // Requests details of the closed message by its id under this component's tag, leaving the
        // second input value null.
        MessageDetailsInput messageDetailsInput = new MessageDetailsInput(COMPONENT_TAG, null, messageItem.getMessageID());
        messageDetailsPresenter.getMessageDetails(messageDetailsInput);
        viewPager.getAdapter().notifyDataSetChanged();
        messagesListSize = messageItemsArray.size();
        horizontalViewPagerIndicator.setItemCount(messagesListSize);
        showOrHideEnhancedViewPager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = (RelativeLayout) inflater.inflate(R.layout.fragment_enhanced_messages_horizontal_slider, container, false);
        loadingView = fragmentView.findViewById(R.id.loadingView);
        accountSlider = fragmentView.findViewById(R.id.messages_slider);
        horizontalViewPagerIndicator = fragmentView.findViewById(R.id.messages_vp_indicator);
        accountSlider.setVisibility(View.VISIBLE);
        // The request starts before the view is returned; the callbacks use fragmentView and the
        // indicator, which are assigned above.
        getEnhancedMessages();
        return fragmentView;
    }

    @Override
    public void onGetMarketingMessagesFailed(String errorMessage, ErrorObj error) {
        hideLoading();
        // Any load failure hides the whole component rather than showing an error.
        fragmentView.setVisibility(View.GONE);
    }

    @Override
    public void onGetMarketingMessagesSuccess(MessageListOutput messageListOutput) {
        hideLoading();
        // All three checks must hold. A null output, an empty item list, or a total of zero or
        // less hides the component instead.
        if (messageListOutput != null && CollectionUtils.isNotEmpty(messageListOutput.getItems()) && messageListOutput.getTotalResults() > 0) {
            // A new list is built here so that the adapter and close handling work on a list held
            // by this fragment, not on the response's own collection.
            messageItemsArray = new ArrayList<>();
            messageItemsArray.addAll(messageListOutput.getItems());
            setupSlider(messageItemsArray);
        } else {
            fragmentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessageDetailsFailed(String errorMesssage, ErrorObj error) {

    }

    @Override
    public void onMessageDetailsSuccess(MessageDetailsOutput output) {

    }

    @Override
    public void onReadMoreAction(MessageItem messageItem) {
        // Carries the received-list tag and the tapped message's type id, id, creation date and
        // subject to the overview messages page under these keys.
        HashMap<String, Object> categoriesHashMap = new HashMap<>();
        PageData bundle = new PageData(null, null, null, null, categoriesHashMap);
        categoriesHashMap.put("SELECTED_TAG", MessageListType.RECEIVED);
        categoriesHashMap.put("messageType", messageItem.getMessageTypeID());
        categoriesHashMap.put("MessageId", messageItem.getMessageID());
        categoriesHashMap.put("Date", messageItem.getCreationDate());
        categoriesHashMap.put("messageSubject", messageItem.getSubject());
        goToPage(ApplicationPageTag.GOTO_OVERVIEW_MESSAGES, null, null, bundle);
    }

    @Override
    public void showLoading() {
        // Same null guard as hideLoading; makes the loading view visible before starting its
        // loading state.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showLoadingView();
        }
    }
}
