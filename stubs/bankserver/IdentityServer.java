// Stand-in for the bank's identity server (OpenID Connect, authorization code flow with PKCE), which
// the app's OAuth login (AuthManager, through AppAuth) signs in with: the discovery document, a plain
// sign-in page, and the token, userinfo and end-session endpoints, under /ids of the stand-in bank,
// over the customers of BankData. The access tokens it gives are the ones the bank's
// public/loginToken takes. Its id_token is an unsigned JWT: the app reads it, never checks it.
package bankserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * Serves the OpenID Connect sign-in in memory: a POST on the sign-in page stores a one-use code
 * with its PKCE challenge, and the token endpoint removes that code. The token endpoint, on a code
 * or on a refresh, records a new refresh token for the alias and asks BankData for the access
 * token that userinfo later resolves. No sign-in session is kept between requests, so every
 * authorize request shows the page again.
 */
final class IdentityServer {

    static final String PATH = "/ids";

    private static final Gson GSON = new Gson();

    /** What a sign-in on the page grants, until the app trades its code for tokens. */
    private static final class Grant {
        String alias;
        String clientId;
        String redirectUri;
        String challenge;
        String challengeMethod;
        String nonce;
    }

    private final BankData data;
    private final Supplier<String> bankUrl;
    private final Map<String, Grant> codes = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();

    IdentityServer(BankData data, Supplier<String> bankUrl) {
        this.data = data;
        this.bankUrl = bankUrl;
    }

    /** The issuer: what the app's identity-server setting must hold. */
    String issuer() {
        return bankUrl.get() + PATH;
    }

    void answer(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(PATH.length());
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            switch (path) {
                case "/.well-known/openid-configuration":
                    send(exchange, 200, "application/json", discovery());
                    break;
                case "/.well-known/jwks":
                    send(exchange, 200, "application/json", "{\"keys\":[]}");
                    break;
                case "/connect/authorize":
                    authorize(exchange, params);
                    break;
                case "/connect/token":
                    token(exchange, params);
                    break;
                case "/connect/userinfo":
                    userInfo(exchange);
                    break;
                case "/connect/endsession":
                    endSession(exchange, params);
                    break;
                default:
                    send(exchange, 404, "text/plain", "Not found");
            }
        } finally {
            exchange.close();
        }
    }

    private String discovery() {
        JsonObject d = new JsonObject();
        d.addProperty("issuer", issuer());
        d.addProperty("authorization_endpoint", issuer() + "/connect/authorize");
        d.addProperty("token_endpoint", issuer() + "/connect/token");
        d.addProperty("userinfo_endpoint", issuer() + "/connect/userinfo");
        d.addProperty("end_session_endpoint", issuer() + "/connect/endsession");
        d.addProperty("jwks_uri", issuer() + "/.well-known/jwks");
        d.add("scopes_supported", strings("openid", "profile", "offline_access", "Scope.Trusted"));
        d.add("response_types_supported", strings("code"));
        d.add("grant_types_supported", strings("authorization_code", "refresh_token"));
        d.add("subject_types_supported", strings("public"));
        d.add("id_token_signing_alg_values_supported", strings("none"));
        d.add("code_challenge_methods_supported", strings("plain", "S256"));
        return GSON.toJson(d);
    }

    /**
     * GET shows the sign-in page. POST signs in with the alias and password typed there and sends the
     * browser back to the app with a code; a wrong pair shows the page again with the error, and
     * "cancel" goes back with access_denied.
     */
    private void authorize(HttpExchange exchange, Map<String, String> params) throws IOException {
        String redirectUri = params.get("redirect_uri");
        if (redirectUri == null || params.get("client_id") == null || !"code".equals(params.get("response_type"))) {
            send(exchange, 400, "text/plain", "A client_id, a redirect_uri and response_type=code are needed.");
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            String alias = params.get("login_hint") != null ? params.get("login_hint") : params.get("X-Username");
            send(exchange, 200, "text/html; charset=utf-8", page(params, alias, null));
            return;
        }
        if (params.containsKey("cancel")) {
            redirect(exchange, redirectUri, "error", "access_denied", "error_description", "The sign-in was cancelled.",
                    "state", params.get("state"));
            return;
        }
        BankData.Customer customer = data.customer(params.get("username"));
        if (customer == null || !customer.password.equals(params.get("password"))) {
            send(exchange, 200, "text/html; charset=utf-8",
                    page(params, params.get("username"), "The alias or password is incorrect."));
            return;
        }
        Grant grant = new Grant();
        grant.alias = customer.alias;
        grant.clientId = params.get("client_id");
        grant.redirectUri = redirectUri;
        grant.challenge = params.get("code_challenge");
        grant.challengeMethod = params.getOrDefault("code_challenge_method", "plain");
        grant.nonce = params.get("nonce");
        String code = UUID.randomUUID().toString().replace("-", "");
        synchronized (codes) {
            codes.put(code, grant);
        }
        redirect(exchange, redirectUri, "code", code, "state", params.get("state"));
    }

    /** The sign-in page: a form that posts back here, carrying the app's request in hidden fields. */
    private static String page(Map<String, String> params, String alias, String error) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Sign in</title>"
                + "</head><body><h1>Sign in</h1>");
        if (error != null) {
            html.append("<p class=\"error\">").append(escape(error)).append("</p>");
        }
        html.append("<form method=\"post\" action=\"").append(PATH).append("/connect/authorize\">");
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (p.getKey().equals("username") || p.getKey().equals("password")) continue;
            html.append("<input type=\"hidden\" name=\"").append(escape(p.getKey())).append("\" value=\"")
                    .append(escape(p.getValue())).append("\">");
        }
        html.append("<label>Alias <input name=\"username\" value=\"").append(escape(alias == null ? "" : alias))
                .append("\"></label><label>Password <input type=\"password\" name=\"password\"></label>")
                .append("<button type=\"submit\">Sign in</button> <button type=\"submit\" name=\"cancel\">Cancel</button>")
                .append("</form></body></html>");
        return html.toString();
    }

    /** Trades a code (with its PKCE verifier) or a refresh token for new tokens. */
    private void token(HttpExchange exchange, Map<String, String> params) throws IOException {
        String alias;
        String nonce = null;
        String clientId = params.get("client_id");
        if ("authorization_code".equals(params.get("grant_type"))) {
            Grant grant;
            synchronized (codes) {
                grant = codes.remove(params.get("code"));
            }
            if (grant == null || !grant.redirectUri.equals(params.get("redirect_uri"))
                    || (clientId != null && !grant.clientId.equals(clientId))
                    || !verifierMatches(grant, params.get("code_verifier"))) {
                tokenError(exchange, "invalid_grant", "The code is not valid.");
                return;
            }
            alias = grant.alias;
            nonce = grant.nonce;
            clientId = grant.clientId;
        } else if ("refresh_token".equals(params.get("grant_type"))) {
            synchronized (refreshTokens) {
                alias = refreshTokens.get(params.get("refresh_token"));
            }
            if (alias == null || data.customer(alias) == null) {
                tokenError(exchange, "invalid_grant", "Authentication error: please sign in again.");
                return;
            }
        } else {
            tokenError(exchange, "unsupported_grant_type", "Only authorization_code and refresh_token are served.");
            return;
        }
        String refreshToken = UUID.randomUUID().toString().replace("-", "");
        synchronized (refreshTokens) {
            refreshTokens.put(refreshToken, alias);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", data.issueAccessToken(alias));
        reply.addProperty("token_type", "Bearer");
        reply.addProperty("expires_in", 3600);
        reply.addProperty("refresh_token", refreshToken);
        reply.addProperty("id_token", idToken(alias, clientId, nonce));
        reply.addProperty("scope", params.getOrDefault("scope", "openid profile offline_access"));
        send(exchange, 200, "application/json", GSON.toJson(reply));
    }

    private static boolean verifierMatches(Grant grant, String verifier) {
        if (grant.challenge == null) return true;
        if (verifier == null) return false;
        if ("plain".equals(grant.challengeMethod)) return grant.challenge.equals(verifier);
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash).equals(grant.challenge);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String idToken(String alias, String clientId, String nonce) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", issuer());
        claims.addProperty("sub", alias);
        claims.addProperty("aud", clientId);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + 3600);
        if (nonce != null) claims.addProperty("nonce", nonce);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8)) + ".";
    }

    private void userInfo(HttpExchange exchange) throws IOException {
        BankData.Customer customer = data.customerForAccessToken(bearerToken(exchange.getRequestHeaders().getFirst("Authorization")));
        if (customer == null) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer error=\"invalid_token\"");
            send(exchange, 401, "application/json", "{\"error\":\"invalid_token\"}");
            return;
        }
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", customer.alias);
        claims.addProperty("alias", customer.alias);
        claims.addProperty("name", customer.name);
        claims.addProperty("idp", "local");
        send(exchange, 200, "application/json", GSON.toJson(claims));
    }

    /** Signs out of the identity server and sends the browser back to the app. */
    private void endSession(HttpExchange exchange, Map<String, String> params) throws IOException {
        // Ending the session here only shows a page or redirects back with the state, since the
        // stub keeps no sign-in session and ignores id_token_hint. A real OpenID Connect
        // end-session endpoint ends the browser's session at the server.
        String back = params.get("post_logout_redirect_uri");
        if (back == null) {
            send(exchange, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><body><p>You are signed out.</p></body></html>");
        } else {
            redirect(exchange, back, "state", params.get("state"));
        }
    }

    /** The access token of an "Authorization: Bearer <token>" header; the header as it is otherwise. */
    static String bearerToken(String authorization) {
        if (authorization != null && authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return authorization.substring(7).trim();
        }
        return authorization;
    }

    private static void tokenError(HttpExchange exchange, String error, String description) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", error);
        reply.addProperty("error_description", description);
        send(exchange, 400, "application/json", GSON.toJson(reply));
    }

    /** A 302 to the uri with those query parameters (pairs of name and value; null values left out). */
    private static void redirect(HttpExchange exchange, String uri, String... pairs) throws IOException {
        StringBuilder location = new StringBuilder(uri);
        char separator = URI.create(uri).getRawQuery() == null ? '?' : '&';
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] == null) continue;
            location.append(separator).append(pairs[i]).append('=')
                    .append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
            separator = '&';
        }
        exchange.getResponseHeaders().set("Location", location.toString());
        exchange.sendResponseHeaders(302, -1);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Decodes application/x-www-form-urlencoded text (a query or a form body). */
    static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        if (text == null || text.isEmpty()) return values;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            values.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
