/*
 * Shows a single button as the whole content view; a tap calls LoginSdk.deleteUser, which closes
 * this screen once the backend confirms the deletion.
 */
package com.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.login.LoginSdk;

/**
 * Deletes the signed-in user's account.
 */
public class LibLoginUserDeleteActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button delete = new Button(this);
        delete.setText("Delete account");
        delete.setOnClickListener(v -> onDeleteClick(this, v));
        setContentView(delete);
    }

    /**
     * deleteUser shows its toasts on this activity and finishes it on success.
     */
    public static void onDeleteClick(LibLoginUserDeleteActivity activity, View view) {
        LoginSdk.deleteUser(activity);
    }
}
