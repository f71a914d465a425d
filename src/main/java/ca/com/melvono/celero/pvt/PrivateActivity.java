/*
 * Hosts the signed-in part of the app: a toolbar, a sliding side menu with an expandable list of
 * pages, and a content frame whose pages are opened through
 * MobileApplicationWorkFlow.parseGotoAction. On creation it builds the menu, fires requests for
 * currencies, intercept messages, the server date and transaction rules, and routes to the
 * dashboard, then to any page named in the launching intent. Presenter callbacks store results in
 * ConfigData, the session singletons or fields here, or show an error dialog. onResume replays
 * widget and e-transfer link requests from session state and intent extras. Back presses go to the
 * menu, then the current fragment, then the dashboard, then a sign-out prompt.
 */
package ca.com.melvono.celero.pvt;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.SessionActivity;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.components.CeleroDialog;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.components.CeleroInterceptMessageDialog;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.pvt.coreDate.CoreDatePresenter;
import ca.com.melvono.celero.pvt.coreDate.CoreDateView;
import ca.com.melvono.celero.pvt.dashboard.DashboardFragment;
import ca.com.melvono.celero.pvt.etransfers.ETransferDL;
import ca.com.melvono.celero.pvt.messages.marketingMessages.MarketingMessagesPresenter;
import ca.com.melvono.celero.pvt.messages.marketingMessages.MarketingMessagesRequest;
import ca.com.melvono.celero.pvt.messages.marketingMessages.MarketingMessagesView;
import ca.com.melvono.celero.pvt.navigationDrawer.NavigationDrawerExpandableListAdapter;
import ca.com.melvono.celero.pvt.navigationDrawer.NavigationDrawerFragment;
import ca.com.melvono.celero.pvt.navigationDrawer.NavigationDrawerObject;
import ca.com.melvono.celero.pvt.navigationDrawer.ResideMenu;
import ca.com.melvono.celero.pvt.transactionRules.TransactionRulesPresenter;
import ca.com.melvono.celero.pvt.transactionRules.TransactionRulesResponse;
import ca.com.melvono.celero.pvt.transactionRules.TransactionRulesView;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;
import ca.com.melvono.celero.utils.FirebaseAnalitics;
import ca.com.melvono.celero.utils.MobileDateUtils;
import ca.com.melvono.celero.utils.MobileSessionInformation;
import ca.com.melvono.celero.utils.WebUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.currencies.CurrenciesPresenter;
import com.obledor.android.core.features.presenters.messages.MessageDetailsPresenter;
import com.obledor.android.core.features.presenters.operation.OperationDetailPresenter;
import com.obledor.android.core.features.views.currencies.CurrenciesView;
import com.obledor.android.core.features.views.messages.MessageDetailsView;
import com.obledor.android.core.features.views.operation.OperationDetailView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.messages.MessageDetailsInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.messages.MessageItem;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.currencies.ResponseCurrencies;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.output.messages.MessageDetailsOutput;
import com.obledor.android.core.model.output.messages.MessageListOutput;
import com.obledor.android.core.utils.FilesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Implements one view interface per presenter it uses, so each presenter reports back through the
 * matching success and failure methods below; the drawer adapter calls onChildClick.
 */
public class PrivateActivity extends SessionActivity implements NavigationDrawerExpandableListAdapter.ChildClickCallback,
        CurrenciesView, Serializable, MessageDetailsView, MarketingMessagesView,
        OperationDetailView, CoreDateView, TransactionRulesView {

	/**
	 * Used both as the log tag and as the fragment tag of the intercept-message dialog.
	 */
	private static final String TAG = PrivateActivity.class.getSimpleName();

	public static final int DEPOSIT_MOBILE_REQUEST = 100;

	/**
	 * --------------------------------------------------------------------------------------------------------------
	 * Component TAG
	 * --------------------------------------------------------------------------------------------------------------
	 */
	private static final Integer COMPONENT_TAG = PrivateActivity.class.hashCode();

	/**
	 * Set by setupHomeToolbar and passed along on every menu navigation, both from child clicks
	 * and from expanding a parent.
	 */
	private boolean isFromOtherActivity = false;
	
	/**
	 * Built in setupNavigationDrawer; onBackPressed and the home button use it without a null
	 * check, so setupHomeToolbar must have run first, as onCreate does.
	 */
	private ResideMenu resideMenu;
	private NavigationDrawerFragment navigationDrawerFragment;
	private NavigationDrawerExpandableListAdapter expandableListAdapter;
	/**
	 * Menu parents in display order; positions reported by the adapter's expand listener index
	 * into this list.
	 */
	private ArrayList<NavigationDrawerObject> menuObjectArrayList;
	
	/**
	 * Closing the side menu collapses every parent, so the menu reopens with all groups folded.
	 */
	private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
		@Override
		public void openMenu() {
			
		}

		@Override
		public void closeMenu() {
			expandableListAdapter.collapseAllParents();
		}
	};

	/**
	 * When true, the toolbar shows a back arrow and any toolbar item acts as back;
	 * setDisplayBackAsUpEnabled sets it and setDisplayHomeAsUpEnabled clears it.
	 */
	private boolean displayBackOnTollBar = false;

    /**         Presenters
     * --------------------------------------------------------------------------------------------------------------
     */

    @InjectPresenter
    MarketingMessagesPresenter marketingMessagesPresenter;

	/**
	 * Injected presenters must stay package-visible because PrivateActivity$$PresentersBinder
	 * writes these fields directly.
	 */
	@InjectPresenter
	CurrenciesPresenter currenciesPresenter;

	/**
	 * --------------------------------------------------------------------------------------------------------------
	 * For marketing message handling
	 * --------------------------------------------------------------------------------------------------------------
	 */
	private static final int INTERCEPT_MESSAGE_CODE = 101;

	/**
	 * List of available message items.
	 */
	private List<MessageItem> messageItems;

	/**
	 * List of read message items.
	 */
	private List<MessageItem> readMessageItems;

	/**
	 * --------------------------------------------------------------------------------------------------------------
	 * Core date
	 * --------------------------------------------------------------------------------------------------------------
	 */
	private Date coreDate = null;

	/**
	 * --------------------------------------------------------------------------------------------------------------
	 * Presenters
	 * --------------------------------------------------------------------------------------------------------------
	 */
	@InjectPresenter
	CoreDatePresenter coreDatePresenter;

	/**
	 * Used only to fetch the details of a favourite launched from a widget.
	 */
	@InjectPresenter
    OperationDetailPresenter operationDetailPresenter;

    /**
     * Used only to send one details request per intercept message the user closed.
     */
    @InjectPresenter
    MessageDetailsPresenter messageDetailsPresenter;

	@InjectPresenter
	TransactionRulesPresenter transactionRulesPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_private);
		// Locked to portrait; the full-screen window flag is cleared so the status bar shows.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		startToolbar(false);

		// The same COMPONENT_TAG goes into every input built in this class.
		BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
		currenciesPresenter.getCurrencies(baseInput);
		
		// Defaults used for the first routing below; both may be replaced by intent extras.
		String gotoAction = "dashboardPage";
		PageData inPageData = null;
		
		FilesUtils.deleteDirectory(getResources().getString(R.string.app_name));

		// Builds the toolbar, side menu and drawer fragment; everything that touches resideMenu
		// depends on this having run.
		setupHomeToolbar(false);
		// Resets readMessageItems and asks for intercept messages; any unread ones are shown one
		// by one from onGetMarketingMessagesSuccess.
		checkForInterceptMessages();
		// Until this answer arrives, getCoreDate returns the device time.
		coreDatePresenter.getCoreDate();

		transactionRulesPresenter.getAllTransactionRules();

		// With a gotoAction extra, parseGotoAction runs twice: first for the dashboard, then for
		// the named page.
		MobileApplicationWorkFlow.parseGotoAction(this, gotoAction, inPageData, false);
		if (getIntent() != null) {
			Log.d(TAG, " Have some extras.");
			if (getIntent().getStringExtra("gotoAction") != null) {
				gotoAction = getIntent().getStringExtra("gotoAction");
				inPageData = (PageData) getIntent().getSerializableExtra("pageData");
				// The extra is removed after use so a later read of the same intent does not route
				// to that page again.
				getIntent().removeExtra("gotoAction");
				MobileApplicationWorkFlow.parseGotoAction(this, gotoAction, inPageData, false);
			}
		} else {
			//default workflow
			MobileApplicationWorkFlow.parseGotoAction(this, gotoAction, inPageData, false);
		}

		// Only the presence of this extra is checked; the account shown comes from
		// MobileSessionInformation, not from the extra's value.
		if (getIntent().hasExtra("WIDGETS_ACCOUNT_OBJECT")) {
			goToAccountWidget();
		}

		UriIdlingResource.getUriIdlingResource().decrement(getClass());
	}

	/**
	 * Opens currentAccountDetailsPage for the account number held in MobileSessionInformation,
	 * passed as the third PageData argument with the others null. Called from onCreate when the
	 * widget extra is present, and from onResume whenever that number is non-null while signed in.
	 */
	private void goToAccountWidget() {
		PageData inPageData = new PageData(null, null, MobileSessionInformation.getSingleton().getAccountNumber(), null, null);
		MobileApplicationWorkFlow.parseGotoAction(this, "currentAccountDetailsPage", inPageData, false);
	}

	/*
	check if have intercept messages
	 */
	private void checkForInterceptMessages() {
		// Cleared before each request so tagMessagesAsRead only sees messages closed since this
		// check.
		readMessageItems = new ArrayList<>();
		List<Integer> messageTypes = new ArrayList<>();
		// The request asks only for type 101; onGetMarketingMessagesSuccess filters on the same
		// code again, as a string.
		messageTypes.add(INTERCEPT_MESSAGE_CODE);
		MarketingMessagesRequest request = new MarketingMessagesRequest(messageTypes);
		marketingMessagesPresenter.getMarketingMessages(request);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Marks the app as signed out and clears the Interac profile flag when this screen is
		// destroyed; onResume checks the same signed-in flag before opening widget pages.
		MobileApplicationClass.getInstance().setIsLoggedIn(false);
		MobileSessionInformation.getSingleton().setHasInteracProfile(null);
		if (navigationDrawerFragment != null) {
			navigationDrawerFragment = null;
		}
	}

	@Override
	public void onBackPressed() {
		// An open side menu is closed first; only with it closed does back reach the fragment and
		// dashboard logic.
		if (resideMenu.isOpened())
			resideMenu.closeMenu();
		else {
			showDashboardOrLogoutDialog();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// In back-arrow mode every item, not just home, is turned into a back press and reported
		// as not handled.
		if (displayBackOnTollBar) {
			onBackPressed();
			return false;
		}
		switch (item.getItemId()) {
			case android.R.id.home:
				// RTL opens DIRECTION_RIGHT and LTR opens DIRECTION_LEFT. setupNavigationDrawer disables
				// swipe for the other direction, so keep both in step.
				if (CoreApplicationClass.isRtl())
					resideMenu.openMenu(ResideMenu.DIRECTION_RIGHT);
				else
					resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
				return true;
		}
		
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onChildClick(String gotoAction) {
		// navigationDrawerFragment is set in setupNavigationDrawer, so this expects the menu to
		// have been built.
		navigationDrawerFragment.onMenuClick(gotoAction, isFromOtherActivity);
	}

	public Date getCoreDate() {
		// Falls back to the device clock while the server date is unknown, for example before
		// onGetCoreDateSuccess runs; each such call returns a new Date of the current moment.
		if (coreDate == null){
			return new Date();
		} else {
			return coreDate;
		}
	}

	@Override
    protected void onResume() {
        Log.d(TAG, "onResume start");
        super.onResume();
		FirebaseAnalitics.setIsLogged(true);
		// Null until setupHomeToolbar has built the menu.
		if (resideMenu != null)
			resideMenu.setResideMenuBackground();
		
		// (FIRST PRIORITY) Check if Favorite transaction widget
		// (SECOND PRIORITY) Check if object for current account widget is available
		if (MobileApplicationClass.getIsLoggedIn()) {
            Log.d(TAG, "onResume - getIsLoggedIn = true ");
			// A pending favourite wins over the account shortcut; both are read from session
			// singletons, not from the intent.
			if (SessionInformation.getSingleton().getFavouriteFromWidgets() != null) {
				// The favourite itself is applied later, in onGetOperationDetailsSuccess, which
				// also clears it.
				goToFavouriteWidget();
			} else if (MobileSessionInformation.getSingleton().getAccountNumber() != null) {
				goToAccountWidget();
			}
        } else {
            Log.d(TAG, "onResume - getIsLoggedIn = false ");
        }

		// An e-transfer link object arrives as a serializable extra; its type and payment id are
		// read through WebUtils.
		if (getIntent() != null && getIntent().hasExtra("ETRANSFER_DL")) {
			if (getIntent().getSerializableExtra("ETRANSFER_DL") instanceof ETransferDL) {
				ETransferDL eTransferDL = (ETransferDL) getIntent().getSerializableExtra("ETRANSFER_DL");
				String typeDl = WebUtils.getTypeDeepLinkin(eTransferDL);
				String paymentId = WebUtils.getPaymentIdDeepLinkin(eTransferDL);
				HashMap<String, Object> objects = new HashMap<>();
				// Only the payment id is passed on, stored under the same ETRANSFER_DL key in the
				// PageData map.
				objects.put("ETRANSFER_DL", paymentId);
				PageData pageData = new PageData(null, null, "", null, objects);
				String pageToGo = "";
				// Each branch needs both the matching transaction in the session configuration and
				// the link type, compared ignoring case. For example, type "receive" with 1011010
				// configured opens eTransfersAcceptIncomingPage, while a type with no matching
				// configured transaction opens nothing.
				if (verifyAccessToFulfill() && typeDl.equalsIgnoreCase("Fulfill")) {
					pageToGo = "eTransfersFulFillPage";
					MobileApplicationWorkFlow.parseGotoAction(this, pageToGo, pageData, false);
				} else if (verifyAccessToAccept() && typeDl.equalsIgnoreCase("Receive")) {
					pageToGo = "eTransfersAcceptIncomingPage";
					MobileApplicationWorkFlow.parseGotoAction(this, pageToGo, pageData, false);
				} else if (verifyAccessToCancel() && typeDl.equalsIgnoreCase("Recredit")) {
					pageToGo = "eTransfersCancel";
					MobileApplicationWorkFlow.parseGotoAction(this, pageToGo, pageData, false);
				}
				// Removed whether or not a page opened, so a later onResume does not handle the
				// same link again.
				getIntent().removeExtra("ETRANSFER_DL");
			}
		}
        Log.d(TAG, "onResume end");
    }

    /**
     * Scans the session's transaction configuration for an item whose ID equals 1011015; compareTo
     * returning 0 means an exact float match, and an empty list yields false. The two methods
     * below differ only in the ID they check.
     */
    private boolean verifyAccessToFulfill() {
		for (TransactionConfigurationItem item : SessionInformation.getSingleton().getTransactionConfigurationItems()) {
			if (item.getTransactionID().compareTo(Float.valueOf(1011015F)) == 0) {
				return true;
			}
		}
		return false;
    }

    private boolean verifyAccessToAccept() {
		for (TransactionConfigurationItem item : SessionInformation.getSingleton().getTransactionConfigurationItems()) {
			if (item.getTransactionID().compareTo(Float.valueOf(1011010F)) == 0) {
				return true;
			}
		}
		return false;
    }

    private boolean verifyAccessToCancel() {
		for (TransactionConfigurationItem item : SessionInformation.getSingleton().getTransactionConfigurationItems()) {
			if (item.getTransactionID().compareTo(Float.valueOf(1011006F)) == 0) {
				return true;
			}
		}
		return false;
	}

	private void goToFavouriteWidget() {
		Log.d(TAG, "onResume - Have favourite = " + SessionInformation.getSingleton().getFavouriteFromWidgets());
		// Requests details for the favourite's operation; the favourite is read again and cleared
		// when the answer arrives.
		OperationDetailsInput input = new OperationDetailsInput(COMPONENT_TAG, null, SessionInformation.getSingleton().getFavouriteFromWidgets().getOperationId());
		operationDetailPresenter.getOperationDetails(input);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The increment here and the decrement at the end bracket this handler, leaving the
		// UriIdlingResource count for this class unchanged once it returns.
		UriIdlingResource.getUriIdlingResource().increment(getClass());

		// Immersive flags are applied only while focused and after the menu exists.
		if (hasFocus && resideMenu != null)
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

		UriIdlingResource.getUriIdlingResource().decrement(getClass());
	}

	public void setupHomeToolbar(boolean isFromOtherActivity) {
		// Stored for later menu navigation; every call also builds a new ResideMenu and adapter
		// through setupNavigationDrawer.
		this.isFromOtherActivity = isFromOtherActivity;
		Toolbar toolbar = findViewById(R.id.toolbar);
		setupToolbar(isFromOtherActivity);
		toolbar.setNavigationIcon(R.drawable.navbar_menu);
		setupNavigationDrawer();
	}

	public void setDisplayHomeAsUpEnabled() {
		// Returns the toolbar to menu mode, so onOptionsItemSelected opens the side menu again.
		displayBackOnTollBar = false;
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.navbar_menu);
	}
	
	public void setDisplayBackAsUpEnabled() {
		displayBackOnTollBar = true;
		// This reads the current action bar before setSupportActionBar runs, so one must already
		// be in place or this throws NullPointerException.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.navbar_back);
	}
	
	public void refreshBackgroundImage() {
		if (resideMenu != null)
			resideMenu.setResideMenuBackground();
	}
	
	public void refreshCustomerProfilePicture() {
		if (navigationDrawerFragment != null)
			navigationDrawerFragment.refreshCustomerProfilePicture();
	}
	
	public void refreshCustomerProfilePictureDashBoard() {
		try{
			// Works only while content_frame holds a DashboardFragment; any other fragment type
			// raises ClassCastException, which is caught and only logged.
			DashboardFragment fragment = (DashboardFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
			fragment.setCustomerProfilePicture();
		}catch(ClassCastException ex) {
			com.orhanobut.logger.Logger.i(TAG, "Error casting");
		}
	}

	private void setupNavigationDrawer() {
		
		resideMenu = new ResideMenu(this, findViewById(R.id.toolbar));
		resideMenu.attachToActivity(this);
		resideMenu.setMenuListener(menuListener);
		resideMenu.setScaleValue(1.05f);
		resideMenu.setUse3D(true);
		resideMenu.setShadowVisible(false);
		resideMenu.addIgnoredView(findViewById(R.id.ignore_view));

		// Menu entries are generated from this activity each time the menu is built; the adapter
		// calls back into onChildClick for child items.
		menuObjectArrayList = NavigationDrawerObject.generateDynamicMenuOptions(this);
		expandableListAdapter = new NavigationDrawerExpandableListAdapter(this, menuObjectArrayList, this);

		resideMenu.addAllMenuItems(expandableListAdapter);

		// Only one parent stays expanded; expanding one scrolls to it and opens its page if it has one
		expandableListAdapter.setExpandCollapseListener(new com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter.ExpandCollapseListener() {
			@Override
			public void onListItemExpanded(int position) {
				// Collapses every other parent, whatever its current state, so at most one stays
				// open.
				for (int i =0; i< menuObjectArrayList.size(); i++) {
					if (i != position)
						expandableListAdapter.collapseParent(i);
				}

				// indexOf returns the first element equal to the one at position, normally
				// position itself; for example, expanding item 2 scrolls row 2 to the top of the
				// list.
				int listViewIndex = menuObjectArrayList.indexOf(menuObjectArrayList.get(position));
				((LinearLayoutManager) resideMenu.getExpandableListView().getLayoutManager())
						.scrollToPositionWithOffset(listViewIndex, 0);
				// navigationDrawerFragment is assigned further down in this method, before any
				// expansion can happen.
				if (!menuObjectArrayList.get(listViewIndex).getGotoAction().equals("")) {
					navigationDrawerFragment.onMenuClick(menuObjectArrayList.get(listViewIndex).getGotoAction(), isFromOtherActivity);
				}
			}

			@Override
			public void onListItemCollapsed(int position) {
				
			}
		});
		
		// Mirror of onOptionsItemSelected: RTL disables DIRECTION_LEFT and opens DIRECTION_RIGHT,
		// while LTR disables DIRECTION_RIGHT and opens DIRECTION_LEFT.
		if (CoreApplicationClass.isRtl())
			resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
		else
			resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);

		// An existing drawer fragment found by tag is reused instead of adding a second one; a new
		// one is added with no container, only under its tag.
		navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentByTag(NavigationDrawerFragment.TAG);
		if (navigationDrawerFragment == null) {
			navigationDrawerFragment = new NavigationDrawerFragment(this, resideMenu);
			getSupportFragmentManager().beginTransaction().add(navigationDrawerFragment, NavigationDrawerFragment.TAG).commit();
		}
	}
	
	public void closeMenu() {
		// Does nothing if the menu has not been built or is already closed.
		if (resideMenu != null) {
			if (resideMenu.isOpened())
				resideMenu.closeMenu();
		}
	}

	public void showDashboardOrLogoutDialog() {
		Fragment fragment;
		try {
			// The fragment in content_frame gets the first say: if its
			// NewBaseFragment.onBackPressed returns true, the back press stops here.
			fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
			if (((NewBaseFragment) fragment).onBackPressed()) {
				return;
			}
			// On the dashboard, back asks to sign out: the positive button calls
			// doLogoutAndGoToLogin, and the negative one only closes the side menu.
			if (fragment instanceof DashboardFragment) {
				CeleroDialogBuilder builder = new CeleroDialogBuilder();
				builder.setMessage(getResources().getString(R.string.dialog_logout_confirm));
				builder.setPositiveListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						doLogoutAndGoToLogin();
					}
				});
				builder.setPositiveButtonText(getResources().getString(R.string.general_sign_out));
				builder.setNegativeListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						resideMenu.closeMenu();
					}
				});
				builder.setNegativeButtonText(getResources().getString(R.string.general_no));
				CeleroDialog dialog = builder.build();
				dialog.show(getSupportFragmentManager(), CeleroDialog.class.getSimpleName());
			} else {
				// Any other page returns to the dashboard instead of prompting.
				MobileApplicationWorkFlow.parseGotoAction(this, "dashboardPage", null, false);
			}
		} catch (ClassCastException ex) {
			// A content fragment that is not a NewBaseFragment also sends the user to the
			// dashboard.
			MobileApplicationWorkFlow.parseGotoAction(this, "dashboardPage", null, false);
		}
		
	}

	/**
	 * --------------------------------------------------------------------------------------------------------------
	 * Message handling functions (interception messages)
	 * --------------------------------------------------------------------------------------------------------------
	 */

	public List<MessageItem> getMessageItems() {
		return messageItems;
	}

	public void setMessageItems(List<MessageItem> messageItems) {
		this.messageItems = messageItems;
	}

	/**
	 * Display the dialog with interception message text.
	 */
	private void showInterceptMessage(final MessageItem messageItem) {
		String messageText = messageItem.getMessage();
		final CeleroInterceptMessageDialog interceptMessageDialog = new CeleroInterceptMessageDialog();
		interceptMessageDialog.setData(messageText);
		interceptMessageDialog.setCloseListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only Close records the message as read; the remind-later path skips this, so
				// tagMessagesAsRead never sends that message.
				readMessageItems.add(messageItem);
				interceptMessageDialog.dismiss();
				goToNextMessage(messageItem);
			}
		});
		interceptMessageDialog.setRemindMeLaterListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				interceptMessageDialog.dismiss();
				goToNextMessage(messageItem);
			}
		});
		// Not cancelable, so back presses and outside taps cannot dismiss it, and the queue moves
		// on only through one of the two buttons.
		interceptMessageDialog.setCancelable(false);
		interceptMessageDialog.show(getSupportFragmentManager(), TAG);
	}

	/**
	 * Remove the current message item and display next one. After all messages were displayed, tag them all as read.
	 *
	 * @param messageItem
	 * 		current Message item
	 */
	private void goToNextMessage(MessageItem messageItem) {
		// The shown message is always the queue head. For example, with queue [A, B], Close on A
		// removes A and shows B; remind-later on B then empties the queue, and only A is marked
		// read.
		messageItems.remove(messageItem);
		if (!messageItems.isEmpty()) {
			showInterceptMessage(getMessageItems().get(0));
		}
		if (messageItems.isEmpty()) {
			tagMessagesAsRead();
		}
	}

	/**
	 * When all messages are displayed tag them all as read.
	 */
	private void tagMessagesAsRead() {
		// Sends one message-details request per closed message; with none closed nothing is sent,
		// and the empty callbacks below ignore every answer.
		for (MessageItem messageItem : readMessageItems) {
			MessageDetailsInput messageDetailsInput = new MessageDetailsInput(COMPONENT_TAG, null, messageItem.getMessageID());
			messageDetailsPresenter.getMessageDetails(messageDetailsInput);
		}
	}

	/**
	 * --------------------------------------------------------------------------------------------------------------
	 * Loading
	 * --------------------------------------------------------------------------------------------------------------
	 */

	@Override
	public void showLoading() {
	}

	/**
	 * Both loading hooks and onTimeOut are left empty, so this activity shows no loading state or
	 * time-out handling of its own for these requests.
	 */
	@Override
	public void hideLoading() {
	}

	@Override
	public void onTimeOut(NewBaseActivity activity) {

	}

	/**
	 * --------------------------------------------------------------------------------------------------------------
	 * MARKETING MESSAGES HANDLE
	 * --------------------------------------------------------------------------------------------------------------
	 */

	@Override
	public void onGetMarketingMessagesSuccess(MessageListOutput result) {
		// Rebuilt from scratch on each response; only type 101 messages not yet read are kept,
		// with the type compared as a string.
		messageItems = new ArrayList<>();
		String messageType = Integer.toString(INTERCEPT_MESSAGE_CODE);
		for (MessageItem messageItem : result.getItems()) {
			if (messageType.equals(messageItem.getMessageType()) && !messageItem.getIsRead()) {
				messageItems.add(messageItem);
			}
		}
		setMessageItems(messageItems);
		// Shows only the first message; the rest follow one at a time through goToNextMessage.
		// With none, nothing is shown.
		if (!getMessageItems().isEmpty()) {
			showInterceptMessage(getMessageItems().get(0));
		}
	}

	@Override
	public void onGetMarketingMessagesFailed(String message, ErrorObj error) {
        // A failed message fetch shows an error but leaves messageItems as it was.
        showDialogTopErrorMessage(message);
	}

	/**
	* --------------------------------------------------------------------------------------------------------------
	* Currencies
	* --------------------------------------------------------------------------------------------------------------
	*/

	@Override
	public void onGetCurrenciesFailed(String message, ErrorObj error) {
		// Unlike the other failures here, a currencies failure is only logged, with no dialog.
		com.orhanobut.logger.Logger.i("onGetCurrenciesFailed");
	}

	@Override
	public void onGetCurrenciesSuccess(ResponseCurrencies result) {
		com.orhanobut.logger.Logger.i("onGetCurrenciesSuccess");
		// The currency list is stored as JSON in ConfigData; this assumes the response carries a
		// result.
		ConfigData.setCurrenciesDecimalPlaces(new Gson().toJson(result.getResult().getCurrencies()));
	}

    /**
     * --------------------------------------------------------------------------------------------------------------
     * OPERATION DETAILS
     * --------------------------------------------------------------------------------------------------------------
     */

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail result) {
        // Without a result, the favourite stays set in the session, so the next signed-in onResume
        // requests it again.
        if (result == null || result.getResult() == null) {
            return;
        }
        List<ContactDetailValue> list = result.getResult().getContactDetailValues();
        HashMap<String, Object> contactInformation = new HashMap<>();
        // The contact details go under the key other for FavouriteOperationsUtils.useFavourite.
        contactInformation.put("other", list);
        FavouriteOperationsUtils.useFavourite(SessionInformation.getSingleton().getFavouriteFromWidgets(), this, contactInformation);
        // Cleared after use so onResume does not open the same favourite again.
        SessionInformation.getSingleton().setFavouriteFromWidgets(null);
    }

    @Override
    public void onGetOperationDetailsFailed(String message, ErrorObj error) {
        showDialogTopErrorMessage(message);
    }

    /**
     * --------------------------------------------------------------------------------------------------------------
     * MESSAGE DETAILS
     * --------------------------------------------------------------------------------------------------------------
     */

    @Override
    public void onMessageDetailsSuccess(MessageDetailsOutput result) {

    }

    @Override
    public void onMessageDetailsFailed(String message, ErrorObj error) {

    }

    /**
     * --------------------------------------------------------------------------------------------------------------
     * CORE DATE
     * --------------------------------------------------------------------------------------------------------------
     */
    @Override
    public void onGetCoreDateSuccess(String result) {
        // Parsed with the pattern yyyy-MM-dd'T'HH:mm:ss; from then on getCoreDate returns this
        // value, or the device time if it is still null.
        coreDate = MobileDateUtils.formatStringToDate(result, "yyyy-MM-dd'T'HH:mm:ss");
    }

    @Override
    public void onGetCoreDateFailed(String message, ErrorObj error) {
        showDialogTopErrorMessage(message);
    }


	/**
	 * --------------------------------------------------------------------------------------------------------------
	 * Transaction rules
	 * --------------------------------------------------------------------------------------------------------------
	 */
	@Override
	public void onGetAllTransactionRulesSuccess(ResponseObjectResult<TransactionRulesResponse> result) {
		// A delivered response can still carry a failed result; in that case its message is shown
		// and the stored rules are left untouched.
		if (result.getResult().isSuccess()){
			MobileSessionInformation.getSingleton().setTransactionRules(result.getResult().getTransactionRules());
		} else {
			showDialogTopErrorMessage(result.getResult().getMessage());
		}
	}

	@Override
	public void onGetALlTransactionRulesFailed(String message, ErrorObj error) {
		showDialogTopErrorMessage(message);
	}
}
