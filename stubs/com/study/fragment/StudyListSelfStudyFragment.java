// Stand-in for the maker's study module: the study tab of self-study apps.
package com.study.fragment;

public class StudyListSelfStudyFragment extends StudyListFragment {

    public static StudyListSelfStudyFragment newInstance() {
        return new StudyListSelfStudyFragment();
    }
}
