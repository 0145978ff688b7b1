/*
 * Collects a handwritten signature on a SignaturePad, saves it as a JPEG in app-private storage,
 * and reports the result over the default EventBus before navigating back. The done and refresh
 * icons start disabled, and the pad's signed and clear callbacks switch them on and off. A clear
 * posts "signature_clear", and a successful save posts "signature_saved " followed by the file
 * path. The fragment registers with EventBus in onAttach and unregisters in onDetach.
 */
package com.brimebex.logis.ui.dashboard.delivery.signature

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.github.gcacace.signaturepad.views.SignaturePad
import com.brimebex.logis.R
import com.brimebex.logis.di.factory.AppViewModelFactory
import com.brimebex.logis.ui.dashboard.delivery.DeliveryNoteActivity
import com.skydoves.githubfollows.extension.vm
import dagger.android.support.AndroidSupportInjection
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.UUID
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SignatureFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * This is built on first access, so it must not be read before onAttach has injected
     * viewModelFactory, or the lateinit field throws.
     */
    private val viewModel by lazy {
        vm(viewModelFactory, SignatureViewModel::class)
    }

    override fun onAttach(context: Context) {
        // Injection comes first so viewModelFactory is set before anything can touch viewModel.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        // EventBus throws if the same subscriber registers twice, so a repeated attach is guarded
        // here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values come from the Bundle that newInstance builds; a fragment created without
        // arguments leaves them null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_signature, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as DeliveryNoteActivity?)?.setTitleToolbar(getString(R.string.signature))

        // Disabled icons ignore clicks, so an untouched pad can be neither saved nor cleared.
        requireView().findViewById<AppCompatImageView>(R.id.done_img).isEnabled = false
        requireView().findViewById<AppCompatImageView>(R.id.refresh_img).isEnabled = false

        requireView().findViewById<SignaturePad>(R.id.signaturePad).setOnSignedListener(object :
            SignaturePad.OnSignedListener {
            override fun onStartSigning() {

            }

            // Once a stroke exists, both saving and clearing become possible.
            override fun onSigned() {
                requireView().findViewById<AppCompatImageView>(R.id.done_img).isEnabled = true
                requireView().findViewById<AppCompatImageView>(R.id.refresh_img).isEnabled = true
            }

            // An emptied pad returns both icons to their disabled starting state.
            override fun onClear() {
                requireView().findViewById<AppCompatImageView>(R.id.done_img).isEnabled = false
                requireView().findViewById<AppCompatImageView>(R.id.refresh_img).isEnabled = false
            }
        })

        requireView().findViewById<AppCompatImageView>(R.id.refresh_img).setOnClickListener {
            requireView().findViewById<SignaturePad>(R.id.signaturePad).clear()
            // Other subscribers learn of the clear only through this plain string.
            EventBus.getDefault().post("signature_clear")
        }

        requireView().findViewById<AppCompatImageView>(R.id.done_img).setOnClickListener {
            val signBitmap: Bitmap =
                requireView().findViewById<SignaturePad>(R.id.signaturePad).signatureBitmap
            // A signature that could not be saved is not handed on; the pad stays open to try again.
            val imageUri: Uri = bitmapToFile(signBitmap) ?: run {
                // The fragment stays open after a failed save so the user can press done again.
                Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Receivers have to strip the "signature_saved " prefix to get the path, and the path
            // has no scheme.
            EventBus.getDefault().post("signature_saved $imageUri")
            // Navigation happens only after the event has been posted.
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

    /**
     * Saves into the app-private "Images" dir under a random UUID name, so every save makes a new
     * file and none is overwritten. The Uri has no scheme and wraps the bare absolute path. A
     * failed write gives null.
     */
    private fun bitmapToFile(bitmap: Bitmap): Uri? {
        // Get the context wrapper
        activity?.let {
            val wrapper = ContextWrapper(it)

            // Initialize a new file instance to save bitmap object
            var file = wrapper.getDir("Images", Context.MODE_PRIVATE)
            // A fresh random name on every save means two signatures never share a file.
            file = File(file, "${UUID.randomUUID()}.jpg")

            try {
                // Compress the bitmap and save in jpg format
                val stream: OutputStream = FileOutputStream(file)
                stream.use {
                    // compress reports failure by returning false, and the throw sends that case
                    // into the catch below; use still closes the stream.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) throw IOException("JPEG not written")
                    stream.flush()
                }
            } catch (e: IOException) {
                // A failed write is logged and gives no path.
                e.printStackTrace()
                return null
            }

            // Return the saved bitmap uri
            return Uri.parse(file.absolutePath)
        }
        // This is reached only when the fragment has no activity, and it throws instead of
        // returning null, so the caller's toast branch does not run.
        throw NullPointerException()
    }

    override fun onDetach() {
        super.onDetach()
        // Unregistering here mirrors the registration in onAttach.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String?) {
    }


    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SignatureFragment().apply {
                // Uses the same keys that onCreate reads back.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
