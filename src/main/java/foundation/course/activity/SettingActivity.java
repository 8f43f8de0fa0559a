package foundation.course.activity;

import android.os.Bundle;

import com.helper.util.DayNightPreference;
import com.util.ParentAppCompatActivity;

import app.activity.ClickDispatcher;
import foundation.course.R;
import foundation.course.util.ThemeHelper;

/**
 * Account settings: deleting the account removes it from the backend and signs the user out.
 */
public class SettingActivity extends ParentAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this, DayNightPreference.isDayMode());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle("Settings");
        findViewById(R.id.delete_account).setOnClickListener(new ClickDispatcher(this, 0));
    }
}
