/*
 * Shows one grammar item chosen by the "grammarId" argument and sets the action bar title from
 * "grammarTitle". After the view is created, it wires a comment entry that navigates to the
 * comment screen. It then launches two view-scoped coroutines, one loading the details and one
 * loading the comment count. A per-view cache memoizes findViewById lookups and is emptied in
 * onDestroyView, so stale views are never returned. UsageTracker is told when the grammar module
 * is entered or left.
 */
package com.example.abcgrammar.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment

import com.example.abcgrammar.activity.network.UsageTracker
import com.tiantianbdc.word.R

import kotlinx.coroutines.launch

class GrammarDetailFragment : Fragment() {

    internal var grammarId: Int = -1
    private val viewCache = mutableMapOf<Int, View>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_grammar_detail, container, false)
    }

    override fun onPause() {
        super.onPause()
        UsageTracker.exitModule(UsageTracker.Module.GRAMMAR)
    }

    override fun onResume() {
        super.onResume()
        UsageTracker.enterModule(UsageTracker.Module.GRAMMAR)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments fall back to -1, which the check below rejects along with zero.
        grammarId = arguments?.getInt("grammarId", -1) ?: -1
        val grammarTitle = arguments?.getString("grammarTitle") ?: ""
        if (grammarTitle.isNotEmpty()) {
            (activity as? AppCompatActivity)?.supportActionBar?.title = grammarTitle
        }
        if (grammarId <= 0) {
            Toast.makeText(requireContext(), "参数错误", Toast.LENGTH_SHORT).show()
            return
        }

        (findCachedViewById(R.id.ll_gcomment_entry) as LinearLayout).setOnClickListener { view ->
            val bundle = Bundle()
            bundle.putInt("targetType", 2)
            bundle.putInt("targetId", grammarId)
            bundle.putString("title", grammarTitle)
            NavHostFragment.findNavController(this)
                .navigate(R.id.action_grammarDetailFragment_to_commentFragment, bundle, null)
        }

        // Both loaders run on the view lifecycle scope, so they are cancelled when the view is
        // destroyed, and neither waits for the other.
        viewLifecycleOwner.lifecycleScope.launch {
            loadDetail()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            fetchCommentCount()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    // Finds a view under the fragment's root view, remembering hits until the view is destroyed.
    fun findCachedViewById(id: Int): View? {
        viewCache[id]?.let { return it }
        // A miss while the view is null returns null without caching, so a later call can still
        // find the view.
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

}
