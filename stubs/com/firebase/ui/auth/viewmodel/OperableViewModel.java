// Stand-in for FirebaseUI Auth (not on Maven Central): a view model that holds the result of its operation.
package com.firebase.ui.auth.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.firebase.ui.auth.data.model.Resource;

public abstract class OperableViewModel extends AndroidViewModel {
    private Resource result;

    public OperableViewModel(Application application) {
        super(application);
    }

    public void setResult(Resource<Object> result) {
        this.result = result;
    }
}
