/*
 * Hosts the driver dashboard: a navigation drawer whose menu items swap the order, history and
 * settings fragments inside the flContent container, and a toolbar with on/off radio buttons and a
 * map image that fragments reach through public accessors. On create it injects dependencies, asks
 * MainViewModel to send the device token, enable notifications and load settings and user data,
 * then observes the view model's LiveData to show progress, driver info, the photo and errors, and
 * to drive logout. EventBus links it to other components: the activity registers in onStart and
 * receives Setting and String events, and its 15-second timer posts "sendmessage" events.
 * publishMsg sends text over MQTT through a client created lazily when the network is up.
 * onDestroy stops the timer, disconnects MQTT and unregisters from EventBus.
 */
package com.brimebex.logis.ui.dashboard.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer

import com.google.android.material.appbar.AppBarLayout
import com.brimebex.logis.LogisApp
import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.models.Order
import com.brimebex.logis.data.models.Setting
import com.brimebex.logis.data.preferences.DispachingAppPreference
import com.brimebex.logis.di.factory.AppViewModelFactory
import com.brimebex.logis.firebaseservice.NotificationEntity
import com.brimebex.logis.ui.base.BaseActivity
import com.brimebex.logis.ui.base.BaseFragment
import com.brimebex.logis.ui.dashboard.history.HistoryFragment
import com.brimebex.logis.ui.dashboard.order.OrderFragment
import com.brimebex.logis.ui.dashboard.performance.PerformanceFragment
import com.brimebex.logis.ui.dashboard.settings.SettingsFragment
import com.brimebex.logis.util.PahoMQTTClient
import com.brimebex.logis.util.Util
import com.brimebex.logis.widgets.SlideMenuItemView
import com.orhanobut.logger.Logger
import com.skydoves.githubfollows.extension.vm
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import java.io.UnsupportedEncodingException

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_main.*

import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.MqttException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements HasSupportFragmentInjector so its fragments are injected through
 * dispatchingAndroidInjector, and receives drawer item clicks through onItemClick.
 */
class MainActivity : BaseActivity(), HasSupportFragmentInjector, SlideMenuItemView.OnSlideMenuItemClickListener {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    @Inject
    lateinit var viewModelFactory: AppViewModelFactory
    /**
     * Built on first access, which needs viewModelFactory to be injected already; onCreate calls
     * AndroidInjection.inject before anything touches viewModel.
     */
    private val viewModel: MainViewModel by lazy { vm(viewModelFactory, MainViewModel::class) }

    private lateinit var mToggle: ActionBarDrawerToggle
    /**
     * Assigned only in onItemClick when a fragment is opened; onBackPressed uses its type to
     * decide whether to restore the order screen or finish, and onDestroy removes it.
     */
    private var lastFragment: Fragment? = null
    /**
     * Class name of the fragment last placed by replaceFragment or addFragment; both return early
     * when the requested fragment has this class name and the container already holds a fragment.
     */
    private var currentTagFragment: String = ""
    private var alertDialog: AlertDialog? = null
    private var isExist: Boolean = false
    /**
     * Written only by displayInfoDriver, so it stays null until the first settings arrive from the
     * view model or over EventBus.
     */
    var setting: Setting? = null
        private set

    private val orderslist = ArrayList<Order>()
    /**
     * Returns the same backing list, so callers that change ordersList change orderslist too.
     */
    val ordersList
        get() = orderslist

    /**
     * Created during construction, so it posts to the main thread's looper; the timer's runnable
     * is queued on it.
     */
    var handler = Handler()
    var runnable: Runnable? = null
    /**
     * Milliseconds between timer ticks: 15000 gives one "sendmessage" event every 15 seconds.
     */
    var delay = 15000
    /**
     * Guards startTimer and stopTimer so only one runnable is ever queued and stop is a no-op when
     * nothing runs.
     */
    private var isStarted = false

    /**
     * img_map, on_rd and off_rd belong to the activity layout; these getters let fragments read
     * and change them.
     */
    fun getImgMap(): ImageView {
        return img_map
    }

    fun getOnRd(): RadioButton {
        return on_rd
    }

    fun getOffRd(): RadioButton {
        return off_rd
    }

    /**
     * Both stay null until initMQTTClient runs with a network connection; publishMsg retries
     * initialization on demand.
     */
    private var pahoMQTTClient: PahoMQTTClient? = null
    private var mqttAndroidClient: MqttAndroidClient? = null

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    fun isExist(): Boolean {
        return isExist
    }

    // Closes the drawer if it is open; returns whether it was open
    private fun isDrawerOpened(): Boolean {
        if (view_main_drawer_layout.isDrawerOpen(Gravity.START)) {
            view_main_drawer_layout.closeDrawer(Gravity.START)
            return true
        }
        return false
    }

    @SuppressLint("WrongConstant")
    override fun onStart() {
        super.onStart()
        // onStart runs on each return to the foreground, and EventBus throws if an already
        // registered subscriber registers again, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        // Saved state is not passed to the base class, so fragments are not restored from it and
        // initView always adds a fresh OrderFragment.
        super.onCreate(null)
        updateDeviceToken()
        if (LogisApp.getInstance()!!.languages == BaseConstant.LANGUAGE_LITERAL_ARABIC) {
            order_container.visibility = View.GONE
            toolbar_container.visibility = View.VISIBLE
            toolbar_container.visibility = View.GONE
            order_container.visibility = View.VISIBLE
        }

        // These calls only start requests; the observers below are registered in the same
        // onCreate, and LiveData hands them the latest value once the activity is started.
        viewModel.sendToken()
        viewModel.enableNotification(true)
        viewModel.getSetting()
        // A null value counts as hidden, since only true shows the progress bar.
        viewModel.showProgress.observe(this, Observer { visible ->
            if (visible == true) {
                findViewById<View>(R.id.view_main_progress_bar).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.view_main_progress_bar).visibility = View.GONE
            }
        })
        viewModel.successLogout.observe(this, Observer { success ->
            if (success == true) logoutUser()
        })
        // A true value here triggers viewModel.logout(), and the successLogout observer above then
        // calls logoutUser.
        viewModel.disableNotification.observe(this, Observer {
            if (it == true) viewModel.logout()
        })
        viewModel.settingsSuccess.observe(this, Observer { setting ->
            if (setting != null)
                displayInfoDriver(setting)
        })
        viewModel.userData.observe(this, Observer {
            displayPhoto(it.photo)
        })
        viewModel.getUser()

        // Rebuilds the options menu after the driver status request succeeds; the logout dialog's
        // OK button is one sender of that request.
        viewModel.successDriverStatus.observe(this, Observer { success ->
            if (success)
                invalidateOptionsMenu()
        })
        viewModel.errorState.observe(this, Observer { error ->
            Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show()
        })
        view_header_main_language_selector_text_view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Util.showDialogLanguageChoice(this@MainActivity)
            }
        })
        // Without a network this only shows a toast, leaving the MQTT fields null until publishMsg
        // tries again.
        initMQTTClient()

    }

    /**
     * The runnable re-posts itself before posting the event, so ticks repeat every delay ms until
     * stopTimer removes it; the first tick comes after one full delay, not immediately. Calling it
     * again while running does nothing.
     */
    fun startTimer() {
        if (!isStarted) {
            runnable = object : Runnable {
                override fun run() {
                    handler.postDelayed(runnable!!, delay.toLong())
                    EventBus.getDefault().post("sendmessage")
                }
            }
            runnable?.let { handler.postDelayed(it, delay.toLong()) }
            isStarted = true
        }

    }

    /**
     * removeCallbacks drops the pending post; resetting isStarted lets the next startTimer build a
     * new runnable.
     */
    fun stopTimer() {
        if (isStarted) {
            handler.removeCallbacks(runnable!!)
            isStarted = false
        }
    }


    /**
     * Obtains the shared PahoMQTTClient and its Android client for this context; with no network
     * it leaves both fields as they were.
     */
    private fun initMQTTClient() {
        if (!isNetworkConnected()) {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
            return
        }
        pahoMQTTClient = PahoMQTTClient.getInstance()
        mqttAndroidClient = pahoMQTTClient?.getMqttClient(this)
    }

    /**
     * Publishes msg with QoS 1 on the topic "logistitracking". With no network it shows a toast
     * and drops the message; MQTT and encoding errors are printed and the message is lost.
     */
    fun publishMsg(msg: String) {
        if (!isNetworkConnected()) {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
            return
        }
        if (pahoMQTTClient == null) {
            initMQTTClient()
        }
        try {
            if (mqttAndroidClient != null && pahoMQTTClient != null) {
                pahoMQTTClient!!.publishMessage(mqttAndroidClient!!, msg, 1, "logistitracking")
            }
        } catch (e: MqttException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * Called from onDestroy; with no network it only shows a toast and returns, and any exception
     * from the disconnect is printed and swallowed.
     */
    private fun disconnect() {
        if (!isNetworkConnected()) {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
            return
        }
        if (pahoMQTTClient == null) {
            initMQTTClient()
        }
        try {
            if (pahoMQTTClient != null && pahoMQTTClient != null) {
                pahoMQTTClient!!.disconnect(mqttAndroidClient!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isNetworkConnected(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // activeNetworkInfo is null when there is no default network, which counts as
        // disconnected.
        return cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnected
    }

    /**
     * findViewById returns null when the current layout lacks the bar, so both branches check
     * before changing visibility.
     */
    fun showProgress(visible: Boolean) {
        if (visible) {
            if (findViewById<View>(R.id.view_main_progress_bar) != null)
                findViewById<View>(R.id.view_main_progress_bar).visibility = View.VISIBLE
        } else {
            if (findViewById<View>(R.id.view_main_progress_bar) != null)
                findViewById<View>(R.id.view_main_progress_bar).visibility = View.GONE
        }
    }

    /**
     * Stores the setting and fills the drawer header. The driver line reads as the driver_id
     * string, a colon and the id, for example id 42 gives "<driver_id text>: 42".
     */
    private fun displayInfoDriver(setting: Setting) {
        showProgress(true)
        this.setting = setting
        full_name.text = setting.name
        driver_id.text = "${getString(R.string.driver_id)}: ${setting.driverId}"
        tv_img.visibility = View.GONE
        img.visibility = View.VISIBLE
        progress.visibility = View.VISIBLE

        // The BASE_URL preference is used when non-empty, otherwise a fixed host; with a base B
        // and logo "a.png" the URL is B + "organization/a.png".
        val logoUrl = (DispachingAppPreference.getInstance(this).getString(BaseConstant.BASE_URL, "").takeUnless { it.isNullOrEmpty() } ?: "https://images.fleet.example/") + "organization/${setting.logo}"
        // Invalidating the cached copy and loading with NO_CACHE makes a changed logo behind the
        // same URL show up instead of a stale image.
        Picasso.with(this).invalidate(logoUrl)
        if (setting.logo.isNotEmpty()) {
            Picasso.with(this)
                    .load(logoUrl)
                    .error(R.drawable.circle)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.circle)
                    .into(img, object : Callback {
                        // The small progress spinner is hidden whether the load succeeds or fails;
                        // on failure Picasso shows the circle drawable.
                        override fun onSuccess() {
                            progress.visibility = View.GONE
                        }

                        override fun onError() {
                            progress.visibility = View.GONE
                        }
                    })
        } else {
            progress.visibility = View.GONE
            img.setImageResource(R.drawable.circle)
        }
        // Picasso loads asynchronously, so this hides the main progress bar as soon as the request
        // is queued, not when the image arrives.
        showProgress(false)
    }

    /**
     * A null or empty uri leaves the header image unchanged.
     */
    private fun displayPhoto(uri: String?) {
        if (!uri.isNullOrEmpty()) {
            tv_img.visibility = View.GONE
            img.visibility = View.VISIBLE
            img.setImageURI(Uri.parse(uri))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // implementNotificationReceiver checks getIntent() for the notification key, so the new
        // intent must replace the old one first.
        setIntent(intent)
        // The notification dialog is shown 500 ms after the new intent arrives instead of
        // immediately.
        Handler().postDelayed({
            implementNotificationReceiver(intent)
        }, 500)
    }

    /**
     * Override of a BaseActivity hook that hands the intent to the notification handling below.
     */
    override fun initResolver(intent: Intent) {
        Logger.i("initResolver MainActivity ")
        implementNotificationReceiver(intent)
    }

    override fun onResume() {
        super.onResume()
        // Together these hide the map image unless on_rd is checked.
        if (off_rd.isChecked) img_map.visibility = View.GONE
        if (on_rd.isChecked.not()) img_map.visibility = View.GONE
    }

    /**
     * A dialog appears only when the intent has extras, the activity's current intent carries the
     * notification data key, the coming-from-notification flag is true and the parcelable is
     * non-null.
     */
    private fun implementNotificationReceiver(intent: Intent) {
        intent.extras?.also {
            if (getIntent().hasExtra(BaseConstant.KEY_EXTRA_NOTIFICATION_DATA)) {

                val isFromNotification = it.getBoolean(BaseConstant.KEY_COMING_FROM_NOTIFICATION)
                val notificationData: NotificationEntity? = it.getParcelable(BaseConstant.KEY_EXTRA_NOTIFICATION_DATA)
                if (isFromNotification) {
                    notificationData?.also {
                        showNotificationDialog(it)
                    }
                }

            }
        }
    }

    @SuppressLint("WrongConstant")
    override fun initView() {

        // While sliding the status bar takes colorPrimary and after closing colorPrimaryDark; any
        // exception from the window calls is ignored.
        view_main_drawer_layout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.statusBarColor = ContextCompat.getColor(this@MainActivity, R.color.colorPrimary)
                    } catch (ignored: Exception) {
                    }

                }
            }

            override fun onDrawerClosed(drawerView: View) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.statusBarColor = ContextCompat.getColor(this@MainActivity, R.color.colorPrimaryDark)
                    } catch (ignored: Exception) {
                    }
                }
            }

            override fun onDrawerOpened(drawerView: View) {}

            override fun onDrawerStateChanged(newState: Int) {}
        })

        // Places the order screen as the first fragment through addFragment, which tags it
        // "orderfragment".
        setFragmentOnLayout(OrderFragment())

    }

    val isOnChecked: Boolean
        get() = on_rd.isChecked

    val isOFFChecked: Boolean
        get() = off_rd.isChecked

    fun setIsOFFChecked(isChecked: Boolean){
        off_rd.isChecked = isChecked
    }

    /**
     * Runs on the main thread, so a Setting posted from any thread can update the header views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(setting: Setting) {
        displayInfoDriver(setting)
    }

    /**
     * Only the refresh-token event resends the token; other strings, such as the timer's
     * "sendmessage", are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(string: String) {
        if (string == BaseConstant.KEY_REFRESH_TOKEN_EVENT) viewModel.sendToken()
    }


    fun setImgMapVisibility(isVisible: Boolean) {
        img_map.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setImgMapRes(res: Int) {
        img_map.setImageResource(res)
    }

    fun setSelectedImgMap(isSelected: Boolean) {
        img_map.isSelected = isSelected
    }

    fun isSelectedImgMap(): Boolean {
        return img_map.isSelected
    }


    /**
     * addFragment commits asynchronously; the drawer is closed 100 ms later.
     */
    private fun setFragmentOnLayout(fragment: BaseFragment) {
        addFragment(supportFragmentManager, fragment)
        Handler().postDelayed({
            findViewById<DrawerLayout>(R.id.view_main_drawer_layout).closeDrawers()
        }, 100)
    }

    @SuppressLint("WrongConstant")
    override fun initEvent() {
        // mToolbar must be set before disableAnimation, which dereferences it with !!.
        mToolbar = view_main_toolbar
        mToolbar?.also {
            it.title = ""
        }
        // The version text is built from the version_app string and the fixed "1.0.5".
        txtVersion.text = getString(R.string.version, getString(R.string.version_app), "1.0.5")
        disableAnimation()
        mToggle = ActionBarDrawerToggle(this, view_main_drawer_layout, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        view_main_drawer_layout.addDrawerListener(mToggle)
        // The toggle's own indicator is off and ic_menu is shown instead, so opening and closing
        // is handled by the navigation click listener below.
        mToggle.isDrawerIndicatorEnabled = false

        mToggle.setHomeAsUpIndicator(R.drawable.ic_menu)

        mToggle.syncState()
        mToolbar?.navigationIcon?.also {
            // Auto-mirroring flips the menu icon in right-to-left layouts.
            it.isAutoMirrored = true
        }
        mToggle.setToolbarNavigationClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (view_main_drawer_layout.isDrawerVisible(Gravity.START)) view_main_drawer_layout.closeDrawer(Gravity.START)
                else view_main_drawer_layout.openDrawer(Gravity.START)
            }
        })


        img_close_side_bar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                view_main_drawer_layout.closeDrawer(Gravity.START)
            }
        })

        // All five drawer items report to onItemClick, which tells them apart by their title
        // strings.
        orders_slide_menu_item.setOnSwitchListener(this)
        history_slide_menu_item.setOnSwitchListener(this)
        perf_slide_menu_item.setOnSwitchListener(this)
        settings_slide_menu_item.setOnSwitchListener(this)
        logout_slide_menu_item.setOnSwitchListener(this)

        viewModel.getMessages()
    }

    private fun enableAnimation() {
        var params = mToolbar!!.layoutParams as AppBarLayout.LayoutParams
        // Scroll plus enterAlways lets the toolbar scroll away and come back on any upward scroll;
        // the history screen uses this.
        params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
    }

    private fun disableAnimation() {
        var params = mToolbar!!.layoutParams as AppBarLayout.LayoutParams
        // Zero flags keep the toolbar pinned; the order screen uses this.
        params.scrollFlags = 0
    }

    override fun onBackPressed() {
        // The "map" fragment is looked up before super pops the back stack; the other checks act
        // on the state left after that pop.
        val fragment = supportFragmentManager.findFragmentByTag("map")
        super.onBackPressed()
        // After leaving settings, history or performance, the order fragment is added again and
        // the drawer and toolbar are reset to the orders state.
        if (lastFragment is SettingsFragment || lastFragment is HistoryFragment || lastFragment is PerformanceFragment) {
            val fragment_ordr = OrderFragment()
            addFragment(supportFragmentManager, fragment_ordr)
            toolbar_container.visibility = View.GONE
            order_container.visibility = View.VISIBLE
            title_toolbar.visibility = View.GONE
            switch_layout.visibility = View.VISIBLE
            orders_slide_menu_item.setItemSelected(true)
            history_slide_menu_item.setItemSelected(false)
            perf_slide_menu_item.setItemSelected(false)
            settings_slide_menu_item.setItemSelected(false)
            logout_slide_menu_item.setItemSelected(false)
            title_toolbar.text = getString(R.string.navigation_drawer_job_orders)

        }

        img_map.setImageResource(R.drawable.ic_map_circle)
        // Example: opening settings from the drawer and pressing back pops settings, re-adds
        // OrderFragment, finds no "map" fragment and does not finish, because lastFragment is
        // still SettingsFragment. When lastFragment is null, this branch never finishes the
        // activity.
        if (fragment != null) {

            supportFragmentManager.beginTransaction().remove(fragment).commit()
            fragment.onDetach()

        } else if (lastFragment is OrderFragment) {
            finish()
        }

    }


    /**
     * item is matched against the drawer title strings. With openFragment false only the toolbar
     * and drawer selection change; logout shows its dialog and returns before the drawer is
     * closed.
     */
    override fun onItemClick(item: String?, openFragment: Boolean) {
        var fragment: BaseFragment? = null
        if (item == getString(R.string.navigation_drawer_job_orders)) {
            Logger.d(" switch to order fragment")
            toolbar_container.visibility = View.GONE
            order_container.visibility = View.VISIBLE
            title_toolbar.visibility = View.GONE
            switch_layout.visibility = View.VISIBLE
            // Restores the on/off state from the EXTRA_STATE_ON preference, defaulting to off.
            val lastStat = DispachingAppPreference.getInstance(this).getBoolean(BaseConstant.EXTRA_STATE_ON, false)
            on_rd.setChecked(lastStat)
            orders_slide_menu_item.setItemSelected(true)
            history_slide_menu_item.setItemSelected(false)
            perf_slide_menu_item.setItemSelected(false)
            settings_slide_menu_item.setItemSelected(false)
            logout_slide_menu_item.setItemSelected(false)
            disableAnimation()
            if (openFragment) fragment = OrderFragment()
        }
        if (item == getString(R.string.navigation_drawer_history_title)) {
            Logger.d(" switch to history fragment")
            order_container.visibility = View.GONE
            toolbar_container.visibility = View.VISIBLE
            switch_layout.visibility = View.GONE
            title_toolbar.visibility = View.VISIBLE
            title_toolbar.text = getString(R.string.navigation_drawer_history_title)
            orders_slide_menu_item.setItemSelected(false)
            history_slide_menu_item.setItemSelected(true)
            perf_slide_menu_item.setItemSelected(false)
            settings_slide_menu_item.setItemSelected(false)
            logout_slide_menu_item.setItemSelected(false)
            enableAnimation()
            if (openFragment) fragment = HistoryFragment()
        }
        if (item == getString(R.string.navigation_drawer_settings_title)) {
            Logger.d(" switch to settings fragment")
            order_container.visibility = View.GONE
            toolbar_container.visibility = View.VISIBLE
            switch_layout.visibility = View.GONE
            title_toolbar.visibility = View.VISIBLE
            title_toolbar.text = getString(R.string.navigation_drawer_settings_title)
            orders_slide_menu_item.setItemSelected(false)
            history_slide_menu_item.setItemSelected(false)
            perf_slide_menu_item.setItemSelected(false)
            settings_slide_menu_item.setItemSelected(true)
            logout_slide_menu_item.setItemSelected(false)
            if (openFragment) fragment = SettingsFragment()
        }
        if (item == getString(R.string.navigation_drawer_logout_title)) {
            Logger.d(" logout item selected")
            showLogoutDialog(this)
            return
        }
        if (openFragment) {
            // lastFragment is set before the transaction so onBackPressed sees the menu fragment
            // that was opened.
            lastFragment = fragment
            replaceFragment(supportFragmentManager, fragment!!, true)
        }
        findViewById<DrawerLayout>(R.id.view_main_drawer_layout).closeDrawers()
    }

    /**
     * Layout id that BaseActivity inflates for this screen.
     */
    override fun getView(): Int = R.layout.activity_main


    /**
     * Shows a transparent-background dialog built from logout_dialog; only the OK button starts
     * the logout flow.
     */
    private fun showLogoutDialog(context: Context?) {
        val builder = AlertDialog.Builder(context!!)
        val inflater = layoutInflater
        @SuppressLint("InflateParams") val dialogView = inflater.inflate(R.layout.logout_dialog, null)
        builder.setView(dialogView)

        alertDialog = builder.create()
        alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        val ok_btn = dialogView.findViewById<Button>(R.id.view_logout_dialog_ok_button)
        val description = dialogView.findViewById<AppCompatTextView>(R.id.description)
        val cancel_btn = dialogView.findViewById<Button>(R.id.view_logout_dialog_cancel_button)
        description.text = resources.getText(R.string.navigation_drawer_logout_required_title)

        ok_btn.setOnClickListener {
            clearNotificationFromBar()
            // Missing stored coordinates become empty strings before the driver status request.
            val latitude = DispachingAppPreference.getInstance(this).getString("key_latitude", "")
            val longitude = DispachingAppPreference.getInstance(this).getString("key_longitude", "")
            viewModel.putDriverStatus(latitude ?: "", longitude ?: "", 1, true)
            alertDialog?.dismiss()
        }
        cancel_btn.setOnClickListener { alertDialog?.dismiss() }
        alertDialog?.show()

    }

    /**
     * Stops the timer, disconnects MQTT, unregisters from EventBus and drops the last menu fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
        disconnect()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        if (lastFragment != null) {
            supportFragmentManager.beginTransaction().remove(lastFragment!!).commitAllowingStateLoss()
            supportFragmentManager.beginTransaction().remove(lastFragment!!).commitAllowingStateLoss()
        }
    }

    /**
     * Tags by class name. popBackStackImmediate(tag, 0) returns to an existing back stack entry of
     * that name and returns true. A same-class fragment already current stops here, and a null
     * addToBackStack throws.
     */
    fun replaceFragment(fragmentManager: FragmentManager, fragment: BaseFragment, addToBackStack: Boolean?) {
        val tagFragmentName = fragment.javaClass.name
        val isFragmentPopped = fragmentManager.popBackStackImmediate(tagFragmentName, 0)
        val currentFragment = fragmentManager.findFragmentById(R.id.flContent)
        if (currentFragment != null && tagFragmentName == currentTagFragment) {
            return
        }
        if (addToBackStack == null)
            throw NullPointerException()

        // A new fragment goes on the back stack only when nothing was popped and no fragment has
        // its tag. Example: first drawer tap on settings removes the "orderfragment" fragment,
        // then replaces the container and pushes an entry named after SettingsFragment's class.
        if (addToBackStack && !isFragmentPopped && fragmentManager.findFragmentByTag(tagFragmentName) == null) {

            // Fresh instances from onItemClick have no tag yet, so they take the else branch,
            // which removes the order fragment first.
            if (fragment.tag == "orderfragment") {
                currentTagFragment = tagFragmentName
                fragmentManager.beginTransaction()
                        .setCustomAnimations(
                                android.R.anim.slide_in_left,
                                android.R.anim.slide_out_right)
                        .replace(R.id.flContent, fragment, tagFragmentName)
                        .addToBackStack(tagFragmentName).commit()
            } else {

                val fragmentOld = fragmentManager.findFragmentByTag("orderfragment")
                if (fragmentOld != null) {
                    fragmentManager.beginTransaction().remove(fragmentOld).commit()
                    fragmentOld.onDetach()
                }
                currentTagFragment = tagFragmentName
                fragmentManager.beginTransaction()
                        .setCustomAnimations(
                                android.R.anim.slide_in_left,
                                android.R.anim.slide_out_right)
                        .replace(R.id.flContent, fragment, tagFragmentName)
                        .addToBackStack(tagFragmentName).commit()


            }

        } else {
            // addToBackStack false clears the whole back stack; true with a popped or existing
            // entry replaces without adding a new entry.
            if (!addToBackStack) {
                fragmentManager.popBackStack(null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            currentTagFragment = tagFragmentName
            fragmentManager.beginTransaction()
                    .setCustomAnimations(
                            android.R.anim.slide_in_left,
                            android.R.anim.slide_out_right)
                    .replace(R.id.flContent, fragment, tagFragmentName)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).disallowAddToBackStack()
                    .commit()

        }
    }

    /**
     * Whatever its class, the new fragment is added under the tag "orderfragment", while
     * currentTagFragment records its class name. Fragments tagged "1", "2", "map" and
     * "orderfragment" are removed and detached first.
     */
    fun addFragment(fragmentManager: FragmentManager, fragment: BaseFragment) {
        val tagFragmentName = fragment.javaClass.name
        val currentFragment = fragmentManager.findFragmentById(R.id.flContent)
        if (currentFragment != null && tagFragmentName == currentTagFragment) {
            return
        }

        val fragmentOldvm = fragmentManager.findFragmentByTag("1")
        val fragmentOldva = fragmentManager.findFragmentByTag("2")
        val fragmentOldmap = fragmentManager.findFragmentByTag("map")
        val fragmentOldordr = fragmentManager.findFragmentByTag("orderfragment")
        if (fragmentOldordr != null) {

            fragmentManager.beginTransaction().remove(fragmentOldordr).commit()
            fragmentOldordr.onDetach()
        }
        if (fragmentOldmap != null) {

            fragmentManager.beginTransaction().remove(fragmentOldmap).commit()
            fragmentOldmap.onDetach()
        }
        if (fragmentOldvm != null) {

            fragmentManager.beginTransaction().remove(fragmentOldvm).commit()
            fragmentOldvm.onDetach()
        }
        if (fragmentOldva != null) {
            fragmentManager.beginTransaction().remove(fragmentOldva).commit()
            fragmentOldva.onDetach()
        }
        // commit() only schedules the removals above, so when the lookup above found a fragment
        // this one still returns that same fragment, and the first branch runs.
        val orderFragment = fragmentManager.findFragmentByTag("orderfragment")
        if (orderFragment != null) {
            if (currentFragment != null) {
                fragmentManager.beginTransaction()
                        .setCustomAnimations(
                                android.R.anim.slide_in_left,
                                android.R.anim.slide_out_right)
                        .hide(currentFragment)
                        .show(orderFragment)
                        .add(R.id.flContent, fragment, "orderfragment")
                        .commit()
            } else {

                fragmentManager.beginTransaction()
                        .setCustomAnimations(
                                android.R.anim.slide_in_left,
                                android.R.anim.slide_out_right)
                        .show(orderFragment)
                        .commit()
            }

        } else {
            // With no fragment tagged "orderfragment", the new fragment is simply added to
            // flContent.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(
                            android.R.anim.slide_in_left,
                            android.R.anim.slide_out_right)
                    .add(R.id.flContent, fragment, "orderfragment")
                    .commit()
        }
        currentTagFragment = tagFragmentName
    }


}
