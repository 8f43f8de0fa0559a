/*
 * Shows one category screen. It reads a BaseCategoryProperty from the launch extras, sets up the
 * toolbar with the category title, builds the matching fragment through SupportUtil and attaches
 * ads below it. Without a valid property it hands off to BooksUtil.invalidProperty instead.
 */
package foundation.course.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.adssdk.PageAdsAppCompactActivity;
import com.dordalor.util.BooksUtil;
import com.helper.model.BaseCategoryProperty;

import foundation.course.R;
import foundation.course.util.SupportUtil;

public class FragmentMappingActivity extends PageAdsAppCompactActivity
{

    public BaseCategoryProperty categoryProperty;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_mapping);

        Bundle bundle = getIntent().getExtras();

        // The instanceof test rules out both a missing key and a value of another type before the
        // cast.
        if (bundle != null && bundle.getSerializable("cat_property") instanceof BaseCategoryProperty)
        {
            categoryProperty = (BaseCategoryProperty) bundle.getSerializable("cat_property");

            if (categoryProperty != null)
            {
                String title = categoryProperty.getTitle();

                Toolbar toolbar = findViewById(R.id.toolbar);
                setSupportActionBar(toolbar);

                if (getSupportActionBar() != null)
                {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                    // An empty or null title leaves the action bar's default title.
                    if (!BooksUtil.isEmptyOrNull(title))
                    {
                        getSupportActionBar().setTitle(title);
                    }
                }

                Fragment fragment = SupportUtil.createFragment(categoryProperty);

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();

                // A restored activity keeps the fragment it saved
                if (savedInstanceState == null)
                {
                    // Added on a fresh start only; after a restore the fragment manager already
                    // holds the saved fragment, so the new one is built but not added and the
                    // commit is empty.
                    transaction.add(R.id.fragment_container, fragment, null);
                }
                transaction.commit();

                RelativeLayout relativeLayout = findViewById(R.id.rl_container_ads);
                BooksUtil.initAds(relativeLayout, this);

            } else
            {
                BooksUtil.invalidProperty(this);
            }
        } else
        {
            BooksUtil.invalidProperty(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home){
            // The home arrow goes through the custom back handling, yet super's result is still
            // returned.
            OnBackPressedCustom();
        }

        return super.onOptionsItemSelected(item);
    }
}
