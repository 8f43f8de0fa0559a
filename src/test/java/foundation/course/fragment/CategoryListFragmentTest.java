/*
 * Drives CategoryListFragment inside FragmentMappingActivity, opened by an intent whose
 * cat_property extra sets the category id, item type and host alias. Tests wait with await until
 * Backend's children arrive. They then check the items, grid columns, row layout, navigation on
 * tap and the empty state. await is shared with the other fragment tests in this package.
 */
package foundation.course.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.helper.model.BaseCategoryProperty;
import com.squareup.picasso.PicassoProvider;

import foundation.course.R;
import foundation.course.activity.Backend;
import foundation.course.activity.FragmentMappingActivity;
import foundation.course.database.StudyCategoryModel;

import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CategoryListFragmentTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void startServer() throws Exception {
        // Robolectric doesn't create the manifest's providers: Picasso's is created here
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Polls up to 500 times, each time idling the main looper and sleeping 10 ms, which is about 5
     * s of sleep. The final assert fails the test if the condition never held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The parent's host alias is set here so a test can check that a tapped child inherits it.
     */
    private static Intent intent(int id, int itemType) {
        BaseCategoryProperty property = new BaseCategoryProperty();
        property.setId(id);
        property.setTitle("Category " + id);
        property.setItemType(itemType);
        property.setHostAlias("study_host");
        return new Intent(RuntimeEnvironment.getApplication(), FragmentMappingActivity.class)
                .putExtra("cat_property", property);
    }

    private CategoryListFragment open(int id, int itemType) {
        FragmentMappingActivity activity = Robolectric.buildActivity(FragmentMappingActivity.class, intent(id, itemType)).setup().get();
        // The fragment is taken from R.id.fragment_container; the cast fails if anything else sits
        // there.
        return (CategoryListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Assumes the list uses a GridLayoutManager; any other manager throws ClassCastException.
     */
    private static int spanCount(CategoryListFragment fragment) {
        return ((GridLayoutManager) fragment.recyclerView.getLayoutManager()).getSpanCount();
    }

    @Test
    public void gridComesFromBackendThenFromDatabaseWithBackendDown() throws Exception {
        // Item type 15 gives three children in 2 columns using the item_pyp row layout.
        CategoryListFragment fragment = open(1, 15);
        await(() -> fragment.items.size() == 3);
        assertEquals("History", ((StudyCategoryModel) fragment.items.get(0)).getTitle());
        assertEquals(2, spanCount(fragment));
        assertEquals(R.layout.item_pyp, fragment.adapter.layoutId);

        // With the backend stopped, a new screen still shows 3 items and hides the empty view, so
        // the first load must have been stored in the database.
        backend.stop();
        CategoryListFragment again = open(1, 15);
        await(() -> again.items.size() == 3);
        assertEquals(View.GONE, again.emptyView.getVisibility());
    }

    @Test
    public void tapOpensTheChildWithTheParentsHost() throws Exception {
        CategoryListFragment fragment = open(1, 15);
        await(() -> fragment.items.size() == 3);
        // Measuring and laying out gives the list a size so its rows are bound and have view
        // holders.
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 1000, 2000);
        // Position 1 is the child with id 12.
        fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        BaseCategoryProperty child = (BaseCategoryProperty) next.getSerializableExtra("cat_property");
        assertEquals(12, child.getId());
        assertEquals("study_host", child.getHostAlias());
    }

    @Test
    public void itemTypeChoosesRowLayoutAndColumns() {
        // Item type 1015 picks the video row in 1 column; type 13 gives 3 columns.
        CategoryListFragment video = open(2, 1015);
        assertEquals(R.layout.item_video, video.adapter.layoutId);
        assertEquals(1, spanCount(video));
        assertEquals(3, spanCount(open(2, 13)));
    }

    @Test
    public void recreatedScreenShowsOneList() {
        // Recreating after setup mimics a configuration change; the restored activity must hold
        // one fragment, not two.
        FragmentMappingActivity restored = Robolectric.buildActivity(FragmentMappingActivity.class, intent(2, 13))
                .setup().recreate().get();
        assertEquals(1, restored.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void categoryWithoutChildrenShowsNoData() throws Exception {
        // Category 99 has no children, so the wait is on the empty view rather than the list.
        CategoryListFragment fragment = open(99, 15);
        await(() -> fragment.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, fragment.items.size());
    }
}
