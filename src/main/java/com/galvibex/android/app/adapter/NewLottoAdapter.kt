/*
 * Lists lotto entries as numbered chance rows, each showing five chosen numbers and one lucky
 * number taken from the entry's userNumbers. When an entry has no userNumbers, every slot gets 0
 * and a false flag, which LottoNumberView receives as its second argument.
 */
package com.galvibex.android.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.viewholder.BaseViewHolder
import com.galvibex.android.app.model.Lotto
import com.galvibex.android.app.view.LottoNumberView

import java.util.Objects

@StabilityInferred(parameters = 0)
class NewLottoAdapter(context: FragmentActivity) : RecyclerAdapter<Lotto>(context) {

    /**
     * The FragmentActivity from the constructor is kept as a plain Context for strings and
     * inflation.
     */
    val context: Context = context

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseViewHolder
        val item = items[position]

        // Titles count from one, so position 0 reads as the chance string followed by 1.
        viewHolder.itemView.findViewById<TextView>(R.id.title)!!.text = "${context.getString(R.string.text_chance)} ${(position + 1)}"

        // The flag depends only on userNumbers being non-null. If userNumbers exists but its
        // numbers list is null, the slot shows 0 with the flag still true.
        viewHolder.itemView.findViewById<LottoNumberView>(R.id.number1)!!.setChosenNumber(item.userNumbers?.numbers?.get(0) ?: 0, item.userNumbers != null);
        viewHolder.itemView.findViewById<LottoNumberView>(R.id.number2)!!.setChosenNumber(item.userNumbers?.numbers?.get(1) ?: 0, item.userNumbers != null);
        viewHolder.itemView.findViewById<LottoNumberView>(R.id.number3)!!.setChosenNumber(item.userNumbers?.numbers?.get(2) ?: 0, item.userNumbers != null);
        viewHolder.itemView.findViewById<LottoNumberView>(R.id.number4)!!.setChosenNumber(item.userNumbers?.numbers?.get(3) ?: 0, item.userNumbers != null);
        viewHolder.itemView.findViewById<LottoNumberView>(R.id.number5)!!.setChosenNumber(item.userNumbers?.numbers?.get(4) ?: 0, item.userNumbers != null);

        // The lucky number follows the same rule, reading bonusNumber and defaulting to 0 when
        // userNumbers is absent.
        viewHolder.itemView.findViewById<LottoNumberView>(R.id.luckyNumber)!!.setChosenLuckyNumber(item.userNumbers?.bonusNumber ?: 0, item.userNumbers != null);
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Rows are inflated with the stored activity context and attached later by RecyclerView,
        // not here.
        return BaseViewHolder(Objects.requireNonNull(LayoutInflater.from(context).inflate(R.layout.adapter_row_new_lotto, group, false)))
    }

}
