package foundation.course.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalor.util.AppListener;

public final class NotificationScrollListener extends RecyclerView.OnScrollListener {
    public final NotificationFragment fragment;

    public NotificationScrollListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The list is horizontal: a positive dx means the content scrolled toward its end. A dx of
        // 0, which includes layout passes, goes to onSlideUp
        if (dx > 0) {
            AppListener.SlideListener slideListener = fragment.slideListener;
            // Null when the host does not implement SlideListener or after onDetach
            if (slideListener != null) {
                slideListener.onSlideDown();
            }
        } else {
            AppListener.SlideListener slideListener = fragment.slideListener;
            if (slideListener != null) {
                slideListener.onSlideUp();
            }
        }
    }
}
