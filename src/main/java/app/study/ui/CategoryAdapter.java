/*
 * Shows category rows in a RecyclerView and opens a category when a row is tapped.
 * onCreateViewHolder ignores viewType and wraps each inflated row in a CategoryViewHolder tied to
 * the fragment. onBindViewHolder fills the title, then either a random tint or an image, then the
 * row background. Images load through a Picasso instance kept on AppApplication and created on
 * first use. A click looks the row up by the position stored at bind time, fills a missing host
 * alias from the fragment's own category, and hands the row to SupportUtil.openCategory.
 */
package app.study.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.model.BaseCategoryProperty;
import com.helper.util.BaseUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import foundation.course.AppApplication;
import foundation.course.R;
import foundation.course.database.StudyCategoryModel;
import foundation.course.fragment.CategoryListFragment;
import foundation.course.util.SupportUtil;

import java.util.ArrayList;
import java.util.Random;

/**
 * Binds category rows for a CategoryListFragment. Every row uses the single layout passed as layoutId,
 * and layoutMode chooses between image or colour, and between cycling or fixed backgrounds.
 */
public final
class CategoryAdapter extends RecyclerView.Adapter
{

    public final CategoryListFragment fragment;
    /**
     * Backgrounds used in mode 1015, picked in onBindViewHolder from the position modulo 5.
     */
    public final int[] backgroundIds = {R.drawable.bg_category_1, R.drawable.bg_category_2, R.drawable.bg_category_3};
    public final int layoutId, layoutMode;
    /**
     * Raw list whose elements are cast to StudyCategoryModel on bind, so an element of any other
     * type throws ClassCastException there.
     */
    public final ArrayList   items;
    public final String      defaultImage;
    /**
     * Tint palette for mode 13, indexed by a random number on each bind.
     */
    public final String[]    colors  = {"#13c4a5", "#10a4b8", "#8a63b3", "#3b5295","#fdbd57",
            "#f6624e", "#e7486b", "#9c4274"};
    /**
     * Created on the first bind in mode 13 and reused for every later bind.
     */
    public Random random;
    public
    CategoryAdapter (ArrayList items, int layoutMode, String defaultImage, CategoryListFragment fragment, int layoutId)
    {
        this.items = items;
        this.fragment = fragment;
        this.layoutMode = layoutMode;
        this.layoutId = layoutId;
        this.defaultImage = defaultImage;

    }



    /**
     * @return The total number of items in this adapter.
     */
    @Override
    public
    int getItemCount ()
    {
        return items.size();
    }

    @Override
    public
    void onBindViewHolder (@NonNull RecyclerView.ViewHolder holder, int position)
    {
        BaseViewHolder baseHolder = (BaseViewHolder) holder;

        if (baseHolder instanceof CategoryViewHolder) {
            CategoryViewHolder itemHolder = (CategoryViewHolder) baseHolder;
            BaseCategoryProperty obj = (StudyCategoryModel) items.get(position);
            // Stored so the holder's click handler can look up the same index later; it is
            // rewritten on every bind because holders are recycled across positions.
            itemHolder.position = position;
            // getTitle must not return null here; trim removes surrounding whitespace before
            // display.
            String title = obj.getTitle().trim();
            itemHolder.title.setText(title);
            // Falls back to defaultImage when the item has no image; if both are empty, the
            // placeholder drawable is shown instead of a load.
            String image = BaseUtil.isEmptyOrNull(obj.getImage()) ? defaultImage : obj.getImage();
            // layout mode 13 tints the colour view instead of loading an image
            if (layoutMode == 13) {
                // colorView is null when the layout has no view_color, and mode 13 then leaves the
                // row untinted. The cast expects its background to be a GradientDrawable, and
                // setColor recolours that drawable on each bind.
                if (itemHolder.colorView != null) {
                    GradientDrawable drawable = (GradientDrawable) itemHolder.colorView.getBackground();
                    if (random == null)
                        random = new Random();
                    // nextInt(7) yields 0 to 6, so each bind picks one of the first seven colours,
                    // and a row can change colour when it is rebound.
                    int selectedOption = random.nextInt(7);
                    drawable.setColor(Color.parseColor(colors[selectedOption]));
                }
            } else {
                if (!BaseUtil.isEmptyOrNull(image)) {
                    image(image, itemHolder.image);
                }else
                    itemHolder.image.setImageResource(R.drawable.placeholder_image);
            }

            // layout mode 1015 cycles through the row backgrounds
            if (layoutMode == 1015) {
                // Positions 0, 5, 10 get the first background, 1, 6, 11 the second and 2, 7, 12
                // the third. Remainders 3 and 4 reach the else branch and also get the first; for
                // example 8 % 5 = 3 gives backgroundIds[0].
                if (position % 5 == 0)
                    itemHolder.itemView.setBackgroundResource(backgroundIds[0]);
                else if (position == 1 || (position - 1) % 5 == 0)
                    itemHolder.itemView.setBackgroundResource(backgroundIds[1]);
                else if (position == 2 || (position - 2) % 5 == 0)
                    itemHolder.itemView.setBackgroundResource(backgroundIds[2]);
                else
                    itemHolder.itemView.setBackgroundResource(backgroundIds[0]);
            }else {
                // All other modes give every row the same flat colour resource.
                itemHolder.itemView.setBackgroundResource(R.color.category_background);
            }

        }

    }

    private
    void image (String image, ImageView imageView)
    {
        AppApplication application = AppApplication.instance;
        try {
            // Picasso.get() is called only while the application field is empty, and any exception
            // it throws is printed rather than passed on.
            if (application.picasso == null) {
                application.picasso = Picasso.get();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestCreator requestCreator = application.picasso.load(image);
        // The placeholder shows while the image loads.
        requestCreator.placeholder(R.drawable.placeholder_image);
        requestCreator.into(imageView);
    }

    @NonNull
    @Override
    public
    RecyclerView.ViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View view = layoutInflater.inflate(layoutId, parent, false);
        return new CategoryViewHolder(view, fragment);
    }


    public static
    class BaseViewHolder extends RecyclerView.ViewHolder
    {
        public
        BaseViewHolder (@NonNull View itemView)
        {
            super(itemView);

        }
    }

    public final
    class CategoryViewHolder extends BaseViewHolder implements View.OnClickListener
    {
        public final TextView title;
        public final ImageView image;
        public final View colorView;
        public int position;
        public final CategoryListFragment fragment;

        public
        CategoryViewHolder (@NonNull View itemView, CategoryListFragment fragment)
        {
            super(itemView);
            this.fragment = fragment;
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
            TextView tags = itemView.findViewById(R.id.tags);
            colorView = itemView.findViewById(R.id.view_color);
            itemView.setOnClickListener(this);

        }


        @Override
        public
        void onClick (View view)
        {
            // Looks the row up in the fragment's categories, not in items. Both lists must share
            // the same order for a click to open the row that is shown.
            BaseCategoryProperty property = (StudyCategoryModel) fragment.categories.get(position);
            // An empty host alias is replaced by the fragment category's alias before opening, so
            // a child without its own alias opens under its parent's.
            if (TextUtils.isEmpty(property.getHostAlias())) {
                property.setHostAlias(fragment.category.getHostAlias());
            }
            SupportUtil.openCategory(fragment.activity, property);
        }
    }
}
