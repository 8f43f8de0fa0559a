// Stand-in for the maker's util module: the base activity that routes the back press to OnBackPressedCustom.
package com.util;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

public class ParentAppCompatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                OnBackPressedCustom();
            }
        });
    }

    public void OnBackPressedCustom() {
        finish();
    }
}
