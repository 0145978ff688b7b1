/*
 * Shows a chat screen whose only wired view is a coming-soon label. onCreateView inflates the
 * layout and caches that label, and onViewCreated runs afterwards and swaps its font when the app
 * language is Arabic.
 */
package com.brimebex.logis.ui.dashboard.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.brimebex.logis.LogisApp
import com.brimebex.logis.R
import com.brimebex.logis.constant.BaseConstant

class ChatFragment : Fragment() {

    private lateinit var comingSoonTv: AppCompatTextView
    private lateinit var rootView: View

    companion object {
        @JvmStatic
        fun newInstance() = ChatFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_chat, container, false)
        // The label is cached here so that onViewCreated, which runs after this returns, can
        // restyle it through the lateinit field.
        comingSoonTv = rootView.findViewById(R.id.tv_coming_soon_chat)

        return rootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the Arabic setting changes the font. Any other language keeps the layout's own
        // typeface.
        if(LogisApp.getInstance()!!.getLanguages() == BaseConstant.LANGUAGE_LITERAL_ARABIC) {
            comingSoonTv.typeface = ResourcesCompat.getFont(context!!, R.font.two_meduim)!!
        }
    }

}
