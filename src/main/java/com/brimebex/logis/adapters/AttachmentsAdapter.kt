/*
 * Lists attachments and shows each one either as an image or as barcode text, then reports taps on
 * them. update appends Attachment models and redraws all rows. bind chooses the layout for each
 * item from its name; for images it runs a Glide load that hides the row's spinner when the load
 * ends. Rows are recycled, so each branch of bind sets the visibility of both the image block and
 * the barcode text.
 */
package com.brimebex.logis.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brimebex.logis.R
import com.brimebex.logis.data.models.Attachment

class AttachmentsAdapter(private val onAttachmentSelected: ((attachment: Attachment) -> Unit)) : RecyclerView.Adapter<AttachmentsAdapter.AttachmentCellViewHolder>() {

    /**
     * Only grows: update appends to it, and nothing in this adapter clears it.
     */
    private val cards = mutableListOf<Attachment>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentCellViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_attachments, parent, false)
        return AttachmentCellViewHolder(view)
    }

    override fun getItemCount() = cards.size

    /**
     * Appends to the rows already shown, so calling it twice with the same list doubles every
     * entry.
     */
    fun update(cards: ArrayList<Attachment>) {
        this.cards.addAll(cards)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AttachmentCellViewHolder, position: Int) {
        holder.bind(cards[position], onAttachmentSelected, position)
    }

    class AttachmentCellViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(attachment: Attachment, listener: (attachment: Attachment) -> Unit, position: Int) = with(itemView) {

            findViewById<AppCompatTextView>(R.id.tv_title_attachment).text = attachment.name

            // This is an exact, case-sensitive match. A name of "Barcode" shows description as
            // text, while "barcode" or any other name goes to the image branch and loads file.
            if (attachment.name == "Barcode") {
                // Both views are set because this holder may last have shown an image.
                findViewById<ConstraintLayout>(R.id.img_attachment_layout).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.tv_code_bar).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tv_code_bar).text = attachment.description
            }else{
                // Resets a holder that last showed a barcode before the image is loaded into it.
                findViewById<AppCompatTextView>(R.id.tv_code_bar).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.img_attachment_layout).visibility = View.VISIBLE
                Glide.with(itemView.context)
                    .load(attachment.file)
                    .placeholder(R.drawable.rectangle_bg)
                    .error(R.drawable.rectangle_bg)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                            // Returning false leaves Glide to show the error background in the
                            // image view.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                            // Returning false leaves Glide to place the loaded drawable in the
                            // view.
                            return false
                        }
                    })
                    .into(findViewById<ImageView>(R.id.img_attachment))
            }

            // The whole Attachment goes to the callback, for barcode rows and image rows alike.
            setOnClickListener { listener(attachment) }
        }
    }

}
