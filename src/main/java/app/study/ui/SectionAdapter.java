/*
 * Builds a profile selection screen as a list of header and section rows, each section holding a
 * nested row of centred chips. Row types come from each ProfileSelectionModel's getItemType: 1
 * inflates a header and any other value a section. Binding a section sets its upper-cased title,
 * colours row 0 with the selected colour and every other row with the unselected one, and gives
 * its child list a new ChildAdapter in that colour. Chip taps reach the activity through
 * OnSectionClickListener when the activity implements it.
 */
package app.study.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.study.model.SelectionEntity;

import foundation.course.R;
import foundation.course.model.ProfileSelectionModel;

import java.util.ArrayList;
import java.util.List;

public final
class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final int selectedColor;
    public final int unselectedColor;
    /**
     * Raw list whose elements are all cast to ProfileSelectionModel, so an element of another type
     * fails with ClassCastException.
     */
    public final ArrayList items;
    /**
     * Stays null when the activity does not implement the interface, and ChildAdapter then ignores
     * taps.
     */
    public OnSectionClickListener listener;

    public
    SectionAdapter (FragmentActivity activity, ArrayList items)
    {
        this.items = items;
        selectedColor = ContextCompat.getColor(activity, R.color.section_selected);
        unselectedColor = ContextCompat.getColor(activity, R.color.section_unselected);
        if (activity instanceof OnSectionClickListener){
            listener = (OnSectionClickListener) activity;
        }
    }

    /**
     * @return The total number of items in this adapter.
     */
    @Override
    public
    int getItemCount ()
    {
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public
    int getItemViewType (int position)
    {
        // Matches getItemCount's handling of a null list.
        if (items == null)
            return 0;
        return ((ProfileSelectionModel)items.get(position)).getItemType();
    }

    @Override
    public
    void onBindViewHolder (@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // Header rows have nothing to bind and skip this block.
        if (holder instanceof SectionViewHolder) {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            sectionViewHolder.title.setText( ((ProfileSelectionModel)items.get(position)).getClassTitle().toUpperCase());
            // Only position 0 gets selectedColor. If row 0 is a header, no section gets it: rows
            // header, A, B give both A and B the unselected colour.
            int    colorCode    = position == 0 ? selectedColor : unselectedColor;
            sectionViewHolder.title.setTextColor(colorCode);
            List<SelectionEntity> list = ((ProfileSelectionModel)items.get(position)).getChildList();
            RecyclerView childRecycler = sectionViewHolder.childList;
            // A null or empty child list hides the nested list. Otherwise a new ChildAdapter is
            // set on every bind, so a recycled row never shows another section's chips.
            if (list != null && ((ProfileSelectionModel)items.get(position)).getChildList().size()>0) {
                childRecycler.setAdapter(new ChildAdapter(colorCode,((ProfileSelectionModel)items.get(position)).getChildList(), listener));
                childRecycler.setVisibility(View.VISIBLE);
            }else {
                childRecycler.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public
    RecyclerView.ViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType)
    {
        if (viewType == 1){
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.item_profile_header, parent, false);
            return new HeaderViewHolder(view);
        }else {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.item_profile_section, parent, false);
            return new SectionViewHolder(view);
        }

    }

    public
    interface OnSectionClickListener
    {
        /**
         * Takes no arguments, so the receiver is not told which chip was tapped.
         */
        void onItemClick();
    }

    public final
    class SectionViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView     title;
        public final RecyclerView childList;
        public
        SectionViewHolder (@NonNull View itemView)
        {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.childList = itemView.findViewById(R.id.recycler);
            // Created once per holder rather than per bind, so a rebind only swaps the adapter.
            // Chips run in a row with each line centred.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(itemView.getContext());
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.CENTER);
            childList.setLayoutManager(layoutManager);
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        public
        HeaderViewHolder (@NonNull View itemView)
        {
            super(itemView);
        }
    }
}
