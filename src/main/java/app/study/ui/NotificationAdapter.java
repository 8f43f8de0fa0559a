/*
 * Lists notifications for a FragmentActivity, giving read and unread ones different card colours.
 * BooksUtil.isAppSelfStudyOrNcert is read once in the constructor; the result picks the row layout
 * for the adapter's whole life and decides whether a random side colour is drawn. Each bind
 * attaches new listeners holding the row's position: tapping the row opens it and marks it read
 * through NotificationReadClickListener, and tapping the container asks to delete it through
 * DeleteClickListener. Both listeners change the shared notifications list and then call
 * notifyDataSetChanged.
 */
package app.study.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalor.model.NotificationItem;
import com.dordalor.util.BooksUtil;

import foundation.course.R;
import foundation.course.fragment.NotificationClickListener;

import java.util.ArrayList;
import java.util.Random;

public final
class NotificationAdapter extends RecyclerView.Adapter
{
    public final NotificationClickListener   listener;
    /**
     * Changed by the click listeners: DeleteConfirmListener removes entries and
     * NotificationReadClickListener flags them read.
     */
    public final ArrayList<NotificationItem> notifications;
    public final FragmentActivity activity;
    /**
     * Fixed at construction, so later calls of isAppSelfStudyOrNcert do not switch this adapter's
     * layout.
     */
    public final boolean selfStudy;
    public final String[] colors  = {"#13c4a5", "#10a4b8", "#8a63b3", "#3b5295","#fdbd57",
            "#f6624e", "#e7486b", "#9c4274"};

    public
    NotificationAdapter (FragmentActivity activity, ArrayList notifications, NotificationClickListener listener)
    {
        this.notifications = notifications;
        this.activity = activity;
        selfStudy = BooksUtil.isAppSelfStudyOrNcert(activity);
        this.listener = listener;
    }

    /**
     * @return The total number of items in this adapter.
     */
    @Override
    public
    int getItemCount ()
    {
        return notifications.size();
    }

    @Override
    public
    void onBindViewHolder (@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position)
    {
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
        notificationViewHolder.title.setText(notifications.get(position).getTitle());
        // The stored string is shown as is, with no date formatting.
        String updatedDate = notifications.get(position).getUpdatedAt();
        notificationViewHolder.date.setText(updatedDate);

        if (notifications.get(position).isRead()) {
            notificationViewHolder.card.setCardBackgroundColor(activity.getResources().getColor(R.color.notification_read));
        }else {
            notificationViewHolder.card.setCardBackgroundColor(activity.getResources().getColor(R.color.notification_unread));
        }

        // Listeners are recreated on every bind, so a recycled holder never keeps another row's
        // position.
        notificationViewHolder.itemView.setOnClickListener(new NotificationReadClickListener(this, position));
        notificationViewHolder.container.setOnClickListener(new DeleteClickListener(this, position));


        // colorView may be null when the layout has no view_color. nextInt(7) gives an index from
        // 0 to 6.
        if (notificationViewHolder.colorView != null && selfStudy) {
            Random random = new Random();
            int selectedOption = random.nextInt(7);
            notificationViewHolder.colorView.setBackgroundColor(Color.parseColor(colors[selectedOption]));
        }


    }


    @NonNull
    @Override
    public
    RecyclerView.ViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType)
    {
        // viewType is not read; every row of one adapter uses the same layout.
        if (selfStudy) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.item_notification_self_study, parent, false);
            return new NotificationViewHolder(view);
        }else {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.item_notification, parent, false);
            return new NotificationViewHolder(view);
        }

    }

    public final
    class NotificationViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView   title;
        public final TextView date;
        public final RelativeLayout container;
        public final View colorView;
        public final CardView card;

        public
        NotificationViewHolder (@NonNull View itemView)
        {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.date = itemView.findViewById(R.id.date);
            this.container = itemView.findViewById(R.id.container);
            this.colorView = itemView.findViewById(R.id.view_color);
            this.card = itemView.findViewById(R.id.card);

        }
    }

}
