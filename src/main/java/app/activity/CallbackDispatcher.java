/*
 * Acts as a single adapter for many callback interfaces, holding a target object and an action
 * code and forwarding each callback to a static handler or to the target. Only onActivityResult
 * and onSuccess read the action code; the other callbacks always treat the target as one fixed
 * type. The class also holds an HTTP upload routine that uses a transport backend as its target.
 * That routine gzips a JSON-encoded batch, posts it, and turns the reply into a status code, a
 * redirect URL or a next-request delay. create and then hand back the stored object, the latter
 * only as a fallback result when a task fails.
 */
package app.activity;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.config.config.ConfigManager;
import com.config.util.ConfigNetworkCallback;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult;
import com.firebase.ui.auth.data.model.PendingIntentRequiredException;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.data.model.User;
import com.firebase.ui.auth.ui.phone.CheckPhoneHandler;
import com.firebase.ui.auth.viewmodel.email.EmailLinkSignInHandler;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.encoders.EncodingException;
import com.helper.callback.Response;
import com.login.activity.BaseLoginActivity;
import com.login.activity.LoginMobileActivity;
import com.login.authutil.AuthCallbackInvoker;
import com.login.authutil.MobileSMSOtpUtil;
import com.login.authutil.MobileSmsUtil;
import com.login.util.LoginAuthUtil;
import com.login.util.LoginNetworkCallback;
import com.login.util.LoginNetworkHelper;
import com.notification.ConfigNotificationManager;

import foundation.course.activity.MainActivity;

import kotlin.jvm.functions.Function1;

import view.holder.ViewHolder;

import json.JsonEncoderConfig;
import json.JsonObjectEncoder;

import model.BatchedRequest;
import model.LogResponse;

import transport.TransportBackend;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class CallbackDispatcher implements ConfigNetworkCallback, OnSuccessListener, OnCompleteListener, ActivityResultCallback, Response.Status, OnFailureListener, ConfigManager.OnNetworkCall, ComponentFactory, Continuation {

    /**
     * Selects the branch in onActivityResult and onSuccess; the other callbacks ignore it.
     */
    public final int action;

    /**
     * Target passed to handlers, cast to the type the invoked callback expects.
     */
    public final Object obj;

    public CallbackDispatcher(Object obj, int action) {
        this.action = action;
        this.obj = obj;
    }

    /**
     * Sends one batched request and maps the outcome to a status. A failure to connect gives 500
     * and a failure while encoding or writing gives 400. A redirect gives its code and Location
     * URL. Any non-200 code is passed through with no body. A 200 reply yields the parsed
     * next-request delay. An IOException raised while reading the status or the body is not caught
     * here and reaches the caller.
     */
    public TransportBackend.HttpResponse upload(TransportBackend.HttpRequest request) throws IOException {
        final String logTag = "CctTransportBackend";
        TransportBackend backend = (TransportBackend) this.obj;
        URL url = request.url;
        Logging.i(logTag, "Making request to: %s", url);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Uses a fixed 30 second connect timeout, while the read timeout comes from the backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed automatically; they are reported to the caller below.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", new Object[]{"3.1.9"}));
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try {
            OutputStream os = connection.getOutputStream();
            try {
                OutputStream gZos = new GZIPOutputStream(os);
                try {
                    ViewHolder encoder = backend.encoder;
                    BatchedRequest body = request.body;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZos));
                    // The encoder settings are taken from the holder's target and must be a
                    // JsonEncoderConfig.
                    JsonEncoderConfig config = (JsonEncoderConfig) encoder.target;
                    JsonObjectEncoder objectEncoder = new JsonObjectEncoder(bufferedWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
                    objectEncoder.add(body);
                    objectEncoder.finish();
                    // Flushing pushes the buffered JSON text into the gzip stream before it is
                    // closed; without it, buffered characters could be left out of the compressed
                    // body.
                    objectEncoder.writer.flush();
                } catch (Throwable encodeError) {
                    // On an encoding error the gzip stream is still closed, and a close failure is
                    // attached as suppressed so the original error is the one rethrown.
                    try {
                        gZos.close();
                    } catch (Throwable closeError) {
                        encodeError.addSuppressed(closeError);
                    }
                    throw encodeError;
                }
                // Closing the gzip stream writes its trailer before the underlying connection
                // stream is closed below.
                gZos.close();
            } catch (Throwable streamError) {
                if (os != null) {
                    try {
                        os.close();
                    } catch (Throwable closeError) {
                        streamError.addSuppressed(closeError);
                    }
                }
                throw streamError;
            }
            if (os != null) {
                os.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            Logging.e(logTag, "Couldn't open connection, returning with 500", e);
            return new TransportBackend.HttpResponse(500, null, 0);
        } catch (EncodingException | IOException e2) {
            Logging.e(logTag, "Couldn't encode request, returning with 400", e2);
            return new TransportBackend.HttpResponse(400, null, 0);
        }
        int responseCode = connection.getResponseCode();
        Logging.i(logTag, "Status Code: %d", responseCode);
        Logging.d(logTag, "Content-Type: %s", connection.getHeaderField("Content-Type"));
        String contentEncodingHeader = "Content-Encoding";
        Logging.d(logTag, "Content-Encoding: %s", connection.getHeaderField(contentEncodingHeader));
        // For 301, 302 and 307 the Location header becomes the URL the caller can retry against;
        // the delay is 0.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new TransportBackend.HttpResponse(responseCode, new URL(connection.getHeaderField("Location")), 0);
        } else if (responseCode != 200) {
            return new TransportBackend.HttpResponse(responseCode, null, 0);
        } else {
            InputStream inputStream = connection.getInputStream();
            TransportBackend.HttpResponse response;
            try {
                InputStream inputStream2 = inputStream;
                // The body is decompressed only when the server marks it as gzip; otherwise the
                // raw stream is parsed.
                if ("gzip".equals(connection.getHeaderField(contentEncodingHeader))) {
                    inputStream2 = new GZIPInputStream(inputStream2);
                }
                try {
                    // Only nextRequestMillis from the parsed reply is kept in the response.
                    response = new TransportBackend.HttpResponse(responseCode, null, LogResponse.fromJson(new BufferedReader(new InputStreamReader(inputStream2))).nextRequestMillis);
                } catch (Throwable readError) {
                    // Both the wrapping and the raw input streams are closed on every path, with
                    // close failures attached as suppressed.
                    if (inputStream2 != null) {
                        try {
                            inputStream2.close();
                        } catch (Throwable closeError) {
                            readError.addSuppressed(closeError);
                        }
                    }
                    throw readError;
                }
                if (inputStream2 != null) {
                    inputStream2.close();
                }
            } catch (Throwable inputError) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable closeError) {
                        inputError.addSuppressed(closeError);
                    }
                }
                throw inputError;
            }
            if (inputStream != null) {
                inputStream.close();
            }
            return response;
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        return this.obj;
    }

    @Override
    public void onActivityResult(Object result) {
        // Code 5 routes a sign-in launcher result and code 9 a Google sign-in activity result. Any
        // other code treats the result as a Boolean permission grant passed to a Kotlin callback.
        switch (action)
        {
            case 5:
                BaseLoginActivity loginActivity = (BaseLoginActivity) this.obj;
                BaseLoginActivity.onSignInLauncherResult(loginActivity, (FirebaseAuthUIAuthenticationResult) result);
                break;
            case 9:
                LoginAuthUtil util = (LoginAuthUtil) this.obj;
                LoginAuthUtil.onGoogleSignInResult(util, (androidx.activity.result.ActivityResult) result);
                break;
            default:
                boolean value = (boolean) result;
                Function1 callback = (Function1) this.obj;
                ConfigNotificationManager.onPermissionResult(callback, value);
                break;
        }
    }

    @Override
    public void onComplete(boolean status, String string) {
        LoginNetworkCallback networkCallback = (LoginNetworkCallback)obj;
        LoginNetworkHelper.onAddUserDataResponse(networkCallback, status, string);
    }

    @Override
    public void onFailure(Exception e) {
        MobileSmsUtil smsUtil = (MobileSmsUtil) this.obj;
        MobileSmsUtil.onConsentFailure(smsUtil, e);
    }

    @Override
    public void onSuccess(Object success) {
        switch (this.action) {
            case 0:
                Integer integer = (Integer)success;
                final MainActivity main = (MainActivity)this.obj;
                main.getClass();
                // A null count leaves the stored count and the badge unchanged. If badgeView is
                // null, the count is stored but nothing is shown.
                if (integer != null) {
                    main.unreadCount = integer;
                    if (main.badgeView != null) {
                        // A count of 3 shows "3" on a visible badge, while 0 or a negative count
                        // hides the badge entirely.
                        if (main.unreadCount > 0 )
                        {
                            main.badgeView.setText(main.unreadCount +"");
                            main.badgeView.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            main.badgeView.setVisibility( View.GONE);
                        }
                    }
                }
                break;
            case 2:
                PendingIntent result = (PendingIntent) success;
                CheckPhoneHandler checkPhoneHandler = (CheckPhoneHandler)this.obj;
                // The getClass call throws NullPointerException at once if the target is null.
                checkPhoneHandler.getClass();
                try {
                    // A PendingIntentRequiredException is how this flow asks the UI to launch the
                    // intent sender, so it is set as a failure resource even on success.
                    IntentSender intent = result.getIntentSender();
                    // The sender is wrapped with request code 101. A failure is logged and wrapped
                    // with Resource.forFailure instead.
                    checkPhoneHandler.setResult(Resource.forFailure(new PendingIntentRequiredException(intent, 101)));
                } catch (Exception e) {
                    String TAG = CheckPhoneHandler.class.getSimpleName();
                    Log.e(TAG, "Launching the IntentSender failed", e);
                    checkPhoneHandler.setResult(Resource.forFailure(e));
                }
                break;
            case 3:
                AuthResult signInResult = (AuthResult)success;
                EmailLinkSignInHandler signInHandler = (EmailLinkSignInHandler)this.obj;
                signInHandler.getClass();
                FirebaseUser firebaseUser = signInResult.getUser();
                String email = firebaseUser.getEmail();
                // Builds the user under the "emailLink" provider id, copying email, display name
                // and photo from the signed-in user.
                User.Builder builder = new User.Builder("emailLink", email);
                builder.setName(firebaseUser.getDisplayName());
                builder.setPhotoUri(firebaseUser.getPhotoUrl());
                User user = builder.build();
                signInHandler.handleSuccess(new IdpResponse.Builder(user).build(), signInResult);
                break;
            case 6:
                LoginMobileActivity mobileActivity = (LoginMobileActivity) this.obj;
                // Code 6 treats the success value as an Integer error code for the mobile login
                // fallback.
                LoginMobileActivity.onStartFallbackError(mobileActivity, (Integer) success);
                break;
            default:
                final AuthCallbackInvoker callbackInvoker = (AuthCallbackInvoker)this.obj;
                // Any unlisted action code passes the raw success value to the OTP success
                // handler.
                MobileSMSOtpUtil.handleSuccess(callbackInvoker, success);
        }
    }


    @Override
    public Object then(Task task) {
        // Acts as a continuation that keeps a successful task's AuthResult and substitutes the
        // stored object when the task failed.
        return task.isSuccessful() ? (AuthResult) task.getResult() : (AuthResult) this.obj;
    }

    @Override
    public void onComplete(Task task) {
        // Whether the task succeeded or failed, the scheduled future is cancelled; passing false
        // lets it finish if it is already running.
        ScheduledFuture future = (ScheduledFuture) this.obj;
        future.cancel(false);
    }
}
