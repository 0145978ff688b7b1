/*
 * Lists History records fetched by HistoryViewModel and opens a detail screen for a tapped record.
 * Dagger injects the view model factory in onAttach, and onCreateView inflates the layout and
 * finds the RecyclerView. onViewCreated then builds the adapter, registers observers on the view
 * model's progress, list and error LiveData, and only after that starts the fetch. A tap on a row
 * passes its History to HistoryDetailActivity as an intent extra, and the options menu comes from
 * history_menu.
 */
package com.brimebex.logis.ui.dashboard.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brimebex.logis.R
import com.brimebex.logis.adapters.HistoryAdapter
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.models.History
import com.brimebex.logis.di.factory.AppViewModelFactory
import com.brimebex.logis.ui.base.BaseFragment
import com.brimebex.logis.ui.dashboard.history.details.HistoryDetailActivity
import com.skydoves.githubfollows.extension.vm

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import timber.log.Timber

/**
 * Bundle keys that newInstance uses to store its two strings and that onCreate uses to read them
 * back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [HistoryFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class HistoryFragment : BaseFragment() {

    private var param1: String? = null
    private var param2: String? = null

    private lateinit var rootView: View
    private lateinit var orderRcv: RecyclerView

    /**
     * Created lazily on first access, which happens in onViewCreated, after onAttach has injected
     * viewModelFactory; reading it before injection would fail on the uninitialized lateinit
     * factory.
     */
    private val viewModel by lazy {
        vm(viewModelFactory, HistoryViewModel::class)
    }

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory is in place before any later
        // lifecycle callback can reach the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked, so history_menu would not appear.
        setHasOptionsMenu(true)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_history, container, false)

        orderRcv = rootView.findViewById(R.id.rcv_order)

        return rootView
    }

    private lateinit var historyAdapter: HistoryAdapter
    private fun initializeRecyclerView() {

        // Each click from the adapter hands its History item to openHistoryDetailActivity.
        historyAdapter = HistoryAdapter({ history ->
            Timber.d("HistoryAdapter onClick $history ")
            openHistoryDetailActivity(history)
        })

        orderRcv.layoutManager = LinearLayoutManager(activity)
        orderRcv.adapter = historyAdapter

        // Turns off nested scrolling for the list, so it does not take part in nested scroll
        // handling with an enclosing scrolling parent.
        ViewCompat.setNestedScrollingEnabled(orderRcv, false)
    }

    private fun openHistoryDetailActivity(history: History) {

        // Throws if the fragment is no longer attached to an activity, because the Intent needs a
        // context.
        val intent = Intent(activity ?: throw NullPointerException(), HistoryDetailActivity::class.java)

        // History travels as an extra, so putExtra resolves to a Parcelable or Serializable
        // overload here, and the detail screen reads it back under the same key.
        intent.putExtra(BaseConstant.EXTRA_HISTORY_DATA, history)
        activity?.startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before the historyList observer can call displayHistory, which
        // uses historyAdapter.
        initializeRecyclerView()

        // The view is the lifecycle owner, so these observers go away with this fragment's view.
        viewModel.showProgress.observe(viewLifecycleOwner, Observer { show ->
            if (show) {
                // The progress view is looked up on each change; true shows it, and false removes
                // it from the layout with GONE.
                this@HistoryFragment.view!!.findViewById<View>(R.id.view_history_progress_bar).visibility = View.VISIBLE
            } else {
                this@HistoryFragment.view!!.findViewById<View>(R.id.view_history_progress_bar).visibility = View.GONE
            }
        })

        viewModel.historyList.observe(viewLifecycleOwner, Observer { list ->
            displayHistory(list)
        })

        // Every path in the view model wraps display text in the Throwable's message, so this
        // Toast shows localized or server-provided text rather than a raw exception message.
        viewModel.errorState.observe(viewLifecycleOwner, Observer { error ->
            Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show()
        })

        // The fetch starts only after the observers are registered, so they receive the progress,
        // list and error updates it posts.
        viewModel.getHistory()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.history_menu,menu)
    }

    private fun displayHistory(list: List<History>) {

        historyAdapter.addOrders(list)
    }

    override fun initView(view: View) {

    }

    override fun initEvent() {

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment HistoryFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                HistoryFragment().apply {
                    // Kept as fragment arguments, so onCreate can read them back, including after
                    // the system recreates the fragment.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
