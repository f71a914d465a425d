/*
 * Resolves which concrete activity class or fragment instance the app uses for login, the private
 * area, the for-you list, password and username recovery, and product details; each fragment
 * getter builds a new instance on every call through that fragment's newInstance factory.
 */
package ca.com.melvono.celero.configs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ca.com.melvono.celero.components.DetailsAdapterFragment;
import ca.com.melvono.celero.pbc.aliasrecovery.AliasRecoveryManagerFragment;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.pbc.passwordRecovery.PasswordRecoveryManagerFragment;
import ca.com.melvono.celero.pbc.preLogin.forYou.ForYouListFragment;
import ca.com.melvono.celero.pvt.PrivateActivity;

import com.obledor.android.core.model.network.objects.products.CustomerProduct;

public class ProductView {

    // login View
    public Class getLoginActivity(Bundle extras) {
        // The extras bundle is not read; LoginActivity is returned for any argument, null
        // included.
        return LoginActivity.class;
    }

    public Class getPrivateActivity() {
        return PrivateActivity.class;
    }

    // for you view
    public Fragment getForYouListFragment() {
        return ForYouListFragment.newInstance();
    }

    public Fragment getPasswordRecoveryManagerFragment() {
        return PasswordRecoveryManagerFragment.newInstance();
    }

    public Fragment getUsernameRecoveryManagerFragment() {
        // The username getter returns an AliasRecoveryManagerFragment.
        return AliasRecoveryManagerFragment.newInstance();
    }

    public DetailsAdapterFragment getDetailsAdapterFragment(Integer index, CustomerProduct component) {
        return DetailsAdapterFragment.newInstance(index, component);
    }
}
