/*
 * Shows the attachments passed in through the launching intent in a vertical list, sorted by name
 * in descending order, with a back button that closes the screen. The base-class hooks are left
 * empty. All setup runs in onCreate after super.onCreate.
 */
package com.brimebex.logis.ui.dashboard.history.attachment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.brimebex.logis.R
import com.brimebex.logis.adapters.AttachmentsAdapter
import com.brimebex.logis.constant.BaseConstant
import com.brimebex.logis.data.models.Attachment
import com.brimebex.logis.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_attachment.*

class AttachmentActivity : BaseActivity() {
    private lateinit var attachmentAdapter: AttachmentsAdapter
    override fun initEvent() {
    }

    override fun initResolver(intent: Intent) {
    }

    override fun getView(): Int {
        return R.layout.activity_attachment
    }

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent must carry this extra as an ArrayList of Attachment, or the cast fails.
        val attachmentList = intent.getSerializableExtra(BaseConstant.EXTRA_ATTACHMENT_LIST) as ArrayList<Attachment>
        if (attachmentList.size>1){
            // Sorting is skipped for zero or one item. With "b.pdf" and "a.pdf", "b.pdf" comes
            // first.
            attachmentList.sortByDescending {
                it.name
            }
        }
        attachmentAdapter =
            AttachmentsAdapter() { attachment ->
            }
        rcv_attachment.layoutManager = LinearLayoutManager(this)
        rcv_attachment.adapter = attachmentAdapter
        attachmentAdapter.update(attachmentList)
        btn_back.setOnClickListener {
            finish()
        }

    }
}
