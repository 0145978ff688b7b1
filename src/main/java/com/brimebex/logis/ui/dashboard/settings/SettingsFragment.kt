/*
 * Shows the organization's settings (name, mobile number and logo) and lets the user replace the
 * logo from the camera or gallery, or remove it. On view creation the Setting held by MainActivity
 * is passed to the view model and drawn, and the view model's LiveData then drives the progress
 * bar, error toasts and upload results. A tap on the photo opens a chooser that leads to the
 * camera, after a permission check, or to the gallery. Both results come back through
 * onActivityResult, which previews the image and hands a Uri or Bitmap to the view model. After a
 * successful upload the new logo is reloaded through Picasso with its cache bypassed, and the
 * Setting is posted on the default EventBus, where this fragment is registered from onStart until
 * onDetach.
 */
package com.brimebex.logis.ui.dashboard.settings

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.models.Setting
import com.brimebex.logis.data.preferences.DispachingAppPreference
import com.brimebex.logis.di.factory.AppViewModelFactory
import com.brimebex.logis.ui.base.BaseFragment
import com.brimebex.logis.ui.dashboard.main.MainActivity
import com.skydoves.githubfollows.extension.vm
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

import dagger.android.support.AndroidSupportInjection

import de.hdodenhof.circleimageview.CircleImageView

import java.io.IOException

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A simple [Fragment] subclass.
 * Use the [SettingsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SettingsFragment : BaseFragment() {
    /**
     * Filled in onCreate from the argument bundle, under the same keys that newInstance writes.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set by openCamera to the media-store row the camera writes into, or to the picked gallery
     * Uri once it decodes. onActivityResult previews it and uploads it.
     */
    var image_uri: Uri? = null

    /**
     * Set by injection in onAttach. It must be present before viewModel is first read; the lazy
     * delegate delays that until onViewCreated.
     */
    @Inject
    lateinit var viewModelFactory: AppViewModelFactory
    /**
     * Created on first access through the injected factory. Every later access in this fragment
     * reuses that same instance.
     */
    private val viewModel: SettingsViewModel by lazy {
        vm(viewModelFactory, SettingsViewModel::class)
    }

    /**
     * Injection runs before super.onAttach, so viewModelFactory is ready before any later
     * lifecycle step can reach viewModel.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Unregistering happens only in onDetach, so a stopped and restarted fragment is still
     * registered. The guard stops EventBus from rejecting a second registration of the same
     * subscriber.
     */
    override fun onStart() {
        super.onStart()
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Distinct codes let the result callbacks tell the flows apart.
     * REQUEST_PERMISSION_READ_EXTERNAL tags the gallery pick in onActivityResult, and it is also
     * the code matched in onRequestPermissionsResult.
     */
    private val PERMISSION_CODE = 1000
    private val IMAGE_CAPTURE_CODE = 1001
    private val REQUEST_PERMISSION_READ_EXTERNAL = 1002

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        // The camera may outlive this process; the entry it writes to comes back with the state.
        image_uri = savedInstanceState?.getParcelable("image_uri")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("image_uri", image_uri)
    }

    /** The logo is served by the stored server (base_url), else by the API host. */
    private fun logoUrl(logo: String) = (DispachingAppPreference.getInstance(requireContext()).getString(BaseConstant.BASE_URL, "").takeUnless { it.isNullOrEmpty() } ?: "https://api.example/") + "organization/$logo"

    /**
     * Called both with the Setting from MainActivity and with each settingsSuccess value. Fills
     * the name and mobile fields, then the logo.
     */
    private fun displaySettingDetails(setting: Setting) {
        requireView().findViewById<AppCompatEditText>(R.id.name_edit_text)
            .setText(setting.name)
        requireView().findViewById<AppCompatEditText>(R.id.view_login_user_name_edit_text)
            .setText(setting.mobileNo)

        // A non-empty logo is fetched from logoUrl. An empty one resets the view without any
        // request, hiding the spinner and remove button and showing the circle drawable.
        if (setting!!.logo!!.isNotEmpty()) {
            // Dropping Picasso's cached bitmap for this URL, together with NO_CACHE skipping the
            // memory-cache lookup, means a logo replaced under the same file name is fetched again
            // instead of shown stale.
            Picasso.with(context).invalidate(logoUrl(setting.logo))
            Picasso.with(context).load(logoUrl(setting.logo))
                .memoryPolicy(MemoryPolicy.NO_CACHE).fit().centerCrop()
                .error(R.drawable.circle)
                .placeholder(R.drawable.circle)
                .into(requireView().findViewById<CircleImageView>(R.id.img_photo), object :
                    Callback {
                    override fun onSuccess() {
                        // In both outcomes the spinner is hidden. The remove button is shown only
                        // when a real logo loaded. A screen left before the load ended has no view,
                        // and nothing is updated.
                        if (view?.findViewById<ProgressBar>(R.id.progress) != null) {
                            (view?.findViewById<ProgressBar>(R.id.progress))?.visibility = View.GONE
                        }
                        if (view?.findViewById<AppCompatImageView>(R.id.rm_photo) != null) {
                            (view?.findViewById<AppCompatImageView>(R.id.rm_photo))?.visibility = View.VISIBLE
                        }
                    }

                    override fun onError() {
                        if (view?.findViewById<ProgressBar>(R.id.progress) != null) {
                            (view?.findViewById<ProgressBar>(R.id.progress))?.visibility = View.GONE
                        }
                        if (view?.findViewById<AppCompatImageView>(R.id.rm_photo) != null) {
                            (view?.findViewById<AppCompatImageView>(R.id.rm_photo))?.visibility = View.GONE
                        }
                    }
                })
        } else {
            (requireView().findViewById<ProgressBar>(R.id.progress)).visibility = View.GONE
            (requireView().findViewById<AppCompatImageView>(R.id.rm_photo)).visibility = View.GONE
            requireView().findViewById<CircleImageView>(R.id.img_photo)
                .setImageResource(R.drawable.circle)
        }
    }

    /**
     * Offers camera or gallery in a dialog. The chosen row is matched by its label text against
     * the string resources, not by its index. If both labels were ever equal, the camera branch
     * would always win.
     */
    private fun takePhoto() {

        val items =
            arrayOf<CharSequence>(requireContext().resources.getString(R.string.take_camera),
                requireContext().resources.getString(R.string.take_gallery))

        val builder = AlertDialog.Builder(requireContext())

        builder.setTitle(requireContext().getString(R.string.add_photo))
        builder.setItems(items) { dialog, item ->
            if (items[item] == requireContext().resources.getString(R.string.take_camera)) {
                clickTakePicture()
            } else if (items[item] == requireContext().resources.getString(R.string.take_gallery)) {
                openPictureGallery()
            }
        }
        builder.show()
    }

    /**
     * Picks any image type through ACTION_GET_CONTENT without a permission check here. The result
     * returns to onActivityResult under REQUEST_PERMISSION_READ_EXTERNAL.
     */
    private fun openPictureGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(intent, REQUEST_PERMISSION_READ_EXTERNAL)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    /**
     * Every observer is bound to viewLifecycleOwner. LiveData calls them only while the view's
     * lifecycle is at least started, so requireView inside them finds a view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only true shows the bar; false and null both hide it.
        viewModel.showProgress.observe(viewLifecycleOwner, Observer { showProgress ->
            if (showProgress == true) {
                if (requireView().findViewById<View>(R.id.view_setting_progress_bar) != null) {
                    (requireView().findViewById<View>(R.id.view_setting_progress_bar)).visibility =
                        View.VISIBLE
                }
            } else {
                if (requireView().findViewById<View>(R.id.view_setting_progress_bar) != null) {
                    (requireView().findViewById<View>(R.id.view_setting_progress_bar)).visibility =
                        View.GONE
                }
            }
        })

        viewModel.settingsSuccess.observe(viewLifecycleOwner, Observer { setting ->
            displaySettingDetails(setting)
        })


        // A null error is skipped, so clearing the error state raises no toast.
        viewModel.errorState.observe(viewLifecycleOwner, Observer { error ->
            if (error != null)
                Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show()
        })

        // The spinner is shown first. It is hidden immediately for an empty logo, or by the
        // Picasso callback once the load ends (if the view is still there).
        viewModel.successUpload.observe(viewLifecycleOwner, Observer { setting ->
            setting?.let { it ->
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                // Invalidation runs in both branches, before the logo is checked for emptiness.
                Picasso.with(context).invalidate(logoUrl(setting.logo))
                if (setting!!.logo!!.isEmpty()) {
                    (requireView().findViewById<ProgressBar>(R.id.progress)).visibility = View.GONE
                    (requireView().findViewById<AppCompatImageView>(R.id.rm_photo)).visibility = View.GONE
                    requireView().findViewById<CircleImageView>(R.id.img_photo)
                        .setImageResource(R.drawable.circle)
                } else {
                    Picasso.with(context).load(logoUrl(setting.logo))
                        .memoryPolicy(MemoryPolicy.NO_CACHE).fit().centerCrop()
                        .error(R.drawable.circle)
                        .placeholder(R.drawable.circle)
                        .into(requireView().findViewById<CircleImageView>(R.id.img_photo), object :
                            Callback {
                            override fun onSuccess() {
                                if (view?.findViewById<ProgressBar>(R.id.progress) != null) {
                                    (view?.findViewById<ProgressBar>(R.id.progress))?.visibility =
                                        View.GONE
                                }
                                if (view?.findViewById<AppCompatImageView>(R.id.rm_photo) != null) {
                                    (view?.findViewById<AppCompatImageView>(R.id.rm_photo))?.visibility =
                                        View.VISIBLE
                                }
                            }

                            override fun onError() {
                                if (view?.findViewById<ProgressBar>(R.id.progress) != null) {
                                    (view?.findViewById<ProgressBar>(R.id.progress))?.visibility =
                                        View.GONE
                                }
                                if (view?.findViewById<AppCompatImageView>(R.id.rm_photo) != null) {
                                    (view?.findViewById<AppCompatImageView>(R.id.rm_photo))?.visibility =
                                        View.GONE
                                }
                            }
                        })
                }
                // The Setting is posted after the view is updated. onMessageEvent here takes
                // String, so this fragment does not receive its own Setting posts.
                EventBus.getDefault().post(setting)
            }

        })

        // The cast fails unless the host is MainActivity. When the activity holds a Setting, the
        // view model gets the same object and it is drawn at once. Otherwise the screen waits for
        // settingsSuccess.
        var mainActivity = requireActivity() as MainActivity
        mainActivity?.setting?.let {
            viewModel.setting = mainActivity?.setting
            displaySettingDetails(it)
        } ?: viewModel.setting

        (view.findViewById(R.id.txtVersion) as TextView).text = getString(
            R.string.version, getString(
                R.string.version_app), "1.0.5"
        )

        // Disables the whole view_sign_in_ccpp subtree, so the fields inside it cannot be edited
        // here.
        enableDisableView(view.findViewById(R.id.view_sign_in_ccpp), false  )


        // The photo doubles as the button that opens the camera/gallery chooser.
        requireView().findViewById<CircleImageView>(R.id.img_photo).setOnClickListener {
            takePhoto()
        }

        // Removal goes through the view model. When it emits an upload result with an empty logo,
        // the successUpload observer resets the photo to the circle drawable.
        requireView().findViewById<AppCompatImageView>(R.id.rm_photo).setOnClickListener {
            viewModel.deletePhoto()
        }
    }

    /**
     * Before Android M, permissions are granted at install, so the camera opens directly. From M
     * on, both CAMERA and WRITE_EXTERNAL_STORAGE must be granted; checkSelfPermission returns only
     * GRANTED or DENIED. Otherwise both are requested together under PERMISSION_CODE.
     */
    private fun clickTakePicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_DENIED &&
                ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_DENIED
            ) {
                openCamera()
            } else {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), PERMISSION_CODE
                )
            }

        } else {
            openCamera()
        }
    }

    /**
     * Walks the tree depth-first: the view itself, then every descendant. Recursion stops at leaf
     * views, which are not ViewGroups.
     */
    private fun enableDisableView(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            for (idx in 0 until view.childCount) {
                enableDisableView(view.getChildAt(idx), enabled)
            }
        }
    }

    /**
     * Inserts an empty media-store row first, so the camera gets a content Uri through
     * EXTRA_OUTPUT and writes the full-size picture there. For that reason onActivityResult reads
     * image_uri, not the returned Intent.
     */
    private fun openCamera() {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, getString(R.string.new_picture))
        values.put(MediaStore.Images.Media.DESCRIPTION, getString(R.string.from_camera))
        image_uri = requireActivity()?.contentResolver?.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            values
        )
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, image_uri)
        startActivityForResult(cameraIntent, IMAGE_CAPTURE_CODE)
    }

    /**
     * Handles only the camera and gallery codes. Any other requestCode falls through untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == IMAGE_CAPTURE_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // ImageView skips a Uri equal to the one it already shows. Clearing it with null
                // first forces the image to be read again.
                requireView().findViewById<CircleImageView>(R.id.img_photo).setImageURI(null)
                requireView().findViewById<CircleImageView>(R.id.img_photo).setImageURI(image_uri)

                // The camera path uploads by Uri, while the gallery path below uploads a decoded
                // Bitmap.
                viewModel.setPhoto(image_uri!!)
            }
        } else if (requestCode == REQUEST_PERMISSION_READ_EXTERNAL && data != null && data.data != null) {
            val uri = data.data
            // openInputStream reports a missing or unreadable item with FileNotFoundException, a
            // subclass of IOException. It therefore ends in the same toast as an undecodable file.
            try {
                val stream = uri?.let {
                    requireActivity().contentResolver.openInputStream(
                        it
                    )
                }
                // decodeStream returns null for undecodable content, which is reported like an
                // unreadable file.
                val bitmap = BitmapFactory.decodeStream(stream) ?: throw IOException("not an image")
                // image_uri changes only after a successful decode, so a failed pick leaves the
                // earlier value in place.
                image_uri = uri
                requireView().findViewById<CircleImageView>(R.id.img_photo).setImageURI(null)
                requireView().findViewById<CircleImageView>(R.id.img_photo).setImageURI(image_uri)

                viewModel.setBitmap(bitmap)
                stream?.close()
            } catch (e: IOException) {
                Toast.makeText(activity, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            }

        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Example: on Android 9 the result [GRANTED, DENIED] shows the denial toast, while on
        // Android 10 or later the same array opens the camera.
        if (requestCode == PERMISSION_CODE) {
            // The CAMERA entry decides; below Android 10 the media store also needs the storage
            // entry. An empty array, which is what a cancelled request gives, falls into the
            // denial toast.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || grantResults.getOrNull(1) == PackageManager.PERMISSION_GRANTED)) {
                openCamera()
            } else {
                Toast.makeText(
                    activity,
                    getString(R.string.denied_permission),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        } else if (requestCode == REQUEST_PERMISSION_READ_EXTERNAL) {
            // An empty result array for the gallery code is ignored silently. A grant reopens the
            // gallery picker.
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openPictureGallery()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        requireActivity().getString(R.string.error_external_storage),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
        }
    }

    /**
     * Paired with the registration in onStart. The fragment therefore stays subscribed through
     * stop/start cycles and stops only when it is detached.
     */
    override fun onDetach() {
        super.onDetach()
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String){

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SettingsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SettingsFragment().apply {
                // The keys written here are the ones onCreate reads back into param1 and param2.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    /**
     * This screen's setup lives in onViewCreated, so these BaseFragment hooks have empty bodies.
     */
    override fun initEvent() {

    }

    override fun initView(view: View) {

    }

}
