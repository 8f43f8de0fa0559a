package foundation.course.activity;

import com.util.ParentAppCompatActivity;

public class SettingActivity extends ParentAppCompatActivity {
}
