package ca.com.melvono.celero.interfaces.messages;

/**
 * Listener a messages tab is set up with. The tab keeps it; nothing is called on it.
 */
public interface MessagesTabInterface {
}
