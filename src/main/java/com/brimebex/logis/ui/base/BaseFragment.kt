/*
 * Inflates the layout a subclass names, then calls initView with the inflated view before
 * initEvent, the same order that BaseActivity uses.
 */
package com.brimebex.logis.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    /**
     * Must be set before onCreateView runs, because a null value throws when the layout is
     * inflated.
     */
    open var layoutView: Int? = null

    abstract fun initEvent()

    abstract fun initView(view: View)

    fun getBaseActivity(): BaseActivity {
        return (activity as BaseActivity?)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layoutView!!, container, false)
        initView(view)
        initEvent()

        return view

    }
}
