/*
 * Shows one row of memory progress per word in a RecyclerView. setItems replaces the whole backing
 * list and calls notifyDataSetChanged, so every visible row rebinds. onBindViewHolder looks up
 * each view by id on every bind and fills in the word, status, progress bar, dictation stats and
 * next-review text. The holder keeps no view references.
 */
package com.example.abcgrammar.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.abcgrammar.activity.wordprogress.WordProgressItem
import com.tiantianbdc.word.R

class WordProgressAdapter : RecyclerView.Adapter<WordProgressAdapter.WordViewHolder>() {

    /**
     * setItems copies the caller's list here, so later changes to that list show only after
     * another setItems call.
     */
    private val items = mutableListOf<WordProgressItem>()

    fun submitList(list: List<WordProgressItem>) = setItems(list)

    fun setItems(list: List<WordProgressItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_word_progress, parent, false)
        return WordViewHolder(view)
    }

    override fun onBindViewHolder(holder: WordViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.tvWord).text =
            if (item.displayIndex == 1) "搭配 \u00B7 ${item.word}" else item.word

        holder.itemView.findViewById<TextView>(R.id.tvStatus).text = item.statusText
        // The bar and the text share memoryPercent. For example, 75 sets the bar's progress to 75
        // and the label to "75%".
        holder.itemView.findViewById<ProgressBar>(R.id.progressBar).progress = item.memoryPercent
        holder.itemView.findViewById<TextView>(R.id.tvProgress).text = item.memoryPercent.toString() + "%"

        holder.itemView.findViewById<TextView>(R.id.tvStats).text =
            "默写" + item.totalDictTimes + "次  正确率" + item.successRate + "  连对" + item.streakSuccess

        holder.itemView.findViewById<TextView>(R.id.tvNextReview).text =
            if (!item.nextReviewTime.isNullOrEmpty()) "下次: " + item.nextReviewTime else "待复习"

        // Rows with skipStatus 2 or 3 are dimmed to half opacity. Every other row is set back to
        // 1.0, because holders are reused.
        holder.itemView.alpha = if (item.skipStatus == 3 || item.skipStatus == 2) 0.5f else 1.0f
    }

    override fun getItemCount(): Int = items.size

    inner class WordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
