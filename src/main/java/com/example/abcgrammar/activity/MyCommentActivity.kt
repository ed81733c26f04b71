/*
 * Shows the user's posted comments and the replies they received in two tabs, building every view
 * in code and loading each list from the API through RetrofitClient in a lifecycle coroutine. The
 * field items is the one list that CommentAdapter reads. loadData fills it according to tabIndex,
 * and then tells the adapter to redraw. Read state for replies is kept in readedIds and in the
 * "comment_sync" preferences, and is merged with the server at most once every 24 hours. Tapping a
 * row swaps the screen for a CommentFragment, and back swaps rootContainer in again and reloads.
 */
package com.example.abcgrammar.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.abcgrammar.activity.network.RetrofitClient
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyCommentActivity : AppCompatActivity() {

    private lateinit var rootContainer: LinearLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CommentAdapter
    /**
     * This same list instance is handed to CommentAdapter, so loadData must change it in place and
     * never reassign it, or the adapter would keep drawing the old list.
     */
    private val items = mutableListOf<CommentItem>()
    /**
     * 0 means the "my comments" tab and 1 means the "received replies" tab, matching the order in
     * which the tabs are added. The tab listener sets it before calling loadData.
     */
    private var tabIndex = 0
    /**
     * These are the reply ids treated as read. They are filled from the local cache or from a
     * server sync, and the click handler also adds to them, but rows only change after the next
     * loadData.
     */
    private val readedIds = mutableSetOf<Int>()
    private var loadJob: Job? = null

    /**
     * For items from tab 0, replyId is always 0 and isUnread is always false. The item can only
     * open its comments when both targetType and targetId are greater than 0.
     */
    data class CommentItem(
        val content: String,
        val time: String,
        val replyId: Int,
        val targetType: Int,
        val targetId: Int,
        val isUnread: Boolean
    )

    private inner class CommentAdapter(
        private val items: List<CommentItem>,
        private val onClick: (CommentItem) -> Unit
    ) : RecyclerView.Adapter<CommentAdapter.CommentViewHolder>() {
        override fun getItemCount() = items.size
        // The card is built in code with sizes in raw pixels. Its bottom margin of 16 separates
        // cards, and its white background with elevation 2 gives a raised look.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
            val card = LinearLayout(this@MyCommentActivity).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { bottomMargin = 16 }
                setPadding(24, 20, 24, 20)
                setBackgroundColor(0xFFFFFFFF.toInt())
                elevation = 2f
            }
            return CommentViewHolder(card)
        }
        override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
            val item = items[position]
            // A recycled card still holds the child views of its previous item, so they are
            // removed and rebuilt on every bind.
            holder.card.removeAllViews()
            val container = RelativeLayout(this@MyCommentActivity).apply { holder.card.addView(this) }
            val tvContent = TextView(this@MyCommentActivity).apply {
                id = View.generateViewId()
                textSize = 15f; setTextColor(0xFF333333.toInt()); text = item.content
            }
            container.addView(tvContent)
            // An unread reply gets a red 12×12 pixel square pinned to the top-right of the content
            // area.
            if (item.isUnread) {
                val dot = View(this@MyCommentActivity).apply {
                    layoutParams = RelativeLayout.LayoutParams(12, 12).apply {
                        addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    }
                    setBackgroundColor(0xFFFF0000.toInt())
                }
                container.addView(dot)
            }
            holder.card.addView(TextView(this@MyCommentActivity).apply {
                textSize = 12f; setTextColor(0xFF999999.toInt()); setPadding(0, 8, 0, 0); text = item.time
            })
            // The listener captures the item bound at this moment, so a recycled card always
            // reports its current row.
            holder.card.setOnClickListener { onClick(item) }
        }
        inner class CommentViewHolder(val card: LinearLayout) : RecyclerView.ViewHolder(card)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is kept in a field because opening a comment replaces the content view, and
        // onBackPressed later reattaches this same container.
        rootContainer = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(0xFFF5F7FA.toInt()) }

        // Tab 1: 我发的评论
        val tabs = TabLayout(this).apply {
            setSelectedTabIndicatorColor(0xFF4A90D9.toInt()); setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_STRETCH)
            setTabTextColors(0xFF999999.toInt(), 0xFF4A90D9.toInt())
            addTab(newTab().apply { text = "我发的评论" })
            addTab(newTab().apply { text = "收到的回复" })
            setPadding(24, 40, 24, 0)
        }
        rootContainer.addView(tabs)

        recyclerView = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@MyCommentActivity)
            setPadding(24, 24, 24, 24)
        }
        rootContainer.addView(recyclerView)

        // Opening a row first records a read mark when on the replies tab, then shows that row's
        // comment thread.
        adapter = CommentAdapter(items) { item ->
            // 点击 → 在当前页面打开评论区
            // 标记为已读
            if (tabIndex == 1) {
                // The id goes into localReaded, the cache used when no sync is due, and into
                // localUnSync, the pending marks merged into the next 24-hour sync.
                readedIds.add(item.replyId)
                val prefs = getSharedPreferences("comment_sync", MODE_PRIVATE)
                // The set from getStringSet is copied before it is changed, because the stored
                // instance should not be edited in place.
                val set = (prefs.getStringSet("localReaded", emptySet()) ?: emptySet()).toMutableSet()
                set.add(item.replyId.toString())
                prefs.edit().putStringSet("localReaded", set).apply()
                val unSync = (prefs.getStringSet("localUnSync", emptySet()) ?: emptySet()).toMutableSet()
                unSync.add(item.replyId.toString())
                prefs.edit().putStringSet("localUnSync", unSync).apply()
            }

            val targetType = item.targetType
            val targetId = item.targetId
            // Missing JSON fields become 0 in loadData, so a row with no target shows the toast
            // instead.
            if (targetType > 0 && targetId > 0) {
                // 替换 Activity 内容为 CommentFragment
                val container = android.widget.FrameLayout(this).apply {
                    id = android.R.id.content
                }
                setContentView(container)

                val fragment = CommentFragment()
                fragment.arguments = android.os.Bundle().apply {
                    putInt("targetType", targetType)
                    putInt("targetId", targetId)
                }
                // Adding to the back stack is what lets onBackPressed tell that a fragment is
                // showing.
                supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .addToBackStack(null)
                    .commit()
            } else {
                android.widget.Toast.makeText(this@MyCommentActivity, "内容信息缺失", android.widget.Toast.LENGTH_SHORT).show()
            }
        }
        recyclerView.adapter = adapter

        setContentView(rootContainer)

        // 返回按钮支持
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Only a change of tab reloads. Reselecting the current tab does nothing.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabIndex = tab.position
                loadData()
            }
        })

        // This is the first load, for tab 0.
        loadData()
    }

    private fun loadData() {
        // The list is cleared at once, so it shows empty while the request runs.
        items.clear()
        adapter.notifyDataSetChanged()
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            try {
                val prefs = getSharedPreferences("comment_sync", MODE_PRIVATE)
                val lastSync = prefs.getLong("lastSync", 0)
                val now = System.currentTimeMillis()
                // The window is 86,400,000 ms. A lastSync of 0 on first use always forces a sync.
                val need24hSync = (now - lastSync) > 24 * 60 * 60 * 1000L

                if (tabIndex == 1) {
                    if (!need24hSync) {
                        // 用本地缓存，不请求 readed-ids
                        val cachedIds = prefs.getStringSet("localReaded", emptySet()) ?: emptySet()
                        readedIds.clear()
                        cachedIds.forEach { readedIds.add(it.toInt()) }
                    } else {
                        // 拉取服务端已读 ID + 合并本地离线标记
                        val readedRes = withContext(kotlinx.coroutines.Dispatchers.IO) {
                            RetrofitClient.getApiService().getMyReadedIds().string()
                        }
                        val readedIdsArr = com.google.gson.Gson().fromJson(readedRes, com.google.gson.JsonObject::class.java)
                            .getAsJsonObject("data").getAsJsonArray("readedIds")
                        readedIds.clear()
                        readedIdsArr.forEach { readedIds.add(it.asInt) }
                        val unsynced = prefs.getStringSet("localUnSync", emptySet()) ?: emptySet()
                        unsynced.forEach { readedIds.add(it.toInt()) }
                        prefs.edit()
                            .putLong("lastSync", now)
                            .remove("localUnSync")
                            .putStringSet("localReaded", readedIds.map { it.toString() }.toSet())
                            .apply()
                    }
                }

                // Only the first page of up to 50 entries is requested for either tab.
                val resp = withContext(kotlinx.coroutines.Dispatchers.IO) {
                    val api = RetrofitClient.getApiService()
                    if (tabIndex == 0) api.getMyComments(1, 50).string()
                    else api.getMyReplies(1, 50).string()
                }
                val json = com.google.gson.Gson().fromJson(resp, com.google.gson.JsonObject::class.java)
                val list = json.getAsJsonObject("data").getAsJsonArray("list")
                list.forEach { el ->
                    val obj = el.asJsonObject
                    val tt = obj.get("target_type")?.asInt ?: 0
                    val ti = obj.get("target_id")?.asInt ?: 0
                    // The time comes from create_time, falls back to reply_time, and is empty if
                    // neither is present.
                    val createTime = obj.get("create_time")?.asString ?: obj.get("reply_time")?.asString ?: ""
                    // Only the first 16 characters are kept. A shorter string, including the empty
                    // fallback, throws, and the outer catch then shows the failure toast.
                    val time = "⏰ ${createTime.substring(0, 16)}"
                    if (tabIndex == 0) {
                        val content = obj.get("content")?.asString ?: ""
                        items.add(CommentItem("💬 $content", time, 0, tt, ti, false))
                    } else {
                        val replyId = obj.get("reply_id")?.asInt ?: 0
                        val replyContent = obj.get("reply_content")?.asString ?: ""
                        // A reply counts as unread only if its id is absent from readedIds. A
                        // missing reply_id becomes 0.
                        val isRead = readedIds.contains(replyId)
                        items.add(CommentItem("📩 $replyContent", time, replyId, tt, ti, !isRead))
                    }
                }
                adapter.notifyDataSetChanged()

                // 已读：只有收到的回复才标记
                if (tabIndex == 1) {
                    // The server is told all replies are read only after the list is built, so
                    // this load still shows the dots. A failure here is only logged and does not
                    // show the toast.
                    withContext(kotlinx.coroutines.Dispatchers.IO) {
                        try {
                            RetrofitClient.getApiService().markAllRepliesRead().string()
                        } catch (e: Exception) {
                            Log.d("MyCommentActivity", "批量已读失败：${e.message}")
                        }
                    }
                    // The "CommentBadge" unread count is zeroed whether or not the call above
                    // succeeded.
                    getSharedPreferences("CommentBadge", MODE_PRIVATE).edit().putInt("unread", 0).apply()
                }
            } catch (e: Exception) {
                // Any network, JSON or parsing error in this coroutine ends here with a short
                // toast.
                if (e is kotlinx.coroutines.CancellationException) throw e
                Toast.makeText(this@MyCommentActivity, "加载失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The Up button is routed through onBackPressed so it shares the fragment-closing and
        // reload logic.
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // A back stack entry means a CommentFragment is showing. It is popped, the list view is
        // restored, and the data is reloaded so the read dots update.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            // 重新加载列表
            setContentView(rootContainer)
            loadData()
        } else {
            super.onBackPressed()
        }
    }
}
