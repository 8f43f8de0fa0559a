// Stand-in for the maker's paid MCQ SDK: its profile editor, closed by a tap on its buttons.
package gk.mokerlib.paid.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

public class PaidUserProfileEditFragment extends Fragment {

    public static void onViewClicked(PaidUserProfileEditFragment fragment, View view) {
        if (fragment.isAdded()) {
            fragment.getParentFragmentManager().popBackStack();
        }
    }
}
