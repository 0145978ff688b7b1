/*
 * Shows the driver's position and nearby orders on a Google map. On resume the fragment checks
 * location permission and whether a provider is on, then requests high-accuracy fused updates.
 * Each fix moves a self marker, and the first fix asks the view model for orders, which arrive
 * through LiveData and are drawn as tagged markers with the camera fitted around them. Tapping an
 * order marker opens its detail screen for a result, which is relayed as a string on the EventBus.
 * The map-ready callback must set map before marker, camera or floating-button code touches it, so
 * each of those paths either runs after it or checks isInitialized.
 */
package com.brimebex.logis.ui.dashboard.map

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.models.Order
import com.brimebex.logis.di.factory.AppViewModelFactory
import com.brimebex.logis.extensions.getLocationFromString
import com.brimebex.logis.ui.base.BaseFragment
import com.brimebex.logis.ui.dashboard.order.details.OrderDetailActivity
import com.brimebex.logis.util.LocationUtils
import com.brimebex.logis.util.RxPermissionUtil
import com.brimebex.logis.widgets.DriverMarkerIconGenerator
import com.brimebex.logis.widgets.FabLayoutView
import com.orhanobut.logger.Logger
import com.skydoves.githubfollows.extension.vm
import com.tbruyelle.rxpermissions2.RxPermissions
import com.utsman.smartmarker.moveMarkerSmoothly

import dagger.android.support.AndroidSupportInjection

import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MapsFragment : BaseFragment(), FabLayoutView.OnFloatingButtonClickListener, GoogleMap.OnMarkerClickListener {

  /**
   * Injected in onAttach before super, so it is set before the lazy viewModel is first read in
   * onViewCreated.
   */
  @Inject
  lateinit var viewModelFactory: AppViewModelFactory

  private lateinit var map: GoogleMap

  private val viewModel: MapsViewModel by lazy { vm(viewModelFactory, MapsViewModel::class) }

  /**
   * True while the location settings screen opened by getLastLocation is out. It is cleared in
   * onActivityResult for GPS_ENABLE_REQUEST, so each resume in between does not open the screen
   * again.
   */
  private var dialogSetting = false
  /**
   * Set on an explicit denial and never cleared here, so for this fragment instance
   * getLastLocation stops requesting permission.
   */
  private var permissionDenied = false
  /**
   * The latest fix, included in the camera bounds when orders arrive. It is stored even when
   * drawMarker drops the fix because the map is not ready.
   */
  private var myLocation: Location? = null
  /**
   * Stays null until drawMarker handles a fix. drawMarker reads null as "create the self marker",
   * and moveToCurrentLocation does nothing while it is null.
   */
  private var currentLocation: LatLng? = null
  private var startLocation: LatLng? = null
  private lateinit var mFusedLocationClient: FusedLocationProviderClient
  /**
   * The self marker. It is assigned in the same branch that first sets currentLocation, so the
   * move branch of drawMarker always finds it initialised.
   */
  private lateinit var marker: Marker
  private val GPS_ENABLE_REQUEST = 0x1001
  private val PERMISSION_ID = 43
  private val PERMISSION_CALL = BaseConstant.CALL_PERSMISSION
  private val ORDER_DETAIL_FROM_MAP_CODE = 626

  private var mGoogleMapTrafficSelected = false
  /**
   * Makes the order load happen once per fragment instance: only the first delivered fix calls
   * getOrders.
   */
  private var isLastLocation = false

  private val callback = OnMapReadyCallback { googleMap ->
    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * If Google Play services is not installed on the device, the user will be prompted to install
     * it inside the SupportMapFragment. This method will only be triggered once the user has
     * installed Google Play services and returned to the app.
     */
    map = googleMap
    // displayMarkers and the FAB handlers read the lateinit map, so they rely on this callback
    // having already run; drawMarker skips a fix that comes before it.
    map.mapType = GoogleMap.MAP_TYPE_NORMAL
    val mapSettings: UiSettings = googleMap.uiSettings
    mapSettings.isMapToolbarEnabled = false
    map.setOnMarkerClickListener(this)
    // initFab reads map, so it has to come after the assignment above.
    initFab()
  }

  override fun onAttach(context: Context) {
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onStart() {
    super.onStart()
    // Registration happens at each start but removal only in onDetach, so the check keeps a second
    // onStart from registering twice, which EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The client made here is replaced by requestNewLocationData, and onPause removes the callback
    // from whichever client is current.
    super.onCreate(savedInstanceState)
    //Create FusedLocationProviderClient
    mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity!!)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_maps, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    /**
     * Prepare the map
     * Obtain the SupportMapFragment and get notified when the map is ready to be used.
     */
    val mapFragment = childFragmentManager
        .findFragmentById(R.id.map) as SupportMapFragment?
    mapFragment?.getMapAsync(callback)

    // Centres on the last drawn fix only after fine location is allowed through RxPermissionUtil;
    // a denial does nothing.
    requireView()
        .findViewById<ImageView>(R.id.view_map_toggle_location)
        .setOnClickListener(object : View.OnClickListener {
          override fun onClick(v: View?) {
            val permissions = RxPermissions(activity!!)
            RxPermissionUtil.getInstance().checkRxPermission(permissions, Manifest.permission.ACCESS_FINE_LOCATION,
                object : RxPermissionUtil.onPermissionListener {
                  override fun onPermissionAllowed() {
                    moveToCurrentLocation()
                  }

                  override fun onPermissionDenied() {
                  }
                })
          }
        })

    requireView().findViewById<FabLayoutView>(R.id.view_map_floating_actions)
        .setOnFloatingButtonClickListener(this)

    // Each emitted order list adds its markers to the map.
    viewModel.orderListMutable.observe(viewLifecycleOwner, Observer { orders ->
      displayMarkers(orders)
    })

    viewModel.errorState.observe(viewLifecycleOwner, Observer { error ->
      Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show()
    })

    viewModel.showProgress.observe(viewLifecycleOwner, Observer {
      // Compared with true so that a null value hides the bar.
      if (it == true) {
        if (requireView().findViewById<View>(R.id.view_progress_bar) != null)
          requireView().findViewById<View>(R.id.view_progress_bar).visibility = View.VISIBLE
      } else {
        if (requireView().findViewById<View>(R.id.view_progress_bar) != null)
          requireView().findViewById<View>(R.id.view_progress_bar).visibility = View.GONE
      }
    })
  }

  /**
   * Parses each order's location string, drops coordinates outside valid ranges, and tags each
   * marker with its Order so onMarkerClick can open it. It then hides the progress bar and fits
   * the camera.
   */
  private fun displayMarkers(orders: List<Order>) {
    orders.apply {
      val markerList = ArrayList<Marker?>()
      this.forEachIndexed { _, order ->
        val latLng = order.location.getLocationFromString()
        if (isValidLatLng(latLng.latitude, latLng.longitude)) {
          // An orderTypeId of 1 selects the up variant of the generated icon; every other type
          // gets the other variant.
          val markerOption = getMarkerOption(order.orderTypeId == 1, latLng, order.id)
          val marker = map.addMarker(markerOption)
          marker.tag = order
          markerList.add(marker)
        }
      }
      viewModel.showProgress.value = false
      // With no valid orders the list is empty and updateCameraPosition leaves the camera where it
      // is.
      updateCameraPosition(markerList, myLocation, map)
    }
  }

  /**
   * Reached only from onRequestPermissionsResult, once a request made with PERMISSION_CALL is
   * granted.
   */
  private fun callPhone() {
    val intent = Intent(Intent.ACTION_CALL)
    intent.data = Uri.parse("tel:0123456789")
    startActivity(intent)
  }

  fun moveToCurrentLocation() {
    if (currentLocation != null)
      // Zoom 15 is street level; the target is the last fix drawn, not the rounded position used
      // for the marker.
      map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15f))
  }


  override fun onResume() {
    super.onResume()
    // Without the location service, getLastLocation either opens location settings or requests
    // permission, unless the user has denied it here.
    if (checkPermissions()) {
      if (isLocationEnabled()) {
        displayLocation()
      } else {
        getLastLocation()
      }
    } else {
      getLastLocation()
    }

    // Announces this screen to string subscribers on the bus; this fragment is one of them, having
    // registered in onStart.
    EventBus.getDefault().post("MapFragment")
  }

  override fun onPause() {
    super.onPause()
    // The updates requested in onResume stop here and start again at the next resume.
    mFusedLocationClient.removeLocationUpdates(mLocationCallback)
  }

  /**
   * Starts updates when permission and a provider are both present. It opens location settings
   * once when no provider is on, and requests permission when missing unless the user already
   * denied it.
   */
  @SuppressLint("MissingPermission")
  private fun getLastLocation() {
    if (checkPermissions()) {
      if (isLocationEnabled()) {
        displayLocation()
      } else {
        if (!dialogSetting) {
          Toast.makeText(activity!!, getString(R.string.turn_on), Toast.LENGTH_LONG).show()
          val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
          startActivityForResult(intent, GPS_ENABLE_REQUEST)
          dialogSetting = true
        }
      }
    } else if (!permissionDenied) {
      requestPermissions()
    }
  }

  /**
   * Either the GPS or the network provider is enough to count as enabled.
   */
  private fun isLocationEnabled(): Boolean {
    val locationManager = activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
  }

  override fun initView(view: View) {
  }

  /**
   * Builds bounds over every order marker plus the own position when known, then animates to them
   * with 200 px padding. For example, two orders and no fix give the box around those two. A null
   * or empty list leaves the camera alone.
   */
  private fun updateCameraPosition(markers: List<Marker?>?, location: Location?, googleMap: GoogleMap) {
    var latLngSelf: LatLng? = null
    if (location != null) {
      latLngSelf = LatLng(location.latitude, location.longitude)
    }
    if (markers != null) {
      if (markers.isNotEmpty()) {
        val builder = LatLngBounds.Builder()
        markers.forEach {
          builder.include(it!!.position)
        }
        if (latLngSelf != null) {
          builder.include(latLngSelf)
        }
        val bounds = builder.build()
        val cu = CameraUpdateFactory.newLatLngBounds(bounds, 200)
        googleMap.animateCamera(cu)
      }
    }
  }

  private fun checkPermissions(): Boolean {
    // Both coarse and fine location must be granted for this to be true.
    return ActivityCompat.checkSelfPermission(activity!!.baseContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity!!.baseContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
  }

  @SuppressLint("MissingPermission")
  private fun displayLocation() {
    requestNewLocationData()
  }

  /**
   * GPS_ENABLE_REQUEST clears dialogSetting whatever the result, so settings can be offered again.
   * An OK from order detail is relayed as text: order 42 with status 3 posts "order_status 42 3",
   * and a missing status (0) posts "order_details 42".
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == GPS_ENABLE_REQUEST) dialogSetting = false
    if (requestCode == ORDER_DETAIL_FROM_MAP_CODE && resultCode == Activity.RESULT_OK) {
      val orderId = data!!.getIntExtra(BaseConstant.EXTRA_ORDER_ID, 0)
      val orderStatus = data.getIntExtra(BaseConstant.EXTRA_ORDER_STATUS, 0)
      if (orderStatus != 0) {
        EventBus.getDefault().post("order_status $orderId $orderStatus")
      } else {
        EventBus.getDefault().post("order_details $orderId")
      }
    }
  }

  @SuppressLint("MissingPermission")
  private fun requestNewLocationData() {
    // High accuracy, a fix about every 10 s and none faster than every 2 s. Fixes arrive on the
    // caller's looper, which is the main thread from the lifecycle and permission callbacks that
    // reach here.
    val mLocationRequest = LocationRequest()
    mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    mLocationRequest.interval = 10000L
    mLocationRequest.fastestInterval = 2000L
    // A fresh client is taken on each request; onPause removes the callback from this latest one.
    mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity!!)
    mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper())
  }

  private val mLocationCallback = object : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
      // Only the newest location of a batch is used.
      val mLastLocation: Location = locationResult.lastLocation
      myLocation = mLastLocation
      drawMarker(mLastLocation)

      if (!isLastLocation) {
        isLastLocation = true
        viewModel.getOrders(mLastLocation)
      }
    }
  }

  /**
   * The first handled fix adds the self marker at LocationUtils.positionOnMap and pans there
   * without changing zoom. Later fixes move that marker smoothly to the raw position. The snippet
   * shows five decimals: latitude 10.123456 reads "Lat: 10.12346".
   */
  private fun drawMarker(location: Location) {
    // A fix before the map is ready is dropped here, and currentLocation stays null so the next
    // fix still creates the marker.
    if (!::map.isInitialized) return
    val element = "Lat: %1\$.5f, Long: %2\$.5f"
    val locale = Locale.getDefault()
    val snip = String.format(locale, element, location.latitude, location.longitude)
    val icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin)
    if (currentLocation == null) {
      startLocation = LatLng(location.latitude, location.longitude)
      val roundedLatLng = LocationUtils.positionOnMap(location.latitude, location.longitude)
      val markerOption = MarkerOptions().position(roundedLatLng).snippet(snip).icon(icon)
      marker = map.addMarker(markerOption)
      // A String tag, not an Order, so tapping the self marker opens nothing.
      marker.tag = "location"
      map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
      currentLocation = LatLng(location.latitude, location.longitude)
    } else {
      currentLocation = LatLng(location.latitude, location.longitude)
      marker.moveMarkerSmoothly(LatLng(location.latitude, location.longitude), false)
    }
  }

  /**
   * While attached, builds a generated driver icon carrying the order id; when activity is null it
   * falls back to the default marker at the same position.
   */
  private fun getMarkerOption(up: Boolean, latLng: LatLng, number: Int): MarkerOptions {
    val markerOption: MarkerOptions
    if (activity != null) {
      val iconFactory = DriverMarkerIconGenerator(up, activity!!, number)
      markerOption = MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon()))
    } else {
      markerOption = MarkerOptions()
      markerOption.position(latLng)
    }
    return markerOption
  }

  /**
   * Receives string events posted on the Event Bus
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: String?) {

  }

  /**
   * Asks for both location permissions in one dialog; the answer comes to
   * onRequestPermissionsResult under PERMISSION_ID.
   */
  private fun requestPermissions() {
    requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
        PERMISSION_ID)
  }

  @SuppressLint("MissingPermission")
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (requestCode == PERMISSION_ID) {
      // The outcome is decided from the first result alone, which here belongs to coarse location.
      if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        if (isLocationEnabled()) {
          displayLocation()
        } else {
          getLastLocation()
        }
      } else if (grantResults.isNotEmpty()) {
        // A denial is not asked again at each resume, which would trap the user in the dialog; an
        // interrupted request gives empty arrays and is no denial.
        permissionDenied = true
        // After a denial, a false rationale means the system will no longer show the dialog, so
        // the user is sent to this app's settings page instead.
        val never = !shouldShowRequestPermissionRationale(permissions[0])
        if (never) {
          Toast.makeText(activity!!, "Allow Location permission", Toast.LENGTH_SHORT).show()
          val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
          val uri = Uri.fromParts("package", activity!!.getPackageName(), null)
          intent.data = uri
          startActivity(intent)
        }
      }
    } else if (requestCode == PERMISSION_CALL) {
      if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        callPhone()
      }
    }
  }

  override fun onZonesClick() {
  }

  /**
   * Toggles between normal and hybrid; any type other than normal goes back to normal.
   */
  override fun onSatelliteClick() {
    Logger.i("satellite button pressed")
    // A tap before the map is ready has no map to change.
    if (!::map.isInitialized) return
    if (map.mapType == GoogleMap.MAP_TYPE_NORMAL) {
      map.mapType = GoogleMap.MAP_TYPE_HYBRID
      requireView().findViewById<FabLayoutView>(R.id.view_map_floating_actions).setSelectedSatellite(true)
    } else {
      map.mapType = GoogleMap.MAP_TYPE_NORMAL
      requireView().findViewById<FabLayoutView>(R.id.view_map_floating_actions).setSelectedSatellite(false)
    }
  }


  /**
   * Syncs the floating buttons with the map's real type and applies any traffic choice made before
   * the map was ready.
   */
  private fun initFab() {
    requireView().findViewById<FabLayoutView>(R.id.view_map_floating_actions)
        .setSelectedSatellite(map.mapType != GoogleMap.MAP_TYPE_NORMAL)
    map.isTrafficEnabled = mGoogleMapTrafficSelected
    requireView().findViewById<FabLayoutView>(R.id.view_map_floating_actions)
        .setSelectedTraffic(mGoogleMapTrafficSelected)
  }


  override fun onTrafficClick() {
    // The flag persists across map readiness, so the button state and the map agree once initFab
    // runs.
    mGoogleMapTrafficSelected = !mGoogleMapTrafficSelected
    requireView().findViewById<FabLayoutView>(R.id.view_map_floating_actions)
        .setSelectedTraffic(mGoogleMapTrafficSelected)
    // Before the map is ready the flag is only kept; initFab applies it to the map.
    if (::map.isInitialized) map.isTrafficEnabled = mGoogleMapTrafficSelected
  }

  override fun initEvent() {}

  override fun onDetach() {
    super.onDetach()
    if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
  }

  /**
   * Returning true for every marker, including the self marker, replaces the default tap handling
   * such as centring and info windows.
   */
  override fun onMarkerClick(marker: Marker?): Boolean {
    if (marker?.tag is Order) {
      val order = marker?.tag as Order
      openOrderDetailActivity(order)
    }
    return true
  }

  private fun openOrderDetailActivity(order: Order) {
    val intent = Intent(activity, OrderDetailActivity::class.java)
    intent.putExtra(BaseConstant.EXTRA_ORDER, order)
    startActivityForResult(intent, ORDER_DETAIL_FROM_MAP_CODE)
  }

  /**
   * Bounds are inclusive: (90, 180) passes, while (91, 0) and (0, -181) are skipped.
   */
  private fun isValidLatLng(latitude: Double, longitude: Double): Boolean {
    return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180
  }
}
