/*
 * Lists quest testers as rows with an image and a name. Tapping a row passes its QuestTester to
 * onItemClickListener. Rows are inflated from the context field, not the constructor argument, so
 * the screen must set both the context and the listener before rows appear or are tapped.
 */
package com.galvibex.android.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.viewholder.BaseViewHolder
import com.galvibex.android.app.model.QuestTester
import com.galvibex.android.app.util.ImageLoader
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class QuestTesterAdapter(context: Context?) : RecyclerAdapter<QuestTester?>(context) {
    /**
     * This is separate from the constructor argument and stays null until it is set;
     * onCreateViewHolder inflates through it.
     */
    @JvmField
    var context: Context? = null

    /**
     * Told which tester row was tapped; the screen sets it.
     */
    var onItemClickListener: OnItemClickListener? = null

    fun interface OnItemClickListener {
        fun onClick(questTester: QuestTester)
    }
    
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as BaseViewHolder
        val questTester: QuestTester = items!![position]!!
        val view: View = holder.view

        ImageLoader.loadImage(
            view.findViewById<ImageView>(R.id.image)!!,
            questTester.picture,
            R.drawable.ic_game_placeholder
        )
        view.findViewById<TextView>(R.id.name)!!.text = (questTester.name)
        
        // The touch and click listeners are replaced on every bind, so a recycled row always
        // reports its current tester.
        view.setOnTouchListener(PressEffectListener(view, PressEffectListener.Type.BUTTON))
        // A tap with no listener set throws.
        view.setOnClickListener({ v: View? -> onItemClickListener!!.onClick(questTester) })
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_row_quest_tester, parent, false))
    }
}
