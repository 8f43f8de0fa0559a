// Stand-in for credentials-play-services-auth's provider (not served): the device's Google accounts (ACCOUNTS) answer Google ID token requests.
package androidx.credentials.playservices;

import android.content.Context;
import android.os.CancellationSignal;
import android.util.Base64;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public class CredentialProviderPlayServicesImpl implements CredentialProvider {
    public static final List<String[]> ACCOUNTS = new ArrayList<>();
    private static final Set<String> authorized = new HashSet<>();

    public CredentialProviderPlayServicesImpl(Context context) {
    }

    public static String idToken(String email, String name) {
        try {
            String json = new JSONObject().put("email", email).put("name", name).toString();
            // Base64 of plain JSON, not a signed JWT like real Google ID tokens.
            return Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isAvailableOnDevice() {
        // Always true; the library answers true only when Google Play services is available.
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal, Executor executor,
                                CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        for (CredentialOption option : request.getCredentialOptions()) {
            if (!(option instanceof GetGoogleIdOption)) continue;
            // Takes the first fitting account with no chooser, where Play services shows one.
            for (String[] account : ACCOUNTS) {
                if (((GetGoogleIdOption) option).getFilterByAuthorizedAccounts() && !authorized.contains(account[0])) continue;
                authorized.add(account[0]);
                GoogleIdTokenCredential credential = new GoogleIdTokenCredential(account[0], idToken(account[0], account[1]), account[1], null, null, null, null);
                executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
                return;
            }
        }
        executor.execute(() -> callback.onError(new NoCredentialException("No credentials available")));
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal, Executor executor,
                                   CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        // Always fails; the library can create passwords and passkeys.
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("Not supported")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal, Executor executor,
                                  CredentialManagerCallback<Void, ClearCredentialException> callback) {
        // Reports success without the library's Play services sign-out.
        executor.execute(() -> callback.onResult(null));
    }
}
