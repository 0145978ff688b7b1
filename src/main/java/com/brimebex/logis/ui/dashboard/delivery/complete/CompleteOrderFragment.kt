/*
 * Drives the step where a driver closes a delivery, either as completed or as failed, depending on
 * the delivery argument read in onCreate. In completion mode it fetches the required proof ids
 * from the view model. checkRequirement then enables the photo, bar code and signature tiles and
 * the complete button from those ids and the isChecked flags. Each proof arrives by its own route:
 * the camera result, a scan turned into a saved QR image, or a signature string posted on
 * EventBus. In failure mode the tiles stay disabled, and a reason from the list plus the note are
 * submitted instead. Either success signal posts a status string, shows a dialog, and on confirm
 * finishes the activity with the order id as result.
 */
package com.brimebex.logis.ui.dashboard.delivery.complete

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.integration.android.IntentIntegrator
import com.brimebex.logis.R
import com.brimebex.logis.adapters.ReasonAdapter
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.models.Reason
import com.brimebex.logis.data.preferences.DispachingAppPreference
import com.brimebex.logis.di.factory.AppViewModelFactory
import com.brimebex.logis.ui.base.BaseFragment
import com.brimebex.logis.ui.dashboard.delivery.DeliveryNoteActivity
import com.skydoves.githubfollows.extension.vm
import dagger.android.support.AndroidSupportInjection
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.Serializable
import java.util.UUID
import javax.inject.Inject
import net.cachapa.expandablelayout.ExpandableLayout
import net.glxn.qrgen.android.QRCode
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Argument keys written by newInstance and read in onCreate; the pair below holds the same two
 * strings.
 */
private const val ARG_PARAM1 = "arg_delivery"
private const val ARG_PARAM2 = "arg_order_id"

private const val ARG_PARAM = "arg_delivery"
private const val ARG_PARAM_ORDER = "arg_order_id"

/**
 * A simple [Fragment] subclass.
 * Use the [CompleteOrderFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CompleteOrderFragment : BaseFragment() {

	/**
	 * Only the exact text "success" selects completion mode; any other value, including null,
	 * selects failure mode in onViewCreated and makes checkRequirement do nothing.
	 */
	private var delivery: String? = null
	/**
	 * Kept as text from the arguments and converted with toInt wherever an Int order id is needed:
	 * on submit, for the requirement request and in the dialog result.
	 */
	private var orderId: String? = null

	@Inject
	lateinit var viewModelFactory: AppViewModelFactory
	/**
	 * Built on first use, which has to come after onAttach has injected viewModelFactory.
	 */
	private val viewModel: CompleteOrderViewModel by lazy {
		vm(viewModelFactory, CompleteOrderViewModel::class)
	}
	/**
	 * Raw text from the last successful scan. It is sent with a completed order, and an empty
	 * string is sent when there is none.
	 */
	var qrCodeValue: String? = null
	/**
	 * MediaStore entry created by openCamera before the camera starts; the camera app writes the
	 * picture into it.
	 */
	var photoUri: Uri? = null
	/**
	 * Path of the QR image rebuilt from the scanned text and saved by bitmapToFile.
	 */
	var barCodeUri: Uri? = null
	/**
	 * Parsed from the second space-separated word of the signature_saved message in
	 * onMessageEvent.
	 */
	var signatureUri: Uri? = null
	/**
	 * Last state reported by the reasons ExpandableLayout listener. When the reason field is
	 * tapped, 0 selects the grey arrow and any other value the back arrow.
	 */
	private var state = 0
	/**
	 * Request codes that route results: 3001 is checked in the camera branch of onActivityResult,
	 * and 3000 and 4000 separate the photo and scanner permission requests in
	 * onRequestPermissionsResult.
	 */
	private val IMAGE_CAPTURE_CODE = 3001
	private val PERMISSION_CODE = 3000
	private val PERMISSION_QRCODE = 4000
	/**
	 * Proof flags shared by every callback. checkRequirement combines them to enable the button,
	 * and onResume redraws the tick icons from them.
	 */
	private var isCheckedPhoto = false
	private var isCheckedBarCode = false
	private var isCheckedSign = false
	val BARCODE_KEY = "BARCODE"
	private lateinit var adapter: ReasonAdapter
	/**
	 * Set when a reason is clicked. While it is null, selectedReason?.id.toString() produces the
	 * text "null" for the failure request.
	 */
	private var selectedReason: Reason? = null
	/**
	 * Requirement ids from the view model; checkRequirement maps 1 to photo, 2 to bar code and 3
	 * to signature. The list is filled only while it is empty, so a repeated emission does not add
	 * duplicates.
	 */
	var list:ArrayList<Int> = ArrayList()
	override fun onAttach(context: Context) {
		// Injection runs before super.onAttach so that viewModelFactory is set before the lazy
		// view model can be read.
		AndroidSupportInjection.inject(this)
		super.onAttach(context)

	}

	override fun onStart() {
		super.onStart()
		// The fragment stays registered until onDetach, so a second onStart would register it
		// twice; EventBus rejects a repeated registration, hence the check.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Arguments come from newInstance; without them both fields stay null and the fragment
		// runs in failure mode.
		arguments?.let {
			delivery = it.getString(ARG_PARAM1)
			orderId = it.getString(ARG_PARAM2)
		}
		(activity as DeliveryNoteActivity?)?.setTitleToolbar(getString(R.string.delivery_note))
	}

	/**
	 * onMessageEvent only changes flags, because the signature arrives while this fragment is
	 * behind the signature screen; the matching tick icons become visible here on return.
	 */
	override fun onResume() {
		super.onResume()
		(activity as DeliveryNoteActivity?)?.setTitleToolbar(getString(R.string.delivery_note))
		// Remove icons are only ever shown here. Their click listeners in onViewCreated are what
		// hide them again.
		if (isCheckedBarCode) {
			requireView().findViewById<AppCompatImageView>(R.id.check_bar_code).visibility =
				View.VISIBLE
			requireView().findViewById<AppCompatImageView>(R.id.rm_bar_code).visibility =
				View.VISIBLE
		} else {
			requireView().findViewById<AppCompatImageView>(R.id.check_bar_code).visibility =
				View.GONE
		}
		if (isCheckedPhoto) {
			requireView().findViewById<AppCompatImageView>(R.id.check_photo).visibility = View.VISIBLE
			requireView().findViewById<AppCompatImageView>(R.id.rm_photo).visibility = View.VISIBLE
		} else {
			requireView().findViewById<AppCompatImageView>(R.id.check_photo).visibility = View.GONE
		}
		if (isCheckedSign) {
			requireView().findViewById<AppCompatImageView>(R.id.check_sign).visibility = View.VISIBLE
			requireView().findViewById<AppCompatImageView>(R.id.rm_sign).visibility = View.VISIBLE
		} else {
			requireView().findViewById<AppCompatImageView>(R.id.check_sign).visibility = View.GONE
		}
			// Runs last so the button reflects flags changed while the fragment was not resumed.
			// On the first resume list is usually still empty, so the button starts enabled until
			// the requirements arrive.
			checkRequirement()
	}

	/**
	 * Receives every String posted on the default EventBus, on the main thread. "signature_saved
	 * <uri>" sets the signature, for example "signature_saved /x/a.jpg" gives Uri "/x/a.jpg", and
	 * "signature_clear" drops it. The "orderidstatus" strings this fragment posts match neither
	 * branch.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onMessageEvent(event: String?) {
		if (event != null && event.contains("signature_saved")) {
			isCheckedSign = true
			signatureUri = Uri.parse(event.split(" ")[1]);
		} else if (event != null && event == "signature_clear") {
			isCheckedSign = false
			signatureUri = null;
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_complete_order, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Kept for the signature tile's click listener, which navigates inside the activity's
		// navFragment host.
		val navController = Navigation.findNavController(activity!!, R.id.navFragment)
		// The callback uses adapter, which this same statement assigns; that works because the
		// lambda only runs on a later click, after the assignment.
		adapter = ReasonAdapter { reason, position ->
			adapter.setPosition(position)
			// Picking a reason is what enables the submit button in failure mode.
			enableCompleteButton(true)
			selectedReason = reason
			requireView().findViewById<ExpandableLayout>(R.id.reasons_layout).collapse()
			requireView().findViewById<AppCompatEditText>(R.id.failure_reason_ed)
				.setText(reason.name)
		}
		// Completed order: posts the status string with 4, shows the completed dialog, then sends
		// the stored coordinates with 2. A coordinate that was never stored is sent as an empty
		// string.
		viewModel.completeOrderSuccess.observe(viewLifecycleOwner, Observer {
			EventBus.getDefault().post("orderidstatus $orderId 4")
			displayDialogSuccessCompleted(true)
			val latitude = DispachingAppPreference.getInstance(viewModel.context).getString(BaseConstant.KEY_LATITUDE, "")
			val longitude = DispachingAppPreference.getInstance(viewModel.context).getString(BaseConstant.KEY_LONGTITUDE, "")
			viewModel.putDriverStatus(latitude ?: "", longitude ?: "", 2)
		})
		// Same sequence for a failed order, with 5 in the status string and the cancelled title in
		// the dialog.
		viewModel.failureOrderSuccess.observe(viewLifecycleOwner, Observer {
			EventBus.getDefault().post("orderidstatus $orderId 5")
			displayDialogSuccessCompleted(false)
			val latitude = DispachingAppPreference.getInstance(viewModel.context).getString(BaseConstant.KEY_LATITUDE, "")
			val longitude = DispachingAppPreference.getInstance(viewModel.context).getString(BaseConstant.KEY_LONGTITUDE, "")
			viewModel.putDriverStatus(latitude ?: "", longitude ?: "", 2)
		})
		viewModel.showProgress.observe(viewLifecycleOwner, Observer {
			if (it)
				requireView().findViewById<View>(R.id.view_complete_progress_bar).visibility =
					View.VISIBLE
			else requireView().findViewById<View>(R.id.view_complete_progress_bar).visibility =
				View.GONE
		})
		// An empty emission leaves list untouched and skips checkRequirement.
		viewModel.requirementList.observe(viewLifecycleOwner, Observer{
			if (it.isNotEmpty()){
				 if(list.isEmpty()) {
					 it.map {
						 list.add(it.id)
					 }
				 }
				 // Runs on every non-empty emission, even when list was already filled earlier.
				 checkRequirement()
			}
		})
		// Any error ends the whole activity, not just this step.
		viewModel.errorState.observe(viewLifecycleOwner, Observer {
			activity!!.finish()
		})
		requireView().findViewById<EditText>(R.id.input).addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				// Shows the current length over 500; for example, 37 typed characters display
				// "37/500". This watcher only displays the count.
				requireView().findViewById<AppCompatTextView>(R.id.tv_counter).text =
					"${requireView().findViewById<EditText>(R.id.input).text.length}/500"
			}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

			}
		})
		// Tapping the background hides the keyboard and brings the toolbar back.
		requireView().findViewById<ConstraintLayout>(R.id.top_layout).setOnClickListener {
			hideSoftKeyboard(activity!!)
			(activity as DeliveryNoteActivity?)?.hideToolbar(false)
		}
		// Keeps the toolbar hidden exactly while the keyboard is open.
		KeyboardVisibilityEvent.setEventListener(activity!!, object : KeyboardVisibilityEventListener {
			override fun onVisibilityChanged(isOpen: Boolean) {
				(activity as DeliveryNoteActivity?)?.hideToolbar(isOpen)
			}
		})
		// While the note field has focus, its parent is told not to intercept touches so the field
		// can scroll its own text. ACTION_SCROLL hands interception back and consumes the event;
		// returning false otherwise lets the EditText handle the touch normally.
		requireView().findViewById<EditText>(R.id.input).setOnTouchListener { v, event ->
			requireView().findViewById<EditText>(R.id.input).let {
				if (it.hasFocus()) {
					v.parent.requestDisallowInterceptTouchEvent(true)
					if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
						v.parent.requestDisallowInterceptTouchEvent(false)
						return@setOnTouchListener true
					}
				}
			}
			false
		}
		requireView().findViewById<RecyclerView>(R.id.rcv_reasons).layoutManager =
			LinearLayoutManager(activity);
		requireView().findViewById<RecyclerView>(R.id.rcv_reasons).adapter = adapter
		// Once a photo exists, a tap shows it. Otherwise the camera opens if both permissions are
		// held; if not, the result of the request continues in onRequestPermissionsResult under
		// PERMISSION_CODE.
		requireView().findViewById<ConstraintLayout>(R.id.photo_place_holder).setOnClickListener {
			if (isCheckedPhoto) {
				(activity as DeliveryNoteActivity?)?.displayImageView(photoUri!!)
			} else {
				// Runtime permissions apply only from API 23, so older versions open the camera
				// directly.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					//permission was not enabled
					if (ContextCompat.checkSelfPermission(
							activity!!,
							Manifest.permission.CAMERA
						)
						!= PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
							activity!!,
							Manifest.permission.WRITE_EXTERNAL_STORAGE
						) !=
						PackageManager.PERMISSION_GRANTED
					) {

						//request permission
						val permission =
							arrayOf(
								Manifest.permission.CAMERA,
								Manifest.permission.WRITE_EXTERNAL_STORAGE
							)
						requestPermissions(
							permission,
							PERMISSION_CODE
						) //show popup
					} else {
						openCamera()
					}
				} else {
					//system os not marshmallow
					openCamera()
				}
			}
		}
		// Without a signature, this opens the signature screen, which reports back through the
		// EventBus string handled in onMessageEvent.
		requireView().findViewById<ConstraintLayout>(R.id.signature_place_holder)
			.setOnClickListener {
				if (isCheckedSign) {
					(activity as DeliveryNoteActivity?)?.displayImageView(signatureUri!!)
				} else{
					navController.navigate(R.id.signatureFragment)
				}
			}
		// With a bar code present, a tap shows the saved QR image; otherwise startScan checks
		// permissions and launches the scanner.
		requireView().findViewById<ConstraintLayout>(R.id.code_place_holder)
			.setOnClickListener {
				if (isCheckedBarCode) {
					(activity as DeliveryNoteActivity?)?.displayImageView(barCodeUri!!)
				} else{
					startScan()
				}

			}

		// String?.equals is null-safe in Kotlin, so a null delivery falls into the failure branch.
		if (delivery.equals("success")) {
			// Completion mode: the switch is fixed on off_rd and made unclickable, so the mode
			// cannot be changed on this screen.
			requireView().findViewById<RadioButton>(R.id.off_rd).isChecked = true
			requireView().findViewById<RadioButton>(R.id.off_rd).isClickable = false
			requireView().findViewById<RadioButton>(R.id.on_rd).isClickable = false
			requireView().findViewById<RadioButton>(R.id.on_rd).background = context?.getDrawable(R.drawable.switch_transparant)
			requireView().findViewById<RadioGroup>(R.id.toggle).isClickable = false
			requireView().findViewById<ConstraintLayout>(R.id.layout_switch).isClickable = false
			requireView().findViewById<AppCompatButton>(R.id.bt_complete_order)
				.setOnClickListener {
					// The two calls treat a missing Uri differently. With an empty note,
					// photoUri.toString() and barCodeUri.toString() turn null into the text
					// "null"; with a note, those two become empty strings. signatureUri goes
					// through toString in both calls.
					if (requireView().findViewById<EditText>(R.id.input).text.isNullOrEmpty())
						viewModel.completeOrder(
							orderId!!.toInt(),
							photoUri.toString(),
							barCodeUri.toString(),
							signatureUri.toString(),
							"",
							qrCodeValue
								?: ""
						)
					else {
						viewModel.completeOrder(
							orderId!!.toInt(),
							photoUri?.toString() ?: "",
							barCodeUri?.toString() ?: "",
							signatureUri.toString(),
							requireView().findViewById<EditText>(R.id.input).text.toString(),
							qrCodeValue
								?: ""
						)
					}
				}

			// Requirements are requested only in completion mode; a null orderId requests id 0.
			viewModel.getRequirementDelivery(orderId?.toInt() ?: 0)
			// Each remove icon clears its flag and Uri, hides its tick and itself, then reruns
			// checkRequirement so the button tracks the missing proof.
			requireView().findViewById<AppCompatImageView>(R.id.rm_sign).setOnClickListener {
				isCheckedSign = false
				requireView().findViewById<AppCompatImageView>(R.id.check_sign).visibility =
					View.GONE
				requireView().findViewById<AppCompatImageView>(R.id.rm_sign).visibility = View.GONE
				signatureUri = null
				checkRequirement()
			}
			requireView().findViewById<AppCompatImageView>(R.id.rm_bar_code).setOnClickListener {
				isCheckedBarCode = false
				requireView().findViewById<AppCompatImageView>(R.id.check_bar_code).visibility =
					View.GONE
				requireView().findViewById<AppCompatImageView>(R.id.rm_bar_code).visibility =
					View.GONE
				// Clearing the bar code also drops the scanned text, so an order completed
				// afterwards sends an empty code value.
				barCodeUri = null;
				qrCodeValue = null
				checkRequirement()
			}
			requireView().findViewById<AppCompatImageView>(R.id.rm_photo).setOnClickListener {
				isCheckedPhoto = false
				requireView().findViewById<AppCompatImageView>(R.id.check_photo).visibility =
					View.GONE
				requireView().findViewById<AppCompatImageView>(R.id.rm_photo).visibility = View.GONE
				photoUri = null
				checkRequirement()
			}
		} else {
			// Failure mode: the reason panel is shown, the switch is fixed on on_rd, and the three
			// proof tiles become unclickable and blue. checkRequirement does nothing in this mode,
			// so nothing enables them again.
			requireView().findViewById<LinearLayout>(R.id.reason_global_layout).visibility =
				View.VISIBLE
			requireView().findViewById<RadioButton>(R.id.on_rd).isChecked = true
			requireView().findViewById<RadioButton>(R.id.off_rd).isClickable = false
			requireView().findViewById<RadioButton>(R.id.off_rd).background = context?.getDrawable(R.drawable.switch_transparant)
			requireView().findViewById<RadioButton>(R.id.on_rd).isClickable = false
			requireView().findViewById<ConstraintLayout>(R.id.photo_place_holder).isClickable =
				false
			requireView().findViewById<ConstraintLayout>(R.id.code_place_holder).isClickable =
				false
			requireView().findViewById<ConstraintLayout>(R.id.signature_place_holder).isClickable =
				false
			requireView().findViewById<RadioGroup>(R.id.toggle).isClickable = false
			requireView().findViewById<ConstraintLayout>(R.id.layout_switch).isClickable = false
			// Photo tv
			requireView().findViewById<AppCompatTextView>(R.id.phototv)
				.setTextColor(activity!!.getColor(R.color.blue_light_color))
			requireView().findViewById<AppCompatTextView>(R.id.bar_code_tv)
				.setTextColor(activity!!.getColor(R.color.blue_light_color))
			requireView().findViewById<AppCompatTextView>(R.id.sign_tv)
				.setTextColor(activity!!.getColor(R.color.blue_light_color))

			requireView().findViewById<AppCompatImageView>(R.id.photo_img)
				.setImageDrawable(activity!!.getDrawable(R.drawable.ic_photo_blue))
			requireView().findViewById<AppCompatImageView>(R.id.bar_code_img)
				.setImageDrawable(activity!!.getDrawable(R.drawable.ic_code_blue))
			requireView().findViewById<AppCompatImageView>(R.id.sign_img)
				.setImageDrawable(activity!!.getDrawable(R.drawable.ic_signature_blue))
			// In this mode the same button is relabelled and submits the failure instead.
			requireView().findViewById<AppCompatButton>(R.id.bt_complete_order).text = activity!!.getString(R.string.submit)
			requireView().findViewById<AppCompatButton>(R.id.bt_complete_order).setOnClickListener {
				if (requireView().findViewById<EditText>(R.id.input).text.isNullOrEmpty())
					// When orderId is missing, the order id falls back to 0. The raw orderId string
					// is passed as well.
					viewModel.onFailureOrder(
						orderId?.toInt() ?: 0, "", selectedReason?.id.toString(),
						orderId.toString()
					)
				else viewModel.onFailureOrder(
					orderId?.toInt() ?: 0,
					requireView().findViewById<EditText>(R.id.input).text.toString(),
					selectedReason?.id.toString(), orderId.toString()
				)
			}

		}
		// Toggles the reason list. The arrow icon follows the state last reported by the listener
		// below, as read at the moment of the tap.
		requireView().findViewById<AppCompatEditText>(R.id.failure_reason_ed).setOnClickListener {
			requireView().findViewById<ExpandableLayout>(R.id.reasons_layout).toggle()
			if (state == 0) {
				val img = context!!.resources.getDrawable(R.drawable.ic_grey_arrow)
				// setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws with
				// whatever bounds the drawable already has, so they are set by hand to 20 by 20
				// pixels.
				img.setBounds(0, 0, 20, 20)
				requireView().findViewById<AppCompatEditText>(R.id.failure_reason_ed)
					.setCompoundDrawables(null, null, img, null)
			} else {
				val img = context!!.resources.getDrawable(R.drawable.ic_back_arrow)
				img.setBounds(0, 0, 20, 20)
				requireView().findViewById<AppCompatEditText>(R.id.failure_reason_ed)
					.setCompoundDrawables(null, null, img, null)
			}
		}
		// The listener's parameter has the same name as the field, hence this.state.
		requireView().findViewById<ExpandableLayout>(R.id.reasons_layout)
			.setOnExpansionUpdateListener { expansionFraction, state ->
				this.state = state
			}
		// Reasons are requested in both modes; an empty list leaves the adapter unchanged.
		viewModel.getFailureReason()
		viewModel.failureReasonList.observe(viewLifecycleOwner, Observer {
			if (it.isNotEmpty()) {
				adapter.update(it.toTypedArray())
			}
		})
	}

	/**
	 * Hides the keyboard for whatever view has focus; with no focused view, the window token
	 * passed is null.
	 */
	private fun hideSoftKeyboard(activity: Activity?) {
		if (activity != null) {
			val imm =
				activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
		}
	}

	/**
	 * Shows a non-cancellable dialog. A completed order keeps the layout's own title, and a
	 * failure replaces it with the cancelled text. Only the yes button closes it, and it then
	 * finishes the activity with RESULT_OK and the order id.
	 */
	private fun displayDialogSuccessCompleted(success:Boolean) {
		val dialog = Dialog(activity!!)
		dialog.window?.setLayout(
			WindowManager.LayoutParams.MATCH_PARENT,
			WindowManager.LayoutParams.WRAP_CONTENT
		)
		dialog.setCancelable(false)
		dialog.setContentView(R.layout.sucess_completed_dialog)
		dialog.window?.setLayout(
			WindowManager.LayoutParams.MATCH_PARENT,
			WindowManager.LayoutParams.WRAP_CONTENT
		)
		val yesBtn = dialog.findViewById<AppCompatButton>(R.id.btn_yes)
		val title = dialog.findViewById<AppCompatTextView>(R.id.title)
		// A transparent window background leaves only the layout's own background visible.
		dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
		dialog.window?.attributes?.gravity = Gravity.CENTER;
		dialog.show()
		// The title is changed after show(); its view already exists because setContentView ran
		// earlier.
		if (!success)
			title.text = resources.getString(R.string.delivery_canceled_successfully)

		yesBtn.setOnClickListener {
			dialog.dismiss()
			val intent = Intent()
			// The order id is sent as a boxed Int, or null when orderId is missing.
			intent.putExtra(BaseConstant.EXTRA_ORDER_ID, orderId?.toInt() as Serializable?)
			activity?.setResult(Activity.RESULT_OK, intent)
			activity?.finish()
		}

	}

	/**
	 * Stores both values as String arguments under the keys that onCreate reads back.
	 */
	companion object {
		/**
		 * Use this factory method to create a new instance of
		 * this fragment using the provided parameters.
		 *
		 * @param param1 Parameter 1.
		 * @param orderId Order id.
		 * @return A new instance of fragment CompleteOrderFragment.
		 */
		@JvmStatic
		fun newInstance(param1: String, orderId: String) =
			CompleteOrderFragment().apply {
				arguments = Bundle().apply {
					putString(ARG_PARAM1, param1)
					putString(ARG_PARAM2, orderId)
				}
			}
	}

	/**
	 * Inserts an empty MediaStore image entry first and passes its Uri as EXTRA_OUTPUT, so the
	 * camera writes the full picture there. onActivityResult then only checks the result code, not
	 * the returned data.
	 */
	private fun openCamera() {
		val values = ContentValues()
		values.put(MediaStore.Images.Media.TITLE, getString(R.string.new_picture))
		values.put(MediaStore.Images.Media.DESCRIPTION, getString(R.string.from_camera))
		photoUri = activity!!.contentResolver.insert(
			MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
			values
		)
		//camera intent
		val cameraIntent =
			Intent(MediaStore.ACTION_IMAGE_CAPTURE)
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
		startActivityForResult(cameraIntent, IMAGE_CAPTURE_CODE)
	}

	/**
	 * Mirrors the photo tile's permission flow, but its request code routes the result to
	 * scanner() instead of openCamera().
	 */
	private fun startScan() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			//permission was not enabled

			// As for the photo, both permissions are requested when either one is missing.
			if (ContextCompat.checkSelfPermission(activity!!,Manifest.permission.CAMERA)
				!= PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(activity!!,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
				PackageManager.PERMISSION_GRANTED) {

				//request permission
				val permission =
					arrayOf(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
				requestPermissions(permission,PERMISSION_QRCODE) //show popup
			}
			else{
				scanner()
			}
		}
		else {
			//system os not marshmallow
			scanner()
		}

	}

	/**
	 * Enabled and disabled states differ by their background drawable as well as by isEnabled.
	 */
	private fun enableCompleteButton(enable: Boolean) {
		requireView().findViewById<AppCompatButton>(R.id.bt_complete_order).isEnabled = enable
		if (enable) {
			requireView().findViewById<AppCompatButton>(R.id.bt_complete_order).background =
				activity!!.getDrawable(R.drawable.bg_green_button)
		} else requireView().findViewById<AppCompatButton>(R.id.bt_complete_order).background =
			activity!!.getDrawable(R.drawable.bg_green_button_disable)
	}

	/**
	 * Starts the scan through this fragment, so the result comes back to this fragment's
	 * onActivityResult, where parseActivityResult recognises it. The beep is off and the
	 * orientation is locked.
	 */
	private fun scanner() {
		val scanIntegrator = IntentIntegrator.forSupportFragment(this)
		scanIntegrator.setPrompt(getString(R.string.scanning))
		scanIntegrator.setBeepEnabled(false)
		scanIntegrator.setOrientationLocked(true)
		scanIntegrator.initiateScan()
	}

	/**
	 * Writes a JPEG at quality 100 into the app-private directory from getDir, which adds the
	 * "app_" prefix, using a random UUID name. A failed write gives null.
	 */
	private fun bitmapToFile(bitmap:Bitmap):Uri?{
		// Get the context wrapper
		val wrapper = ContextWrapper(activity!!)

		// Initialize a new file instance to save bitmap object
		var file = wrapper.getDir("Imagesign", Context.MODE_PRIVATE)
		// A random name gives each scan its own file, so an earlier image is never overwritten.
		file = File(file,"${UUID.randomUUID()}.jpg")

		try{
			// Compress the bitmap and save in jpg format
			val stream: OutputStream = FileOutputStream(file)
			// use closes the stream even when compress fails and the IOException is thrown inside
			// the block.
			stream.use {
				if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) throw IOException("JPEG not written")
				stream.flush()
			}
		}catch (e: IOException){
			e.printStackTrace()
			// Null lets onActivityResult show an error and leave the bar code unset.
			return null
		}

		// Return the saved bitmap uri
		return Uri.parse(file.absolutePath)
	}
	/**
	 * For the photo request both entries must be granted, index 0 camera and index 1 storage, in
	 * the order they were requested. For the scanner only the first entry, camera, is checked.
	 */
	override fun onRequestPermissionsResult(requestCode: Int,permissions: Array<String>,grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		if (requestCode == PERMISSION_CODE) {
			if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

				openCamera()
				} else {
					Toast.makeText(
						activity!!,
						activity!!.resources.getString(R.string.denied_permission),
						Toast.LENGTH_SHORT
					).show()
				}
			} else {
				Toast.makeText(
					activity!!,
					activity!!.resources.getString(R.string.denied_permission),
					Toast.LENGTH_SHORT
				).show()
			}
		}
		else if (requestCode == PERMISSION_QRCODE) {
			if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				scanner()
			} else {
				Toast.makeText(
					activity,
					getString(R.string.denied_permission),
					Toast.LENGTH_SHORT
				).show()
			}
		}

	}
	/**
	 * parseActivityResult gives a result only for the scanner's request, so camera results fall
	 * through to the else branch. A cancelled scan has null contents and changes nothing.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
		if (result != null) {
			if (result.contents != null) {
				// The scanned text is re-encoded as a 400 by 400 QR bitmap. The saved file's path
				// becomes barCodeUri, while the text itself goes to qrCodeValue.
				val myBitmap =
					QRCode.from(result.contents).withSize(400, 400).bitmap()
				// A QR image that could not be saved leaves the bar code step undone.
				barCodeUri = bitmapToFile(myBitmap) ?: run {
					Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
					return
				}
				qrCodeValue = result.contents
				// Shows the scanned text to the driver as confirmation.
				Toast.makeText(context,result.contents,Toast.LENGTH_LONG).show()
				// Only the tick is shown here; the remove icon appears on the next onResume.
				requireView().findViewById<AppCompatImageView>(R.id.check_bar_code).visibility =
					View.VISIBLE
				isCheckedBarCode = true
				checkRequirement()
			}
		}else{
			super.onActivityResult(requestCode, resultCode, data)

			// isCheckedPhoto is set only on RESULT_OK. photoUri was already assigned in
			// openCamera, so it stays set even when capture is cancelled.
			if(requestCode == IMAGE_CAPTURE_CODE){
				if(resultCode == Activity.RESULT_OK){
					Toast.makeText(activity, getString(R.string.success_photo), Toast.LENGTH_SHORT).show()
					requireView().findViewById<AppCompatImageView>(R.id.check_photo).visibility =
						View.VISIBLE
					isCheckedPhoto = true
					checkRequirement()
				}
			}
		}


	}
	/**
	 * Runs only in completion mode. Each required id enables its tile, and the button needs every
	 * required proof ticked; tiles that are not required are disabled. An empty list enables the
	 * button with all tiles off. For a single id outside 1 to 3, or a pair the branches do not
	 * match, nothing changes.
	 */
	private fun checkRequirement(){
		if (delivery.equals("success")) {
			// Any three ids take this branch and require all three proofs.
			if(list.size == 3){
				enableBarCodeOption(true)
				enableSignOption(true)
				enableCameraOption(true)
				enableCompleteButton(isCheckedSign && isCheckedPhoto && isCheckedBarCode)
			}else if(list.isEmpty()){
				enableCompleteButton(true)
				enableBarCodeOption(false)
				enableSignOption(false)
				enableCameraOption(false)
			}else if(list.size == 1) {
				when (list[0]) {
					1 -> {
						enableCompleteButton(isCheckedPhoto)
						enableBarCodeOption(false)
						enableSignOption(false)
						enableCameraOption(true)
					}
					2 -> {
						enableCompleteButton(isCheckedBarCode)
						enableCameraOption(false)
						enableSignOption(false)
						enableBarCodeOption(true)
					}
					3 -> {
						enableCompleteButton(isCheckedSign)
						enableCameraOption(false)
						enableBarCodeOption(false)
						enableSignOption(true)
					}
				}
			}else if(list.contains(1) && list.contains(2)){
				enableCompleteButton(isCheckedPhoto && isCheckedBarCode)
				enableSignOption(false)
				enableCameraOption(true)
				enableBarCodeOption(true)
			}else if(list.contains(1) && list.contains(3)){
				enableCompleteButton(isCheckedPhoto && isCheckedSign)
				enableBarCodeOption(false)
				enableCameraOption(true)
				enableSignOption(true)
			}else if(list.contains(2) && list.contains(3)){
				enableCompleteButton(isCheckedBarCode && isCheckedSign)
				enableCameraOption(false)
				enableSignOption(true)
				enableBarCodeOption(true)
			}
		}
	}
	/**
	 * Enabled tiles get white text and the plain icon, and disabled ones the blue text and the
	 * _blue icon. The bar code and signature helpers below repeat this pattern for their own
	 * tiles.
	 */
	private fun enableCameraOption(isEnable: Boolean) {

		if (isEnable) {
			requireView().findViewById<ConstraintLayout>(R.id.photo_place_holder).isClickable =
				true
			requireView().findViewById<AppCompatTextView>(R.id.phototv)
				.setTextColor(activity!!.getColor(R.color.white))

			requireView().findViewById<AppCompatImageView>(R.id.photo_img)
				.setImageDrawable(activity!!.getDrawable(R.drawable.ic_photo))
		} else {
			requireView().findViewById<ConstraintLayout>(R.id.photo_place_holder).isClickable =
				false
			requireView().findViewById<AppCompatTextView>(R.id.phototv)
				.setTextColor(activity!!.getColor(R.color.blue_light_color))

			requireView().findViewById<AppCompatImageView>(R.id.photo_img)
				.setImageDrawable(activity!!.getDrawable(R.drawable.ic_photo_blue))
		}
	}

	private fun enableBarCodeOption(isEnable: Boolean) {
		if (isEnable) {
			requireView().findViewById<ConstraintLayout>(R.id.code_place_holder).isClickable =
				true
			requireView().findViewById<AppCompatTextView>(R.id.bar_code_tv)
				.setTextColor(activity!!.getColor(R.color.white))

			requireView().findViewById<AppCompatImageView>(R.id.bar_code_img)
				.setImageDrawable(activity!!.getDrawable(R.drawable.ic_code))

		} else {
			requireView().findViewById<ConstraintLayout>(R.id.code_place_holder).isClickable =
				false
			requireView().findViewById<AppCompatTextView>(R.id.bar_code_tv)
				.setTextColor(activity!!.getColor(R.color.blue_light_color))

			requireView().findViewById<AppCompatImageView>(R.id.bar_code_img)
				.setImageDrawable(activity!!.getDrawable(R.drawable.ic_code_blue))
		}
	}

	private fun enableSignOption(isEnable: Boolean) {
		if (isEnable) {
			requireView().findViewById<ConstraintLayout>(R.id.signature_place_holder).isClickable =
				true
			requireView().findViewById<AppCompatTextView>(R.id.sign_tv)
				.setTextColor(activity!!.getColor(R.color.white))

			requireView().findViewById<AppCompatImageView>(R.id.sign_img)
				.setImageDrawable(activity!!.getDrawable(R.drawable.ic_signature))

		} else {
			requireView().findViewById<ConstraintLayout>(R.id.signature_place_holder).isClickable =
				false
			requireView().findViewById<AppCompatTextView>(R.id.sign_tv)
				.setTextColor(activity!!.getColor(R.color.blue_light_color))

			requireView().findViewById<AppCompatImageView>(R.id.sign_img)
				.setImageDrawable(activity!!.getDrawable(R.drawable.ic_signature_blue))
		}
	}

	/**
	 * Unregistering here rather than in onStop keeps signature events flowing while this fragment
	 * is stopped behind the signature screen.
	 */
	override fun onDetach() {
		super.onDetach()
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this)
		}
	}
	/**
	 * Left empty; all view setup happens in onViewCreated.
	 */
	override fun initView(view: View) {
	}

	override fun initEvent() {
	}


}
