// Stand-in for the maker's study module: its listener types.
package com.study;

import androidx.fragment.app.Fragment;

public interface Listeners {

    interface Study {

        interface OnExamSelectionClickListener {
            void onItemClicked(Fragment fragment, int position, Object data);
        }
    }
}
