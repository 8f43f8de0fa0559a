/*
 * One object serves as both a network-call listener and a Task completion listener. On the network
 * path it forwards the outcome to BooksNetworkManager.onNetworkCallComplete with its stored
 * fields. On the Task path it clears stored email-link data, then either hands the stored
 * credential to the handler's merge step or sets a failure result.
 */
package com.dordalor.network;

import android.app.Application;
import android.content.Context;

import com.config.config.ConfigManager;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.util.data.EmailLinkPersistenceManager;
import com.firebase.ui.auth.viewmodel.email.EmailLinkSignInHandler;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.helper.callback.Response;

import com.google.firebase.auth.AuthCredential;

/**
 * The fields mean different things per interface. For a network call, manager is a
 * BooksNetworkManager and context a Context. For a Task, manager is an EmailLinkSignInHandler,
 * callback an AuthCredential, and context goes unused.
 */
public final class NetworkCallbackHandler implements ConfigManager.OnNetworkCall,OnCompleteListener {
    public final Object manager;
    public final Object context;
    public final Object callback;

    public NetworkCallbackHandler(Object manager, Object context, Object callback) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onComplete(boolean success, String reason) {
        // The network outcome and its reason are passed through unchanged alongside the three
        // stored fields, cast to their network-path types.
        BooksNetworkManager.onNetworkCallComplete((BooksNetworkManager) manager, (Context) context, (Response.Callback) callback, success, reason);
    }

    @Override
    public void onComplete( Task  task) {
        EmailLinkSignInHandler handler=(EmailLinkSignInHandler) manager;
               Application application = handler.getApplication();

                // Clearing happens before the success check, so the stored data is cleared whether
                // the task succeeds or fails.
                EmailLinkPersistenceManager.getInstance().clearAllData(application);

                // On success the stored credential goes to the merge step; on failure the result
                // becomes a failure Resource wrapping the task's exception.
                if (task.isSuccessful()) {

                    handler.handleMergeFailure((AuthCredential) callback);
                } else {
                    handler.setResult(Resource.forFailure(task.getException()));
                }
    }
}
