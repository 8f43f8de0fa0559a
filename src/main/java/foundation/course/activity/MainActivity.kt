package foundation.course.activity

import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.dordalor.updates.BaseConfigAdsFragment
import com.dordalor.util.BooksUtil
import com.config.network.ConnectivityListener
import com.config.statistics.LastStats
import com.editorial.util.DynamicUrlCreator
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.helper.util.BaseDynamicUrlCreator
import com.helper.util.BaseUtil
import com.helper.util.DayNightPreference
import com.login.prime.LibPrimeUtil
import com.login.util.LoginUtil
import com.study.StudySdk
import com.study.fragment.StudyListFragment
import com.study.fragment.StudyListSelfStudyFragment
import com.study.util.StudyUtil
import com.appfeature.ui.ClickActionListener

import app.activity.VersionCheckActivity
import app.activity.ActionRunnable
import app.activity.UserProfileClickListener
import app.activity.NightModeSwitchListener
import app.activity.NightModeToggleClickListener
import app.activity.SearchQueryListener
import app.activity.ShareClickListener
import app.activity.NotificationClickListener
import app.activity.HomeTabSelectRunnable
import app.activity.ClickDispatcher
import app.activity.CallbackDispatcher
import app.activity.CallbackAdapter
import app.activity.FunctionDispatcher

import foundation.course.AppApplication
import foundation.course.R
import foundation.course.util.SupportUtil
import foundation.course.util.FlagSingleton
import foundation.course.util.SearchHelper
import foundation.course.util.RefreshListener
import foundation.course.util.ThemeHelper
import foundation.course.util.DynamicUrlCallback

import java.nio.charset.Charset

class MainActivity : VersionCheckActivity(), NavigationView.OnNavigationItemSelectedListener,
    ConnectivityListener, RefreshListener {

    companion object {
        @JvmField
        var instance: MainActivity? = null
    }

    var backPressedOnce = false

    var userNameView: TextView? = null
    var userImageView: ImageView? = null
    var examInfoView: TextView? = null
    lateinit var drawerLayout: DrawerLayout
    lateinit var toolbar: Toolbar
    @JvmField var searchHelper: SearchHelper? = null
    var studyFragment: BaseConfigAdsFragment? = null
    var profileMenuItem: MenuItem? = null
    var primeUtil: LibPrimeUtil? = null


    var isInterstitialShownForThisAction = true

    @JvmField
    var unreadCount = 0

    // Bottom Navigation
    @JvmField var bottomNavigation: BottomNavigationView? = null
    @JvmField var badgeView: TextView? = null
    var toolbarTitleView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and setContentView so the views inflated
        // below pick it up.
        val isDayMode = DayNightPreference.isDayMode()
        ThemeHelper.applyTheme(this, isDayMode)

        super.onCreate(savedInstanceState)
        instance = this
        setContentView(R.layout.activity_main)
        searchHelper = SearchHelper(this)

        // Registering here lets refreshUnreadCount reload the badge when the application asks for
        // it, until onDestroy unregisters it.
        AppApplication.instance.refreshListeners.add(this)
        toolbar = findViewById(R.id.toolbar)
        toolbarTitleView = toolbar.findViewById(R.id.toolbar_title)
        toolbar.findViewById<View>(R.id.icon_share)?.setOnClickListener(ShareClickListener(this))
        toolbar.findViewById<View>(R.id.icon_notification)?.setOnClickListener(NotificationClickListener(this))
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_menu)
            if (DayNightPreference.isNightModeEnabled(this) && !SupportUtil.isAppSelfStudyOrNcert(this)) {
                val navigationIcon = toolbar.navigationIcon
                navigationIcon?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        it.colorFilter = BlendModeColorFilter(Color.WHITE, BlendMode.SRC_ATOP)
                    } else {
                        it.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
                    }
                }
            }
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        drawerLayout = findViewById(R.id.drawer_layout)
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        navigationView.setNavigationItemSelectedListener(this)
        if (!SupportUtil.isAppSelfStudyOrNcert(this)) {
            navigationView.setItemIconTintList(null)
        }
        val headerView = navigationView.getHeaderView(0)
            .findViewById<View>(R.id.layout_header)
        headerView.setOnClickListener(UserProfileClickListener(this))
        userNameView = headerView.findViewById<TextView>(R.id.user_name)
        userImageView = headerView.findViewById<ImageView>(R.id.user_image)
        examInfoView = headerView.findViewById<TextView>(R.id.exam_info)
        profileMenuItem = navigationView.getMenu().findItem(R.id.nav_profile)
        // The nav_theme menu item must carry a Switch as its action view, or this cast throws.
        val nightModeSwitch = navigationView.getMenu().findItem(R.id.nav_theme).actionView as Switch
        // The initial state is set before the listener is attached, and the switch keeps no saved
        // state of its own, so restoring it does not fire a theme change.
        nightModeSwitch.isSaveEnabled = false
        nightModeSwitch.setChecked(DayNightPreference.isNightModeEnabled(this))
        nightModeSwitch.setOnCheckedChangeListener(NightModeSwitchListener(this))
        toolbar.findViewById<View>(R.id.icon_night)?.setOnClickListener(NightModeToggleClickListener(this, nightModeSwitch))
        val searchQueryListener = SearchQueryListener(this)
        searchHelper!!.searchView?.setOnQueryTextListener(searchQueryListener)
        // Home tab selection is posted 100 ms later on this thread's looper rather than run
        // inline.
        Handler().postDelayed(HomeTabSelectRunnable(this), 100)
        bottomNavigation = findViewById(R.id.bottomNavigationView)
        // The bottom bar is hidden entirely for state-board apps.
        bottomNavigation!!.visibility = if (StudyUtil.isAppStateBoard(this)) View.GONE else View.VISIBLE
        bottomNavigation!!.setItemIconTintList(null)
        bottomNavigation!!.setOnItemSelectedListener(CallbackAdapter(this, 0))
        // The badge goes on the bottom item at index 3, or on index 4 when index 3 is absent. A
        // wrong cast is caught here, which leaves the badge unset.
        try {
            val menuView = bottomNavigation!!.getChildAt(0) as BottomNavigationMenuView

            var itemView = menuView.getChildAt(3) as BottomNavigationItemView?
            if (itemView == null) {
                itemView = menuView.getChildAt(4) as BottomNavigationItemView?
            }
            if (itemView != null) {
                // The badge is inflated with attachToRoot false and then added to the item view,
                // so it sits inside that single item.
                val badgeLayout = LayoutInflater.from(this).inflate(R.layout.badge_layout, bottomNavigation, false)
                badgeView = badgeLayout.findViewById(R.id.unread_count)
                itemView.addView(badgeLayout)
                // The unread count is loaded here only when a badge view was attached.
                loadUnreadCount()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        BooksUtil.initAds(findViewById<RelativeLayout>(R.id.ad_unit), this, "home_page")

        // After 1000 ms, the exam topic screen opens only when no topic is chosen yet and a state
        // is set.
        Handler().postDelayed({
            val isTopicSelected = !SupportUtil.topicList.isNullOrEmpty()
            if (isTopicSelected.not() && SupportUtil.isStateSet(this@MainActivity)) {
                SupportUtil.gotoExamTopicActivity(this@MainActivity, SupportUtil.isAppNcert(this@MainActivity))
            }
        },1000)


        primeUtil = LibPrimeUtil(this)

        AppApplication.instance.getConfigManager().askNotificationPermission(this, FunctionDispatcher(0))

        // Double-checked locking creates the shared flag only once, with the banner visible.
        // Recreated activities reuse that instance, so a banner closed earlier stays closed.
        val flagSingleton = FlagSingleton.instance ?: synchronized(FlagSingleton) {
            FlagSingleton.instance ?: FlagSingleton().also {
                it.isBannerVisible = true
                FlagSingleton.instance = it
            }
        }

        // Disclaimer banner, shown while the global flag is set
        val disclaimerLayout = findViewById<RelativeLayout>(R.id.disclaimer_layout)
        if (disclaimerLayout == null) {
            Log.e("DisclaimerBannerManager", "Disclaimer layout not found")
        } else {
            // All three views must be found before the banner is wired. Otherwise an error is
            // logged and the layout keeps its inflated visibility.
            val disclaimerIcon = disclaimerLayout.findViewById<ImageView>(R.id.disclaimer_icon)
            val closeIcon = disclaimerLayout.findViewById<ImageView>(R.id.disclaimer_close)
            val disclaimerText = disclaimerLayout.findViewById<TextView>(R.id.disclaimer_message)
            if (disclaimerIcon != null && closeIcon != null && disclaimerText != null) {
                disclaimerText.text = "Disclaimer: This app is not affiliated with or represents any government entity."
                // The banner's visibility follows the shared flag rather than any per-activity
                // state.
                if (flagSingleton.isBannerVisible) {
                    disclaimerLayout.visibility = View.VISIBLE
                } else {
                    disclaimerLayout.visibility = View.GONE
                }
                disclaimerIcon.setOnClickListener(ClickDispatcher(flagSingleton, this))
                closeIcon.setOnClickListener(ClickActionListener(3, flagSingleton, disclaimerLayout))
            } else {
                Log.e("DisclaimerBannerManager", "One or more views in the disclaimer layout not found")
            }
        }
        if (BooksUtil.isAppSelfStudy(this)) {
            findViewById<View>(R.id.main_banner).visibility = View.GONE
        }

        // The launch intent (notification_data, links) is handled once the screen is up, and not
        // again when the screen is recreated.
        AppApplication.instance.isAppLaunched = true
        if (savedInstanceState == null) {
            Handler().post(ActionRunnable(this, 0))
        }
    }

    fun tintNavigationIcon() {
        if (SupportUtil.isAppSelfStudyOrNcert(this)) {
            val navigationIcon = toolbar.getNavigationIcon()
            val color = ContextCompat.getColor(this, R.color.white)

            if (navigationIcon != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    navigationIcon.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
                } else {
                    navigationIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                }
            }
        }
    }
    /**
     * profileMenuItem must be set before this is called. The icon changes only for apps that are
     * not self-study or NCERT.
     */
    fun updateNavHeader(icRes: Int, title: String, isRegCompleted: Boolean) {
        var userName: String? = null
        profileMenuItem!!.setTitle(title)
        if (!SupportUtil.isAppSelfStudyOrNcert(this)) {
            profileMenuItem!!.setIcon(icRes)
        }
        if (isRegCompleted) {
            userName = AppApplication.instance.getLoginUser().userName
        } else {
            userName = getString(R.string.guest_user_name)
        }
        // An empty name leaves the previous text in place.
        if (!BaseUtil.isEmptyOrNull(userName)) {
            if (userNameView != null) {
                userNameView!!.text = userName
            }
        }
        if (userImageView != null) {
            if (isRegCompleted) {
                LoginUtil.loadUserImage(
                    AppApplication.instance.getLoginUser().userImage,
                    userImageView,
                    R.drawable.default_profile_img
                )
            } else {
                userImageView!!.setImageResource(R.drawable.user_icon)
            }
        }
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes the getIntent calls below see this new intent instead of the launching
        // one.
        setIntent(intent)
        // Deep links are handled here only once the app has launched. Every path leaves
        // isAppLaunched true.
        if (AppApplication.instance.isAppLaunched) {
            val data = getIntent()?.data
            var isUpdateLink = false
            if (data != null) {
                try {
                    val domain = getString(com.editorial.R.string.deep_link_web_domain).trim().lowercase()
                    val path = getString(com.editorial.R.string.deep_link_web_domain_update_path).trim().lowercase()

                    // An update link needs the https scheme, a host equal to the configured
                    // domain, and a path containing the configured update path. Both configured
                    // values are trimmed and compared lowercase.
                    val isWebLink = data.scheme == "https" && data.host == domain
                    val isTargetPath = data.path?.lowercase()?.contains(path) == true

                    isUpdateLink = isWebLink && isTargetPath
                } catch (e: Exception) {
                }
            }
            if (isUpdateLink) {
                val resultIntent = getIntent()
                resultIntent?.data?.let { uri ->
                    var extras = uri.getQueryParameter("extras")
                    extras?.let {
                        try {
                            // The extras parameter is URL-safe Base64, and the decoded bytes are
                            // read as UTF-8. When the parameter is missing, null extras are passed
                            // on; one that does not decode is passed on as given.
                            val decodedBytes = Base64.decode(it, Base64.URL_SAFE)
                            extras = String(decodedBytes, Charset.forName("UTF-8"))
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        }
                    }
                    DynamicUrlCreator.openActivity(this, uri, extras)
                }
                AppApplication.instance.isAppLaunched = true
                // An update link skips the generic dynamic-link registration below.
                return
            }
            // Not an update deep link
            if (AppApplication.instance.isAppLaunched && BaseDynamicUrlCreator.isValidIntent(this)) {
                DynamicUrlCreator(this).register(DynamicUrlCallback(this))
            }
            AppApplication.instance.isAppLaunched = true
        }
        AppApplication.instance.isAppLaunched = true
    }

    fun showFragment(fragment: Fragment) {
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.fragment_container, fragment, null)
        // Committing with state loss keeps the call from throwing after onSaveInstanceState. The
        // replacement may then be lost on restore.
        ft.commitAllowingStateLoss()
    }

    /**
     * The fragment is created once and cached. The self-study/NCERT variant is chosen on first
     * access, and later calls return that same instance.
     */
    val studyListFragment: Fragment
        get() {
            if (studyFragment != null) return studyFragment!!
            studyFragment = if (SupportUtil.isAppSelfStudyOrNcert(this)) {
                StudyListSelfStudyFragment.newInstance()
            } else {
                StudyListFragment.newInstance()
            }
            return studyFragment!!
        }


    override fun onStart() {
        super.onStart()

        // The title reads "board-class", e.g. board "X" and class "10" give "X-10". It is set only
        // when a board name exists.
        val infoText = StringBuilder()
        if (!TextUtils.isEmpty(StudySdk.getExamBoardName())) {
            infoText.append("${StudySdk.getExamBoardName()}")
            infoText.append("-")
            infoText.append("${StudySdk.getExamClassName()}")
            examInfoView?.text = infoText.toString()
            toolbarTitleView?.text = infoText.toString()
        }

        // Registered users get a Profile entry and their own image. Everyone else gets Login and
        // the guest name.
        if (AppApplication.instance.getLoginUser() != null) {
            val isRegCompleted = AppApplication.instance.getLoginUser().isRegComplete
            if (isRegCompleted && profileMenuItem != null) {
                updateNavHeader(R.drawable.ic_profile, "Profile", isRegCompleted)
            } else {
                updateNavHeader(R.drawable.default_male_user_icon, "Login", isRegCompleted)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The badge count is refreshed on every resume, so reads made on other screens show up
        // here.
        loadUnreadCount()
        LastStats.clear(this)
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden on pause so it does not stay up over the next screen.
        if (searchHelper != null) {
            val searchView = searchHelper!!.searchView
            if (searchView != null) {
                BaseUtil.hideKeyboard(searchView)
            }
        }
    }

    override fun onDestroy() {
        AppApplication.instance.refreshListeners.remove(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home button acts on the drawer at the start edge. With no drawer at that
            // gravity, an IllegalArgumentException is thrown.
            android.R.id.home -> {
                drawerLayout.openDrawer(GravityCompat.START)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun loadUnreadCount() {
        val callback = CallbackDispatcher(this, 0)

        // The count covers only notifications from the last 7 days and arrives through the
        // callback.
        AppApplication.instance.getConfigManager().getConfigNotificationUtil().getUnreadCountLast7Days(callback)

    }

    override fun OnBackPressedCustom() {
        // A second back press within the 2000 ms window finishes the activity. The first press
        // only arms the flag and shows a toast.
        if (backPressedOnce) {
            super.OnBackPressedCustom()
            finish()
            return
        }
        this.backPressedOnce = true
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show()
        // The window closes after 2000 ms, so a later press starts over.
        Handler().postDelayed({ backPressedOnce = false }, 2000)
    }

    override fun onNetworkStateChanged(isConnected: Boolean, isConnecting: Boolean) {

    }

    override fun refreshUnreadCount() {
        loadUnreadCount()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_profile -> UserProfileActivity.open(this)
            R.id.nav_theme -> (item.actionView as Switch).toggle()
            else -> return false
        }
        drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /** Search belongs to the home (study) tab: it is active there only. */
    inner class HomeController {
        fun setActive(active: Boolean) {
            searchHelper?.setSearchEnabled(active)
        }
    }

    @JvmField
    val homeController = HomeController()

    fun refreshContent() {
        loadUnreadCount()
    }

    fun getSelectedSection(): Int = bottomNavigation?.selectedItemId ?: R.id.navigation_study

    fun loadSection(sectionId: Int) {
        if (sectionId == R.id.navigation_study) {
            showFragment(studyListFragment)
        }
    }
}
