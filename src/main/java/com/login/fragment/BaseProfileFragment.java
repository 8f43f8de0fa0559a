package com.login.fragment;

import androidx.fragment.app.Fragment;

/**
 * A profile screen hosted by BaseProfileActivity, which forwards activity and permission results to it.
 */
public abstract class BaseProfileFragment extends Fragment {
}
