// Stand-in for ExpandableLayout (net.cachapa.expandablelayout.ExpandableLayout; not served): a
// FrameLayout that starts collapsed (gone) and expands/collapses at once, reporting the fraction
// (0 or 1) and the state (COLLAPSED = 0, EXPANDED = 1) to its listener. No XML attributes.
package net.cachapa.expandablelayout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ExpandableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var listener: OnExpansionUpdateListener? = null

    var isExpanded = false
        private set

    init {
        visibility = GONE
    }

    fun expand() = setExpanded(true)

    fun collapse() = setExpanded(false)

    fun toggle() = setExpanded(!isExpanded)

    private fun setExpanded(expand: Boolean) {
        isExpanded = expand
        visibility = if (expand) VISIBLE else GONE
        listener?.onExpansionUpdate(if (expand) 1f else 0f, if (expand) EXPANDED else COLLAPSED)
    }

    fun setOnExpansionUpdateListener(listener: OnExpansionUpdateListener?) {
        this.listener = listener
    }

    fun interface OnExpansionUpdateListener {
        fun onExpansionUpdate(expansionFraction: Float, state: Int)
    }

    companion object {
        const val COLLAPSED = 0
        const val EXPANDED = 1
    }
}
