/*
 * Lists reasons in a RecyclerView with at most one marked as chosen. The row whose position equals
 * mPosition shows the check image and blue text; every other row hides the image and uses green
 * text. A tap hands the reason and its position to reasonSelected. The mark moves only when
 * setPosition is called, and setPosition redraws all rows so the old mark clears.
 */
package com.brimebex.logis.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brimebex.logis.R
import com.brimebex.logis.data.models.Reason
import kotlinx.android.synthetic.main.item_reason.view.*

class ReasonAdapter(private val reasonSelected: (Reason, Int) -> Unit) : RecyclerView.Adapter<ReasonAdapter.ReasonCellViewHolder>() {

    private val cards = mutableListOf<Reason>()
    // -1 matches no position, so no row is checked until setPosition is called.
    private var mPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonCellViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_reason, parent, false)
        return ReasonCellViewHolder(view)
    }

    class ReasonCellViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(
            item: Reason,
            listener: (Reason, Int) -> Unit,
            visibility: Boolean,
            pos: Int
        ) {
            if (visibility) {
                itemView.check_img.visibility = View.VISIBLE
                itemView.reason_tv.setTextColor(itemView.context.getColor(R.color.blue_color))
            } else {
                itemView.check_img.visibility = View.GONE
                itemView.reason_tv.setTextColor(itemView.context.getColor(R.color.green_color))
            }
            itemView.reason_tv.text = item.name
            // pos is the adapter position at bind time and is passed back with the reason on a
            // tap.
            itemView.setOnClickListener { listener(item, pos) }
        }
    }

    override fun getItemCount(): Int {
        return cards.size
    }


    // Appends to the reasons already held rather than replacing them.
    fun update(cards: Array<Reason>) {
        this.cards.addAll(cards)
        notifyDataSetChanged()
    }

    fun setPosition(pos: Int){
        mPosition = pos
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ReasonCellViewHolder, position: Int) {
        holder.bind(cards[position], reasonSelected,mPosition == position,position)
    }
}
