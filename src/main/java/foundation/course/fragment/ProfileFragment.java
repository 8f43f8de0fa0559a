/*
 * Shows the user's name, email, phone and picture, read from LoginSdk and LoginSharedPrefUtil. The
 * values are reloaded each time the fragment starts, so changes made on the login page appear when
 * the user returns. A guest sees a guest name, hidden contact rows, the default picture and a
 * Login button. onClick handles both buttons.
 */
package foundation.course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.login.LoginSdk;
import com.login.fragment.BaseProfileFragment;
import com.login.util.LoginSharedPrefUtil;
import com.login.util.LoginUtil;

import foundation.course.R;
import foundation.course.activity.SettingActivity;

/**
 * The signed-in user's profile as the login module keeps it. A guest is offered the login screen
 * in place of profile editing.
 */
public class ProfileFragment extends BaseProfileFragment implements View.OnClickListener {
    public TextView nameText;
    public TextView emailText;
    public TextView phoneText;
    public TextView editButton;
    public ImageView profileImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        nameText = view.findViewById(R.id.profile_name);
        emailText = view.findViewById(R.id.profile_email);
        phoneText = view.findViewById(R.id.profile_phone);
        profileImage = view.findViewById(R.id.profile_image);
        editButton = view.findViewById(R.id.btn_edit_profile);
        editButton.setOnClickListener(this);
        view.findViewById(R.id.btn_settings).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoginSdk loginSdk = LoginSdk.getInstance();
        // The registration flag alone decides every field below, so stored details of an
        // unregistered user are never shown.
        boolean registered = loginSdk.isRegComplete();
        nameText.setText(registered ? loginSdk.getUserName() : getString(R.string.guest_user_name));
        // Passing null for a guest makes setText hide the row instead of leaving an empty line.
        setText(emailText, registered ? loginSdk.getEmailId() : null);
        setText(phoneText, registered ? LoginSharedPrefUtil.getString(LoginSharedPrefUtil.PHONE) : null);
        editButton.setText(registered ? "Edit Profile" : "Login");
        // An empty image URL uses the default picture without calling Picasso. Otherwise
        // loadUserImage draws the picture as a circle by default.
        if (registered && !TextUtils.isEmpty(loginSdk.getUserImage())) {
            LoginUtil.loadUserImage(loginSdk.getUserImage(), profileImage, R.drawable.default_profile_picture);
        } else {
            profileImage.setImageResource(R.drawable.default_profile_picture);
        }
    }

    /**
     * Hides the row when the text is null or empty, such as a user without a phone number. The
     * visibility is set again on every call because onStart runs each time the screen returns.
     */
    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_settings) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        } else {
            // Any click other than settings comes from the edit button. The same registration flag
            // that labeled this button Edit Profile or Login is passed to openLoginPage.
            LoginSdk.getInstance().openLoginPage(getActivity(), LoginSdk.getInstance().isRegComplete());
        }
    }
}
