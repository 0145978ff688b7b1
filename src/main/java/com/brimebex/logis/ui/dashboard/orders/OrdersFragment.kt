/*
 * Shows a list of orders in a RecyclerView, loaded through OrdersViewModel and kept current by
 * EventBus messages and results from OrderDetailActivity. Location events reload the list.
 * Space-separated string messages remove or update single orders and rewrite a stored in-transit
 * flag. LiveData observers switch the progress bar, empty layout, filter bar and list on or off,
 * and two radio buttons filter the adapter by today's date or show everything. Views are looked up
 * in onCreateView and the adapter is built in onViewCreated, so every handler that touches
 * ordersAdapter depends on that order having run.
 */
package com.brimebex.logis.ui.dashboard.orders

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brimebex.logis.LogisApp
import com.brimebex.logis.R
import com.brimebex.logis.adapters.OrdersAdapter
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.models.LocationEvent
import com.brimebex.logis.data.models.Order
import com.brimebex.logis.data.preferences.DispachingAppPreference
import com.brimebex.logis.di.factory.AppViewModelFactory
import com.brimebex.logis.ui.dashboard.order.details.OrderDetailActivity
import com.skydoves.githubfollows.extension.vm
import dagger.android.support.AndroidSupportInjection
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class OrdersFragment : Fragment() {

    /**
     * Created on first access through the injected factory, so it must not be touched before
     * onAttach has injected viewModelFactory.
     */
    private val viewModel: OrdersViewModel by lazy { vm(viewModelFactory, OrdersViewModel::class) }
    private lateinit var rootView: View
    lateinit var ordersAdapter: OrdersAdapter
    private lateinit var orderRcv: RecyclerView
    private lateinit var tvDuty: AppCompatTextView
    private lateinit var tvComingSoon: AppCompatTextView
    private lateinit var noOrderLayout: ConstraintLayout
    /**
     * Request code that onActivityResult matches to recognise results coming back from
     * OrderDetailActivity.
     */
    private val ORDER_DETAIL_CODE = 426

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before any lifecycle
        // code can reach viewModel.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the app's chosen language to the activity's base-context resources before
        // onCreateView inflates the layout, so inflated strings use that language.
        updateResources(
            activity!!.baseContext,
            LogisApp.instance!!.languages
        )

    }
    private fun updateResources(
        context: Context,
        language: String
    ): Boolean {
        // Also replaces the process-wide default locale. The date filters below pass Locale.US
        // explicitly, so their format does not change with it. The Boolean result is always true
        // and is not used.
        val locale = Locale(language)
        Locale.setDefault(locale)
        val res = context.resources
        val config: Configuration = res.configuration
        config.locale = locale
        res.updateConfiguration(config, res.displayMetrics)
        return true
    }
    override fun onStart() {
        super.onStart()
        // onStart runs every time the fragment becomes visible, and registering an already
        // registered subscriber with EventBus would throw, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LocationEvent) {
        // Every location event reloads orders for that location. A null location fails the
        // non-null assertion.
        viewModel.getOrders(event.location!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: String) {
        // Messages are words separated by single spaces. For example, "order_details 15" removes
        // order 15. Matching uses contains, so the first branch whose keyword appears anywhere in
        // the message wins.
        if (event.contains("order_details")) {

            val args = event.split(" ")
            // args[1] must be a plain integer, otherwise parsing throws.
            val orderId = Integer.parseInt(args[1])
            ordersAdapter.removeItem(orderId)
            // Recomputed after every change: the stored flag is true only if at least one
            // remaining order has statusId 3.
            val hasOrderInTransit = ordersAdapter.getOrders().filter {
                it.statusId == 3
            }.isNotEmpty()
            DispachingAppPreference.getInstance(LogisApp.context).putBoolean(BaseConstant.KEY_HAS_ORDER_IN_TRANSIT, hasOrderInTransit)
        } else if (event.contains("order_status")) {
            val args =
                event.split(" ")
            // For example, "order_status 15 3" sets order 15 to status 3, re-sorts the list, and
            // then stores true because an order with status 3 now exists.
            val orderId = args[1].toInt()
            val statusId = args[2].toInt()
            ordersAdapter.updateItem(orderId, statusId)
            ordersAdapter.sortList()
            val hasOrderInTransit = ordersAdapter.getOrders().filter {
                it.statusId == 3
            }.isNotEmpty()
            DispachingAppPreference.getInstance(LogisApp.context).putBoolean(BaseConstant.KEY_HAS_ORDER_IN_TRANSIT, hasOrderInTransit)
        }
        else if (event.contains("orderidstatus")) {
            val args =
                event.split(" ")
            // Same update as order_status but without re-sorting, so the item keeps its current
            // position.
            val orderId = args[1].toInt()
            val statusId = args[2].toInt()
            ordersAdapter.updateItem(orderId, statusId)
            val hasOrderInTransit = ordersAdapter.getOrders().filter {
                it.statusId == 3
            }.isNotEmpty()
            DispachingAppPreference.getInstance(LogisApp.context).putBoolean(BaseConstant.KEY_HAS_ORDER_IN_TRANSIT, hasOrderInTransit)
        } else if (event.equals("checkingon")) {
            displayFilterOrderView(ordersAdapter.getOrders().isNotEmpty())
            val todayRd = requireView().findViewById<RadioButton>(R.id.today_rd)
            if (todayRd.isChecked) {
                // Today

                val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
                // Formats the date as two-digit day, two-digit month and four-digit year joined by
                // dots. The adapter's filter decides which orders match this string.
                val today = simpleDateFormat.format(Date())

                ordersAdapter.filter.filter(today)
            } else {
                // All
                ordersAdapter.filter.filter("")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only when the stored on-state flag is true: the list is shown and "register_gps" is
        // posted for other subscribers. Otherwise visibility is left unchanged.
        if (DispachingAppPreference.getInstance(activity!!).getBoolean(BaseConstant.EXTRA_STATE_ON, false)) {
            displayOrderList(true)
            EventBus.getDefault().post("register_gps")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // These cached references are used by onViewCreated and every display helper below, so
        // they must be assigned before those run.
        rootView = inflater.inflate(R.layout.fragment_orders, container, false)
        orderRcv = rootView.findViewById(R.id.rcv_order)
        tvDuty = rootView.findViewById(R.id.tv_duty)
        tvComingSoon = rootView.findViewById(R.id.tv_coming_soon)
        noOrderLayout = rootView.findViewById(R.id.no_order_layout)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter has to exist before the observers and listeners below, since they all call
        // ordersAdapter.
        initializeRecyclerView()
        viewModel.setContext(activity!!.baseContext)
        viewModel.showProgress.observe(viewLifecycleOwner, Observer { isShow ->
            if (isShow) {
                // If the layout has no progress-bar view, show and hide requests are skipped
                // silently.
                if (requireView().findViewById<View>(R.id.view_orders_progress_bar) != null) {
                    requireView().findViewById<View>(R.id.view_orders_progress_bar).visibility =
                        View.VISIBLE
                }
            } else {
                if (requireView().findViewById<View>(R.id.view_orders_progress_bar) != null) {
                    requireView().findViewById<View>(R.id.view_orders_progress_bar).visibility =
                        View.GONE
                }
            }
        })
        // Only a true value changes the UI, hiding the filter bar and list. False leaves the
        // current views as they are.
        viewModel.emptyOrder.observe(viewLifecycleOwner, Observer {
            if (it) {
                displayFilterOrderView(false)
                noOrderLayout.visibility = View.VISIBLE
                orderRcv.visibility = View.GONE
            }
        })

        // Each emitted list hides the empty layout, shows the filter bar and list, and is handed
        // to the adapter's addOrders.
        viewModel.orderListMutable.observe(viewLifecycleOwner, Observer { orders ->
            hideEmptyOrderView()
            displayFilterOrderView(true)
            displayOrderList(true)
            displayOrders(orders)
        })

        viewModel.errorState.observe(viewLifecycleOwner, Observer { error ->
            Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show()
        })

        // Updates only the duration and distance of the order with the matching id.
        viewModel.updatedOrderMutable.observe(viewLifecycleOwner, Observer {
            activity?.runOnUiThread {
                ordersAdapter.updateItem(it.id, it.duration, it.distance)
            }
        })

        // Each listener acts only when its button becomes checked. The unchecked callback fired by
        // the other button in the group does nothing.
        requireView().findViewById<RadioButton>(R.id.today_rd).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Today
                val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
                val today = simpleDateFormat.format(Date())
                ordersAdapter.filter.filter(today)
            }
        }

        requireView().findViewById<RadioButton>(R.id.all_rd).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // All
                ordersAdapter.filter.filter("")
            }
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing status extra or a status of 0 removes the order instead of updating it. A
        // missing id defaults to 0.
        if (requestCode == ORDER_DETAIL_CODE && resultCode == Activity.RESULT_OK) {
            val status = data?.getIntExtra(BaseConstant.EXTRA_ORDER_STATUS, 0) ?: 0
            val orderId = data?.getIntExtra(BaseConstant.EXTRA_ORDER_ID, 0) ?: 0
            if (status != 0) {
                ordersAdapter.updateItem(orderId, status)
                ordersAdapter.sortList()
            } else {
                ordersAdapter.removeItem(orderId)
            }
        }
    }

    private fun displayOrders(orders: List<Order>) = ordersAdapter.addOrders(orders)

    /**
     * Gives code outside the fragment the adapter's current order list.
     */
    fun getOrders(): List<Order> {
        return ordersAdapter.getOrders()
    }

    private fun initializeRecyclerView() {
        // onEmpty lets the adapter swap between the empty layout and the list whenever its
        // contents change. Clicking an order opens its detail screen.
        ordersAdapter = OrdersAdapter(activity!!.baseContext, onOrderSelected = {
            Timber.d("OrdersAdapter onClick $it ")
            openOrderDetailActivity(it)
        },
            onEmpty = {
                if (it) {
                    noOrderLayout.visibility = View.VISIBLE
                    orderRcv.visibility = View.GONE

                } else {
                    noOrderLayout.visibility = View.GONE
                    orderRcv.visibility = View.VISIBLE
                }
            }
        )
        orderRcv.layoutManager = LinearLayoutManager(activity)
        orderRcv.adapter = ordersAdapter
        // Disabling nested scrolling leaves scrolling to the enclosing scrollable parent.
        ViewCompat.setNestedScrollingEnabled(orderRcv, false)
    }

    fun hideEmptyOrderView() {
        noOrderLayout.visibility = View.GONE
    }

    private fun openOrderDetailActivity(order: Order) {
        val intent = Intent(activity, OrderDetailActivity::class.java)
        intent.putExtra(BaseConstant.EXTRA_ORDER, order)
        intent.putExtra(BaseConstant.EXTRA_HISTORY, "history")
        // Started for a result so that onActivityResult can update or remove this order on return.
        startActivityForResult(intent, ORDER_DETAIL_CODE)
    }

    /**
     * The duty text takes the list's place whenever the list is hidden, and is hidden whenever the
     * list is shown.
     */
    fun displayOrderList(isDisplay: Boolean) {
        if (isDisplay) {
            tvDuty.visibility = View.GONE
            orderRcv.visibility = View.VISIBLE

        } else {
            orderRcv.visibility = View.GONE
            tvDuty.visibility = View.VISIBLE
        }
    }

    /**
     * Looks the filter bar up on each call, so it needs the fragment's view to exist.
     */
    fun displayFilterOrderView(isDisplay: Boolean) {
        if (isDisplay) {
            requireView().findViewById<RelativeLayout>(R.id.top_switch_layout).visibility =
                View.VISIBLE

        } else {
            requireView().findViewById<RelativeLayout>(R.id.top_switch_layout).visibility =
                View.GONE
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Unregistering here stops events from reaching a detached fragment.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    /**
     * Factory method that ignores both of its parameters and returns a fresh fragment.
     */
    companion object {
        /**
         * Creates a new instance of this fragment; the parameters are not used.
         *
         * @return A new instance of fragment OrdersFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            OrdersFragment()
    }
}
