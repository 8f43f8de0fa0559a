/*
 * Abstract host activity that shows one subclass-supplied profile fragment in R.id.content and
 * forwards activity results and permission results to it. The fragment is added under a fixed tag,
 * and both forwarding methods look it up by that tag. They reach it only once the deferred add has
 * run, and only if it extends BaseProfileFragment. On first creation the add is posted to a
 * Handler. After recreation the FragmentManager restores the fragment itself, so nothing is added
 * again.
 */
package com.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.config.R;
import com.login.fragment.BaseProfileFragment;

public abstract class BaseProfileActivity extends AppCompatActivity {

    /**
     * Shared key between the add and both lookups; changing it in only one place would stop
     * results from reaching the fragment.
     */
    private final String fragmentTag = "BaseProfileFragment";

    public abstract Fragment getProfileFragment();

    private void initFragment(){

        // Added on a later pass of the main loop, after onCreate has returned
        Runnable initFragRunnable = new Runnable() {
            @Override
            public void run() {
                Fragment fragment = getProfileFragment();
                // The launching intent's extras become the fragment's arguments and may be null.
                fragment.setArguments(getIntent().getExtras());
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // 1: add operation
                ft.add(R.id.content,fragment, fragmentTag);
                // Allowing state loss keeps the commit from throwing if the activity state was
                // saved before the posted runnable ran.
                ft.commitAllowingStateLoss();
            }
        };

        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // because onCreate runs there.
        Handler handler = new Handler();
        handler.post(initFragRunnable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment =    fm.findFragmentByTag(fragmentTag);
        if (fragment instanceof BaseProfileFragment) {
            ((BaseProfileFragment) fragment).onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_activity_frag_holder);
        // Skipping this on a restored state avoids a second fragment under the same tag.
        if (savedInstanceState == null) initFragment();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FragmentManager manager = getSupportFragmentManager();
        Fragment fr = manager.findFragmentByTag(fragmentTag);
        if (fr instanceof BaseProfileFragment)
            ((BaseProfileFragment)fr).onRequestPermissionsResult(requestCode,
                    permissions,
                    grantResults);
    }
}
