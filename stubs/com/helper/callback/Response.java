// Stand-in for the maker's helper module: the callback types of its calls.
package com.helper.callback;

import android.animation.Animator;
import android.view.View;

public interface Response {

    interface Callback<T> {
        void onSuccess(T response);

        void onFailure(Exception e);
    }

    interface Status<T> {
        void onSuccess(T status);
    }

    interface OnClickListener {
        void onItemClicked(View view, Object item);
    }

    interface AnimatorListener {
        void onAnimationEnd(Animator animator);
    }
}
