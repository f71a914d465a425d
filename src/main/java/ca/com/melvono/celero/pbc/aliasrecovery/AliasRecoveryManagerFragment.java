/*
 * Runs a three-page recovery wizard inside its own child fragment manager and holds the state the
 * pages share. The pages read and write that state through the getters and setters: the contact,
 * the alias list, the chosen message type, the display text and the detail rows. Two stacks move
 * together: pageIndex holds indexes into pages, and fragments holds the live page instances.
 * nextPage hides the current page and adds the next one, and previousPage removes the top page and
 * shows the one below it. The step-three page calls getDataToLogin to build its request. When that
 * login succeeds, it calls setDataToDetails and then nextPage.
 */
package ca.com.melvono.celero.pbc.aliasrecovery;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.pbc.aliasrecovery.services.aliasusername.UsernameData;
import ca.com.melvono.celero.pbc.aliasrecovery.services.loginusername.RecoverUsernameLoginRequest;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactModel;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.oauth.AuthManager;

import java.util.ArrayList;
import java.util.List;

public class AliasRecoveryManagerFragment extends NewBaseFragment {
    private static final String TAG = AliasRecoveryManagerFragment.class.getSimpleName();
    /**
     * Built from the Class object's hash code, which is an identity hash, so the value can differ
     * from one process run to the next.
     */
    public static final int COMPONENT_TAG = AliasRecoveryManagerFragment.class.hashCode();

    /**
     * This is a stack of positions in pages, and the last entry is the page on screen. It starts
     * as [0] in onCreate.
     */
    private List<Integer> pageIndex = new ArrayList<>();
    /**
     * Page classes are created by reflection through Class.newInstance, so each one needs an
     * accessible no-argument constructor.
     */
    private List<Class<? extends NewBaseFragment>> pages = new ArrayList<>();
    /**
     * Page instances in the order they were visited. The last entry is the visible one and the
     * entry before it is hidden.
     */
    private List<NewBaseFragment> fragments = new ArrayList<>();

    private String aliasContact;
    private List<UsernameData> listAlias;
    private ArrayList<Object> listDetails = new ArrayList<>();

    /**
     * -1 means no type has been chosen yet, and getMessageType reports it as "EMAIL".
     */
    private int messageType = -1;
    private String umbracoText = "";

    private String username;


    public AliasRecoveryManagerFragment() {
    }


    /**
     * Creates the first page and puts it in the container with replace. Any exception is caught
     * here, and fragments then stays empty.
     */
    private void addToBaseFragments() {
        PageData pageData = getPageData();
        try {
            NewBaseFragment fragment = pages.get(0).newInstance();
            fragment.setPageData(pageData);
            fragments.add(fragment);

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, fragment).commit();
        } catch (Exception e) {
            Log.e("", "");
        }
    }


    public static AliasRecoveryManagerFragment newInstance() {
        AliasRecoveryManagerFragment fragment = new AliasRecoveryManagerFragment();

        return fragment;
    }

    protected String getContact() {
        return aliasContact;
    }

    /**
     * Only the PHONE contact type gives "SMS". Every other value, including the unset -1, gives
     * "EMAIL".
     */
    protected String getMessageType() {
        return messageType == ValidateContactModel.ContactType.PHONE.getType() ? "SMS" : "EMAIL";
    }

    protected int getTypeChoosed() {
        return messageType;
    }

    protected String getUmbracoText() {
        return umbracoText;
    }


    /**
     * Keeps the order of listAlias, so a position in this list picks the same alias in
     * getListAlias. The alias list must be set first, because looping over a null list throws a
     * NullPointerException.
     */
    protected ArrayList<String> getListAliasObfuscated() {
        ArrayList<String> listStr = new ArrayList<>();
        for (UsernameData user : listAlias) {
            listStr.add(user.getAliasValueObfuscated());
        }
        return listStr;
    }

    protected List<UsernameData> getListAlias() {
        return listAlias;
    }

    protected ArrayList<Object> getDetailsList() {
        return listDetails;
    }

    protected void setTypeChoosed(int messageType) {
        this.messageType = messageType;
    }

    protected void setDetailsList(ArrayList<Object> listDetails) {
        this.listDetails = listDetails;
    }

    protected void setUmbracoText(String umbracoText) {
        this.umbracoText = umbracoText;
    }

    protected void setAliasContact(List<UsernameData> listAlias) {
        this.listAlias = listAlias;
    }

    protected void setContact(String aliasContact) {
        this.aliasContact = aliasContact;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.alias_recovery_title));
        // The order of these adds sets the page indexes: 0 is step 1, 1 is step 3 and 2 is step 4.
        pages.add(AliasRecoveryStep1Fragment.class);
        pages.add(AliasRecoveryStep3Fragment.class);
        pages.add(AliasRecoveryStep4Fragment.class);
        pageIndex.add(0);
        addToBaseFragments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SuperRelativeLayout rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_generic_manager, container, false);
        rootView.hideLoadingView();


        // The field keeps the inner container, not the inflated root. The outer layout is still
        // what this method returns.
        this.rootView = (SuperRelativeLayout) rootView.findViewById(R.id.fragment_container);

        return rootView;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    SuperRelativeLayout rootView;

    /**
     * Example: the stack is [0] and fragments is [Step1]. nextIndex is 1, so a Step3 instance is
     * created and fragments becomes [Step1, Step3]. Step1 is then hidden and Step3 is added.
     * Calling this on index 2 returns without any change, because there are three pages.
     */
    public void nextPage() {
        hideKeyboard();
        int index = pageIndex.get(pageIndex.size() - 1);
        int nextIndex = index + 1;
        if (nextIndex > pages.size() - 1) {
            return;
        }

        pageIndex.add(+nextIndex);
        if (nextIndex > fragments.size() - 1) {
            try {
                PageData pageData = getPageData();
                NewBaseFragment fragment = pages.get(nextIndex).newInstance();
                fragment.setPageData(pageData);
                fragments.add(fragment);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (Exception e) {
                return;
            }
        }
        // The previous page is hidden rather than removed, so previousPage can show it again with
        // its view state intact.
        getChildFragmentManager().beginTransaction().hide(fragments.get(fragments.size() - 2)).commit();
        getChildFragmentManager().beginTransaction().add(R.id.fragment_container, fragments.get(fragments.size() - 1)).commit();

    }

    /**
     * Needs at least two pages on the stack, which is why onBackPressed calls this only when the
     * current index is above 0.
     */
    public void previousPage() {
        hideKeyboard();
        pageIndex.remove(pageIndex.size() - 1);
        getChildFragmentManager().beginTransaction().remove(fragments.get(fragments.size() - 1)).commit();
        fragments.remove(fragments.size() - 1);

        NewBaseFragment fragment = fragments.get(fragments.size() - 1);

        NewBaseFragment fragmentActual = fragment;
        getChildFragmentManager().beginTransaction().show(fragment).commit();
        // Show only changes visibility and does not move the page through its lifecycle. The
        // toolbar is therefore formatted again and onResume is called directly so the page can
        // refresh.
        fragmentActual.formatToolbarIcons();
        fragmentActual.onResume();
    }

    @Override
    public boolean onBackPressed() {
        // Index 0 is the first page. There, back leaves the flow for login with the task cleared.
        // Anywhere else it goes back one page, and the event always counts as handled.
        int lastIndex = pageIndex.get(pageIndex.size() - 1);
        if (lastIndex <= 0) {
            if(SessionInformation.getSingleton().isOauthEnable()) {AuthManager.resetInstance();}
            Intent i = new Intent(getActivity(), LoginActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            getActivity().finish();

        } else {
            previousPage();
        }
        return true;
    }


    protected RecoverUsernameLoginRequest getDataToLogin(int position, String password) {

        // When no radio button is checked, RadioGroup gives -1, as happens when the selector is
        // hidden for a single alias. That value is mapped to the first alias.
        position = position == -1 ? 0 : position;
        String username = listAlias.get(position).getAliasValue();

        // The password passes through FetchSecretTask.encryptPasswordInteractionID before it is
        // put into the single credential.
        String pass = FetchSecretTask.encryptPasswordInteractionID(password);

        ArrayList<AuthCredential> credentials = new ArrayList<>();
        credentials.add(new AuthCredential(pass, null, false, 1));

        // The message type string comes from the chosen contact type, for example "SMS" for phone.
        return new RecoverUsernameLoginRequest(username, credentials, null, getMessageType());
    }


    public void setDataToDetails(int position) {
        listDetails = new ArrayList<>();
        listDetails.add(new ObjectDetailValue(getResources().getString(R.string.alias_recovery_username_details_label), getListAliasObfuscated().get(position)));
        listDetails.add(new ObjectDetailValue(getResources().getString(R.string.alias_recovery_sent_details_label), aliasContact));
    }

}
