// Stand-in for Easy Android Animations' com.easyandroidanimations.library.FlipHorizontalToAnimation
// (not served): turns the view edge-on about its vertical axis, hides it, then turns the flip-to
// view in from edge-on, each half taking half the duration (ViewPropertyAnimator).
package com.easyandroidanimations.library

import android.animation.TimeInterpolator
import android.view.View

class FlipHorizontalToAnimation(private val view: View) {
    private var flipToView: View? = null
    private var duration = 500L
    private var interpolator: TimeInterpolator? = null

    fun setFlipToView(flipToView: View) = apply { this.flipToView = flipToView }
    fun setDuration(duration: Long) = apply { this.duration = duration }
    fun setInterpolator(interpolator: TimeInterpolator) = apply { this.interpolator = interpolator }

    fun animate() {
        val target = flipToView
        view.animate().rotationY(90f).setDuration(duration / 2).setInterpolator(interpolator).withEndAction {
            view.visibility = View.INVISIBLE
            view.rotationY = 0f
            if (target != null) {
                target.rotationY = -90f
                target.visibility = View.VISIBLE
                target.animate().rotationY(0f).setDuration(duration / 2).setInterpolator(interpolator).start()
            }
        }.start()
    }
}
