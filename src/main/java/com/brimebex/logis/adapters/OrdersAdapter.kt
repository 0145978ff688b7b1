/*
 * Shows orders in a RecyclerView, binding each row from an Order and reporting taps through
 * onOrderSelected. Two lists are kept: cards holds every order given to addOrders, and itemsFilter
 * holds the rows actually drawn. They are the same list object until the filter publishes a
 * separate result. Updates and removals find an order by id in cards, then find and redraw its row
 * in itemsFilter. onEmpty is told whether anything is left to show, after filtering and after the
 * last removal.
 */
package com.brimebex.logis.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.brimebex.logis.R
import com.brimebex.logis.data.models.Order
import com.brimebex.logis.extensions.getFullDate
import com.brimebex.logis.util.Util
import kotlinx.android.synthetic.main.item_order.view.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class OrdersAdapter(private val context: Context,private val onOrderSelected: (Order) -> Unit, private val onEmpty: (Boolean) -> Unit) : RecyclerView.Adapter<OrdersAdapter.OrderCellViewHolder>(),Filterable {

    /**
     * The full set of orders; getOrders hands out this list itself, so a caller that changes it
     * changes the adapter's data without any row being redrawn.
     */
    private val cards: MutableList<Order> = ArrayList()
    /**
     * Starts as the same object as cards, and addOrders makes it so again, so with no filter
     * result in place a change to one shows in the other.
     */
    private var itemsFilter:MutableList<Order> = cards

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderCellViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false)
        return OrderCellViewHolder(view)
    }

    class OrderCellViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(cardVO: Order, listener: (Order) -> Unit, onEmpty: (Boolean) -> Unit) {
            itemView.order_id.text = cardVO.orderNumber
            itemView.order_type.text = cardVO.orderType
            itemView.order_type.setCompoundDrawablesWithIntrinsicBounds(cardVO.orderTypeIcon,0,0,0)
            itemView.order_status.text = cardVO.status
            itemView.date_tv.text = cardVO.orderDate.getFullDate()
            itemView.from_date.text = Util.getLogistiTime(cardVO.fromTime)
            itemView.to_date.text = Util.getLogistiTime(cardVO.toTime)
            itemView.icon_status.setImageResource(cardVO.statusIcon)
            itemView.tv_time.text = cardVO.duration
            itemView.tv_distance.text = cardVO.distance
            // The listener captures this Order, so a tap reports the order most recently bound to
            // this row.
            itemView.setOnClickListener { listener(cardVO) }
        }
    }

    fun getOrders(): MutableList<Order> {
        return cards
    }

    /**
     * Replaces all orders, drops any filter result by pointing itemsFilter back at cards, then
     * sorts by status.
     */
    fun addOrders(cards: List<Order>){
        this.cards.clear()
        this.cards.addAll(cards)
        itemsFilter = this.cards
        sortList()
        notifyDataSetChanged()
    }

    /**
     * Only the first order with this id is removed; an id not present changes nothing.
     */
    fun removeItem(orderId:Int) {
        for ((index, item) in cards.withIndex()) {
            if (item.id == orderId) {
                // The row is the order's place among the rows shown, which a filter makes differ
                // from its place in cards; an order the filter hides has no row.
                val shown = itemsFilter.indexOf(item)
                if (shown != -1) notifyItemRemoved(shown)
                cards.removeAt(index)
                itemsFilter.remove(item)
                // onEmpty(true) is sent only when no orders remain at all, not when a filter
                // merely hides every row.
                if (cards.isEmpty()) {
                    onEmpty.invoke(true)
                }
                break
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * The Order is changed in place, so the matching object in itemsFilter already holds the new
     * values; the loop below mainly triggers the redraw.
     */
    fun updateItem(orderId: Int, duration: String, distance: String) {
        for ((index, item) in cards.withIndex()) {
            if (item.id == orderId){
                item.distance = distance
                item.duration = duration
                cards[index] = item
                if (itemsFilter.isNotEmpty()) {
                    // Every matching entry is replaced and its row redrawn here, unlike the status
                    // update, which stops at the first.
                    for (j in itemsFilter.indices) {
                        if (itemsFilter[j].id == item.id) {
                            itemsFilter[j] = item
                            notifyItemChanged(j)
                        }
                    }
                }
                break
            }
        }
    }

    fun sortList() {
        // Highest status id first, e.g. ids 1, 3, 5 become 5, 3, 1. The size checks skip lists of
        // zero or one order; when itemsFilter is cards, the same list is sorted twice.
        if (cards.size > 1) cards.sortByDescending { it.statusId }
        if (itemsFilter.size > 1) itemsFilter.sortByDescending { it.statusId }
        notifyDataSetChanged()
    }

    /**
     * Sets the status id and derives the shown label and icon from it: 3 gives the in-transit text
     * and icon, while an id outside 1 to 5 gives empty text and the assigned icon.
     */
    fun updateItem(orderId: Int, statusId: Int) {
        for ((index, item) in cards.withIndex()) {
            if (item.id == orderId){
                item.statusId = statusId
                item.status = when (item.statusId) {
                    1 -> context.getString(R.string.unassigned)
                    2 -> context.getString(R.string.assigned)
                    3 -> context.getString(R.string.in_transit)
                    4 -> context.getString(R.string.succeeded)
                    5 -> context.getString(R.string.fail)
                    else -> ""
                }
                item.statusIcon = when (item.statusId) {
                    1 -> R.drawable.ic_unassigned
                    2 -> R.drawable.ic_assigned
                    3 -> R.drawable.ic_in_transit
                    4 -> R.drawable.ic_succeeded
                    5 -> R.drawable.ic_failed
                    else -> R.drawable.ic_assigned
                }
                cards[index] = item
                // Only the first shown row with this id is replaced and redrawn.
                for (i in itemsFilter.indices) {
                    if (itemsFilter[i].id == item.id) {
                        itemsFilter[i] = item
                        notifyItemChanged(i)
                        break
                    }
                }
                break
            }
        }
    }

    override fun getFilter(): Filter {
        return customFilter
    }

    /**
     * Keeps orders whose full-date text contains the constraint, ignoring case, and orders them by
     * fromDateTime, earliest first.
     */
    private val customFilter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // This runs on a worker thread, so the rows are only swapped in publishResults. An empty
            // constraint gives an unsorted copy of cards, with no date ordering and no in-transit
            // promotion.
            val filtered = if (constraint.isEmpty()) {
                cards.toMutableList()
            } else {

                // A new formatter is made on each filtering run, so no instance is shared between
                // runs on the worker thread.
                val myFormat = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss",
                    Locale.US
                )

                val resultList = mutableListOf<Order>()

                for (item in cards) {
                    if (item.orderDate.getFullDate().contains(constraint, true))
                        resultList.add(item)
                }
                val sorted = resultList.sortedBy {
                    // A fromDateTime that does not match the pattern makes parse throw, which ends
                    // this filtering run.
                    myFormat.parse(it.fromDateTime)
                }.toMutableList()

                // The first in-transit order (status 3) is moved to the top
                val activeOrders = sorted.filter {
                    it.statusId == 3
                }
                // Example: A(status 2), B(3), C(3) in date order become B, A, C; any later
                // in-transit order keeps its place.
                if (activeOrders.isNotEmpty()) {
                    sorted.remove(activeOrders[0])
                    sorted.add(0, activeOrders[0])
                }
                sorted
            }
            return FilterResults().apply {
                values = filtered
                count = filtered.size
            }
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // The empty state follows the filtered count, so a constraint with no matches reports
            // empty even while cards holds orders.
            if (results.count == 0) onEmpty.invoke(true)
            else onEmpty.invoke(false)
            // Values are null when performFiltering threw; the rows then stay as they were.
            (results.values as? MutableList<Order>)?.let { itemsFilter = it }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        // Row count and binding both come from itemsFilter, so orders in cards that the current
        // filter result lacks have no rows.
        return itemsFilter.size
    }

    override fun onBindViewHolder(
        holder: OrderCellViewHolder,
        position: Int
    ) {
        holder.bind(itemsFilter[position],onOrderSelected,onEmpty)
    }
}
