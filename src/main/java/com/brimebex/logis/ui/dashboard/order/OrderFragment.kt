/*
 * Runs the driver's duty screen: a child orders list, a map laid over it, the on/off duty toggle
 * and location tracking. Tapping on or off in the activity's toolbar records the choice in
 * requestedOn and asks the server through the view model; only a successful reply makes applyState
 * store the state, show or hide the map button and list, and start or stop the timer and GPS
 * updates. Each location fix is saved to preferences, and the first fix after each registration is
 * posted on the EventBus as a LocationEvent. EventBus strings drive the rest: register_gps
 * registers GPS again and sendmessage publishes the last fix through the activity.
 */
package com.brimebex.logis.ui.dashboard.order

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.models.LocationEvent
import com.brimebex.logis.data.preferences.DispachingAppPreference
import com.brimebex.logis.data.remote.request.SocketRequest
import com.brimebex.logis.di.factory.AppViewModelFactory
import com.brimebex.logis.ui.base.BaseFragment
import com.brimebex.logis.ui.dashboard.main.MainActivity
import com.brimebex.logis.ui.dashboard.map.MapsFragment
import com.brimebex.logis.ui.dashboard.orders.OrdersFragment
import com.brimebex.logis.util.Util
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.skydoves.githubfollows.extension.vm
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The order home screen: hosts the orders list and, from the toolbar map button, the map; drives
 * the on/off duty toggle, the location updates and the position published every timer tick.
 */
class OrderFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * Created lazily on first use, after onAttach has injected viewModelFactory.
     */
    private val viewModel: OrderViewModel by lazy { vm(viewModelFactory, OrderViewModel::class) }

    override var layoutView: Int? = R.layout.fragment_order

    /**
     * Set in initView; applyState and sendLocation need it set first.
     */
    private lateinit var ordersFragment: OrdersFragment
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    /**
     * The newest fix from locationCallback; sendLocation does nothing while it is null.
     */
    private var lastLocation: Location? = null
    /** Set by each GPS registration; the next fix is then posted as a LocationEvent. */
    private var postLocation = false
    /** The state asked of the server; stored once the server accepts it. */
    private var requestedOn = false
    /**
     * Once set, this fragment instance never opens the location settings screen again, even if
     * location is still off.
     */
    private var dialogSetting = false
    /** Set by a denied location permission, so a resume does not ask again; a duty toggle does. */
    private var permissionDenied = false
    /**
     * The request code matched in onRequestPermissionsResult; other codes are ignored there.
     */
    private val PERMISSION_ID = 44

    /**
     * Casts on each read, so the fragment only works inside a MainActivity and throws when
     * detached, where activity is null.
     */
    private val mainActivity: MainActivity
        get() = activity as MainActivity

    /**
     * Fetched on each read through requireContext, so reading it while detached throws.
     */
    private val preference: DispachingAppPreference
        get() = DispachingAppPreference.getInstance(requireContext())

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so viewModelFactory is set before anything can
        // touch the lazy view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made once per fragment instance and shared by registerGps, applyState and onDetach.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    override fun onStart() {
        super.onStart()
        // Guarded because onStart runs on every return to the screen while the registration lasts
        // until onDetach, and EventBus throws on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /** A view made again (back from the back stack) keeps the list its child manager still holds. */
    override fun initView(view: View) {
        ordersFragment = childFragmentManager.findFragmentById(R.id.orders_container) as OrdersFragment?
            ?: OrdersFragment().also { childFragmentManager.beginTransaction().add(R.id.orders_container, it).commit() }
    }

    override fun initEvent() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored state, false if never stored, rebuilds the toolbar, map button and timer
        // without asking the server.
        val on = preference.getBoolean(BaseConstant.EXTRA_STATE_ON, false)
        showStateOnToolbar(on)
        mainActivity.setImgMapVisibility(on)
        if (on) mainActivity.startTimer()

        // These listeners are set on the activity's views each time this view is made, replacing
        // the earlier ones.
        mainActivity.getOnRd().setOnClickListener { putDriverStatus(true) }
        mainActivity.getOffRd().setOnClickListener { putDriverStatus(false) }
        mainActivity.getImgMap().setOnClickListener { toggleMap() }

        // Only a true success applies a state, and it applies the last one requested, so after two
        // quick taps the later tap wins.
        viewModel.successDriverStatus.observe(viewLifecycleOwner, Observer { success ->
            if (success == true) applyState(requestedOn)
        })
        viewModel.showProgress.observe(viewLifecycleOwner, Observer { mainActivity.showProgress(it == true) })
        // On failure the toolbar is reset to the stored state, undoing the radio the user just
        // checked.
        viewModel.errorState.observe(viewLifecycleOwner, Observer { error ->
            Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show()
            showStateOnToolbar(preference.getBoolean(BaseConstant.EXTRA_STATE_ON, false))
        })
    }

    private fun showStateOnToolbar(on: Boolean) {
        if (on) mainActivity.getOnRd().isChecked = true else mainActivity.setIsOFFChecked(true)
    }

    /** 1 is off; on is 3 while an order is in transit, else 2. */
    private fun putDriverStatus(on: Boolean) {
        requestedOn = on
        permissionDenied = false
        // The in-transit flag defaults to false when never stored, so going on with no stored flag
        // sends 2.
        val statusId = if (!on) 1 else if (preference.getBoolean(BaseConstant.KEY_HAS_ORDER_IN_TRANSIT, false)) 3 else 2
        // The last stored coordinates are sent, or empty strings when no fix has been saved yet.
        viewModel.putDriverStatus(
            preference.getString(BaseConstant.KEY_LATITUDE, "") ?: "",
            preference.getString(BaseConstant.KEY_LONGTITUDE, "") ?: "",
            statusId
        )
    }

    private fun applyState(on: Boolean) {
        // Stored first, so an error shown later resets the toolbar to this new state.
        preference.putBoolean(BaseConstant.EXTRA_STATE_ON, on)
        mainActivity.setImgMapVisibility(on)
        ordersFragment.displayOrderList(on)
        if (on) {
            mainActivity.startTimer()
            registerGps()
            // Other subscribers get checkingon; this fragment's own handler ignores that string.
            EventBus.getDefault().post("checkingon")
        } else {
            ordersFragment.displayFilterOrderView(false)
            ordersFragment.hideEmptyOrderView()
            mainActivity.stopTimer()
            // Stops updates so no further fixes are saved while off.
            mFusedLocationClient.removeLocationUpdates(locationCallback)
            // toggleMap takes its pop branch here, since the map is open, and restores the list
            // icon.
            if (mainActivity.supportFragmentManager.findFragmentByTag("map") != null) toggleMap()
        }
    }

    /** The map goes over the list in the activity's content, on the back stack, so Back closes it. */
    private fun toggleMap() {
        val fragmentManager = mainActivity.supportFragmentManager
        // The tag lookup decides the direction: with no map it is added, otherwise it is popped.
        if (fragmentManager.findFragmentByTag("map") == null) {
            // Naming the back stack entry map lets the inclusive pop remove exactly this entry and
            // anything added above it.
            fragmentManager.beginTransaction().add(R.id.flContent, MapsFragment(), "map").addToBackStack("map").commit()
            mainActivity.setImgMapRes(R.drawable.ic_menu_orders)
            mainActivity.setSelectedImgMap(true)
        } else {
            fragmentManager.popBackStack("map", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            mainActivity.setImgMapRes(R.drawable.ic_map_circle)
            mainActivity.setSelectedImgMap(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {
        // Other strings, such as checkingon from applyState, are ignored here.
        if (event == "register_gps") registerGps()
        else if (event == "sendmessage") sendLocation()
    }

    @SuppressLint("MissingPermission")
    private fun registerGps() {
        val context = requireContext()
        // Both permissions must be held; missing either asks for both at once.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
            ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // After a denial no prompt is shown until putDriverStatus clears the flag, and no
            // updates are requested.
            if (!permissionDenied) requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), PERMISSION_ID)
            return
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The settings screen opens only when both providers are off and it has not been opened
        // before; updates are still requested after it.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !dialogSetting) {
            dialogSetting = true
            Toast.makeText(context, getString(R.string.turn_on), Toast.LENGTH_LONG).show()
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
        // Set before requesting, so the first fix of this registration is posted.
        postLocation = true
        val locationRequest = LocationRequest()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // Fixes arrive about every 10 seconds, and never more often than every 2 seconds.
        locationRequest.interval = 10000L
        locationRequest.fastestInterval = 2000L
        // Callbacks run on the main looper, so preference writes and EventBus posts happen on the
        // main thread.
        mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Granting every requested permission retries registration, any denial sets
        // permissionDenied, and an empty result from a cancelled request changes nothing.
        if (requestCode == PERMISSION_ID && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) registerGps()
        else if (requestCode == PERMISSION_ID && grantResults.isNotEmpty()) permissionDenied = true
    }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            val location: Location = locationResult.lastLocation
            lastLocation = location
            // Each fix overwrites the coordinates that putDriverStatus later sends.
            preference.putString(BaseConstant.KEY_LATITUDE, location.latitude.toString())
            preference.putString(BaseConstant.KEY_LONGTITUDE, location.longitude.toString())
            if (postLocation) {
                // Cleared before posting, so at most one LocationEvent goes out per registration.
                postLocation = false
                EventBus.getDefault().post(LocationEvent(location))
            }
        }
    }

    /** Publishes the last fix, with the order in transit if there is one. */
    private fun sendLocation() {
        val location = lastLocation ?: return
        val setting = mainActivity.setting
        // The first order with status 3, the in-transit value putDriverStatus also uses, fills the
        // order fields; with none, order id 0 and empty coordinates go out.
        val order = ordersFragment.getOrders().firstOrNull { it.statusId == 3 }
        // Expects lat,long text; for example 24.7,46.6 gives 24.7 and 46.6, and a missing part
        // becomes an empty string.
        val orderLocation = order?.location?.split(",")
        // A missing setting, or a user id that is not an integer, falls back to 0.
        val request = SocketRequest(
            DriverId = setting?.driverId ?: 0,
            DriverStatusId = if (order != null) 3 else 2,
            Latitude = location.latitude.toString(),
            Longitude = location.longitude.toString(),
            OrderId = order?.id ?: 0,
            OrderLat = orderLocation?.getOrNull(0) ?: "",
            OrderLong = orderLocation?.getOrNull(1) ?: "",
            TimeStamp = Util.getCurrentlyDate(),
            UserId = setting?.id?.toIntOrNull() ?: 0
        )
        // Sent as JSON through the activity's publishMsg.
        mainActivity.publishMsg(Gson().toJson(request))
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the register in onStart and the updates started in registerGps, so a detached
        // fragment gets no events and no fixes.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        mFusedLocationClient.removeLocationUpdates(locationCallback)
    }
}
