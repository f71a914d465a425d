/*
 * Constants for the secure-token login: the request path, to which the API key is appended, and
 * the JSON body's keys and type value.
 */
package ca.com.melvono.celero.components.ralderel;

public class ChatData {
    public final static String MESSAGE_ID = "MESSAGE_ID";
    public final static String CALL_ID = "CALL_ID";
    public static String API_AUTH_URL_PATH = "/ralderel/rest/v3/authenticator/loginWithSecureToken?x-ralderel-apikey=";
    public static String TOKEN_KEY = "token";
    public static String TYPE_KEY = "type";
    public static String TYPE = "JWT";
}
