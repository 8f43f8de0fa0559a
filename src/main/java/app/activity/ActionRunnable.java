package app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.config.config.ConfigManager;
import com.firebase.ui.auth.ui.InvisibleActivityBase;
import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.cloudmessaging.zzv;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.v_2;
import com.google.firebase.messaging.w_2;
import com.google.firebase.messaging.x_2;
import com.notification.ConfigNotificationUtil;

import content.ContextHelper;

import emoji.EmojiMetadata;
import emoji.MetadataReader;

import foundation.course.activity.MainActivity;
import foundation.course.util.SupportUtil;
import foundation.course.util.UtilSingleton;

import graphics.FontFileUtil;
import graphics.TypefaceHelper;
import graphics.TypefaceImpl;

import support.FontResult;

import ui.Refresher;

import widget.DragHelper;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

/**
 * Runs one of several tasks chosen by action. The target must be of the type that case casts to,
 * or a ClassCastException is thrown. Any action not listed finishes an InvisibleActivityBase.
 */
public final class ActionRunnable implements Runnable {

    public final int action;
    public final Object target;

    public ActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    // Clears the posted flag and runs the report callback when nothing is pending.
    private void reportIfIdle() {
        androidx.activity.n_2 reporter = (androidx.activity.n_2) target;
        synchronized (reporter.c) {
            reporter.e = false;
            if (reporter.d == 0 && !reporter.f) {
                reporter.b.invoke();
                reporter.a();
            }
        }
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                MainActivity main = (MainActivity)this.target;
                Intent intent = main.getIntent();
                // Without notification_data only onNewIntent runs. Parse or handling errors are
                // printed, and onNewIntent still runs after them.
                String notiData = intent.getStringExtra("notification_data");
                if( ! TextUtils.isEmpty(notiData) ) {
                    try {
                        ConfigNotificationUtil.NotificationData convertedObject = ConfigManager.getGson().fromJson(notiData, ConfigNotificationUtil.NotificationData.class);
                        UtilSingleton.initInstance();
                        if (convertedObject != null) {
                            // A notification without an id is always handled, since it cannot be
                            // checked for repeats.
                            String notificationId = convertedObject.getNotificaion_id();
                            // Handle each notification id only once
                            if (notificationId == null
                                    || UtilSingleton.cache.putIfAbsent(notificationId, Boolean.TRUE) == null)
                                SupportUtil.handleNotification(convertedObject);
                        } else {
                            SupportUtil.handleNotification(convertedObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                main.onNewIntent(intent);
                break;
            case 1:
                Refresher adapter = (Refresher)this.target;
                adapter.refresh(true);
                break;
            case 2:
                SideSheetBehavior.d_2 runnable = (SideSheetBehavior.d_2)this.target;
                runnable.b = false;
                SideSheetBehavior sideSheet = runnable.this$0;
                DragHelper dragHelper = sideSheet.r;
                DragHelper dragHelper1 = dragHelper ;
                // Settling is checked first; the sideSheet.p == 2 branch runs only once the drag
                // helper is absent or has stopped.
                if (dragHelper1 != null && dragHelper1.continueSettling()) {
                    runnable.a(runnable.a);
                } else if (sideSheet.p == 2) {
                    sideSheet.x(runnable.a);
                }
                break;
            case 3:
                androidx.emoji2.text.e_2.b_2 loader = (androidx.emoji2.text.e_2.b_2)this.target;
                synchronized (loader.d) {
                    androidx.emoji2.text.c_2.h_2 listener = loader.h;
                    if (listener == null) {
                        // nothing to do without a callback
                        return;
                    }
                }
                try {
                    final FontResult fontRequestResult = loader.c();
                    final int resultCode = fontRequestResult.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                            // only acquires the lock
                        }
                    }
                    // Any nonzero result code, including 2, is thrown here and ends in the catch
                    // below.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. "
                                + "(" + resultCode + ")");
                    }
                    EmojiMetadata metadataRepo;
                    try {
                        Method reflect = androidx.core.os.p_2.b;
                        // Every beginSection is closed in a finally, so trace sections stay paired
                        // even when building the typeface or reading metadata throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        androidx.emoji2.text.e_2.a_2 loaderConfig = loader.c;
                        Context context = loader.a;
                        loaderConfig.getClass();
                        TypefaceImpl compat = TypefaceHelper.impl;
                        Trace.beginSection(androidx.tracing.a_2.e("TypefaceCompat.createFromFontInfo"));
                        Typeface typeface;
                        try {
                            typeface = compat.createFromFontInfo(context, new FontResult[]{ fontRequestResult }, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = FontFileUtil.mapFile(loader.a,
                                fontRequestResult.uri);
                        // A missing buffer or typeface reaches the listener as a failure through
                        // the catch below.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new EmojiMetadata(typeface,
                                    MetadataReader.read(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The listener is read again under the lock instead of reusing the earlier
                    // check; if it is null by now, the result is dropped.
                    synchronized (loader.d) {
                        androidx.emoji2.text.c_2.h_2 listener = loader.h;
                        if (listener != null) {
                            listener.b(metadataRepo);
                        }
                    }
                    // loader.b() runs here on success and again after the failure path below.
                    loader.b();
                    return;
                } catch (Throwable throwable) {
                    synchronized (loader.d) {
                        androidx.emoji2.text.c_2.h_2 listener = loader.h;
                        if (listener != null) {
                            listener.a(throwable);
                        }
                    }
                    loader.b();
                }
                break;
            case 4:
                reportIfIdle();
                break;
            case 5:
                View view = (View)this.target;
                InputMethodManager imm = ContextHelper.getSystemService(view.getContext(), InputMethodManager.class);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                break;
            case 6:
                final FirebaseMessaging firebaseMessaging = (FirebaseMessaging)this.target;
                final Context context = firebaseMessaging.c;
                v_2.a(context);
                boolean complete = firebaseMessaging.f();
                // On API 29 and later, proxy_retention is sent only when the stored value is
                // missing or differs from the current f() result.
                if (Build.VERSION.SDK_INT >= 29) {
                    SharedPreferences prefs = x_2.a(context);
                    if (!prefs.contains("proxy_retention") || prefs.getBoolean("proxy_retention", false) != complete) {
                        Rpc rpc = firebaseMessaging.d.c;
                        Task task;
                        // Below this value the task fails with SERVICE_NOT_AVAILABLE, so the
                        // success listener never runs.
                        if (rpc.c.a() >= 241100000) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("proxy_retention", complete);
                            task = zzv.a(rpc.b).b(4, bundle);
                        } else {
                            task = Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
                        }
                        task.addOnSuccessListener(new androidx.credentials.l_2(), new w_2(context, complete));
                    }
                }
                // f() is evaluated again here rather than reusing complete.
                if (firebaseMessaging.f()) {
                    firebaseMessaging.e();
                }
                break;
            case 7:
                ((androidx.appcompat.widget.Toolbar)target).n();
                break;
            default:
                ((InvisibleActivityBase)this.target).finish();
        }
    }
}
