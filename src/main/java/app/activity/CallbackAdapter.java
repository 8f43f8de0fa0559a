/*
 * One adapter class implements ten callback interfaces. Each method casts the stored delegate to
 * the type it expects and forwards the call. Where one interface serves several delegates, kind
 * picks the branch. Both fields are final, so an instance always routes the same way. Delegate and
 * kind must be paired by the caller: a mismatch only shows up as a ClassCastException when the
 * callback fires. Navigation selection also drives MainActivity's fragments, search state and the
 * mock-test SDK.
 */
package app.activity;

import android.animation.Animator;
import android.app.PendingIntent;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.adssdk.OnCustomLoadMore;
import com.dordalor.util.BooksUtil;
import com.config.statistics.network.StatsNetworkManager;
import com.editorial.adapter.MoreArticlesAdapter;
import com.firebase.ui.auth.data.model.PendingIntentRequiredException;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.data.remote.GenericIdpAnonymousUpgradeLinkingHandler;
import com.firebase.ui.auth.ui.email.CheckEmailHandler;
import com.firebase.ui.auth.ui.phone.CheckPhoneHandler;
import com.firebase.ui.auth.viewmodel.OperableViewModel;
import com.firebase.ui.auth.viewmodel.email.EmailLinkSignInHandler;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.helper.callback.Response;
import com.helper.task.TaskRunner;
import com.login.activity.BaseLoginActivity;
import com.login.activity.LoginMobileActivity;
import com.login.authutil.MobileSMSOtpUtil;
import com.login.model.LoginUserDataSelectModel;
import com.login.util.LibLoginUIUtil;
import com.login.util.LoginAuthUtil;
import com.notification.AppFCMUtil;
import com.payment.util.OnUserDataSelectListener;

import foundation.course.AppApplication;
import foundation.course.R;
import foundation.course.activity.MainActivity;
import foundation.course.fragment.DashboardFragment;
import foundation.course.fragment.NotificationFragment;
import foundation.course.fragment.UpdatesFragment;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.bean.AdvanceMCQProperty;
import gk.mokerlib.paid.util.AdMCQHomePageType;

import java.util.ArrayList;

/**
 * Shared callback for several listener types; {@code kind} selects the target when one
 * interface is used by several delegates.
 */
public final class CallbackAdapter
        implements com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener,
                SuccessContinuation,
                OnSuccessListener,
                TaskRunner.Callback,
                OnCustomLoadMore,
                OnFailureListener,
                OnUserDataSelectListener,
                Response.AnimatorListener,
                ActivityResultCallback,
                OnCompleteListener {

    /**
     * Read only by onSuccess (6 vs the rest), onFailure (5, 8, 9, else) and onActivityResult (13,
     * else); every other method ignores it.
     */
    public final int kind;
    /**
     * Receives every forwarded call; its runtime type must match the cast in whichever method
     * fires.
     */
    public final Object delegate;

    public CallbackAdapter(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(Object result) {
        // Kind 6 wraps the sign-in PendingIntent in a failure Resource with request code 101, so
        // the CheckEmailHandler's observer gets an intent to launch instead of a value.
        switch (kind) {
            case 6: {
                BeginSignInResult signInResult = (BeginSignInResult) result;
                OperableViewModel handler = (CheckEmailHandler) delegate;
                PendingIntent pendingIntent = signInResult.getPendingIntent();
                handler.setResult(Resource.forFailure(new PendingIntentRequiredException(pendingIntent, 101)));
                break;
            }
            // Both remaining branches pass the untouched result to the delegate as a one-argument
            // Kotlin function.
            case 2:
                ((kotlin.jvm.functions.Function1) delegate).invoke(result);
                break;
            default:
                ((kotlin.jvm.functions.Function1) delegate).invoke(result);
                break;
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // Kinds 5, 8 and 9 post the exception as a failure Resource to their auth view model, and
        // 8 logs it first. Any other kind, 6 and 13 included, takes the SMS-retriever path, so the
        // delegate must then be a MobileSMSOtpUtil.
        switch (kind) {
            case 5: {
                OperableViewModel handler = (GenericIdpAnonymousUpgradeLinkingHandler) delegate;
                handler.setResult(Resource.forFailure(exception));
                break;
            }
            case 8: {
                OperableViewModel handler = (CheckPhoneHandler) delegate;
                Log.e("CheckPhoneHandler", "Phone Number Hint failed", exception);
                handler.setResult(Resource.forFailure(exception));
                break;
            }
            case 9: {
                OperableViewModel handler = (EmailLinkSignInHandler) delegate;
                handler.setResult(Resource.forFailure(exception));
                break;
            }
            default:
                MobileSMSOtpUtil.onSmsRetrieverFailed((MobileSMSOtpUtil) delegate, exception);
                break;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        // Both branches require result to be an ActivityResult; kind 13 goes to the login UI
        // helper, any other kind to the phone-number handler.
        switch (kind) {
            case 13:
                LibLoginUIUtil.handleActivityResult((LibLoginUIUtil) delegate, (ActivityResult) result);
                break;
            default:
                LoginAuthUtil.onPhoneNumberResult((LoginAuthUtil) delegate, (ActivityResult) result);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        MoreArticlesAdapter.notifyLoadMore((MoreArticlesAdapter.OnLoadMore) delegate);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        LoginMobileActivity.handleAnimationEnd((LoginMobileActivity) delegate, animator);
    }

    /**
     * Ignores the previous task's result and returns an already completed Task holding the
     * delegate as a FetchResponse, so the chain continues with that response.
     */
    @Override
    public Task then(Object result) {
        return Tasks.forResult((ConfigFetchHandler.FetchResponse) delegate);
    }

    @Override
    public void onComplete(Task task) {
        AppFCMUtil.handleTaskComplete((AppFCMUtil) delegate, task);
    }

    /**
     * This overload takes a plain Object and casts it to String; any other runtime type throws
     * here.
     */
    @Override
    public void onComplete(Object result) {
        StatsNetworkManager.handleResult((StatsNetworkManager) delegate, (String) result);
    }

    @Override
    public void onUserDataSelect(LoginUserDataSelectModel model) {
        BaseLoginActivity.handleUserDataSelect((BaseLoginActivity) delegate, model);
    }

    /**
     * The five known item ids return true, which tells the bar to show the item as selected. An
     * unknown id returns false and leaves the selection unchanged.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MainActivity mainActivity = (MainActivity) delegate;
        int itemId = item.getItemId();
        if (itemId == R.id.navigation_study) {
            mainActivity.getString(R.string.app_name);
            mainActivity.tintNavigationIcon();
            // Search is enabled only on the study tab. The live, game and profile tabs disable it,
            // and the exams branch leaves it as it is.
            mainActivity.searchHelper.setSearchEnabled(true);
            mainActivity.showFragment(mainActivity.getStudyListFragment());
            return true;
        }
        if (itemId == R.id.navigation_live) {
            mainActivity.tintNavigationIcon();
            mainActivity.searchHelper.setSearchEnabled(false);
            mainActivity.showFragment(new UpdatesFragment());
            return true;
        }
        if (itemId == R.id.navigation_game) {
            mainActivity.tintNavigationIcon();
            mainActivity.searchHelper.setSearchEnabled(false);
            mainActivity.showFragment(new NotificationFragment());
            return true;
        }
        // The exams tab opens the mock-test SDK rather than a fragment. NCERT builds allow
        // choosing an exam and use the default home page. Other builds are limited to the one
        // parent exam id from resources, with exam choice disabled and the category home page.
        // Both set parent id 0.
        if (itemId == R.id.navigation_exams) {
            if (BooksUtil.isAppNCERT(mainActivity)) {
                AppApplication app = AppApplication.instance;
                AdvanceMCQProperty advanceMCQProperty = new AdvanceMCQProperty();
                advanceMCQProperty.setExamDisable(false);
                advanceMCQProperty.setAdMCQHomePageType(AdMCQHomePageType.DEFAULT);
                app.getMockerPaidSdk().setParentId(AppApplication.instance, 0);
                app.getMockerPaidSdk().open(advanceMCQProperty);
            } else {
                int parentExamId = mainActivity.getResources().getInteger(R.integer.parent_exam_id);
                ArrayList<Integer> examList = new ArrayList<>();
                examList.add(parentExamId);
                AdvanceMCQProperty advanceMCQProperty = new AdvanceMCQProperty();
                advanceMCQProperty.setExamDisable(true);
                advanceMCQProperty.setExamIds(examList);
                advanceMCQProperty.setAdMCQHomePageType(AdMCQHomePageType.CATEGORY);
                MockerPaidSdk.getInstance().setParentId(mainActivity, 0);
                MockerPaidSdk.getInstance().open(advanceMCQProperty);
            }
            // new Handler() binds to the calling thread's looper, so the RunnableDispatcher with
            // kind 0 runs there 100 ms after the SDK is opened.
            new Handler().postDelayed(new RunnableDispatcher(mainActivity, 0), 100L);
            return true;
        }
        if (itemId == R.id.navigation_myprofile) {
            mainActivity.searchHelper.setSearchEnabled(false);
            mainActivity.showFragment(new DashboardFragment());
            return true;
        }
        return false;
    }
}
