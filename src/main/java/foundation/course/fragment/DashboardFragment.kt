/*
 * Builds the home dashboard. onCreateView inflates the layout, keeps its views in fields, attaches
 * a SectionAdapter over the items list to the RecyclerView, and sends every tile click to onClick.
 * onStart fills the profile header from LoginSdk once registration is complete. onResume sets
 * section visibility, dims the tiles that need registration, and shows or hides the prime card.
 * Later callbacks read the fields with !!, so they rely on onCreateView having run first.
 */
package foundation.course.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.study.ui.SectionAdapter

import com.dordalor.history.HistoryManager
import com.dordalor.util.BooksUtil
import com.helper.callback.Response
import com.helper.task.TaskRunner
import com.helper.util.BaseUtil
import com.helper.util.SocialUtil
import com.login.LoginSdk
import com.login.prime.LibPrimeBaseUtil
import com.login.prime.LibPrimeUsersCardUIUtil
import com.login.prime.LibPrimeUtil
import com.login.util.CircleTransform
import com.mcq.util.MCQClassUtil
import com.pelvivik.PDFViewer
import com.squareup.picasso.RequestCreator
import com.study.util.StudyUtil

import foundation.course.AppApplication
import foundation.course.R
import foundation.course.activity.ExamSelectionActivity
import foundation.course.activity.MainActivity
import foundation.course.activity.UserProfileActivity
import foundation.course.util.DialogCloseClickListener
import foundation.course.util.DialogNegativeClickListener
import foundation.course.util.DialogPositiveClickListener
import foundation.course.util.SharedPrefUtil
import foundation.course.util.UtilSingleton

class DashboardFragment : Fragment(), View.OnClickListener {

    /**
     * Set in onCreateView. onResume returns early after the alpha updates if this is still null.
     */
    var rootView: View? = null
    /**
     * The host activity, stored once in onCreateView. It is passed to every screen-opening call in
     * onClick and used as the Context of the login dialog.
     */
    private var activity: FragmentActivity? = null
    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: SectionAdapter
    var examItem: View? = null
    var performanceItem: View? = null
    var leaderboardItem: View? = null
    var nameText: TextView? = null
    var emailText: TextView? = null
    var profileImage: ImageView? = null
    var topCard: View? = null
    /**
     * Given to SectionAdapter in onCreateView as its item list.
     */
    val items = ArrayList<Any>()
    /**
     * Hidden in onResume for the CUET app and shown otherwise.
     */
    var regularSection: View? = null
    /**
     * Shown in onStart only when registration is complete.
     */
    var profileSection: View? = null

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Attaching it here as well would add it twice.
        val rootView = layoutInflater.inflate(R.layout.dashboard_fragment, container, false)
        this.rootView = rootView
        // The fragment is attached during onCreateView, so this is the live host. The same
        // reference is used until the view is created again.
        activity = getActivity()

        topCard = rootView.findViewById(R.id.profile)
        regularSection = rootView.findViewById(R.id.regularSection)
        profileSection = rootView.findViewById(R.id.profileSection)
        examItem = rootView.findViewById(R.id.examItem)
        performanceItem = rootView.findViewById(R.id.performanceItem)
        leaderboardItem = rootView.findViewById(R.id.leaderboardItem)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        // Vertical list, not reversed, so sections appear top to bottom in list order.
        recyclerView.setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
        adapter = SectionAdapter(activity, items)
        recyclerView.setAdapter(adapter)

        // Every listener below is this fragment. onClick tells the tiles apart by view id.
        rootView.findViewById<View>(R.id.editProfile).setOnClickListener(this)
        rootView.findViewById<View>(R.id.addMoreProfile).setOnClickListener(this)

        // Same view as the examItem field. The lookup is repeated only to attach the listener.
        rootView.findViewById<View>(R.id.examItem).setOnClickListener(this)
        rootView.findViewById<View>(R.id.performanceItem).setOnClickListener(this)
        rootView.findViewById<View>(R.id.leaderboardItem).setOnClickListener(this)
        rootView.findViewById<View>(R.id.historyItem).setOnClickListener(this)

        rootView.findViewById<View>(R.id.pdfItem).setOnClickListener(this)
        rootView.findViewById<View>(R.id.pdfBookmarkItem).setOnClickListener(this)
        rootView.findViewById<View>(R.id.booksItem).setOnClickListener(this)
        rootView.findViewById<View>(R.id.uploadItem).setOnClickListener(this)
        rootView.findViewById<View>(R.id.shareItem).setOnClickListener(this)


        // Filled in onStart. The profile image gets either a Picasso load or the default drawable.
        profileImage = rootView.findViewById(R.id.profile_image)
        nameText = rootView.findViewById(R.id.nameText)
        emailText = rootView.findViewById(R.id.emailText)
        return rootView
    }

    /**
     * Runs on every return to the screen. Visibility, alpha and the prime card are therefore
     * recomputed each time rather than fixed in onCreateView.
     */
    override fun onResume() {
        super.onResume()

        // Hide Regular section for CUET app
        if (StudyUtil.isAppCUET(activity)) {
            regularSection?.visibility = View.GONE
            examItem?.visibility = View.GONE
        } else {
            regularSection?.visibility = View.VISIBLE
            examItem?.visibility = View.VISIBLE
            // The loader and callback both get this fragment. TaskRunner runs them asynchronously,
            // so the callback can fire after onResume has returned.
            TaskRunner.getInstance()
                .executeAsync(ProfileSelectionLoader(this), ProfileSelectionCallback(this))
        }

        // Dim Exam, Performance, Leaderboard until registration is complete
        if (LoginSdk.getInstance().isRegComplete()) {
            // Alpha only changes the look. The tiles stay clickable, and onClick checks
            // registration itself for performance and leaderboard.
            examItem!!.alpha = 1.0f
            performanceItem!!.alpha = 1.0f
            leaderboardItem!!.alpha = 1.0f
        } else {
            examItem!!.alpha = 0.3f
            performanceItem!!.alpha = 0.3f
            leaderboardItem!!.alpha = 0.3f
        }

        // Shadows the field with a non-null local. If the view was never inflated, the prime-card
        // logic is skipped.
        val rootView = rootView ?: return
        // Safe to call on every resume, because initInstance creates the singleton only once.
        UtilSingleton.initInstance()

        val activity = activity!!
        val primeView: View = rootView.findViewById(R.id.llPrimeUserCardHomeScreen)
        // Stays true unless all three hold: MainActivity.instance is non-null, its primeUtil is
        // non-null, and the user is in the prime target audience. If MainActivity.instance is
        // null, for example, the card is set to GONE.
        var hidePrimeCard = true
        val mainActivityInstance = MainActivity.instance
        if (mainActivityInstance != null && mainActivityInstance.primeUtil != null) {
            val isPrimeUserWithinTargetAudience =
                LibPrimeBaseUtil.getInstance().isPrimeUserTargetAudience(activity)
            if (isPrimeUserWithinTargetAudience) {
                hidePrimeCard = false
                // Reads the same instance and primeUtil again, both checked for null just above.
                val primeUtil: LibPrimeUtil = MainActivity.instance!!.primeUtil!!
                primeView.visibility = View.VISIBLE
                primeUtil.handlePrimeEmbedLayout(primeView)
                // Built only for what its constructor does with primeView. The object itself is
                // not kept.
                LibPrimeUsersCardUIUtil(activity, false, primeUtil, primeView)
            }
        }
        if (hidePrimeCard) {
            primeView.visibility = View.GONE
        }
    }

    /**
     * Runs before onResume each time the fragment becomes visible, so the header is refreshed
     * after the user returns from profile editing or login.
     */
    override fun onStart() {
        super.onStart()

        if (LoginSdk.getInstance().isRegComplete()) {
            // Read on every onStart, so a name changed on the profile screen shows up when the
            // user comes back.
            nameText!!.text = LoginSdk.getInstance().userName
            // The email line is hidden, not left blank, when LoginSdk has no email.
            if (!TextUtils.isEmpty(LoginSdk.getInstance().emailId)) {
                emailText!!.text = LoginSdk.getInstance().emailId
                emailText!!.visibility = View.VISIBLE
            } else {
                emailText!!.visibility = View.GONE
            }

            // A var because a relative path gets the image base URL added in front below.
            var url: String? = AppApplication.instance.getLoginUser().userImage
            if (!BaseUtil.isEmptyOrNull(url)) {
                if (!url!!.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file://")) {
                    url = LoginSdk.getUserImageUrl() + url
                }
                // Needs LoginSdk's Picasso instance to be set up, otherwise !! throws.
                val requestCreator: RequestCreator = LoginSdk.getInstance().picasso!!.load(url)
                // Resizes to 240x240 and center-crops to fill the square. CircleTransform then
                // cuts it round, and the placeholder shows until the load finishes.
                requestCreator.resize(240, 240)
                requestCreator.centerCrop()
                requestCreator.placeholder(R.drawable.default_profile_picture)
                requestCreator.transform(CircleTransform())
                requestCreator.into(profileImage)
            } else {
                // With no stored image, the default drawable is set directly without Picasso.
                profileImage!!.setImageResource(R.drawable.default_profile_picture)
            }
            profileSection!!.visibility = View.VISIBLE
        } else {
            profileSection!!.visibility = View.GONE
        }
    }

    /**
     * addMoreProfile and examItem both open ExamSelectionActivity. Only performance and
     * leaderboard check registration and show the login prompt instead.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.editProfile) UserProfileActivity.open(activity)
        else if (view.id == R.id.addMoreProfile || view.id == R.id.examItem)
            startActivity(Intent(activity, ExamSelectionActivity::class.java))
        else if (view.id == R.id.performanceItem) {
            // The user id is passed only after registration is confirmed complete.
            if (LoginSdk.getInstance().isRegComplete()) MCQClassUtil.openPerformanceActivity(
                activity,
                LoginSdk.getInstance().getUserId()
            )
            else showLoginPrompt()
        } else if (view.id == R.id.leaderboardItem) {
            // Same gate as performance. An unregistered user gets the login dialog instead of the
            // leaderboard.
            if (LoginSdk.getInstance().isRegComplete()) AppApplication.instance.getStudySdk()
                .openLeaderBoard(activity)
            else showLoginPrompt()
        } else if (view.id == R.id.historyItem) HistoryManager.openActivity(activity)
        else if (view.id == R.id.pdfItem) PDFViewer.openPdfDownloadedListActivity(activity)
        else if (view.id == R.id.pdfBookmarkItem) PDFViewer.openPdfBookmarkActivity(activity)
        else if (view.id == R.id.booksItem) AppApplication.instance.getStudySdk().openBookmarkActivity(activity)
        else if (view.id == R.id.uploadItem) BooksUtil.openUpdatesActivity(
            activity, SharedPrefUtil.getArticleCategoryId(), "Article Bookmarks", 1
        )
        else if (view.id == R.id.shareItem) SocialUtil.share(activity, "")
    }

    /**
     * Shows a confirmation dialog that cannot be cancelled. The Proceed button gets
     * DialogPositiveClickListener with the dialog and a callback whose onSuccess opens the login
     * page. Cancel and the close icon get their own listeners bound to the dialog.
     */
    fun showLoginPrompt() {
        // Needs the activity stored in onCreateView, otherwise !! throws.
        val context: Context = activity!!
        val callback = object : Response.Status<Boolean?> {
            override fun onSuccess(result: Boolean?) {
                // The Boolean result is ignored; any call to onSuccess opens the login page.
                LoginSdk.getInstance().openLoginPage(activity, false)
            }
        }
        val title = context.getString(R.string.not_logged_in_text)
        val dialog = Dialog(context, R.style.DialogTheme)
        // Back press and outside touches do not close the dialog. Only the listeners on the
        // buttons and the close icon can act on it.
        dialog.setCancelable(false)
        // Must come before setContentView, because window features cannot be requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the layout's own background and corners show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_confirmation)
        val titleView = dialog.findViewById<TextView>(R.id.tv_title)
        val messageView = dialog.findViewById<TextView>(R.id.tv_message)
        val positiveButton = dialog.findViewById<Button>(R.id.btn_ok)
        val negativeButton = dialog.findViewById<Button>(R.id.btn_cancel)
        titleView.text = if (TextUtils.isEmpty(title)) "" else title
        // This prompt has no message, so the message line stays hidden
        if (!TextUtils.isEmpty(null)) {
            messageView.text = null
            messageView.visibility = View.VISIBLE
        }
        // Hard-coded labels replace whatever text the layout sets.
        positiveButton.text = "Proceed"
        negativeButton.text = "Cancel"
        positiveButton.setOnClickListener(DialogPositiveClickListener(dialog, callback))
        negativeButton.setOnClickListener(DialogNegativeClickListener(dialog))
        dialog.findViewById<View>(R.id.iv_close).setOnClickListener(DialogCloseClickListener(dialog))
        dialog.show()
    }
}
