package ca.com.melvono.celero.interfaces;

import ca.com.melvono.celero.newbase.NewBaseActivity;

/**
 * Told when the session's inactivity timer runs out.
 */
public interface TimeoutInterface {

    void onTimeOut(NewBaseActivity activity);
}
