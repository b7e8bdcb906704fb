/*
 * Shows shop offers as a horizontal carousel that snaps one page at a time, with a row of dot
 * indicators under it. bind wraps each offer in an ItemInShopBigViewType that shares the callback,
 * rebuilds the dots and registers a scroll listener. When scrolling settles, that listener calls
 * showPage, which dims every dot except the current page's.
 */
package com.galvibex.android.app.adapter.view_type.shop

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.ViewTypeAdapter
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.databinding.LayoutItemsInShopBigCarouselBinding
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.app.utility.Utility

/**
 * The special offers as a horizontal carousel of big rows, one page at a time, with a dot per
 * offer under it marking the page shown.
 */
data class ItemsInShopBigCarouselViewType(
    val items: ArrayList<ShopItem>,
    val callback: ItemInShopViewType.Callback?
) : ViewType<Any> {

    /**
     * One inner adapter for each view type. It is built on the first bind and reused by later
     * binds. NONE takes no lock while it is built.
     */
    private val adapter: Lazy<ViewTypeAdapter> = lazy(LazyThreadSafetyMode.NONE) { ViewTypeAdapter() }

    override fun getLayoutRes(): Int = R.layout.layout_items_in_shop_big_carousel

    override fun data(): Any = items

    override fun bind(binding: ViewDataBinding) {
        (binding as LayoutItemsInShopBigCarouselBinding).apply {
            val layoutManager = LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
            carouselRecycler.layoutManager = layoutManager
            carouselRecycler.adapter = adapter.value
            // A recycler can hold only one snap helper, because attaching a second while a fling
            // listener is set throws IllegalStateException. A set listener means a helper is
            // already attached.
            if (carouselRecycler.onFlingListener == null) {
                PagerSnapHelper().attachToRecyclerView(carouselRecycler)
            }
            adapter.value.submitItems(items.map { ItemInShopBigViewType(it, callback, true) })

            // The dots are rebuilt on each bind so a recycled layout keeps no count from another
            // list. Each item gets one 8dp dot with 4dp on each side.
            indicatorContainer.removeAllViews()
            for (i in items.indices) {
                indicatorContainer.addView(ImageView(root.context).apply {
                    setImageResource(R.drawable.shape_carousel_indicator)
                    layoutParams = LinearLayout.LayoutParams(Utility.dpToPx(8), Utility.dpToPx(8)).apply {
                        marginStart = Utility.dpToPx(4)
                        marginEnd = Utility.dpToPx(4)
                    }
                })
            }
            // Each bind lights the first dot, whatever scroll offset the recycler still holds.
            showPage(this, 0)
            // Clearing first keeps rebinds from piling up listeners on the same recycler.
            carouselRecycler.clearOnScrollListeners()
            carouselRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Only a fully visible item moves the dots. While two pages share the
                        // screen, NO_POSITION comes back and the dots stay as they are.
                        val page = layoutManager.findFirstCompletelyVisibleItemPosition()
                        if (page != RecyclerView.NO_POSITION) showPage(this@apply, page)
                    }
                }
            })
        }
    }

    private fun showPage(binding: LayoutItemsInShopBigCarouselBinding, page: Int) {
        for (i in 0 until binding.indicatorContainer.childCount) {
            binding.indicatorContainer.getChildAt(i).alpha = if (i == page) 1f else 0.3f
        }
    }
}
