/*
 * Lists LoginUserDataSelectModel titles as plain TextView rows. Each bind attaches an
 * AdapterClickListener to the row. onItemClicked reads the row's model at its current adapter
 * position, stores the model's id as CLASS_ID in LoginSharedPrefUtil, and passes the model to the
 * OnUserDataSelectListener. LibPrimeBaseUtil shows this adapter inside its class dialog.
 */
package com.login.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.login.model.LoginUserDataSelectModel;
import com.login.util.LoginSharedPrefUtil;
import com.payment.util.OnUserDataSelectListener;

import java.util.List;

/**
 * The profile data choices (classes); a tap stores the choice and tells the listener.
 */
public class LoginUserDataSelectAdapter extends RecyclerView.Adapter<LoginUserDataSelectAdapter.ViewHolder> {
    /**
     * Kept as the caller's list, and getItemCount follows its size.
     */
    private final List<LoginUserDataSelectModel> list;
    private final OnUserDataSelectListener listener;

    public LoginUserDataSelectAdapter(List<LoginUserDataSelectModel> list, OnUserDataSelectListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(list.get(position).getTitle());
        // A new listener is set on every bind; it holds the holder rather than a position, so the
        // click reads the position when the tap happens.
        holder.itemView.setOnClickListener(new AdapterClickListener(0, holder, this));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView text) {
            super(text);
            this.text = text;
        }

        public static void onItemClicked(ViewHolder holder, LoginUserDataSelectAdapter adapter, View view) {
            // Reading the position at tap time rather than bind time lets a row that moved since
            // binding still pick its own model.
            LoginUserDataSelectModel model = adapter.list.get(holder.getBindingAdapterPosition());
            // The id is stored as text; for example, id 7 is stored as "7".
            LoginSharedPrefUtil.setString(LoginSharedPrefUtil.CLASS_ID, String.valueOf(model.getId()));
            adapter.listener.onUserDataSelect(model);
        }
    }
}
