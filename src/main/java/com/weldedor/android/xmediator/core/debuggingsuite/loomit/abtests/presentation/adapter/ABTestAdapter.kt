/*
 * Displays each ABTestUI as a card with a header, a part that expands, and a row of group views.
 * updateData replaces the backing list and rebinds every row. Binding rebuilds the group views
 * from scratch each time. A click on the card flips the expanded flag on the shared model object
 * and asks the adapter to rebind that position. A click on a group passes the test id and the
 * group to onGroupClickListener. Expansion state lives only in the ABTestUI objects, so rows show
 * whatever those objects carry after an update.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.xmediator.core.R
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.presentation.ABGroupUI
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.presentation.ABTestUI
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.debuggingSuite

internal class ABTestAdapter : RecyclerView.Adapter<ABTestAdapter.ABTestViewHolder>() {

    private val items = ArrayList<ABTestUI>()
    /**
     * Read when a row is bound, so a listener set later reaches rows already shown only after they
     * are bound again.
     */
    var onGroupClickListener: ((Int, ABGroupUI) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ABTestViewHolder, position: Int) {
        // The card callback calls notifyItemChanged for this position, and the rebind that follows
        // reads the expanded flag the click has just changed.
        holder.bind(items[position], { notifyItemChanged(position) }, onGroupClickListener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ABTestViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.com_weldedor_ab_test_item, parent, false)
        return ABTestViewHolder(view)
    }

    fun updateData(updatedABTests: List<ABTestUI>) {
        XMediatorLogger.debug(Category.debuggingSuite) { "ABTestAdapter - updateData: ${updatedABTests.size}" }
        items.clear()
        items.addAll(updatedABTests)
        // Nothing is diffed, so every visible row is rebound even when only one test changed.
        notifyDataSetChanged()
    }

    class ABTestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById returns null when the id is absent from the inflated layout, and the !!
         * makes that fail while the holder is being built.
         */
        private val titleView: TextView = itemView.findViewById(R.id.testTitle)!!
        private val detailsLayout: HorizontalScrollView = itemView.findViewById(R.id.detailsLayout)!!
        private val separator: View = itemView.findViewById(R.id.separator)!!
        private val groupsContainer: LinearLayout = itemView.findViewById(R.id.groups)!!
        private val arrowDown: ImageView = itemView.findViewById(R.id.arrowDown)!!
        private val userGroupText: TextView = itemView.findViewById(R.id.userGroup)!!
        private val forcedPill: TextView = itemView.findViewById(R.id.forcedPill)!!

        fun bind(
            abTest: ABTestUI,
            onClickCallback: () -> Unit,
            onGroupClickCallback: ((Int, ABGroupUI) -> Unit)?,
        ) {
            titleView.text = abTest.name
            val userGroup = abTest.defaultUserGroup.uppercase()
            userGroupText.text = "Your original group is $userGroup"
            userGroupText.visibility = if (abTest.expanded) View.VISIBLE else View.GONE
            detailsLayout.visibility = if (abTest.expanded) View.VISIBLE else View.GONE
            separator.visibility = if (abTest.expanded) View.VISIBLE else View.GONE
            // The arrow turns 90 degrees while the card is expanded and sits at 0 while it is
            // collapsed.
            arrowDown.rotation = if (abTest.expanded) 90f else 0f
            forcedPill.visibility = if (abTest.hasForcedGroup()) View.VISIBLE else View.GONE

            // Holders are recycled, so without clearing, group views from an earlier bind would
            // pile up beside the new ones.
            groupsContainer.removeAllViews()
            abTest.groups.forEach { group ->
                addGroupView(group, abTest.userGroup, onGroupClickCallback, abTest.id, abTest.hasForcedGroup())
            }

            // The flag is toggled on the model before the callback runs, so the rebind it triggers
            // draws the new state.
            itemView.setOnClickListener {
                if (abTest.expanded) collapse(abTest) else expand(abTest)
                onClickCallback()
            }
        }

        private fun addGroupView(
            group: ABGroupUI,
            selectedGroup: String,
            onGroupClickCallback: ((Int, ABGroupUI) -> Unit)?,
            testId: Int,
            hasForcedGroup: Boolean,
        ) {
            val groupView = LayoutInflater.from(itemView.context)
                .inflate(R.layout.com_weldedor_ab_test_group, groupsContainer, false)

            val groupContainer = groupView.findViewById<LinearLayout>(R.id.abTestGroupContainer)!!
            val groupTitle = groupView.findViewById<TextView>(R.id.groupTitle)!!
            val groupLetter = groupView.findViewById<TextView>(R.id.groupLetter)!!
            val variationPercentage = groupView.findViewById<TextView>(R.id.variationPercentage)!!
            val forcedPillGroup = groupView.findViewById<TextView>(R.id.forcedPill)!!
            val mediatorIconsContainer = groupView.findViewById<LinearLayout>(R.id.mediatorIconsContainer)!!

            // INVISIBLE rather than GONE keeps the pill's space, so group views stay the same size
            // whether or not they are forced.
            forcedPillGroup.visibility = if (group.isForced) View.VISIBLE else View.INVISIBLE
            // Only the name "a", in any case, is labelled Control Group; "B", "c" and every other
            // name become Variant Group.
            groupTitle.text = if (group.name.lowercase() == "a") "Control Group" else "Variant Group"
            groupLetter.text = group.name.uppercase()
            variationPercentage.text = "${group.percent}%"

            // When any group is forced, only the forced group gets the selected background. When
            // none is, the group whose name matches userGroup ignoring case gets it. For example,
            // with userGroup "b" and nothing forced, group "B" is highlighted; if "A" is forced,
            // "A" is highlighted instead.
            groupContainer.setBackgroundResource(
                when {
                    hasForcedGroup && group.isForced -> R.drawable.com_weldedor_drawable_ab_test_group_selected_background
                    !hasForcedGroup && group.name.equals(selectedGroup, ignoreCase = true) -> R.drawable.com_weldedor_drawable_ab_test_group_selected_background
                    else -> R.drawable.com_weldedor_drawable_ab_test_group_background
                },
            )

            mediatorIconsContainer.removeAllViews()
            group.mediatorsImages.forEach { mediator ->
                val imageView = ImageView(itemView.context)
                imageView.setImageResource(mediator.resourceName)
                // Converts 28 dp to pixels: at density 2.0 that gives 56 px, truncated by toInt.
                // The margins below are raw pixels and are not scaled.
                val sizeInPx = (28 * itemView.context.resources.displayMetrics.density).toInt()
                val params = LinearLayout.LayoutParams(sizeInPx, sizeInPx)
                params.setMargins(4, 0, 4, 0)
                imageView.layoutParams = params
                mediatorIconsContainer.addView(imageView)
            }

            groupsContainer.addView(groupView)
            // When no group listener was passed, a click only logs.
            groupView.setOnClickListener {
                XMediatorLogger.debug(Category.debuggingSuite) { "Group clicked: ${group.name}" }
                onGroupClickCallback?.invoke(testId, group)
            }
        }

        private fun collapse(abTest: ABTestUI) {
            XMediatorLogger.info(Category.debuggingSuite) { "Collapsing view for ABTest: ${abTest.name}" }
            // Only the flag changes here; the views change when the adapter rebinds the row.
            abTest.expanded = false
        }

        private fun expand(abTest: ABTestUI) {
            XMediatorLogger.info(Category.debuggingSuite) { "Expanding view for ABTest: ${abTest.name}" }
            abTest.expanded = true
        }
    }
}
