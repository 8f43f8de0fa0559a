/*
 * Supplies the profile screen for the login library's BaseProfileActivity, themed by the day/night
 * preference, with ProfileFragment as its content. Its static helpers open either this screen or
 * the login flow, depending on the login manager's registration and login state.
 */
package foundation.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.helper.util.DayNightPreference;
import com.login.activity.BaseProfileActivity;
import com.study.util.StudyUtil;

import foundation.course.AppApplication;
import foundation.course.fragment.ProfileFragment;
import foundation.course.util.ThemeHelper;

public class UserProfileActivity extends BaseProfileActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Runs before super.onCreate so the theme is set before the base class's onCreate runs.
        ThemeHelper.applyTheme(this, DayNightPreference.isDayMode());
        super.onCreate(savedInstanceState);
    }

    @Override
    public Fragment getProfileFragment() {
        // A new fragment instance on each call.
        return new ProfileFragment();
    }

    /**
     * Registered users get this profile screen, everyone else the login screen.
     */
    public static void open(Activity activity)
    {
        if (AppApplication.instance.getLoginManager().isRegComplete())
        {
            activity.startActivity(new Intent(activity, UserProfileActivity.class));
        }
        else
        {
            openProfileLogin(activity);
        }
    }

    public static void openProfileLogin(Activity activity)
    {
        // Does nothing when the application or its login manager is absent; otherwise every branch
        // makes the same openLogin call with the application as context.
        if (AppApplication.instance != null && AppApplication.instance.getLoginManager() != null)
        {
            if (AppApplication.instance.getLoginManager().isLoginComplete())
            {
                if (StudyUtil.isAppCUET(activity))
                {
                    AppApplication.instance.getLoginManager().openLogin(AppApplication.instance, false, true);
                }
                else
                {
                    AppApplication.instance.getLoginManager().openLogin(AppApplication.instance, false, true);
                }
            }
            else
            {
                AppApplication.instance.getLoginManager().openLogin(AppApplication.instance, false, true);
            }
        }
    }
}
