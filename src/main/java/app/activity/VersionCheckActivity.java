/*
 * Registers itself with the application's remote manager on creation and, when remote data
 * completes, unregisters and starts the in-app review flow. On each start, a numeric config string
 * decides whether the login UI helper is bound. Version dialog and error callbacks do nothing.
 */
package app.activity;

import android.os.Bundle;

import com.appfeature.interfaces.RemoteCallback;
import com.appfeature.interfaces.VersionCallback;
import com.appfeature.utility.RemoteModel;
import com.appfeature.utility.ReviewApi;
import com.appfeature.utility.UIModel;
import com.login.util.LibLoginUIUtil;
import com.util.ParentAppCompatActivity;

import foundation.course.AppApplication;
import foundation.course.R;

public class VersionCheckActivity extends ParentAppCompatActivity implements VersionCallback, RemoteCallback
{

    public LibLoginUIUtil loginUiUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppApplication.instance.initRemoteManager(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The config string must parse as an integer; "2" enables binding, "1" or "0" skips
            // it, and a non-numeric value throws NumberFormatException, which is printed below.
            boolean bindLoginUi = Integer.parseInt(getString(R.string.config_bind_loginUI)) > 1;
            if (bindLoginUi)
            {
                if (loginUiUtil == null)
                    loginUiUtil = LibLoginUIUtil.getInstance(this);
                loginUiUtil.bindCardStickyHomePageStatus();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void showVersionDialog(Boolean isDialogShown, UIModel uiModel) {

    }

    @Override
    public final void onError(String collectionPath) {
    }

    @Override
    public final void onComplete( String type, RemoteModel remoteModel )
    {
        AppApplication application = AppApplication.instance;
        // Recreates the manager if it is missing so the removal below has an object to call.
        if (application.remoteManager == null) {
            application.initRemoteManager(this);
        }
        // Unregisters the callback keyed by this activity's hashCode.
        application.remoteManager.removeRemoteCallback(this.hashCode());
        new ReviewApi(this).requestReviewFlowAPI();
    }
}
