/*
 * Shows the dashboard's performance screen. Dagger injects the fragment when it attaches, and it
 * reads two optional string arguments when created. It then inflates its layout and, when the app
 * language is Arabic, gives its label a dedicated font. The view model is built lazily from the
 * injected factory, so it can be read only after onAttach has run.
 */
package com.brimebex.logis.ui.dashboard.performance

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat

import com.brimebex.logis.LogisApp
import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.di.factory.AppViewModelFactory
import com.brimebex.logis.ui.base.BaseFragment
import com.skydoves.githubfollows.extension.vm

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class PerformanceFragment : BaseFragment() {

    private lateinit var rootView: View
    private lateinit var comingSoonTv: AppCompatTextView
    private var param1: String? = null
    private var param2: String? = null

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    private val viewModel: PerformanceViewModel by lazy {
        vm(viewModelFactory, PerformanceViewModel::class)
    }

    /**
     * Injection runs before super.onAttach, so viewModelFactory is set before any base-class
     * lifecycle code runs and before the lazy viewModel is first read.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment is created without newInstance, and both params
        // then stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_performance, container, false)
        // comingSoonTv must be assigned here because onViewCreated reads this lateinit field.
        comingSoonTv = rootView.findViewById(R.id.tv_coming_soon)
        return rootView
    }

    override fun initView(view: View) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set fonts specific to the app language
        when (LogisApp.instance!!.languages) {

            // Any other language value matches no branch and keeps the font set in the layout.
            BaseConstant.LANGUAGE_LITERAL_ARABIC -> {
                val typeface = ResourcesCompat
                    .getFont(context!!, R.font.two_meduim)!!
                comingSoonTv.typeface = typeface
            }
        }
    }

    override fun initEvent() {
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PerformanceFragment().apply {
                // The values go into the arguments bundle, which the framework keeps across
                // recreation, and onCreate reads them back under the same keys.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
