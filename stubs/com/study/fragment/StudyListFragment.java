// Stand-in for the maker's study module: the study tab, listing the chosen exam's subjects with a search filter.
package com.study.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordalor.updates.BaseConfigAdsFragment;
import com.helper.callback.Response;
import com.study.database.ExamModel;
import com.study.network.StudyNetworkManager;
import com.study.util.StudySharedPrefUtil;

import org.json.JSONArray;

import java.util.HashMap;

public class StudyListFragment extends BaseConfigAdsFragment {
    private StudyListView view;
    private String query;

    public static StudyListFragment newInstance() {
        return new StudyListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ExamModel exam = StudySharedPrefUtil.getExamDetail();
        view = new StudyListView(requireContext(), exam == null ? "Study" : exam.getTitle());
        HashMap<String, String> params = new HashMap<>();
        params.put("parent_id", exam == null ? "0" : String.valueOf(exam.getParentId()));
        StudyNetworkManager.getList("get-sub-cat-by-parentid", params, new Response.Callback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray data) {
                for (int i = 0; i < data.length(); i++) {
                    view.adapter.add(data.optJSONObject(i).optString("title"));
                }
                setSearchQuery(query);
            }

            @Override
            public void onFailure(Exception e) {
                view.showEmpty("Could not load the subjects: " + e.getMessage());
            }
        });
        return view;
    }

    public void setSearchQuery(String query) {
        this.query = query;
        if (view != null) {
            view.adapter.getFilter().filter(query, count -> view.showEmpty("No subjects found"));
        }
    }
}
