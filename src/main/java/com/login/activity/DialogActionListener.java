package com.login.activity;

import android.content.DialogInterface;

/**
 * Closes the dialog its button belongs to; kind tells which dialog it serves.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    private final int kind;

    public DialogActionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
