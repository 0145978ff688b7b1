/*
 * Hosts the delivery-note navigation flow and its shared chrome: a toolbar with a title and back
 * button, and a full-screen image view that can replace the main layout. onCreate injects
 * dependencies, reads the delivery string and order id from the intent, and installs them as
 * default arguments on a freshly inflated navigation graph. The public methods let callers change
 * the title, show an image or hide the toolbar. Back handling depends on that state: an open image
 * closes first, a title equal to the signature string makes back navigate up inside the graph, and
 * otherwise the activity leaves.
 */
package com.brimebex.logis.ui.dashboard.delivery

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.di.factory.AppViewModelFactory
import com.brimebex.logis.ui.base.BaseActivity
import com.skydoves.githubfollows.extension.vm

import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

class DeliveryNoteActivity : BaseActivity(), HasSupportFragmentInjector {

    /**
     * This is what supportFragmentInjector returns, so fragments attached here are injected
     * through Dagger's dispatcher.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory
    /**
     * Created on first access, which must come after the inject call in onCreate has set
     * viewModelFactory.
     */
    private val viewModel by lazy {
        vm(viewModelFactory, DeliveryNoteViewModel::class)
    }

    override fun getView(): Int {
        return R.layout.activity_delivery_note
    }

    override fun initResolver(intent: Intent) {

    }

    override fun initView() {

    }

    override fun initEvent() {
        // The signature screen is recognised only by comparing the title text with the signature
        // string, so setTitleToolbar must be given exactly that string for this branch to apply.
        findViewById<RelativeLayout>(R.id.btn_back_layout).setOnClickListener {

            // On the signature screen, back only leaves that screen
            if(findViewById<AppCompatTextView>(R.id.title_tv).text.toString()== getString(R.string.signature)){
                val hostFragment = supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment
                val navController: NavController = hostFragment.navController
                navController.navigateUp()
            }else{
                onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields already exist when fragments
        // restored by super ask for their injector.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // The delivery extra is required and must be a String.
        val delivery = intent?.extras!!.get(BaseConstant.EXTRA_DELIVERY) as String
        // A missing order id reads as 0, so orderId becomes "0". An id of 42 becomes "42".
        val orderId = intent?.extras!!.getInt(BaseConstant.EXTRA_ORDER_ID).toString()
        setupNavigation(delivery, orderId)
    }



    private fun setupNavigation(delivery: String, orderId: String) {

        val hostFragment = supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment
        val navController = hostFragment.navController
        // The graph is inflated here rather than read from the host so that arguments can be added
        // before it is assigned.
        val navGraph = navController.navInflater.inflate(R.navigation.nav_graph)

        // Both values go in as graph-level defaults, not navigate() arguments, and both are
        // strings. An order id of 42 is stored as "42".
        val deliveryArgument = NavArgument.Builder().setDefaultValue(delivery).build()
        val orderIdArgument = NavArgument.Builder().setDefaultValue(orderId).build()
        navGraph.addArgument("arg_delivery", deliveryArgument)
        navGraph.addArgument("arg_order_id", orderIdArgument)

        // Assigning the graph only after the arguments are added makes the defaults part of the
        // graph the host navigates.
        hostFragment.navController.graph = navGraph

    }

     /**
      * Besides labelling the screen, this text drives back handling. Both back paths treat the
      * screen as the signature step when it equals the signature string.
      */
     fun setTitleToolbar(title: String) {
        findViewById<AppCompatTextView>(R.id.title_tv).text = title
    }

     /**
      * Hides the whole main layout and shows the image in its place. onBackPressed reverses this
      * while the image is visible.
      */
     fun displayImageView(uri: Uri) {
        findViewById<ConstraintLayout>(R.id.global_layout).visibility = View.GONE
        findViewById<AppCompatImageView>(R.id.img_delivery).visibility = View.VISIBLE
        // Clearing first forces a reload even when the same URI is passed again, since ImageView
        // skips an unchanged URI.
        findViewById<AppCompatImageView>(R.id.img_delivery).setImageURI(null)
        findViewById<AppCompatImageView>(R.id.img_delivery).setImageURI(uri)
    }

     /**
      * true sets GONE, so the toolbar takes no space, and false makes it visible again.
      */
     fun hideToolbar(hide: Boolean) {
         if(hide) {
             findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
         }else{
             findViewById<Toolbar>(R.id.toolbar).visibility = View.VISIBLE
         }
    }

    /**
     * Back works in three cases. An open image is closed and the main layout restored without
     * leaving. On the signature screen the graph navigates up. Otherwise the top graph entry is
     * popped and the default back runs.
     */
    override fun onBackPressed() {
        if(findViewById<AppCompatImageView>(R.id.img_delivery).visibility==View.VISIBLE){
            findViewById<AppCompatImageView>(R.id.img_delivery).visibility=View.GONE
            findViewById<ConstraintLayout>(R.id.global_layout).visibility=View.VISIBLE

        }else{
            val hostFragment = supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment
            val navController = hostFragment.navController
            if(findViewById<AppCompatTextView>(R.id.title_tv).text.toString()== getString(R.string.signature)){
                navController.navigateUp()
            }else{
                navController.popBackStack()
                super.onBackPressed()
            }

        }

    }

}
