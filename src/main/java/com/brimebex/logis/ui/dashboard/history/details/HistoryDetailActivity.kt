/*
 * Shows one past order and opens its attachments. The History arrives as a serializable intent
 * extra in initResolver, and initView fills the texts, status colour and icon from it. onCreate
 * injects, observes the view model's progress, attachment list and error state, then asks it to
 * load the attachments for the order's id. The attachment list reaches the button only through
 * that observer, and a click hands the current list to AttachmentActivity.
 */
package com.brimebex.logis.ui.dashboard.history.details

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.models.Attachment
import com.brimebex.logis.data.models.History
import com.brimebex.logis.di.factory.AppViewModelFactory
import com.brimebex.logis.extensions.getDuration
import com.brimebex.logis.extensions.getFullDate
import com.brimebex.logis.ui.base.BaseActivity
import com.brimebex.logis.ui.dashboard.history.attachment.AttachmentActivity
import com.skydoves.githubfollows.extension.vm
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Shows a finished order from the history list and opens its delivery attachments.
 */
class HistoryDetailActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * Built on first use with the injected factory, so it must not be read before
     * AndroidInjection.inject has set viewModelFactory.
     */
    private val viewModel by lazy {
        vm(viewModelFactory, HistoryDetailViewModel::class)
    }

    private lateinit var history: History
    /**
     * Replaced, not added to, on each delivery, so it always mirrors the last list received.
     */
    private var attachments = ArrayList<Attachment>()

    override fun getView(): Int {
        return R.layout.activity_history_detail
    }

    override fun initResolver(intent: Intent) {
        // The cast throws if the extra is missing or is not a History, so the sender must put a
        // History under EXTRA_HISTORY_DATA.
        history = intent.getSerializableExtra(BaseConstant.EXTRA_HISTORY_DATA) as History
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.tv_order_number).text = history.orderNumber
        findViewById<AppCompatTextView>(R.id.desc_status).text = history.status
        // colorStatus is passed to getColor as a colour resource id; an id that names no colour
        // makes getColor throw.
        findViewById<AppCompatTextView>(R.id.desc_status).setTextColor(getColor(history.colorStatus))
        findViewById<ImageView>(R.id.icon_status).setImageResource(history.statusIcon)
        // Text that does not parse is shown unchanged; for example 2024-03-05T14:30:00 shows as
        // 05.03.2024.
        findViewById<AppCompatTextView>(R.id.tv_date).text = history.orderDate.getFullDate()
        findViewById<AppCompatTextView>(R.id.tv_time).text = history.totalDuration.getDuration()
        findViewById<AppCompatTextView>(R.id.address_value).text = history.deliveryPointName
        findViewById<AppCompatTextView>(R.id.recipe_name_value).text = history.recipientName
        findViewById<AppCompatTextView>(R.id.description_value).text = history.description
        findViewById<AppCompatTextView>(R.id.comments_value).text = history.driverComments
    }

    override fun initEvent() {
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<AppCompatButton>(R.id.btn_attachments).setOnClickListener {
            val intent = Intent(this, AttachmentActivity::class.java)
            // The list travels as a serializable ArrayList extra, as it stands at the moment of
            // the click.
            intent.putExtra(BaseConstant.EXTRA_ATTACHMENT_LIST, attachments)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, as dagger.android expects for activities, so
        // viewModelFactory is set before the lazy view model can be read.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        viewModel.showProgress.observe(this, Observer { show ->
            findViewById<View>(R.id.view_history_detail_progress_bar).visibility =
                if (show) View.VISIBLE else View.GONE
        })
        // The attachments button stays disabled until the order's attachments have arrived.
        viewModel.downloadRequirementList.observe(this, Observer { list ->
            attachments = ArrayList(list.map { Attachment(it.description, it.file, it.name, it.noteId, it.orderId) })
            // The count is formatted into the label; for example three attachments put 3 into
            // history_detail_attachments.
            findViewById<AppCompatButton>(R.id.btn_attachments).text =
                getString(R.string.history_detail_attachments, attachments.size)
            findViewById<AppCompatButton>(R.id.btn_attachments).isEnabled = attachments.isNotEmpty()
        })
        // Each error shows its message in a short toast, and the screen stays on the order.
        viewModel.errorState.observe(this, Observer { error ->
            Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show()
        })
        // Reads history.id, so initResolver must have set history by now or the lateinit read
        // throws.
        viewModel.getDownloadRequirement(history.id)
    }
}
