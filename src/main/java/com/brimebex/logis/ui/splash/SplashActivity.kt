/*
 * Shows the splash screen, flips the logo half a second in, and at two seconds asks
 * SplashViewModel to load orders. The view model then posts a state that picks the next screen:
 * the main screen or sign-in. The observer starts that screen and finishes the splash. Both
 * delayed steps run on one handler, so onDestroy can drop whatever has not run yet.
 */
package com.brimebex.logis.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.easyandroidanimations.library.FlipHorizontalToAnimation
import com.brimebex.logis.R
import com.brimebex.logis.di.factory.AppViewModelFactory
import com.brimebex.logis.ui.auth.signin.SignInActivity
import com.brimebex.logis.ui.dashboard.main.MainActivity
import com.orhanobut.logger.Logger
import dagger.android.AndroidInjection
import javax.inject.Inject

class SplashActivity : AppCompatActivity() {


    @Inject
    lateinit var viewModelFactory: AppViewModelFactory
    private lateinit var viewModel: SplashViewModel
    // Runs the delayed steps below; what is still pending is dropped in onDestroy.
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The framework only accepts feature requests before content is added, so this has to come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Fills viewModelFactory, which the view model lookup below reads; reading that lateinit
        // before injection would throw.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)


        viewModel = ViewModelProvider(this, viewModelFactory).get(SplashViewModel::class.java)
        // The observer is bound to this activity's lifecycle, and any state other than these two
        // is ignored.
        viewModel.liveData.observe(this, Observer { state ->
            if (state is SplashViewModel.SplashState.MainActivity) {
                goToMainActivity()
            } else if (state is SplashViewModel.SplashState.OnBoardIngActivity) {
                goToSignInActivity()
            }
        })

        // The flip starts at 500 ms and lasts 500 ms, so it ends around 1000 ms, well before the
        // order load at 2000 ms.
        handler.postDelayed({
            FlipHorizontalToAnimation(findViewById<ImageView>(R.id.img_logo))
                .setFlipToView(findViewById<ImageView>(R.id.img_logo_right))
                .setDuration(500)
                .setInterpolator(LinearInterpolator())
                .animate()
        }, 500)

        handler.postDelayed({
            viewModel.getOrders()
        }, 2000)

    }

    override fun onDestroy() {
        // A null token matches every pending callback and message.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun goToMainActivity() {
        Logger.i("user switch to main activity")
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish()
    }

    private fun goToSignInActivity() {
        Logger.i("user switch to signIn activity")
        startActivity(Intent(this@SplashActivity, SignInActivity::class.java))
        finish()
    }
}
