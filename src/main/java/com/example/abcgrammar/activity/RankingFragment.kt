/*
 * Shows a leaderboard with two tabs, one sending the type total and the other the type week. A tab
 * click updates rankType, restyles both tabs and calls loadRank. loadRank fetches the board off
 * the main thread, updates the user's own rank line and hands the list and its type to
 * RankAdapter. tvEmpty serves as the loading, empty and error banner. The adapter keeps its own
 * copy of the type, so it can show each value either as a word count or as a duration in seconds.
 */
package com.example.abcgrammar.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.abcgrammar.activity.network.RankItem
import com.example.abcgrammar.activity.network.RetrofitClient
import com.tiantianbdc.word.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 排行榜 Fragment：支持总榜 / 周榜切换
 */
class RankingFragment : Fragment() {

    private lateinit var tabTotal: TextView
    private lateinit var tabDaily: TextView
    private lateinit var tvMeRank: TextView
    private lateinit var tvEmpty: TextView
    private lateinit var recycler: RecyclerView
    private lateinit var adapter: RankAdapter

    /**
     * The current board starts as total, so the first view load fetches it, and selectTab compares
     * against it to avoid reloading the active tab.
     */
    private var rankType = "total"

    private var rankJob: Job? = null

    val viewCache = mutableMapOf<Int, View?>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_rank, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tvMeRank   = view.findViewById(R.id.me_rank_text)
        tabTotal   = view.findViewById(R.id.tab_total)
        tabDaily   = view.findViewById(R.id.tab_daily)
        tvEmpty    = view.findViewById(R.id.rank_empty)
        recycler   = view.findViewById(R.id.rank_recycler)

        adapter = RankAdapter()
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = adapter

        tabTotal.setOnClickListener { selectTab("total") }
        tabDaily.setOnClickListener { selectTab("week") }

        // This runs on every view creation, so a recreated view refetches whichever board was last
        // selected, because rankType lives on the fragment.
        loadRank(rankType)}

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()  // 清除缓存的View
    }

    private fun selectTab(type: String) {
        // Clicking the tab that is already active does nothing, so no duplicate request is
        // launched.
        if (type == rankType) return
        rankType = type
        val isTotal = rankType == "total"
        tabTotal.background = resources.getDrawable(
            if (isTotal) R.drawable.bg_blue_round else R.drawable.bg_light_gray_round
        )
        tabDaily.background = resources.getDrawable(
            if (isTotal) R.drawable.bg_light_gray_round else R.drawable.bg_blue_round
        )
        tabTotal.setTextColor(if (isTotal) 0xFFFFFFFF.toInt() else 0xFF333333.toInt())
        tabDaily.setTextColor(if (isTotal) 0xFF333333.toInt() else 0xFFFFFFFF.toInt())
        loadRank(rankType)
    }

    /**
     * The board type is sent as the only request parameter, and results are shown only while the
     * fragment still has a view.
     */
    private fun loadRank(type: String) {
        // 跟随 View 生命周期，View 销毁时自动取消
        rankJob?.cancel()
        rankJob = viewLifecycleOwner.lifecycleScope.launch {
            // The banner appears as a loading message before each request and is hidden only when
            // a non-empty list arrives.
            tvEmpty.visibility = View.VISIBLE
            tvEmpty.text = "榜单加载中…"
            try {
                // The Retrofit call runs on the IO dispatcher, and the result comes back to the
                // main thread for the view updates below.
                val resp = withContext(Dispatchers.IO) {
                    RetrofitClient.apiService.getRankList(mapOf("type" to type))
                }
                // Once the request resumes, the fragment may no longer have a view, and the views
                // must not be touched then.
                if (view == null) return@launch
                // Any status other than success shows the failure text and leaves the previous
                // list and own-rank line on screen.
                if (resp.status == "success") {
                    val data = resp.data
                    // The own-rank line changes only when me is present; a null rankNo shows a
                    // dash.
                    data?.me?.let { me ->
                        tvMeRank.text = "我的排名：${me.rankNo ?: "—"}"
                    }
                    // A null data or list becomes an empty list, which clears the adapter and
                    // shows the empty-board message.
                    val list = data?.list ?: emptyList()
                    // The type travels with the list so that the adapter formats the values for
                    // the board they came from.
                    adapter.submitList(list, type)
                    if (list.isEmpty()) {
                        tvEmpty.visibility = View.VISIBLE
                        tvEmpty.text = "暂无数据，快去学习/使用一会儿吧"
                    } else {
                        tvEmpty.visibility = View.GONE
                    }
                } else {
                    tvEmpty.visibility = View.VISIBLE
                    tvEmpty.text = "加载失败，请稍后重试"
                }
            } catch (e: Exception) {
                // Any exception from the request lands here, and the previously shown list stays
                // in place.
                if (view == null || e is CancellationException) return@launch
                tvEmpty.visibility = View.VISIBLE
                tvEmpty.text = "网络异常，请检查网络后重试"
            }
        }
    }

    /** 排行榜 Adapter */
    class RankAdapter : RecyclerView.Adapter<RankAdapter.RankViewHolder>() {
        private val items = mutableListOf<RankItem>()
        private var rankType: String = "total"

        fun submitList(list: List<RankItem>, type: String) {
            rankType = type
            items.clear()
            items.addAll(list)
            // The whole list is replaced on each load, so every visible row rebinds.
            notifyDataSetChanged()
        }

        inner class RankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val rankNoText: TextView = itemView.findViewById(R.id.tv_rank_no)
            val nickText: TextView = itemView.findViewById(R.id.tv_rank_nick)
            val valueText: TextView = itemView.findViewById(R.id.tv_rank_value)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_rank, parent, false)
            return RankViewHolder(view)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
            val item = items[position]
            // Without a server rank, the row position stands in; for example, the third row with a
            // null rankNo shows 3.
            val rank = item.rankNo ?: (position + 1)
            holder.rankNoText.text = rank.toString()

            // Top3 颜色区分
            val color = when (rank) {
                // The color is chosen by the rank value rather than the position. Ranks 1 to 3
                // each get their own color, and all other ranks share one.
                1 -> 0xFFE6A23C.toInt()
                2 -> 0xFF9E9E9E.toInt()
                3 -> 0xFFCD7F32.toInt()
                else -> 0xFF666666.toInt()
            }
            holder.rankNoText.setTextColor(color)

            holder.nickText.text = item.nickname ?: "匿名用户"

            // 不同榜单字段格式不同
            val v = item.value ?: 0L
            // Any type other than total is treated as a duration in seconds.
            holder.valueText.text = when (rankType) {
                "total"  -> "${v} 词"
                else     -> {
                    // 按秒数换算为时/分/秒展示
                    val h = v / 3600; val m = (v % 3600) / 60; val s = v % 60
                    // For example, 3725 seconds gives h=1, m=2, s=5 and shows 1小时2分; 125 shows
                    // 2分5秒; 45 shows 45秒. Seconds are dropped once there are hours.
                    when {
                        h > 0 -> "${h}小时${m}分"
                        m > 0 -> "${m}分${s}秒"
                        else  -> "${s}秒"
                    }
                }
            }
        }
    }
}
