/*
 * Shows one delivery order taken from the launching intent, puts its destination and the driver's
 * live position on a map, and controls the start, complete and cancel actions. onCreate fills the
 * fields from the Order and wires the view-model observers. onMapReady places the fixed
 * destination pin. Each fused-location fix then moves the driver pin, rechecks the straight-line
 * distance that enables completion, and asks the directions service for road distance and
 * duration. The Order is shared mutable state: status and route fields are written in place, and
 * its statusId and id go back to the caller on exit.
 */
package com.brimebex.logis.ui.dashboard.order.details

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.akexorcist.googledirection.DirectionCallback
import com.akexorcist.googledirection.GoogleDirection
import com.akexorcist.googledirection.model.Direction
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.brimebex.logis.LogisApp
import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.models.Order
import com.brimebex.logis.di.factory.AppViewModelFactory
import com.brimebex.logis.extensions.getLocationFromString
import com.brimebex.logis.ui.base.BaseActivity
import com.brimebex.logis.ui.dashboard.delivery.DeliveryNoteActivity
import com.brimebex.logis.util.GPSCheck
import com.brimebex.logis.util.LocationUtils
import com.brimebex.logis.util.Util
import com.brimebex.logis.widgets.FabLayoutView
import com.orhanobut.logger.Logger
import com.skydoves.githubfollows.extension.vm
import com.utsman.smartmarker.moveMarkerSmoothly

import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_order_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the map fragment's ready callback, the listener for the floating map buttons, and the
 * Dagger fragment-injector host.
 */
class OrderDetailActivity : BaseActivity(),OnMapReadyCallback,FabLayoutView.OnFloatingButtonClickListener,HasSupportFragmentInjector {

    /**
     * Set once in onCreate from the parcelable extra; the cast throws at startup if the extra is
     * missing.
     */
    private lateinit var order: Order
    private var gpsCheck: GPSCheck? = null
    /**
     * Stops the location settings screen from being launched twice. turnedOff and getLastLocation
     * set it, and the GPS_ENABLE_REQUEST result clears it.
     */
    private var dialogSetting = false
    /**
     * Request code that onActivityResult uses to recognise the return from the location settings
     * screen.
     */
    private val GPS_ENABLE_REQUEST = 4098
    /**
     * Request code for the coarse and fine location request; onRequestPermissionsResult branches
     * on it.
     */
    private val PERMISSION_ID = 44
    /**
     * Request code for DeliveryNoteActivity; only a RESULT_OK under this code closes this screen.
     */
    private val DELVERY_NOTE_CODE=848
    /**
     * Parsed from order.location in onCreate before getMapAsync, so onMapReady and startGoogleMap
     * can always read it.
     */
    private lateinit var orderLocation: LatLng

    private var map: GoogleMap? = null
    /**
     * Driver pin. If a fix arrives before the map is ready, addMarker is skipped and this stays
     * null, so the next fix takes the creation branch again.
     */
    private var marker: Marker? = null
    /**
     * Latest driver fix, null until the first one. Used by the centre-on-me button and the driver
     * status report.
     */
    private var myLocation: LatLng? = null
    /**
     * Traffic-layer state flipped by onTrafficClick, kept in step with the button highlight.
     */
    private var mGoogleMapTrafficSelected = false

    /**
     * Assigned in onCreate before onResume first uses it. requestNewLocationData replaces it, and
     * onPause removes updates through the latest instance.
     */
    private lateinit var mFusedLocationClient: FusedLocationProviderClient

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * Lazy because viewModelFactory is only injected inside onCreate; the first access comes after
     * AndroidInjection.inject.
     */
    private val viewModel: OrderDetailViewModel by lazy { vm(viewModelFactory, OrderDetailViewModel::class) }

    override fun getView(): Int {
        return R.layout.activity_order_detail
    }

    override fun initResolver(intent: Intent) {

    }

    override fun initView() {

    }
    /**
     * The isRegistered check guards against a second registration, which EventBus rejects with an
     * exception.
     */
    override fun onStart() {
        super.onStart()
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }
    /**
     * Receives String events on the main thread, including the status string this activity posts
     * after a successful start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {


    }
    /**
     * Runs on the looper passed in requestNewLocationData. Each fix moves the driver pin,
     * re-decides whether completion is allowed, and refreshes the road distance and duration.
     */
    private val mLocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            val mLastLocation = locationResult.lastLocation
            drawMarker(mLastLocation)
            calculeDistance(order,mLastLocation)
            getGoogleDirectionInfo(order,mLastLocation)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields exist before any base-class
        // setup touches them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        order = intent?.getParcelableExtra<Order>(BaseConstant.EXTRA_ORDER) as Order

        // An order without a phone number gets a disabled, greyed call icon, so the call flow
        // cannot start.
        if (order.recipientPhone.isEmpty()) {
            img_phone.isEnabled = false
            img_phone.setImageResource(R.drawable.ic_phones_disable)
        }
        tv_order_number.text=getString(R.string.order)+' '+order.orderNumber
        tv_distance.text = order.distance
        tv_duration.text = order.duration

        address_value.text = order.deliveryPointName
        hint_value.text = order.hint
        recipe_name_value.text = order.recipientName
        recipe_name_value.movementMethod = ScrollingMovementMethod()
        address_value.movementMethod = ScrollingMovementMethod()
        hint_value.movementMethod = ScrollingMovementMethod()
        // The time range is written only when both ends format to a non-empty string; otherwise
        // the field keeps its layout default.
        if (Util.getLogistiTime(order.toTime).isNotEmpty() && Util.getLogistiTime(order.fromTime).isNotEmpty()) {
            delivery_time_value.text =
                Util.getLogistiTime(order.fromTime) + ' ' + getString(R.string.to_time) + ' ' + Util.getLogistiTime(order.toTime)
        }
        description_value.text = order.description
        description_value.movementMethod = ScrollingMovementMethod()

        // Status 3 is treated as in transit. An order reopened in that state goes straight to the
        // in-progress layout.
        if (order.statusId==3){
            displayProgressView()
        }

        // The initial gate uses the stored road distance with an inclusive 500 threshold: 500
        // enables completion and 501 disables it. Later location fixes override this through
        // calculeDistance.
        if(order.distanceValue <500||order.distanceValue.toInt()==500){
            enableCompleteOrder(true)
        }else{
            enableCompleteOrder(false)
        }

        orderLocation = getLocationFromString(order.location)
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // The layout must contain a SupportMapFragment with id map; otherwise the !! throws.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)
        registerGps()

        Handler().postDelayed({
            scrollToDown()
        }, 100L)

        // A null value is treated like false, so the bar is hidden.
        viewModel.showProgress.observe(this, androidx.lifecycle.Observer { isVisible ->
            if (isVisible == true) {
                view_login_progress_bar.visibility = View.VISIBLE
            } else {
                view_login_progress_bar.visibility = View.GONE
            }

        })

        viewModel.errorState.observe(this, androidx.lifecycle.Observer { error ->
            if (error != null) {
                Toast.makeText(this,error.message,Toast.LENGTH_SHORT).show()

            }

        })
        // On a successful start, the layout switches to in transit. EventBus listeners get
        // "orderidstatus <id> 3", for example "orderidstatus 17 3" for order 17. The driver status
        // 3 is then reported with the last known coordinates.
        viewModel.isSuccessStartOrder.observe(this, androidx.lifecycle.Observer { success ->
            if (success == true) {
                displayProgressView()
                EventBus.getDefault().post("orderidstatus" +" "+order.id+" "+3)
                // Before the first fix myLocation is null, so both coordinates are sent empty.
                viewModel.putDriverStatus(myLocation?.latitude?.toString() ?: "",myLocation?.longitude?.toString() ?: "",3)

            }
        })

        viewModel.successDriverStatus.observe(this, androidx.lifecycle.Observer {

        })

        // Loads the order's requirements through the view model.
        viewModel.getRequirement(order.id)
    }

    /**
     * Splits order.location as "lat,lng", with index 0 as latitude and index 1 as longitude. A
     * value without a comma or with a non-numeric part throws. distanceTo gives metres, and the
     * same inclusive 500 m rule applies: 480 m enables Complete and 520 m disables it.
     */
    private fun calculeDistance(order: Order, location: Location) {

        var splitOrderLocation= order.location.split(",")

        var loc = Location("driver");
        loc.setLatitude(splitOrderLocation[0].toDouble());
        loc.setLongitude(splitOrderLocation[1].toDouble())

        var distance=loc.distanceTo(location)
        if (distance<500||distance==500f){
            enableCompleteOrder(true)
        }else{
            enableCompleteOrder(false)
        }
    }

    /**
     * Routes from the current fix to the order's coordinates in driving mode. The response
     * language is Arabic when the app language is Arabic, otherwise English. Only the first leg of
     * the first route is used.
     */
    private fun getGoogleDirectionInfo(order: Order,location: Location) {

        var splitOrderLocation= order.location.split(",")

        var loc = Location("driver");
        loc.setLatitude(splitOrderLocation[0].toDouble());
        loc.setLongitude(splitOrderLocation[1].toDouble())

        var origin=LatLng(location.latitude,location.longitude)

        var destination=LatLng(loc.latitude,loc.longitude)
        GoogleDirection.withServerKey("YOUR_DIRECTIONS_API_KEY")
            .from(origin)
            .to(destination)
            .language(if (LogisApp.instance!!.languages == BaseConstant.LANGUAGE_LITERAL_ARABIC) "ar" else "en")
            .transitMode("driving")
            .execute(object : DirectionCallback {
                override fun onDirectionSuccess(direction: Direction?) {
                    var route= direction?.routeList
                    if (route!=null&& route.size>0){
                        val leg = route[0]?.legList?.get(0)

                        // Writes the leg's text and numeric distance into the shared Order, so
                        // later reads of order.distance see the road values. Missing fields fall
                        // back to empty text and 0.
                        order.duration= leg?.duration?.text ?:""
                        order.distance=leg?.distance?.text ?: ""
                        order.distanceValue=leg?.distance?.value ?: 0

                        tv_distance?.text = order.distance
                        tv_duration?.text = order.duration

                    }

                }
                // On failure nothing is changed, so the fields keep the previous route's values.
                override fun onDirectionFailure(t: Throwable?) {

                }
            })
    }

    /**
     * Sets the enabled state and the background together so the button's look always matches
     * whether it can be pressed.
     */
    private fun enableCompleteOrder(enable: Boolean){
        bt_complete_order.isEnabled=enable

        if (enable){
            bt_complete_order.background=getDrawable(R.drawable.bg_green_button)
        }else{
            bt_complete_order.background=getDrawable(R.drawable.bg_green_button_disable)
        }
    }

    override fun initEvent() {
        img_phone.setOnClickListener {
            // Without CALL_PHONE the permission is requested first; onRequestPermissionsResult
            // places the call once it is granted.
            if (checkCallPermissions()) {
                callPhone()
            } else {
                requestCallPermissions()
            }

        }

        img_direction.setOnClickListener {
            startGoogleMap()
        }

        bt_start_order.setOnClickListener {
            displayDialogStartOrder()
        }

        // Complete and Cancel both open the delivery note screen, differing only in the "success"
        // or "failed" flag.
        bt_complete_order.setOnClickListener {
            openDeliveryNoteActivity("success",order)
        }
        bt_cancel_order.setOnClickListener {
            openDeliveryNoteActivity("failed",order)
        }
        view_map_toggle_location.setOnClickListener {
            moveToMyLocation(myLocation)
        }
        // Returns the same result as onBackPressed. The caller receives statusId, which is 3 once
        // the order was started here, along with the order id.
        btn_back_layout.setOnClickListener {
            val intent = Intent()
            intent.putExtra(BaseConstant.EXTRA_ORDER_STATUS, order.statusId)
            intent.putExtra(BaseConstant.EXTRA_ORDER_ID, order.id)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }


        view_map_floating_actions.setOnFloatingButtonClickListener(this)

    }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra(BaseConstant.EXTRA_ORDER_STATUS, order.statusId)
        intent.putExtra(BaseConstant.EXTRA_ORDER_ID, order.id)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Creates the receiver only once, then listens for location mode changes. Switching location
     * off opens the settings screen unless it is already open.
     */
    private fun registerGps() {
        if (gpsCheck == null)
            gpsCheck = GPSCheck(object : GPSCheck.LocationCallBack {
                override fun turnedOn() {

                }

                override fun turnedOff() {
                    if (!dialogSetting) {
                        dialogSetting = true
                        Toast.makeText(
                            this@OrderDetailActivity,
                            getString(R.string.turn_on),
                            Toast.LENGTH_SHORT
                        ).show()
                        this@OrderDetailActivity.startActivityForResult(
                            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                            GPS_ENABLE_REQUEST
                        )

                    }
                }
            })
        registerReceiver(gpsCheck, IntentFilter(LocationManager.MODE_CHANGED_ACTION))

    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * that case is caught and only logged.
     */
    private fun unregisterGps() {
        if (gpsCheck != null) {
            try {
                unregisterReceiver(gpsCheck)
            } catch (ex: IllegalArgumentException) {
                ex.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from the settings screen clears the guard, whatever the result code, so the
        // prompt can appear again.
        if (requestCode == GPS_ENABLE_REQUEST)
            dialogSetting = false

        // A confirmed delivery note closes this screen and forwards the note's order id, which is
        // 0 if the extra is absent. A cancelled note leaves the screen open.
        if (requestCode==DELVERY_NOTE_CODE && resultCode== Activity.RESULT_OK){
            val orderId = data?.getIntExtra(BaseConstant.EXTRA_ORDER_ID,0)
            val intent = Intent()
            intent.putExtra(BaseConstant.EXTRA_ORDER_ID, orderId)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Builds a maps URL with the destination as daddr, for example daddr=24.7136,46.6753. Whatever
     * app handles the VIEW intent opens it.
     */
    private fun startGoogleMap() {
        val strUri =
            "http://maps.google.com/maps?daddr=" + orderLocation.latitude + "," + orderLocation.longitude

        val mapIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(strUri)
        )
        startActivity(mapIntent)

    }

    /**
     * The request code is matched in onRequestPermissionsResult, which calls callPhone on grant.
     */
    private fun requestCallPermissions() {
        requestPermissions(
            arrayOf(Manifest.permission.CALL_PHONE),
            BaseConstant.CALL_PERSMISSION
        )
    }

    /**
     * ACTION_CALL places the call directly and needs CALL_PHONE. A 0 is prepended to the stored
     * number, so 5012345 becomes tel:05012345.
     */
    private fun callPhone() {
        val callIntent = Intent(Intent.ACTION_CALL)
        val number = "tel:0${order.recipientPhone}"
        callIntent.data = Uri.parse(number)
        startActivity(callIntent)
    }

    private fun checkCallPermissions(): Boolean {
        return ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.CALL_PHONE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, so the driver must choose. Yes asks
     * the view model to start the order, and the outcome arrives through isSuccessStartOrder.
     */
    private fun displayDialogStartOrder() {
        val dialog = Dialog(this)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.start_order_dialog)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
        val btnYes = dialog.findViewById<AppCompatButton>(R.id.btn_yes)
        val btnNo = dialog.findViewById<AppCompatButton>(R.id.btn_no)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.gravity = Gravity.CENTER
        dialog.show()
        btnYes.setOnClickListener {
            dialog.dismiss()
            viewModel.startOrder(order.id)
        }
        btnNo.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Marks the Order in transit locally with status 3 and the in-transit label. It also swaps the
     * bottom bar for the action buttons and shows the status row. This runs both on open for
     * status-3 orders and after a successful start.
     */
    private fun displayProgressView() {
        order.statusId=3
        order.status = getString(R.string.in_transit)
        layout_bottom.visibility = View.GONE
        layout_button.visibility = View.VISIBLE
        line_view.visibility = View.VISIBLE
        status_layout.visibility = View.VISIBLE
        tv_status_order.text = order.status
    }

    private fun scrollToDown() {
    }

    /**
     * The request code DELVERY_NOTE_CODE ties the note's result back to onActivityResult.
     */
    private fun openDeliveryNoteActivity(delivery: String, order: Order) {
        val intent = Intent(this, DeliveryNoteActivity::class.java)
        intent.putExtra(BaseConstant.EXTRA_DELIVERY, delivery)
        intent.putExtra(BaseConstant.EXTRA_ORDER_ID, order.id)
        startActivityForResult(intent,DELVERY_NOTE_CODE)
    }

    /**
     * Type 1 orders get the green marker and every other type gets the blue one. The drawable is
     * drawn at its intrinsic size into an ARGB_8888 bitmap, because the marker icon is built from
     * a bitmap.
     */
    private fun bitmapDescriptorFromVector(context: Context): BitmapDescriptor? {

        var vectorDrawable : Drawable?= null

        if (order.orderTypeId==1){
            vectorDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.ic_green_marker_up
            )
        }else{
            vectorDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.ic_blue_marker
            )
        }

        vectorDrawable!!.setBounds(
            0,
            0,
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight
        )
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Places the fixed destination pin and centres on it at the map's current zoom. Three seconds
     * later the camera zooms to level 15 there.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        val icon = bitmapDescriptorFromVector(this)

        map?.mapType = GoogleMap.MAP_TYPE_NORMAL
        map?.uiSettings?.isMapToolbarEnabled = false

        val orderLatLng = LatLng(orderLocation.latitude, orderLocation.longitude)
        val markerOptions = MarkerOptions().position(orderLatLng).icon(icon)
        // This pin stays fixed; marker holds only the driver pin, which smooth moves apply to.
        map?.addMarker(markerOptions)
        map?.moveCamera(CameraUpdateFactory.newLatLng(orderLatLng))
        // The no-argument Handler posts to the calling thread's looper, which here is the main
        // thread.
        Handler().postDelayed({
                moveToOrderLocation(orderLatLng)
            }, 3000L)
    }

    private fun moveToOrderLocation(orderLatLng: LatLng) {
        val cameraPosition = CameraUpdateFactory.newLatLngZoom(orderLatLng, 15f)
        map?.moveCamera(cameraPosition)
    }

    /**
     * Before the first fix there is no position, so the centre-on-me button does nothing.
     */
    private fun moveToMyLocation(latLng: LatLng?) {
        if (latLng != null) {
            val cameraPosition = CameraUpdateFactory.newLatLngZoom(latLng, 15f)
            map?.moveCamera(cameraPosition)
        }
    }
    /**
     * Updates are requested on every resume and removed on pause. Requesting again with the same
     * callback replaces the earlier request instead of adding another.
     */
    override fun onResume() {
        super.onResume()
        if (checkPermissions() && isLocationEnabled()) {
            displayLocation()
        } else {
            getLastLocation()
        }
    }

    /**
     * Removes the updates requested in onResume so no fixes arrive while the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
    }

    private fun displayLocation() {
        requestNewLocationData()
    }

    /**
     * Asks for high-accuracy fixes every 10 seconds. Each fix also triggers one directions
     * request.
     */
    private fun requestNewLocationData() {
        val mLocationRequest = LocationRequest()
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        mLocationRequest.interval = 10000
        mLocationRequest.fastestInterval = 10000
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        mFusedLocationClient.requestLocationUpdates(
            mLocationRequest, mLocationCallback,
            Looper.myLooper()
        )


    }

    /**
     * Location counts as enabled if either the GPS or the network provider is on.
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )
    }

    /**
     * Both coarse and fine location must be granted; either one alone returns false.
     */
    private fun checkPermissions(): Boolean {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }
        return false
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_ID) {
            // Only the first result, coarse location, is checked.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (isLocationEnabled()) {
                    displayLocation()
                } else {
                    getLastLocation()
                }
            } else {
                // When no rationale should be shown after a denial, the driver is sent to this
                // app's settings page to grant the permission there.
                if (!shouldShowRequestPermissionRationale(
                        permissions[0]
                    )
                ) {
                    Toast.makeText(this, "Allow Location permission", Toast.LENGTH_SHORT).show()
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null)
                        )
                    )
                }
            }
        } else if (requestCode == BaseConstant.CALL_PERSMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone()
            }
        }
    }

    /**
     * Does not read a cached fix. With permission and location on it starts updates. With location
     * off it opens settings once, guarded by dialogSetting. Without permission it requests the
     * permission.
     */
    private fun getLastLocation() {
        if (checkPermissions()) {
            if (isLocationEnabled()) {
                displayLocation()
            } else {
                if (!dialogSetting) {
                    Toast.makeText(this, getString(R.string.turn_on), Toast.LENGTH_LONG).show()
                    startActivityForResult(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        GPS_ENABLE_REQUEST
                    )
                    dialogSetting = true
                }
            }
        } else {
            requestPermissions()
        }
    }

    private fun requestPermissions() {
        requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ), PERMISSION_ID
        )
    }

    /**
     * Toggles between normal and hybrid; any other map type goes back to normal. The button
     * highlight follows the new type.
     */
    override fun onSatelliteClick() {
        Logger.i("satellite button pressed")
        if(map?.mapType==GoogleMap.MAP_TYPE_NORMAL) {
            map?.mapType = GoogleMap.MAP_TYPE_HYBRID
            view_map_floating_actions.setSelectedSatellite(true)
        }else{
            map?.mapType=GoogleMap.MAP_TYPE_NORMAL
            view_map_floating_actions.setSelectedSatellite(false)
        }
    }

    /**
     * Flips the flag, then applies it to both the button highlight and the map's traffic layer.
     */
    override fun onTrafficClick() {
        mGoogleMapTrafficSelected = !mGoogleMapTrafficSelected
        view_map_floating_actions.setSelectedTraffic(mGoogleMapTrafficSelected)
        map?.setTrafficEnabled(mGoogleMapTrafficSelected)

    }

    override fun onZonesClick() {

    }

    /**
     * The first fix once the map is ready adds the driver pin at LocationUtils.positionOnMap and
     * centres on it. Later fixes animate that pin to the raw coordinates.
     */
    private fun drawMarker(location: Location) {
        var icon= BitmapDescriptorFactory.fromResource(R.drawable.ic_pin)
        if (marker==null){
            // The snippet shows five decimals in the device locale, for example "Lat: 24.71360,
            // Long: 46.67530".
            val str = String.format(Locale.getDefault(), "Lat: %1\$.5f, Long: %2\$.5f", location.latitude, location.longitude)
            myLocation= LatLng(location.latitude, location.longitude)
            var position= LocationUtils.positionOnMap(location.latitude,location.longitude)
            marker = map?.addMarker(MarkerOptions().position(position).snippet(str).icon(icon))
            map?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
            myLocation= LatLng(location.latitude, location.longitude)
        }else {
            myLocation= LatLng(location.latitude, location.longitude)
            marker?.moveMarkerSmoothly(LatLng(location.latitude, location.longitude), false)
        }
    }

    /**
     * Unregisters the GPS receiver registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterGps()
    }

    /**
     * Hands Dagger the injector used to inject fragments hosted by this activity.
     */
    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }
}
