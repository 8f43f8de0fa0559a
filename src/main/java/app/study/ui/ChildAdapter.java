/*
 * Shows one section's entries as chips, each labelled with the entity's category name and tinted
 * with the colour its section passes in. The tint is applied to the background view's drawable
 * with SRC_ATOP, through BlendModeColorFilter on API 29 (Q) and later and through the PorterDuff
 * overload before that. Taps are passed to the shared OnSectionClickListener, which takes no
 * arguments.
 */
package app.study.ui;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.study.model.SelectionEntity;

import foundation.course.R;

import java.util.List;

public final
class ChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final SectionAdapter.OnSectionClickListener listener;
    public final List<SelectionEntity> entities;
    public final int color;
    public
    ChildAdapter (int color, List<SelectionEntity> entities, SectionAdapter.OnSectionClickListener listener)
    {
        this.entities = entities;
        this.color = color;
        this.listener = listener;

    }

    @Override
    public
    int getItemCount ()
    {
        // A null list is shown as empty rather than throwing.
        if (entities == null)
            return 0;
        return entities.size();
    }

    @Override
    public
    void onBindViewHolder (@NonNull RecyclerView.ViewHolder holder, int position)
    {
        ChildViewHolder childViewHolder = (ChildViewHolder) holder;
        childViewHolder.name.setText(entities.get(position).getCategoryName());
        // The filter is set again on every bind, so a recycled chip takes this adapter's colour.
        Drawable outerDrawable = childViewHolder.background.getBackground();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            outerDrawable.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_ATOP));
        }else {
            outerDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }


    @NonNull
    @Override
    public
    RecyclerView.ViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_profile_chip, parent, false);
        return new ChildAdapter.ChildViewHolder(view);
    }

    public final
    class ChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final TextView name;
        public final View     background;

        public
        ChildViewHolder (@NonNull View itemView)
        {
            super(itemView);
            name = itemView.findViewById(R.id.title);
            background = itemView.findViewById(R.id.background);
            itemView.setOnClickListener(this);
        }

        @Override
        public
        void onClick (View v)
        {
            // getAdapterPosition returns -1 while the holder has no position, for example during
            // an update; the range check drops such clicks and any index past the end of the list.
            if (getAdapterPosition() >= 0 && getAdapterPosition() < entities.size()){
                // listener is null when the hosting activity does not implement
                // OnSectionClickListener, and taps then do nothing.
                if (listener != null) {
                    SelectionEntity entity = entities.get(getAdapterPosition());
                    listener.onItemClick();
                }
            }
        }
    }


}
