/*
 * Shows attachment images, each given as a string that Glide loads, and reports which one the user
 * taps. update appends to the held list and redraws every row. Each bind starts a Glide load and
 * hides that row's spinner once the load ends, whether it succeeds or fails.
 */
package com.brimebex.logis.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brimebex.logis.R

class AttachmentAdapter(private val onAttachmentSelected: ((attachment: String) -> Unit)) : RecyclerView.Adapter<AttachmentAdapter.AttachmentCellViewHolder>() {

    /**
     * Only grows: update adds to it, and nothing in this adapter removes entries.
     */
    private val cards = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentCellViewHolder {
        return AttachmentCellViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_attachment, parent, false))
    }

    override fun getItemCount() = cards.size

    /**
     * Adds after the items already held, so passing the same list twice shows each image twice.
     */
    fun update(cards: ArrayList<String>) {
        this.cards.addAll(cards)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AttachmentCellViewHolder, position: Int) {
        holder.bind(cards[position], onAttachmentSelected, position)
    }

    class AttachmentCellViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(attachment: String, listener: (attachment: String) -> Unit, position: Int) = with(itemView) {

            // The circle drawable shows while loading and on failure. DiskCacheStrategy.NONE
            // writes nothing to Glide's disk cache, so an image not held in memory is loaded from
            // its source again on rebind.
            Glide.with(itemView.context)
                    .load(attachment)
                    .placeholder(R.drawable.circle)
                    .error(R.drawable.circle)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                            // Returning false lets Glide still put the error drawable into the
                            // image view.
                            return false
                        }

                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                            // Returning false lets Glide set the loaded image itself; this
                            // listener only hides the spinner.
                            return false
                    }
                })
                    .into(findViewById<ImageView>(R.id.attachment_img))

            setOnClickListener {
                // The tapped row's string goes back unchanged to the callback given to the
                // adapter.
                listener(attachment)
            }
        }

    }

}
