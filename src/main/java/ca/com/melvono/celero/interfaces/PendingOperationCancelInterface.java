package ca.com.melvono.celero.interfaces;

/**
 * Listener a pending operation's cancel step is created with. The step keeps it; it calls
 * nothing on it.
 */
public interface PendingOperationCancelInterface {
}
