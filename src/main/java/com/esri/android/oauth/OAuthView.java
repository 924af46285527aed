/*
 * Shows a portal's OAuth authorize page in a WebView and turns the authorization code it returns
 * into user credentials. Each constructor sets or reads the client ID and portal URL, then
 * initialize checks both, installs a WebViewClient and loads the authorize page at once. When a
 * redirect URL carries a code query parameter, the code is exchanged for a token in a task on
 * TaskExecutors.auxPool, and the credentials go to the callback listener's onCallback. OAuth error
 * redirects and page load errors go to onError, or are thrown when no listener is set. HTTP auth
 * challenges open a username and password dialog, and SSL errors go to an optional listener or are
 * thrown.
 */
package com.esri.android.oauth;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.http.SslError;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.esri.core.internal.io.handler.CredentialsCache;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.internal.tasks.oauth.AuthToken;
import com.esri.core.internal.tasks.oauth.GetTokenTask;
import com.esri.core.internal.tasks.oauth.GetTokenTaskParameters;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;

import java.io.IOException;
/**
 * The OAuthView is a WebView that supports an OAuth login to a portal.
 * <p>
 * The OAuthView requires a client ID and a portal URL. It returns a
 * {@link UserCredentials} along the callback.
 * 
 */
public class OAuthView extends WebView {
    /**
     * Names of string resources looked up in the app's package for the auth dialog text; each has
     * a default that is used when the app defines no such resource.
     */
    private static final String titleKey = "ags_http_auth_request_dialog_title";

    private static final String defaultTitle = "Authentication Required";

    private static final String usernameHintKey = "ags_http_auth_request_dialog_username_hint";

    private static final String defaultUsernameHint = "Username";

    private static final String passwordHintKey = "ags_http_auth_request_dialog_password_hint";

    private static final String defaultPasswordHint = "Password";

    private static final String loginButtonKey = "ags_http_auth_request_dialog_button1";

    private static final String defaultLoginButton = "Log in";

    private static final String cancelButtonKey = "ags_http_auth_request_dialog_button2";

    private static final String defaultCancelButton = "Cancel";

    private static final String resourceType = "string";

    private static final String clientIdAttribute = "clientid";

    /**
     * Standard OAuth 2.0 out-of-band redirect URI, sent as redirect_uri in the authorize URL.
     */
    private static final String redirectUri = "urn:ietf:wg:oauth:2.0:oob";

    /**
     * Receives credentials or errors. When it is null, error redirects and page load errors are
     * thrown instead, and token results and token failures are dropped.
     */
    CallbackListener<UserCredentials> callbackListener;

    /**
     * Optional; when it is null, an SSL error throws an EsriServiceException from the WebView
     * callback.
     */
    OnSslErrorListener sslErrorListener;

    private String clientId;

    private String portalUrl;

    /**
     * Token lifetime, sent as the expiration parameter only while expirationEnabled is true.
     */
    private int expiration;

    /**
     * Set to true only by the expiration constructor and setExpiration; otherwise the parameter is
     * left out of the URL.
     */
    private boolean expirationEnabled = false;

    public OAuthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These constructors leave clientId and portalUrl unset, so both must come from XML
        // attributes or initialize throws.
        initialize(context, attrs);
    }

    public OAuthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    /**
     * Creates an OAuthView object. This is a way to constructally set the appid, the
     * portalURL, the expiration and the callback parameters 
     * @param context
     * @param portalUrl
     * @param clientId
     * @param expiration
     * @param callbackListener A call back listener that returns a user credential
     */
    public OAuthView(Context context, String portalUrl, String clientId,
            int expiration, CallbackListener<UserCredentials> callbackListener) {
        super(context);
        // Fields are assigned before initialize because it validates them and loads the authorize
        // page immediately.
        this.clientId = clientId;
        this.portalUrl = portalUrl;
        this.callbackListener = callbackListener;
        this.expiration = expiration;
        expirationEnabled = true;
        initialize(context, null);
    }

    /**
     * Creates an OAuthView object. This is a way to constructally set the appid, the
     * portalURL and the callback parameters
     * 
     * @param context
     * @param portalUrl
     * @param clientId
     * @param callbackListener A call back listener that returns a user credential
     */
    public OAuthView(Context context, String portalUrl, String clientId,
            CallbackListener<UserCredentials> callbackListener) {
        super(context);
        this.clientId = clientId;
        this.portalUrl = portalUrl;
        this.callbackListener = callbackListener;
        this.expirationEnabled = false;
        initialize(context, null);
    }

    /**
     * Exchanges the authorization code for a token through GetTokenTask and builds OAuth
     * credentials from the sharing URL, the client ID and secret in the parameters, and the token.
     * It waits for requestToken to return, and it is only called from the task on auxPool.
     */
    private UserCredentials fetchCredentials(String sharingUrl,
            String authorizationCode) throws IOException, Exception {
        GetTokenTaskParameters params = new GetTokenTaskParameters(
                authorizationCode, null, this.clientId);
        GetTokenTask task = new GetTokenTask(params, sharingUrl);
        AuthToken authToken = task.requestToken();
        return CredentialsCache.createOAuthCredentials(sharingUrl,
                params.getClientSecret(), params.getClientId(), authToken);
    }

    final String getSharingUrl() {
        // Appends /sharing unless the URL already ends in /sharing or /sharing/. A URL ending in
        // /portal becomes .../portal/sharing, and one ending in /sharing/ is returned unchanged,
        // trailing slash included.
        if (portalUrl.endsWith("/sharing/") || portalUrl.endsWith("/sharing")) {
            return portalUrl;
        } else {
            return portalUrl + "/sharing";
        }
    }

    private void initialize(Context context, AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Attribute names are matched case-insensitively, so clientid and clientId both
                // set the client ID; the portal URL attribute is matched against portalUrl the
                // same way.
                if (OAuthView.clientIdAttribute.compareToIgnoreCase(attrs
                        .getAttributeName(i)) == 0) {
                    this.clientId = attrs.getAttributeValue(i);
                } else if ("portalUrl".compareToIgnoreCase(attrs
                        .getAttributeName(i)) == 0) {
                    this.portalUrl = attrs.getAttributeValue(i);
                }
            }
        }
        // Checked after attribute parsing so that either the constructor or XML can supply the
        // value. TextUtils.isEmpty treats null and "" alike as missing.
        if (TextUtils.isEmpty(this.clientId))
            throw new EsriServiceException("OAuthView requires an App ID.");

        if (TextUtils.isEmpty(this.portalUrl))
            throw new EsriServiceException("OAuthView requires a portal URL.");

        getSettings().setJavaScriptEnabled(true);
        getSettings().setBuiltInZoomControls(true);
        setFocusable(true);
        setWebViewClient(new WebViewClient() {
            private String getLocalizedString(String key, String defaultValue,
                    String appPackageName) {

                // Looks the key up as a string resource in the app's own package, so strings the
                // app defines take the place of the English defaults.
                int resId = getResources().getIdentifier(key, resourceType,
                        appPackageName);

                // Resource id will be 0 if the resource is not found.
                if (resId != 0) {
                    return getResources().getString(resId);
                } else {
                    return defaultValue;
                }
            }

            // Builds the HTTP authentication dialog in code: a title, the host, a divider, then
            // username and password fields, stacked vertically. The handler gets proceed with the
            // typed values from the login button, or cancel from the cancel button or a back-press
            // cancel.
            private void showAuthDialog(final Context context,
                    final HttpAuthHandler handler, String host) {
                String appPackageName = context.getApplicationContext()
                        .getPackageName();

                final AlertDialog.Builder builder = new AlertDialog.Builder(
                        context);
                LinearLayout container = new LinearLayout(context);
                container.setOrientation(LinearLayout.VERTICAL);
                int blueAndroid = Color.rgb(51, 181, 229);

                // Title label
                TextView title = new TextView(context);
                title.setText(getLocalizedString(titleKey, defaultTitle,
                        appPackageName));
                title.setGravity(Gravity.CENTER_HORIZONTAL);
                title.setTextSize(22);
                title.setTextColor(blueAndroid);
                title.setTypeface(title.getTypeface(), Typeface.BOLD);
                title.setPadding(0, 10, 0, 5);
                container.addView(title, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                // Host label
                TextView hostLabel = new TextView(context);
                hostLabel.setText(host);
                hostLabel.setTextColor(blueAndroid);
                hostLabel.setPadding(0, 5, 0, 10);
                hostLabel.setGravity(Gravity.CENTER_HORIZONTAL);
                container.addView(hostLabel, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                // Divider between host and username
                View divider = new View(context);
                divider.setBackgroundColor(blueAndroid);
                // A height of 1 pixel turns this plain view into a thin divider line.
                container.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 1);

                // Create username field
                final EditText username = new EditText(context);
                username.setPadding(username.getPaddingLeft(), 20,
                        username.getPaddingRight(), username.getPaddingBottom());
                username.setHint(getLocalizedString(usernameHintKey,
                        defaultUsernameHint, appPackageName));
                container.addView(username, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                // Create password field
                final EditText password = new EditText(context);
                password.setHint(getLocalizedString(passwordHintKey,
                        defaultPasswordHint, appPackageName));
                // Combining the text class with the password variation masks the typed characters.
                password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                        | InputType.TYPE_CLASS_TEXT);
                container.addView(password, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // Proceed with username and password
                                handler.proceed(username.getText().toString(),
                                        password.getText().toString());
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                // Cancel
                                handler.cancel();
                                break;
                        }
                    }
                };

                String proceedText = getLocalizedString(loginButtonKey,
                        defaultLoginButton, appPackageName);
                String cancelText = getLocalizedString(cancelButtonKey,
                        defaultCancelButton, appPackageName);
                // show() returns the dialog that the following lines need. AlertDialog buttons
                // exist only after it is shown, so getButton must come after this call.
                final AlertDialog dialog = builder
                        .setPositiveButton(proceedText, onClickListener)
                        .setNegativeButton(cancelText, onClickListener)
                        .setView(container).show();

                // Touching outside does not close the dialog, so only the buttons or back can.
                dialog.setCanceledOnTouchOutside(false);
                // Login starts disabled because both fields start empty; the watcher below enables
                // it.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

                // Enable the login button only when both fields have text
                TextWatcher textWatcher = new TextWatcher() {
                    public void onTextChanged(CharSequence s, int start,
                            int before, int count) {

                    }

                    public void beforeTextChanged(CharSequence s, int start,
                            int count, int after) {

                    }

                    // Runs after every edit in either field and enables login only while both
                    // fields have text. For example, clearing the password disables the button
                    // again.
                    public void afterTextChanged(Editable s) {
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                                .setEnabled(
                                        username.getText().length() > 0
                                                && password.getText().length() > 0);

                    }
                };
                username.addTextChangedListener(textWatcher);
                password.addTextChangedListener(textWatcher);

                // A back press cancels the dialog without a button click, so the auth handler is
                // cancelled here too.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        Log.i("ArcGIS", "onCancel");
                        handler.cancel();
                    }
                });
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                    String description, String failingUrl) {
                // The WebView's description becomes the exception message.
                EsriServiceException ex = new EsriServiceException(description);
                if (callbackListener == null) {
                    throw ex;
                } else {
                    callbackListener.onError(ex);
                }
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view,
                    HttpAuthHandler handler, String host, String realm) {
                // context is the parameter captured from initialize, and it is used to build the
                // dialog.
                showAuthDialog(context, handler, host);
            }

            @Override
            public void onReceivedSslError(WebView view,
                    SslErrorHandler handler, SslError error) {
                // Without a listener, the error is thrown with code -10004 and the SslError's
                // string as its message.
                if (sslErrorListener == null) {
                    String s = error.toString();
                    throw new EsriServiceException(-10004, s);
                }
                OnSslErrorListener l = sslErrorListener;
                // The cast holds because this client is only installed on this OAuthView in
                // initialize.
                l.onReceivedSslError(((OAuthView) view), handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true only when a code was found stops the WebView from loading that
                // redirect; every other URL, including one that carries an error, loads normally.
                boolean didFetchCode = false;
                Uri uri = Uri.parse(url);
                String err = uri.getQueryParameter("error");
                String errDesc = uri.getQueryParameter("error_description");
                String authcode = uri.getQueryParameter("code");
                // The message uses error_description, or "unknown reason" when it is missing. For
                // example, a description X gives "Unable to retrieve authcode due to: X."
                if (!TextUtils.isEmpty(err)) {
                    String errMsg = "Unable to retrieve authcode due to: "
                            + (TextUtils.isEmpty(errDesc) ? "unknown reason"
                                    : errDesc) + ".";
                    EsriServiceException e = new EsriServiceException(errMsg);
                    if (callbackListener != null) {
                        callbackListener.onError(e);
                    } else {
                        throw e;
                    }
                }
                if (!TextUtils.isEmpty(authcode)) {
                    didFetchCode = true;
                    final String code = authcode;
                    // The token request runs in a task on TaskExecutors.auxPool, so the listener's
                    // onCallback and onError are called from that task, not from this WebView
                    // callback.
                    TaskExecutors.auxPool.execute(new Runnable() {
                        public void run() {
                            UserCredentials credential;
                            try {
                                credential = fetchCredentials(getSharingUrl(),
                                        code);
                            } catch (Exception e) {
                                if (callbackListener != null) {
                                    callbackListener.onError(e);
                                }
                                return;
                            }
                            if (callbackListener != null) {
                                callbackListener.onCallback(credential);
                            }
                        }
                    });
                }
                return didFetchCode;
            }
        });

        loadAuthorizePage(getSharingUrl());

    }

    private void loadAuthorizePage(String sharingUrl) {
        // With sharing URL S and client ID C, this gives
        // S/oauth2/authorize?client_id=C&response_type=code&redirect_uri=urn:ietf:wg:oauth:2.0:oob&hideCancel=true,
        // plus &expiration=N when expiration N is enabled.
        String url = sharingUrl + "/oauth2/authorize?client_id=" + this.clientId
                + "&response_type=code&redirect_uri=" + redirectUri
                + "&hideCancel=true"
                + (this.expirationEnabled ? "&expiration=" + this.expiration
                        : "");
        loadUrl(url);
    }

    /**
     * Reloads the OAuth authorize page.
     */
    public void refresh() {
        // Builds the URL from the current clientId, portalUrl and expiration. Construction has
        // already loaded the page once, so the setters take effect only when this is called.
        loadAuthorizePage(getSharingUrl());
    }


    public void setCallbackListener(
            CallbackListener<UserCredentials> callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * Setting Application ID
     * @param clientId
     */
    public void setClientId(String clientId) {
        // Used only by later page loads through refresh.
        this.clientId = clientId;
    }

    /**
     * Expiration time for the credentials. Credentials stay alive
     * per this setting.
     * @param expiration
     */
    public void setExpiration(int expiration) {
        this.expiration = expiration;
        // Also turns on expirationEnabled, so the next authorize URL includes the expiration
        // parameter.
        this.expirationEnabled = true;
    }

    /**
     * Sets a listener for dealing with broken or unknown SSL Certificates.
     * @param sslListener Listener that will be called when an SSL error occurs. The
     *            method onReceivedSslError() provides detail on the error
     */
    public void setOnSslErrorListener(OnSslErrorListener sslListener) {
        // Passing null brings back the throwing behaviour for SSL errors.
        this.sslErrorListener = sslListener;
    }

    /**
     * Sets the portal URL the credentials are for.
     * @param portalUrl Url that the credentials are for (sign in to )
     */
    public void setPortalUrl(String portalUrl) {
        // Read through getSharingUrl on the next refresh.
        this.portalUrl = portalUrl;
    }

    /**
     * Setting the Application ID.
     * @param clientId
     */
    @Deprecated
    public void setappID(String clientId) {
        // Same effect as setClientId.
        this.clientId = clientId;
    }

    /**
     * The listener gets called when a WebView has an SSL certificates security
     * error.
     */
    public interface OnSslErrorListener {
        /**
         * Notifies the listener that an SSL error occurred.
         * 
         * @param view
         *            The OAuthView on which the error occurred.
         * @param handler
         *            To be called with a response from the user.
         * @param error
         *            The SSL error that could be proceeded.
         */
        public void onReceivedSslError(OAuthView view, SslErrorHandler handler,
                SslError error);
    }
}
