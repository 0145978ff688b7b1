/*
 * Drives the four-box one-time-code screen: it reads the phone and token from the launching intent
 * into VerifyOtpViewModel, starts its countdown, and observes the view model's LiveData to toggle
 * the progress bar, error styling, and timer/resend panels. Typing a digit in a box moves focus to
 * the next box, and filling the fourth box joins all four digits and sends them for verification.
 * A successful verification triggers getOrders, and only the later isSuccess signal opens
 * MainActivity. The countdown is cancelled in onDestroy.
 */
package com.brimebex.logis.ui.auth.verify

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.di.factory.AppViewModelFactory
import com.brimebex.logis.ui.base.BaseActivity
import com.brimebex.logis.ui.dashboard.main.MainActivity
import com.brimebex.logis.util.Util
import com.brimebex.logis.widgets.GenericKeyEvent
import com.brimebex.logis.widgets.GenericTouchEvent
import com.skydoves.githubfollows.extension.vm
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_verify_otp.*
import javax.inject.Inject

class VerifyOtpActivity : BaseActivity() {

	@Inject
	lateinit var viewModelFactory: AppViewModelFactory

    /**
     * Lazy so the factory is read only on first use, after AndroidInjection.inject has filled
     * viewModelFactory.
     */
    private val viewModel: VerifyOtpViewModel by lazy {
		vm(viewModelFactory, VerifyOtpViewModel::class)
	}
	override fun initView() {
		setupToolbar()
	}

    override fun getView(): Int {
        return R.layout.activity_verify_otp
    }

	override fun onCreate(savedInstanceState: Bundle?) {
		// Injection runs before super.onCreate so injected fields are set before the base
		// lifecycle runs.
		AndroidInjection.inject(this)
		super.onCreate(savedInstanceState)

        // A missing extra or a null extras bundle both fall back to an empty string, so the view
        // model never receives null.
        viewModel.setPhone(intent.extras?.getString (
            BaseConstant.EXTRA_PHONE, ""
        ) ?: "")

        viewModel.setToken(intent.extras?.getString (
            BaseConstant.EXTRA_TOKEN, ""
        ) ?: "")

        // Comparing with true treats a null value the same as false, which hides the bar.
        viewModel.showProgress.observe(this, Observer {
            if (it == true)
                view_login_progress_bar.visibility = View.VISIBLE
            else
                view_login_progress_bar.visibility = View.GONE
        })

		// Every non-null error shows its message and recolours all four digit boxes; nothing in
		// this file restores the colour afterwards.
		viewModel.errorState.observe(this, Observer {
			it?.let {
                view_invalid_code.visibility = View.VISIBLE
                view_invalid_code.text = it.message
                view_otp_code_one.setTextColor(Color.parseColor("#F83B3B"))
                view_otp_code_two.setTextColor(Color.parseColor("#F83B3B"))
                view_otp_code_three.setTextColor(Color.parseColor("#F83B3B"))
                view_otp_code_four.setTextColor(Color.parseColor("#F83B3B"))
            }
		})

        // Verification success does not navigate by itself; it starts the orders load, whose
        // result arrives through isSuccess below.
        viewModel.isSuccessVerification().observe(this, Observer {
            if (it == true){
                viewModel.getOrders()
            }
        })

        viewModel.isSuccess().observe(this, Observer {
            if (it == true){
                openMainActivity()
            }
        })

		viewModel.resend.observe(this, Observer {
			if (it == true) {
				timer_layout.visibility = View.GONE
				resend_layout.visibility = View.VISIBLE
			}
		})

		viewModel.hideTimer.observe(this, Observer {
			if (it == true) {
				timer_layout.visibility = View.GONE
				resend_layout.visibility = View.VISIBLE
			}
		})

		// A false value swaps back to the resend panel, while resend and hideTimer react only to
		// true.
		viewModel.displayTimer.observe(this, Observer {
			if (it == true) {
				resend_layout.visibility = View.GONE
				timer_layout.visibility = View.VISIBLE
			} else {
				timer_layout.visibility = View.GONE
				resend_layout.visibility = View.VISIBLE
			}
		})

		viewModel.timerState.observe(this,Observer {
			it?.let {
				// The remaining-time value is formatted through the R.string.time template.
				timer_tv.text = getString(R.string.time,it)
			}
		})
		viewModel.startTimer()
	}

	private fun setupToolbar() {
		setSupportActionBar(toolbar)
		supportActionBar?.title = ""
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
	}

    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK empties the back stack, so Back from MainActivity cannot return
        // to this screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // The result is set before finish so that a caller waiting on this activity receives
        // RESULT_OK.
        setResult(Activity.RESULT_OK)
        startActivity(intent)
        this.finish()
    }

	/**
	 * Text watchers move focus forward, and key listeners get the previous box, null for the first
	 * one; the chain is one → two → three → four.
	 */
	override fun initEvent() {
		view_otp_code_one.addTextChangedListener(GenericTextWatcher(view_otp_code_one, view_otp_code_two))
		view_otp_code_two.addTextChangedListener(GenericTextWatcher(view_otp_code_two, view_otp_code_three))
		view_otp_code_three.addTextChangedListener(GenericTextWatcher(view_otp_code_three, view_otp_code_four))
		view_otp_code_four.addTextChangedListener(GenericTextWatcher(view_otp_code_four, null))

		view_otp_code_one.setOnKeyListener(GenericKeyEvent(view_otp_code_one, null))
		view_otp_code_two.setOnKeyListener(GenericKeyEvent(view_otp_code_two, view_otp_code_one))
		view_otp_code_three.setOnKeyListener(GenericKeyEvent(view_otp_code_three, view_otp_code_two))
		view_otp_code_four.setOnKeyListener(GenericKeyEvent(view_otp_code_four, view_otp_code_three))

        view_otp_code_one.setOnTouchListener(GenericTouchEvent(view_otp_code_one))
        view_otp_code_two.setOnTouchListener(GenericTouchEvent(view_otp_code_two))
        view_otp_code_three.setOnTouchListener(GenericTouchEvent(view_otp_code_three))
        view_otp_code_four.setOnTouchListener(GenericTouchEvent(view_otp_code_four))

		resend_layout.setOnClickListener {
			// Tapping resend runs loginUser on the view model again.
			viewModel.loginUser()
		}

		tv_arabic.setOnClickListener {
            Util.showDialogLanguageChoice(this)
        }
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
			onBackPressed()
			return true
		}
		return false
	}

    /**
     * Joins the boxes in order, for example "1","2","3","4" gives "1234". An empty earlier box
     * yields a shorter code, which is still sent as is.
     */
    private fun validateSendOtpInputs(){
        Util.hideSoftKeyboard(this)
        val one: String = view_otp_code_one.text.toString()
        val two: String = view_otp_code_two.text.toString()
        val three: String = view_otp_code_three.text.toString()
        val four: String = view_otp_code_four.text.toString()
        val otpCode: String = one + two + three + four
        viewModel.verifyPinApi(otpCode)
    }

	/**
	 * Dispatches on the view's id rather than on nextView. Only a length of exactly one acts, so
	 * clearing a box to empty does nothing here.
	 */
	inner class GenericTextWatcher(private val currentView: View, private val nextView: View?) : TextWatcher {

		override fun afterTextChanged(editable: Editable) {
			val text = editable.toString()
			when (currentView.id) {
				R.id.view_otp_code_four -> {
					if (text.length == 1) {
                        // The fourth box submits instead of moving focus, which is why its
                        // nextView is null.
                        validateSendOtpInputs()
                    }
				}

				R.id.view_otp_code_one -> {
					if (text.length == 1) {
						nextView?.requestFocus()
					}
				}

				R.id.view_otp_code_two -> {
					if (text.length == 1) {
						nextView?.requestFocus()
					}
				}

				R.id.view_otp_code_three -> {
					if (text.length == 1) {
						nextView?.requestFocus()
					}
				}
			}
		}

		override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
		}

		override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
		}
	}

	override fun initResolver(intent: Intent) {
	}

	override fun onDestroy() {
		super.onDestroy()
		// Stops the view model's countdown once the screen is gone.
		viewModel.cancelTimer()
	}
}
