/*
 * Lists past orders, one row per History, and passes the tapped one back to the caller. addOrders
 * replaces the whole list and redraws it. bind copies each field into the row, maps the date and
 * duration through extension functions, and attaches a click listener.
 */
package com.brimebex.logis.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.brimebex.logis.R
import com.brimebex.logis.data.models.History
import com.brimebex.logis.extensions.getDuration
import com.brimebex.logis.extensions.getFullDate

class HistoryAdapter(private val onOrderSelected: ((card: History) -> Unit)) :
    RecyclerView.Adapter<HistoryAdapter.OrderCellViewHolder>() {

    /**
     * Holds exactly the last list given to addOrders.
     */
    private val cards = mutableListOf<History>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderCellViewHolder {
        return OrderCellViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false))
    }

    override fun getItemCount() = cards.size

    /**
     * Replaces the current rows: each list the history screen gets is the whole history, and a
     * view back from the back stack gets the last list again before the fresh one.
     */
    fun addOrders(cards: List<History>) {
        this.cards.clear()
        this.cards.addAll(cards)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: OrderCellViewHolder, position: Int) {
        holder.bind(cards[position], onOrderSelected)
    }

    class OrderCellViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(cardVO: History, listener: (card: History) -> Unit) = with(itemView) {
            findViewById<AppCompatTextView>(R.id.order_id).text = cardVO.orderNumber.toString()
            findViewById<AppCompatTextView>(R.id.desc_status).text = cardVO.status
            findViewById<AppCompatTextView>(R.id.desc_status)
                .setTextColor(context.getColor(cardVO.colorStatus))
            findViewById<AppCompatTextView>(R.id.tv_date).text = cardVO.orderDate.getFullDate()
            // statusIcon is a drawable resource id, not a drawable.
            findViewById<ImageView>(R.id.icon_status).setImageResource(cardVO.statusIcon)
            findViewById<AppCompatTextView>(R.id.tv_time).text = cardVO.totalDuration.getDuration()

            setOnClickListener {
                // The full History goes back to the caller, not just its order number.
                listener(cardVO)
            }
        }

    }

}
