// Stand-in for the maker's study module: the exam picker, listing the exams of the backend.
package com.study.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import com.helper.callback.Response;
import com.study.Listeners;
import com.study.database.ExamModel;
import com.study.network.StudyNetworkManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExamSelectionFragment extends Fragment {
    public Listeners.Study.OnExamSelectionClickListener listener;
    private final List<ExamModel> exams = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StudyListView view = new StudyListView(requireContext(), "Select your exam");
        ArrayAdapter<String> adapter = view.adapter;
        view.list.setOnItemClickListener((parent, item, position, id) -> {
            if (listener != null) {
                listener.onItemClicked(this, position, exams.get(position));
            }
        });
        StudyNetworkManager.getList("get-exam-list", new HashMap<>(), new Response.Callback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray data) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.optJSONObject(i);
                    ExamModel exam = new ExamModel(item.optInt("id"), item.optString("title"),
                            item.optInt("parentId"), item.optString("parentName"));
                    exams.add(exam);
                    adapter.add(exam.getParentName() + " - " + exam.getTitle());
                }
                view.showEmpty("No exams found");
            }

            @Override
            public void onFailure(Exception e) {
                view.showEmpty("Could not load the exams: " + e.getMessage());
            }
        });
        return view;
    }
}
