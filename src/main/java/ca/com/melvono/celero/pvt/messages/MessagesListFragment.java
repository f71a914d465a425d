/*
 * Shows one tab of messages (received, sent or deleted) as a paged list, and lets a message be
 * opened or deleted. onCreateView issues the first request. getMessagesList builds a
 * MessagesListInput from the parent MessagesFragment's date range and type plus the current page,
 * and hands it to MessagesListPresenter. The presenter's success callbacks pass the items to
 * buildListData, and its failure callbacks roll the page back. Scrolling to the end raises the
 * page, while pull-to-refresh and a successful delete reset it to 1. setMessagesFragment must be
 * called before the view is created, because every request reads from that fragment.
 */
package ca.com.melvono.celero.pvt.messages;

import android.app.Activity;
import android.content.Intent;
import android.obledor.com.uicomponents.superRecyclerView.OnMoreListener;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.orhanobut.logger.Logger;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.messages.MessagesAdapter;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.obledor.android.core.features.constants.MessageListType;
import com.obledor.android.core.features.presenters.messages.MessageDeletePresenter;
import com.obledor.android.core.features.presenters.messages.MessagesListPresenter;
import com.obledor.android.core.features.views.messages.MessageDeleteView;
import com.obledor.android.core.features.views.messages.MessagesListView;
import com.obledor.android.core.model.input.messages.MessageDeleteInput;
import com.obledor.android.core.model.input.messages.MessagesListInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.messages.MessageItem;
import com.obledor.android.core.model.output.messages.MessageActionOutput;
import com.obledor.android.core.model.output.messages.MessageListOutput;
import com.obledor.android.core.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class MessagesListFragment extends NewBaseFragment implements MessagesListView, MessageDeleteView, OnMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = MessagesListFragment.class.getSimpleName();

    /**
     * The hash of the class, which is the same for every instance; it is sent with every list and
     * delete input.
     */
    private static final Integer COMPONENT_TAG = MessagesListFragment.class.hashCode();
    /**
     * Number of items requested per page, passed with each request.
     */
    private final static int PAGE_SIZE = 20;

    private View rootView;

    private SuperRecyclerView messagesListView;
    private SuperRelativeLayout mainContainerView;

    /**
     * Datalist adapter
     */
    protected MessagesAdapter messagesAdapter;
    protected List<MessageItem> messagesList = new ArrayList<>();

    /**
     * The page to request next, starting at 1. onMoreAsked raises it, a failed load lowers it and
     * refreshMessagesList resets it. buildListData replaces the list only when it is 1.
     */
    private int page = 1;
    private MessageListType selectedTabId;

    private View emptyView;

    /**
     * Copied from the first item of the latest response. An empty response sets it to 0, which
     * makes onMoreAsked stop asking for more.
     */
    private int totalCount;

    private MessagesListInput messagesListInput;

    private MessagesFragment messagesFragment;
    private MessageDeleteInput deleteInput;
    private String selectedMessageId;

    private NewBaseTransactionManagerFragment managerFragment;

    /**
     * Set by tab in getMessagesList and forwarded to the details page by
     * navigateToDetailsActivity.
     */
    private boolean canReply = false;
    private boolean canDelete = false;

    @InjectPresenter
    MessagesListPresenter messagesListPresenter;

    @InjectPresenter
    MessageDeletePresenter messageDeletePresenter;

    /**
     * Stores the tab's int type under SELECTED_TAG, and onCreate turns it back into a
     * MessageListType.
     */
    public static MessagesListFragment newInstance(MessageListType messagesListType) {
        MessagesListFragment fragment = new MessagesListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("SELECTED_TAG", messagesListType.getType());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires the fragment to sit two levels below a NewBaseTransactionManagerFragment; other
        // nesting fails at this cast or on a null parent.
        managerFragment = (NewBaseTransactionManagerFragment) getParentFragment().getParentFragment();

        // Without arguments selectedTabId stays null, and getMessagesList then shows the loading
        // view but sends no request.
        if (getArguments() != null) {
            int type = getArguments().getInt("SELECTED_TAG");
            selectedTabId = MessageListType.getMessageListType(type);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated and the first page requested only once. When the view is recreated,
        // the kept rootView is returned with its existing rows.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.include_messages_list, container, false);
            initLayoutUI();
            getMessagesList();
        }


        return rootView;
    }

    @Override
    public void onGetInboxMessagesSuccess(MessageListOutput messageListOutput) {

        mainContainerView.hideLoadingView();

        if (messageListOutput != null) {
            // The total is read from the first item, so an empty page gives 0 and paging stops.
            totalCount = messageListOutput.getItems().size() > 0 ?
                    messageListOutput.getItems().get(0).getTotalCount() : 0;
            buildListData(messageListOutput.getItems());
        }
    }

    @Override
    public void onGetInboxMessagesFailed(String title, ErrorObj message) {
        Logger.d("onGetInboxMessagesFailed!");
        // Undoes the increment made by onMoreAsked, so the next scroll asks for the same page
        // again. Page 1 is left unchanged.
        if (page > 1) {
            page--;
        }
        if (mainContainerView != null) {
            mainContainerView.hideLoadingView();
        }
    }

    @Override
    public void onGetOutboxMessagesSuccess(MessageListOutput messageListOutput) {
        if (mainContainerView != null) {
            mainContainerView.hideLoadingView();
        }

        // Same handling as the inbox callback.
        if (messageListOutput != null) {
            totalCount = messageListOutput.getItems().size() > 0 ?
                    messageListOutput.getItems().get(0).getTotalCount() : 0;
            buildListData(messageListOutput.getItems());
        }
    }

    @Override
    public void onGetOutboxMessagesFailed(String title, ErrorObj message) {
        Logger.d("onGetOutboxMessagesFailed!");
        if (page > 1) {
            page--;
        }
        if (mainContainerView != null) {
            mainContainerView.hideLoadingView();
        }
    }

    @Override
    public void onGetDeletedMessagesSuccess(MessageListOutput messageListOutput) {
        if (mainContainerView != null) {
            mainContainerView.hideLoadingView();
        }

        if (messageListOutput != null) {
            totalCount = messageListOutput.getItems().size() > 0 ?
                    messageListOutput.getItems().get(0).getTotalCount() : 0;
            buildListData(messageListOutput.getItems());
        }
    }

    @Override
    public void onGetDeletedMessagesFailed(String title, ErrorObj message) {
        Logger.d("onGetDeletedMessagesFailed!");
        if (page > 1) {
            page--;
        }
        if (mainContainerView != null) {
            mainContainerView.hideLoadingView();
        }
    }

    @Override
    public void onDeleteMessageSuccess(MessageActionOutput messageActionOutput) {
        // The list reloads from page 1. When the host is MessageDetailsActivity, that activity is
        // also closed with result code 55.
        showDialogTopSuccessMessage(getResources().getString(R.string.messages_deleted_successfully));
        refreshMessagesList();
        Activity ma = getActivity();
        if (ma instanceof MessageDetailsActivity) {
            ma.setResult(55);
            ma.finish();
        }
    }

    @Override
    public void onDeleteMessageFailed(String title, ErrorObj message) {
        showDialogTopSuccessMessage(getResources().getString(R.string.messages_deleted_failed));
    }

    @Override
    public void onMoreAsked(int current, int n, int i1) {
        // Example: with totalCount 45 and 40 items held, page goes from 2 to 3 and one more page
        // is requested. Once 45 are held, only the load-more indicator is hidden.
        if (messagesList.size() < totalCount) {
            page++;
            getMessagesList();
        } else {
            messagesListView.hideMoreProgress();
        }
    }

    @Override
    public void onRefresh() {
        refreshMessagesList();
    }

    /**
     * Connects the list's layout, load-more and pull-to-refresh callbacks to this fragment. It
     * runs before the first getMessagesList so that the loading view can show.
     */
    private void initLayoutUI() {
        mainContainerView = (SuperRelativeLayout) rootView.findViewById(R.id.super_rl_container);
        messagesListView = (SuperRecyclerView) rootView.findViewById(R.id.messages_listview);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        messagesListView.setLayoutManager(layoutManager);
        messagesListView.setOnMoreListener(this);

        messagesListView.setRefreshListener(this);
        messagesListView.setRefreshingColorResources(R.color.main_color,
                R.color.main_color, R.color.main_color, R.color.main_color);

        emptyView = rootView.findViewById(R.id.empty_view);
    }

    /**
     * Opens the message details page for a clicked list item.
     */
    private void navigateToDetailsActivity(MessageItem item) {
        // The manager fragment carries these arguments to its page 1. The tab type and the reply
        // and delete flags come from this fragment's state at click time.
        Bundle bundle = new Bundle();
        bundle.putInt("SELECTED_TAG", selectedTabId.getType());
        bundle.putInt("messageType", item.getMessageTypeID());
        bundle.putString("MessageId", item.getMessageID());
        bundle.putString("Date", item.getCreationDate());
        bundle.putString("messageSubject", item.getSubject());
        bundle.putBoolean("canReply", canReply);
        bundle.putBoolean("canDelete", canDelete);

        managerFragment.setPageArgs(bundle);
        managerFragment.goToPage(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        hideKeyboard();
        // For request code 55, RESULT_OK and result 56 each show their own banner on the parent.
        // Any result code still refreshes all lists through MessagesFragment.
        if (requestCode == 55) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    messagesFragment.showTopSuccessMessage(getResources().getString(R.string.messages_reply_successfully));
                    break;
                case 56:
                    messagesFragment.showTopSuccessMessage(getResources().getString(R.string.messages_deleted_successfully));
                    break;
            }
            messagesFragment.refreshAllMessagesList();
        }

    }

    public void setMessagesFragment(MessagesFragment messagesFragment) {
        this.messagesFragment = messagesFragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume turns the parent page's tabs and toolbar elevation back on.
        if (managerFragment != null) {
            managerFragment.getApplicationPage().getToolbarPageConfigs().setShowTabs(true);
            managerFragment.getApplicationPage().getToolbarPageConfigs().setHasElevation(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messagesAdapter != null) {
            // Dropping the adapter makes buildListData create and attach a new one the next time
            // it runs.
            messagesAdapter = null;
        }
    }

    private void getMessagesList() {
        if (mainContainerView != null) {
            mainContainerView.showLoadingView();
        }
        // Dates come from the parent as display strings and are converted to the server format;
        // page and PAGE_SIZE select the slice to fetch.
        messagesListInput = new MessagesListInput(COMPONENT_TAG,
                null,
                DateUtils.convertDisplayStartDateToServer(messagesFragment.getRequestStartDate()),
                DateUtils.convertDisplayEndDateToServer(messagesFragment.getRequestEndDate()),
                messagesFragment.getSelectedType(),
                page,
                PAGE_SIZE);

        // Each tab calls its own presenter method, and the flags record what the details page may
        // offer. Received allows reply and delete, sent allows delete, and deleted sets neither.
        if (selectedTabId == MessageListType.RECEIVED) {
            messagesListPresenter.getInboxMessages(messagesListInput);
            canReply = true;
            canDelete = true;
        } else if (selectedTabId == MessageListType.SENT) {
            messagesListPresenter.getOutboxMessages(messagesListInput);
            canDelete = true;
        } else if (selectedTabId == MessageListType.DELETED) {
            messagesListPresenter.getDeletedMessages(messagesListInput);
        }
    }

    private void buildListData(List<MessageItem> messageObjs) {

        // Runs on the UI thread because it touches views and the adapter. The fragment must still
        // be attached to an activity when the callback arrives.
        getActivity().runOnUiThread(() -> {
            boolean listChanged = false;
            if (messageObjs != null) {
                // Page 1 starts a fresh list, and later pages append to it.
                if (page == 1) {
                    messagesList = new ArrayList<>();
                }

                // Compares the rows held before appending with the size of the new batch: 20 held
                // and 7 arriving gives true, while 20 and 20 gives false. Only when it is true is
                // the row matching selectedMessageId selected again below.
                listChanged = this.messagesList.size() != messageObjs.size();
                messagesList.addAll(messageObjs);
            }

            if (messagesAdapter == null) {
                messagesAdapter = new MessagesAdapter(getActivity(),
                        this,
                        R.layout.adapter_messages_list,
                        messagesList,
                        selectedTabId == MessageListType.RECEIVED || selectedTabId == MessageListType.SENT, true);

                messagesListView.setAdapter(messagesAdapter);

                // The listener reads the messagesList field at click time, so it uses the list as
                // last replaced rather than the one passed to the adapter.
                messagesAdapter.setOnItemClickListener((adapterView, view, pos, il) ->
                        navigateToDetailsActivity(messagesList.get(pos)));
            } else {
                messagesAdapter.updateMessagesList(messagesList);
                if (listChanged){
                    for (MessageItem item : messagesList) {
                        if (item.getMessageID().equals(selectedMessageId))
                            messagesAdapter.selectionChanged(messagesList.indexOf(item));
                    }
                }

                messagesAdapter.notifyDataSetChanged();
            }

            // An empty result shows the placeholder text and image, and plays a one-second Tada
            // animation on the image.
            if (messagesList != null && !messagesList.isEmpty()) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                TextView imageCustomText = (TextView) emptyView.findViewById(R.id.acu_empty_view_title);
                imageCustomText.setText(getString(R.string.messages_empty_state_generic));
                ImageView imageView = (ImageView) emptyView.findViewById(R.id.acu_empty_view_image);
                imageView.setImageResource(R.drawable.ic_empty_messages);
                imageView.setVisibility(View.VISIBLE);

                YoYo.with(Techniques.Tada).duration(1000).playOn(imageView);
            }
        });

    }

    protected boolean haveMessages() {
        // True when at least one message is held.
        return messagesList != null && !messagesList.isEmpty();
    }

    /**
     * Hides the placeholder and empties the list before asking for page 1 again, so stale rows and
     * a raised page number do not carry over.
     */
    public void refreshMessagesList() {
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);
        messagesList.clear();
        page = 1;
        getMessagesList();
    }

    /**
     * Confirming builds a MessageDeleteInput for the given id and calls the delete presenter, and
     * the outcome arrives in onDeleteMessageSuccess or onDeleteMessageFailed. The cancel listener
     * does nothing here.
     */
    public void showConfirmDeleteMessageDialog(final String messageID) {
        final CeleroDialogBuilder celeroDialogBuilder = new CeleroDialogBuilder();
        celeroDialogBuilder.setMessage(getString(R.string.messages_archive_message));
        celeroDialogBuilder.setPositiveButtonText(getString(R.string.messages_archive_button_text));
        celeroDialogBuilder.setPositiveListener(view -> {
            deleteInput = new MessageDeleteInput(COMPONENT_TAG,
                    null,
                    messageID);
            messageDeletePresenter.deleteMessage(deleteInput);
        });
        celeroDialogBuilder.setNegativeButtonText(getString(R.string.celero_cancel));
        celeroDialogBuilder.setNegativeListener(view -> {
        });
        celeroDialogBuilder.build().show(getFragmentManager(), TAG);
    }

}
