/*
 * Shows a searchable list of grammar items and opens a detail screen when one is tapped. When the
 * view is created, it reads the last opened id from preferences and connects the RecyclerView to
 * the inner adapter. It then either refills allItems from the companion cache or launches
 * grammarFragmentLoadCatalog in the view's lifecycle scope. Every edit to the search box runs
 * filterItems, which rebuilds filteredItems from allItems, and the adapter reads only
 * filteredItems. Opening an item stores its id, so that row is drawn highlighted when the list is
 * shown again.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.abcgrammar.activity.network.GrammarItemVO
import com.example.abcgrammar.activity.network.UsageTracker
import com.tiantianbdc.word.R
import kotlinx.coroutines.launch
import java.util.Locale

class GrammarFragment : Fragment() {

    private lateinit var adapter: GrammarAdapter
    /**
     * Full, unfiltered list; filterItems copies from it, so rows appear only after it has been
     * filled.
     */
    internal val allItems = mutableListOf<GrammarItemVO>()
    /**
     * Backing list for the adapter; its indexes are the adapter positions.
     */
    private val filteredItems = mutableListOf<GrammarItemVO>()
    private lateinit var prefs: SharedPreferences
    /**
     * Id of the last opened item; 0 means none, and then no row is highlighted.
     */
    private var lastGrammarId = 0

    /**
     * Views keyed by resource id, valid only for the current view; onDestroyView empties it.
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Held in the companion, so the list outlives a single fragment instance.
     */
    companion object {
        // 已加载的语法列表缓存，视图重建时直接复用
        internal var cachedItems: List<GrammarItemVO>? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_grammar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        prefs = requireContext().getSharedPreferences("Grammar", Context.MODE_PRIVATE)
        // Read before the adapter first binds, so the first layout already highlights the stored
        // row.
        lastGrammarId = prefs.getInt("last_grammar_id", 0)

        adapter = GrammarAdapter()
        findViewCached(R.id.grammar_recycler).let {
            (it as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }

        (findViewCached(R.id.grammar_search) as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed, so leading or trailing spaces do not change the match.
                filterItems(s?.toString()?.trim() ?: "")
            }
        })

        cachedItems?.let {
            allItems.clear()
            allItems.addAll(it)
            (findViewCached(R.id.grammar_progress) as ProgressBar).visibility = View.GONE
            // Reapplies any text already in the search box, such as text restored after
            // recreation, instead of showing the whole list.
            filterItems((findViewCached(R.id.grammar_search) as EditText).text?.toString()?.trim() ?: "")
        } ?: run {
            // The load is tied to the view lifecycle, so it is cancelled if the view is destroyed
            // first.
            viewLifecycleOwner.lifecycleScope.launch {
                GrammarFragmentLoadCatalog(this@GrammarFragment).run()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with exitModule in onPause, so tracked time covers only the period when this
        // screen is in front.
        UsageTracker.enterModule(UsageTracker.Module.GRAMMAR)
    }

    override fun onPause() {
        super.onPause()
        UsageTracker.exitModule(UsageTracker.Module.GRAMMAR)
    }

    /**
     * Does a case-insensitive substring match on title, category or summary, and a null field
     * never matches. For example, the query "Tense" becomes "tense" and matches the title "Past
     * Tense". An empty query keeps every item, and the empty-state text shows only when nothing is
     * left.
     */
    internal fun filterItems(query: String) {
        filteredItems.clear()
        if (query.isEmpty()) {
            filteredItems.addAll(allItems)
        } else {
            val lowerQuery = query.lowercase(Locale.getDefault())
            filteredItems.addAll(allItems.filter { item ->
                (item.title?.lowercase(Locale.getDefault())?.contains(lowerQuery) == true) ||
                        (item.category?.lowercase(Locale.getDefault())?.contains(lowerQuery) == true) ||
                        (item.summary?.lowercase(Locale.getDefault())?.contains(lowerQuery) == true)
            })
        }
        (findViewCached(R.id.grammar_empty) as TextView).visibility =
            if (filteredItems.isEmpty()) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }

    fun openDetail(item: GrammarItemVO) {
        // Items without an id cannot be opened and are ignored.
        val id = item.id ?: return
        prefs.edit().putInt("last_grammar_id", id).apply()
        lastGrammarId = id
        // Rebinds every row so the highlight moves to the newly opened item.
        adapter.notifyDataSetChanged()
        findNavController().navigate(
            R.id.grammarDetailFragment,
            bundleOf("grammarId" to id, "grammarTitle" to (item.title ?: ""))
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to the destroyed views so that a later view never receives stale ones.
        viewCache.clear()
    }

    fun findViewCached(id: Int): View? {
        // Returns the cached view, or else looks the id up in the current view and caches the
        // result. It returns null when there is no view or the id is not found.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }

    inner class GrammarAdapter : RecyclerView.Adapter<GrammarAdapter.GrammarViewHolder>() {

        inner class GrammarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: TextView = itemView.findViewById(R.id.item_grammar_title)
            val categoryView: TextView = itemView.findViewById(R.id.item_grammar_category)
            val summaryView: TextView = itemView.findViewById(R.id.item_grammar_summary)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GrammarViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_grammar, parent, false)
            return GrammarViewHolder(view)
        }

        override fun onBindViewHolder(holder: GrammarViewHolder, position: Int) {
            val item = filteredItems[position]
            holder.titleView.text = item.title
            holder.categoryView.text = item.category
            holder.summaryView.text = item.summary

            // A row is highlighted only when some item was opened before and the ids match.
            val isHighlight = lastGrammarId > 0 && item.id == lastGrammarId
            holder.itemView.setBackgroundResource(if (isHighlight) R.drawable.bg_card_highlight else R.drawable.bg_card_white)

            // Captures the bound item, so a recycled holder opens what it currently shows.
            holder.itemView.setOnClickListener { openDetail(item) }
        }

        override fun getItemCount(): Int = filteredItems.size
    }
}
