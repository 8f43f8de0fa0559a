/*
 * Holds a callback and a payload and implements three listener interfaces. Each method casts the
 * two fields to the types its target expects, so one instance is only valid for the interface it
 * was built for.
 */
package com.dordalor.network;

import com.editorial.adapter.EditorialAdapter;
import com.editorial.adapter.MoreArticlesAdapter;
import com.firebase.ui.auth.viewmodel.email.WelcomeBackPasswordHandler;
import com.google.android.gms.tasks.OnSuccessListener;
import com.helper.callback.Response;
import com.helper.task.TaskRunner;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.auth.AuthCredential;

public final class ResponseAdapter implements TaskRunner.Callback, MoreArticlesAdapter.OnClick, OnSuccessListener {

   public final Object callback;
   public final Object payload;


    public ResponseAdapter(Object callback, Object payload) {
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public void onComplete(Object result) {
        // On the task-runner path the payload is the list and the result is cast to Void; both go
        // to deliverList with the callback.
        List list = (List) payload;
        Void value = (Void)result;

      BooksNetworkManager.deliverList((Response.Callback) callback, list,value);
    }

    @Override
    public void onCustomItemClick(int viewId, int position) {
        // On the click path, callback is the EditorialAdapter and payload its article list; the
        // view id and position pass through unchanged.
        EditorialAdapter.onMoreArticleClick((EditorialAdapter) callback, (ArrayList)payload, viewId, position);
    }

    /**
     * The success result itself is ignored; only the stored credential is forwarded.
     */
    @Override
    public void onSuccess(Object result) {
 // Here payload must be an AuthCredential and callback a WelcomeBackPasswordHandler.
 AuthCredential credential=(AuthCredential)payload;
    ((WelcomeBackPasswordHandler)callback).handleMergeFailure(credential);

    }
}
