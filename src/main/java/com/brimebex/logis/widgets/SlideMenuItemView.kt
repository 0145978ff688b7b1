/*
 * A menu row whose title, icon and initial selection come from XML attributes. initView inflates
 * the layout, finds the child views, reads the attributes, applies them, then attaches the click
 * handler. setupAttributes must run before setupView, because setupView reads the fields it fills.
 * Selecting the row shows a line and recolors the title. A click on the container reports the
 * title to the listener.
 */
package com.brimebex.logis.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.brimebex.logis.R

class SlideMenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var mTitleMenu: String? = null
    private var mIconMenuDrawable: Drawable? = null
    private var mIsSelected: Boolean = false
    private lateinit var mSelectedLine: View
    private lateinit var mIconMenuImageView: ImageView
    private lateinit var mTitleMenuTextView: AppCompatTextView
    private lateinit var mContainerLinearLayout: LinearLayout

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.view_slide_menu_item, this)
        // Child views cannot take focus, so focus stays on the row rather than on its inner views.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        mSelectedLine = findViewById<View>(R.id.view_dashboard_item_selected_line)
        mIconMenuImageView = findViewById(R.id.ivDashboardMenuIcon)
        mTitleMenuTextView = findViewById(R.id.txtDashboardMenuName)
        mContainerLinearLayout = findViewById(R.id.view_slide_menu_item_container)
        setupAttributes(attrs)
        setupView()
        initEvent()
    }

    private var mOnSlideMenuItemClickListener: OnSlideMenuItemClickListener? = null

    fun setOnSwitchListener(listener: OnSlideMenuItemClickListener) {
        this.mOnSlideMenuItemClickListener = listener
    }

    private fun initEvent() {
        mContainerLinearLayout.setOnClickListener{
            // The title may be null if the menuTitle attribute was absent. The second argument is
            // always true.
            mOnSlideMenuItemClickListener?.onItemClick(mTitleMenu, true)
        }
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        // The TypedArray is recycled in the finally block, even if reading an attribute throws.
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.SlideMenuItemView, 0, 0)

        try {
            mTitleMenu = attributes.getString(R.styleable.SlideMenuItemView_menuTitle)
            mIconMenuDrawable = attributes.getDrawable(R.styleable.SlideMenuItemView_menuIcon)
            // Defaults to unselected when menuSelected is absent.
            mIsSelected = attributes.getBoolean(R.styleable.SlideMenuItemView_menuSelected, false)
        } finally {
            attributes.recycle()
        }
    }

    private fun setupView() {
        // Without a menuIcon attribute, the image the layout defines stays in place.
        if (mIconMenuDrawable != null) {
            mIconMenuImageView.setImageDrawable(mIconMenuDrawable)
        }

        // Trims characters at or below ' ' from both ends. For example, "  Home " shows "Home". An
        // all-blank title shows empty text. A null or empty title leaves the layout's own text in
        // place.
        if (!TextUtils.isEmpty(mTitleMenu)) {
            mTitleMenuTextView.text = mTitleMenu!!.trim { it <= ' ' }
        }

        // Applies the attribute's selected state at creation, so the line and title color match it
        // from the start.
        setItemSelected(mIsSelected)
    }

    /**
     * Convenience method to set a selected state
     *
     * @param selected - whether it's a selected state or not
     */
    fun setItemSelected(selected: Boolean) {
        // GONE rather than INVISIBLE, so the line takes no space when the row is unselected.
        mSelectedLine.visibility = if (selected) View.VISIBLE else View.GONE
        // Selected rows use color_app for the title and unselected rows use black. Calling this
        // with the same value again simply reapplies the same state.
        val colorId: Int = if (selected) R.color.color_app else R.color.black
        mTitleMenuTextView.setTextColor(context.getColor(colorId))
    }

    interface OnSlideMenuItemClickListener {
        fun onItemClick(item: String?, openFragment: Boolean)
    }
}
