/*
 * Shows notifications in a horizontal list and passes scroll direction to its host. onAttach keeps
 * the host as a SlideListener when the host implements that interface, and onDetach clears it;
 * NotificationScrollListener reads that field on every scroll. onCreateView builds the list with a
 * NotificationAdapter over the shared notifications list and a NotificationClickListener. Each
 * onResume asks the notification utility for the list again, passing a TaskCallbackDispatcher
 * built from this fragment and the code 8.
 */
package foundation.course.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bootstrap.TaskCallbackDispatcher;

import com.dordalor.model.NotificationItem;
import com.dordalor.util.AppListener;
import com.dordalor.util.WrapContentLinearLayoutManager;
import com.helper.widget.ItemDecorationCardMargin;

import foundation.course.AppApplication;
import foundation.course.R;

import java.util.ArrayList;

import app.study.ui.NotificationAdapter;

public class NotificationFragment extends Fragment {
    /**
     * Passed to the adapter by reference and read by NotificationClickListener, so it must be
     * changed in place rather than replaced.
     */
    public final ArrayList<NotificationItem> notifications = new ArrayList<>();
    public FragmentActivity activity;
    public NotificationAdapter adapter;
    public TextView emptyText;
    public AppListener.SlideListener slideListener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement SlideListener leaves the field null; the scroll listener
        // checks for null before each call.
        if (context instanceof AppListener.SlideListener) {
            slideListener = (AppListener.SlideListener) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        activity = getActivity();
        emptyText = view.findViewById(R.id.message);
        RecyclerView recyclerView = view.findViewById(R.id.notification_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new ItemDecorationCardMargin(activity));
        // Horizontal orientation, so the scroll listener reacts to dx rather than dy.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        adapter = new NotificationAdapter(getActivity(), notifications,
                new NotificationClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new NotificationScrollListener(this));
        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared so scroll events after detach do not reach an activity that is gone.
        slideListener = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the list is requested again each time the fragment becomes
        // visible.
        AppApplication.instance.getConfigManager().getConfigNotificationUtil().getNotificationList(new TaskCallbackDispatcher(
                this, 8));
    }
}
