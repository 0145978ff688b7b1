/*
 * Builds a floating action menu from an inflated layout and adds two mini buttons, traffic and
 * satellite, whose clicks are forwarded to a listener the host sets. Construction runs initView,
 * which inflates the layout, installs the icon animation, creates and adds both buttons, then
 * wires their clicks. The host sets each button's selected state through its setter. Until a
 * listener is set, button clicks do nothing.
 */
package com.brimebex.logis.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.brimebex.logis.R

class FabLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setOnFloatingButtonClickListener is called; the click handlers use safe calls, so
     * earlier clicks are ignored.
     */
    private var mOnFloatingButtonClickListener: OnFloatingButtonClickListener? = null
    private var mContext: Context? = context
    private var mFloatingActionMenu: FloatingActionMenu? = null
    private var mFloatingActionButtonSatellite: FloatingActionButton? = null
    private var mFloatingActionButtonTraffic: FloatingActionButton? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        View.inflate(context, R.layout.view_fab_layout, this)
        mFloatingActionMenu = findViewById(R.id.view_fab_action_menu)
        // getCustomIconAnimation reads menuIconView through mFloatingActionMenu!!, so it must run
        // after findViewById assigns the menu, or it throws a NullPointerException.
        mFloatingActionMenu!!.setIconToggleAnimatorSet(getCustomIconAnimation())

        // The buttons are built in code rather than in the layout. They join the menu in the order
        // addMenuButton is called: traffic first, then satellite.
        mFloatingActionButtonTraffic = FloatingActionButton(mContext!!)
        mFloatingActionButtonTraffic?.buttonSize = FloatingActionButton.SIZE_MINI
        mFloatingActionButtonTraffic?.labelText = mContext!!.getString(R.string.map_fragment_fab_traffic_item)
        mFloatingActionButtonTraffic?.colorNormal = ContextCompat.getColor(mContext!!, R.color.white)
        mFloatingActionButtonTraffic?.colorPressed = ContextCompat.getColor(mContext!!, R.color.white)
        mFloatingActionButtonTraffic?.setImageResource(R.drawable.selector_toggle_traffic)
        mFloatingActionMenu?.addMenuButton(mFloatingActionButtonTraffic!!)

        mFloatingActionButtonSatellite = FloatingActionButton(mContext!!)
        mFloatingActionButtonSatellite?.buttonSize = FloatingActionButton.SIZE_MINI
        mFloatingActionButtonSatellite?.labelText = mContext!!.getString(R.string.map_fragment_fab_hybride_item)
        mFloatingActionButtonSatellite?.colorNormal = ContextCompat.getColor(mContext!!, R.color.white)
        mFloatingActionButtonSatellite?.colorPressed = ContextCompat.getColor(mContext!!, R.color.white)
        mFloatingActionButtonSatellite?.setImageResource(R.drawable.selector_toggle_satellite)
        mFloatingActionMenu?.addMenuButton(mFloatingActionButtonSatellite!!)

        // Tapping outside the open menu closes it.
        mFloatingActionMenu?.setClosedOnTouchOutside(true)
        // This must come after both buttons exist. The handlers are attached through safe calls,
        // so calling it earlier would silently attach nothing.
        initEvents()
    }

    private fun initEvents() {
        mFloatingActionButtonSatellite?.setOnClickListener {
            mOnFloatingButtonClickListener?.onSatelliteClick()
        }

        mFloatingActionButtonTraffic?.setOnClickListener {
            mOnFloatingButtonClickListener?.onTrafficClick()
        }
    }

    /**
     * Convenience method to set a selected state to satellite button
     *
     * @param isSelected - whether it's a selected state or not
     */
    fun setSelectedSatellite(isSelected: Boolean) {
        mFloatingActionButtonSatellite?.isSelected = isSelected
    }

    /**
     * Convenience method to set a selected state to traffic button
     *
     * @param isSelected - whether it's a selected state or not
     */
    fun setSelectedTraffic(isSelected: Boolean) {
        mFloatingActionButtonTraffic?.isSelected = isSelected
    }

    fun setSelectedZones(isSelected: Boolean) {
    }

    fun setOnFloatingButtonClickListener(listener: OnFloatingButtonClickListener) {
        this.mOnFloatingButtonClickListener = listener
    }

    /**
     * Each call builds a new set. The icon shrinks from scale 1.0 to 0.2 in 50 ms on both axes,
     * then grows from 0.2 back to 1.0 in 150 ms, about 200 ms in all. The overshoot interpolator
     * with tension 2 is set on the whole set, so the grow step briefly passes 1.0 before settling.
     */
    fun getCustomIconAnimation(): AnimatorSet {
        val set = AnimatorSet()

        val collapseX = ObjectAnimator.ofFloat(mFloatingActionMenu!!.menuIconView, "scaleX", 1.0f, 0.2f)
        val collapseY = ObjectAnimator.ofFloat(mFloatingActionMenu!!.menuIconView, "scaleY", 1.0f, 0.2f)
        val expandX = ObjectAnimator.ofFloat(mFloatingActionMenu!!.menuIconView, "scaleX", 0.2f, 1.0f)
        val expandY = ObjectAnimator.ofFloat(mFloatingActionMenu!!.menuIconView, "scaleY", 0.2f, 1.0f)

        collapseX.duration = 50
        collapseY.duration = 50

        expandX.duration = 150
        expandY.duration = 150

        expandX.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
            }
        })

        set.play(collapseX).with(collapseY)
        // The grow pair starts when collapseX ends. collapseY has the same 50 ms duration, so both
        // axes finish shrinking together before growing.
        set.play(expandX).with(expandY).after(collapseX)
        set.interpolator = OvershootInterpolator(2F)

        return set
    }

    /**
     * The host implements this. Clicks on the traffic and satellite buttons call onTrafficClick
     * and onSatelliteClick respectively.
     */
    interface OnFloatingButtonClickListener {
        fun onTrafficClick()
        fun onSatelliteClick()
        fun onZonesClick()
    }
}
