/*
 * Shows the phone sign-in screen and binds it to a SignInViewModel built through the injected
 * AppViewModelFactory. onCreate observes the view model's progress, success and error LiveData. On
 * a button press it passes the country code and phone text to signIn, and it opens
 * VerifyOtpActivity once a non-null success value arrives. Several paths keep the scroll view at
 * its bottom when the soft keyboard opens. Tapping the user image opens a dialog for editing the
 * server base URLs.
 */
package com.brimebex.logis.ui.auth.signin

import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.Observer
import com.hbb20.CountryCodePicker
import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.di.factory.AppViewModelFactory
import com.brimebex.logis.ui.auth.verify.VerifyOtpActivity
import com.brimebex.logis.ui.base.BaseActivity
import com.brimebex.logis.util.KeyboardEventListener
import com.brimebex.logis.util.Util
import com.orhanobut.logger.Logger
import com.skydoves.githubfollows.extension.vm
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_sign_in.*
import javax.inject.Inject

class SignInActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory
    private val viewModel by lazy {
        vm(viewModelFactory, SignInViewModel::class)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because the lazy viewModel, read a few lines below, needs
        // viewModelFactory to be set already.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        Logger.d("i am in SignInActivity")
        viewModel.getMessages()
        val countryCodePicker = findViewById<CountryCodePicker>(R.id.view_sign_in_ccp)
        // The picker and all its child views are disabled, so signIn always gets the picker's
        // default country code.
        enableDisableView(countryCodePicker, false)

        viewModel.showProgress.observe(this, Observer { shouldShow ->
            if (shouldShow == true) view_login_progress_bar.visibility = View.VISIBLE
            else view_login_progress_bar.visibility = View.GONE
        })
        viewModel.successLogin.observe(this, Observer {
            if (it != null)
                goToVerifyOtpActivity()
        })
        viewModel.errorState.observe(this, Observer {
            if (it != null) {
                // The valid_phone message hides the error label, while any other message text is
                // shown in the label.
                if (it.message.equals(getString(R.string.valid_phone)))
                    invalid_phone_number.visibility = View.GONE
                else {
                    invalid_phone_number.visibility = View.VISIBLE
                    invalid_phone_number.text = it.message
                }
            }
        })

        view_login_sign_in_button.setOnClickListener { v ->
            Util.hideSoftKeyboard(this)
            viewModel.signIn(view_sign_in_ccp.defaultCountryCode, view_login_user_name_edit_text.text.toString())
        }
        // Delayed by 100 ms, so the first scroll to the bottom runs after onCreate has returned.
        Handler().postDelayed(Runnable { scrollToDown() }, 100)

        // This runs on every layout pass of main_content, so scrollToDown may fire many times
        // while the keyboard is open.
        main_content.getViewTreeObserver().addOnGlobalLayoutListener {
            val r = Rect()

            main_content.getWindowVisibleDisplayFrame(r)
            val screenHeight = main_content.getRootView().height

            // This is the height hidden below the visible frame. For example, a root height of
            // 2000 and an r.bottom of 1200 give 800, which is above 300 (15%), so the view
            // scrolls.
            val keypadHeight = screenHeight - r.bottom

            // The keyboard counts as shown when it covers more than 15% of the screen
            if (keypadHeight > screenHeight * 0.15) {
                scrollToDown()
            }
        }
        KeyboardEventListener(this, { scrollToDown() })

        tv_arabic.setOnClickListener { view ->
            Util.showDialogLanguageChoice(this)
        }
        view_login_user_image_container.setOnClickListener { v ->
            showURLHack()
        }
    }

    /**
     * Sets enabled on the view, then recurses depth-first into each child when the view is a
     * ViewGroup.
     */
    private fun enableDisableView(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            for (idx in 0 until view.childCount) {
                enableDisableView(view.getChildAt(idx), enabled)
            }
        }
    }

    override fun initView() {
    }


    override fun initEvent() {
    }

    override fun initResolver(intent: Intent) {
    }

    override fun getView(): Int {
        return R.layout.activity_sign_in
    }

    private fun scrollToDown() {
        // Posting queues fullScroll on the scroll view's message queue, so it runs after any
        // layout changes already pending.
        scrollview.post { scrollview.fullScroll(View.FOCUS_DOWN) }
    }

    override fun prepareActionBar() {
        super.prepareActionBar()
        if (supportActionBar != null) supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun goToVerifyOtpActivity() {
        val intent = Intent(this, VerifyOtpActivity::class.java)
        intent.putExtra(BaseConstant.EXTRA_VERIFY_LOGIN, true)
        // The phone extra is the raw text of the field, without the country code that signIn
        // received separately.
        intent.putExtra(BaseConstant.EXTRA_PHONE, view_login_user_name_edit_text.text.toString())
        startActivity(intent)
    }

    /**
     * Builds a new dialog on each tap; its save and cancel buttons get listeners that hold this
     * dialog and its two fields.
     */
    private fun showURLHack() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_server_url)
        val baseUrlEd = dialog.findViewById<EditText>(R.id.dialog_base_url)
        val baseAuthUrlEd = dialog.findViewById<EditText>(R.id.dialog_base_auth_url)
        dialog.findViewById<View>(R.id.dialog_save_url).setOnClickListener(SaveUrlClickListener(this, baseUrlEd, baseAuthUrlEd, dialog))
        dialog.findViewById<View>(R.id.dialog_cancel_url).setOnClickListener(CancelClickListener(dialog))
        dialog.show()
    }
}
