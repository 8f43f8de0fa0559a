/*
 * Helpers shared by the login screens. saveData copies a Firebase user's profile into
 * LoginSharedPrefUtil and fills in a missing email or name. loadUserImage shows a picture through
 * LoginSdk's Picasso and falls back to a placeholder resource. Both rely on isEmptyOrNull to
 * decide what counts as missing.
 */
package com.login.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.firebase.auth.FirebaseUser;
import com.login.LoginSdk;
import com.squareup.picasso.RequestCreator;

public class LoginUtil {

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static boolean isEmptyOrNull(String s) {
        // The text is trimmed first, so "  " counts as empty. The literal text "null" in any
        // letter case, such as "NULL", also counts as empty.
        return s == null || TextUtils.isEmpty(s.trim()) || s.equalsIgnoreCase("null");
    }

    public static void showAlertEmailVerify(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Verify your Email")
                .setMessage("Please open the link in the verification mail, then login again.")
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Keeps the signed-in Firebase user until the backend sign-up completes the login.
     */
    public static void saveData(FirebaseUser user, String emailIdpResponse, String provider) {
        // With no user nothing is written, so any profile stored earlier is kept.
        if (user == null) return;
        // The provider's response email is used only when Firebase has no usable email.
        String email = isEmptyOrNull(user.getEmail()) ? emailIdpResponse : user.getEmail();
        String name = user.getDisplayName();
        // When the display name is blank, the part of the email before '@' becomes the name. For
        // example, "reader@mail" gives "reader".
        if (isEmptyOrNull(name) && !isEmptyOrNull(email)) name = email.substring(0, email.indexOf('@'));
        LoginSharedPrefUtil.setString(LoginSharedPrefUtil.UID, user.getUid());
        LoginSharedPrefUtil.setString(LoginSharedPrefUtil.NAME, name);
        LoginSharedPrefUtil.setString(LoginSharedPrefUtil.EMAIL, email);
        // A missing photo is stored as an empty string, which loadUserImage later turns into the
        // placeholder.
        LoginSharedPrefUtil.setString(LoginSharedPrefUtil.IMAGE, user.getPhotoUrl() == null ? "" : user.getPhotoUrl().toString());
        // A missing phone number is stored as an empty string by setString.
        LoginSharedPrefUtil.setString(LoginSharedPrefUtil.PHONE, user.getPhoneNumber());
        LoginSharedPrefUtil.setString(LoginSharedPrefUtil.PROVIDER, provider);
    }

    /**
     * Profile pictures are drawn as a circle unless the four-argument form is called with false.
     */
    public static void loadUserImage(String url, ImageView imageView, int placeholder) {
        loadUserImage(url, imageView, placeholder, true);
    }

    public static void loadUserImage(String url, ImageView imageView, int placeholder, boolean isCircle) {
        // A blank URL, or the text "null", skips Picasso and shows the placeholder at once.
        if (isEmptyOrNull(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        // The same placeholder shows while the image loads and again if the download fails.
        RequestCreator request = LoginSdk.getInstance().getPicasso().load(url).placeholder(placeholder).error(placeholder);
        if (isCircle) request.transform(new CircleTransform());
        request.into(imageView);
    }
}
