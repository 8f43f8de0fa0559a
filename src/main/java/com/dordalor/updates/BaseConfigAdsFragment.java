package com.dordalor.updates;

import androidx.fragment.app.Fragment;

/**
 * Base of the list fragments of the home screen.
 */
public class BaseConfigAdsFragment extends Fragment {
}
