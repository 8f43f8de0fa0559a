// Stand-in for FirebaseUI Auth (not on Maven Central): a fragment that shows only a progress bar over its content.
package com.firebase.ui.auth.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

public class InvisibleFragmentBase extends Fragment {
    /** When the progress bar was last shown. */
    public long mLastShownTime;
    /** The progress bar. */
    public View mProgressBar;
    /** The layout that holds the progress bar. */
    public View mFrameLayout;
}
