/*
 * Renders a shop section's items as a two-column grid nested inside one row. bind casts the
 * binding and sets up its RecyclerView with this instance's adapter. It then wraps each ShopItem
 * in an ItemInShopViewType that shares the same callback and submits the list to that adapter.
 * data() returns the item list itself.
 */
package com.galvibex.android.app.adapter.view_type.shop

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.ViewTypeAdapter
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.databinding.LayoutItemsInShopRowBinding
import com.galvibex.android.app.model.ShopItem
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

data class ItemsInShopViewType(
    val items: ArrayList<ShopItem>,
    val callback: ItemInShopViewType.Callback?
) : ViewType<Any> {

    /**
     * Built on the first bind and reused by later binds of this instance. NONE skips locking, so
     * it must only be touched from one thread. Being declared in the body, it is left out of the
     * data class's equals and hashCode.
     */
    private val adapter: Lazy<ViewTypeAdapter> = lazy(LazyThreadSafetyMode.NONE) { ViewTypeAdapter() }

    override fun getLayoutRes(): Int {
        return R.layout.layout_items_in_shop_row
    }

    override fun data(): Any {
        return items
    }

    override fun bind(binding: ViewDataBinding) {
        (binding as LayoutItemsInShopRowBinding).apply {
            // configure recycler
            recyclerView.layoutManager = GridLayoutManager(root.context, 2)
            recyclerView.adapter = adapter.value
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.setHasFixedSize(true)

            // create view types for items
            val viewTypes = arrayListOf<ItemInShopViewType>()
            // Keeps the items' order, so an empty list submits no cells.
            for (item in items) {
                val viewType = ItemInShopViewType(item, callback)
                viewTypes.add(viewType)
            }

            // submit view types
            adapter.value.submitItems(viewTypes)
        }
    }
}
