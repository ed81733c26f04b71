/*
 * Shows the VIP membership screen: current status, the list of plans and the purchase channels,
 * all from one VIP info response. loadInfo either reuses a process-wide cached response or fetches
 * a new one on the view lifecycle scope, then hands its data to showInfo, which rebuilds every
 * section. Views are found through findCachedView, whose map is tied to the current view and is
 * cleared in onDestroyView. The plan buttons only scroll to the purchase card; the actual copy and
 * shop actions live in that card.
 */
package com.example.abcgrammar.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.example.abcgrammar.activity.network.PurchaseData
import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.activity.network.ShopData
import com.example.abcgrammar.activity.network.VipInfoData
import com.example.abcgrammar.activity.network.VipInfoResponse
import com.example.abcgrammar.activity.network.VipPlanVO
import com.tiantianbdc.word.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * VIP 会员中心
 *
 * 功能：
 *  - 展示当前会员状态 + 套餐列表
 *  - 提供：微信购买 / QQ 购买 / 店铺购买
 *  - 展示「已购买卡密兑换」入口，跳转 VipRedeemActivity
 */
class VipFragment : Fragment() {

    /**
     * These fields live in the companion object, so every instance of this fragment in the process
     * shares them, and they outlive view and fragment recreation.
     */
    companion object {
        // 缓存 VIP 信息，避免每次页面重建都请求网络
        internal var cachedVipInfo: VipInfoResponse? = null
        // 缓存所属的账号，换号后重新请求
        private var cachedVipUserId = -1
        /**
         * Holds the time the successful request was started, not the time it finished, because
         * loadInfo stores the `now` it captured before launching.
         */
        private var cachedVipInfoTime: Long = 0
        /**
         * 5 × 60,000 = 300,000 ms.
         */
        private const val CACHE_VALID_MS = 5 * 60_000L  // 5分钟
    }

    // View 引用缓存，减少 findViewById 开销
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Returns the stored view or looks it up in the current root and stores it. A null lookup, for
     * example before the view exists, is not stored, so the next call tries again.
     */
    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_vip, container, false)

    /**
     * The layout must already be inflated here, because the redeem button is looked up with `!!`
     * and loadInfo uses viewLifecycleOwner.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 卡密兑换入口
        findCachedView(R.id.BT_redeem)!!.setOnClickListener {
            startActivity(Intent(requireContext(), VipRedeemActivity::class.java))
        }

        loadInfo()
    }

    /**
     * A recreated view has new objects with the same ids. Without clearing, findCachedView would
     * keep returning the detached views from the old layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // View 已销毁，缓存的引用不再有效
        viewCache.clear()
    }

    /**
     * Example: a response cached at t = 0 is reused at t = 299,999 ms, and at t = 300,000 ms a new
     * request is made.
     */
    internal fun loadInfo() {
        // 缓存有效则直接使用，5分钟内不再请求
        val now = System.currentTimeMillis()
        val cached = cachedVipInfo
        val userId = requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userId", -1)
        // If the cached response has null data, nothing is shown and no request is made until the
        // cache expires.
        if (cached != null && cachedVipUserId == userId && now - cachedVipInfoTime < CACHE_VALID_MS) {
            cached.data?.let { showInfo(it) }
            return
        }

        // viewLifecycleOwner 跟随 View 生命周期，销毁后自动取消。
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Retrofit 的具体网络请求切到 IO 线程执行。
                val resp = withContext(Dispatchers.IO) {
                    RetrofitClient.apiService.getVipInfo()
                }
                val data = resp.data
                // Only a "success" status with non-null data replaces the cache. A failed attempt
                // leaves the previous entry and its timestamp alone, so an expired entry triggers
                // another request on the next call.
                if (resp.status == "success" && data != null) {
                    cachedVipInfo = resp
                    cachedVipUserId = userId
                    cachedVipInfoTime = now
                    showInfo(data)
                } else {
                    Toast.makeText(context, "会员信息加载失败", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Each call fully resets the plan rows and the shop buttons, so showing the same data twice
     * does not duplicate them. The status card, however, is always filled in.
     */
    private fun showInfo(data: VipInfoData) {
        // ── 会员状态卡片 ──
        if (data.active) {
            findCachedView(R.id.tv_vip_status)!!.let { (it as TextView).text = "VIP 会员有效"; it.setTextColor(0xFF4A90D9.toInt()) }
            findCachedView(R.id.tv_vip_expire)!!.let { (it as TextView).text =
                "到期时间：${data.vipExpireTime}（剩余 ${data.daysLeft} 天）"
            }
        } else {
            findCachedView(R.id.tv_vip_status)!!.let { (it as TextView).text = "未开通会员"; it.setTextColor(0xFF1F2430.toInt()) }
            findCachedView(R.id.tv_vip_expire)!!.let { (it as TextView).text = "开通会员即可使用背单词、语法、音标等全部功能" }
        }

        // ── 套餐列表 ──
        val container = findCachedView(R.id.vip_plans_container) as LinearLayout
        // Clears the rows from an earlier call, for example one made from the cache, before adding
        // the new rows.
        container.removeAllViews()

        // If plans is null, the container stays empty.
        data.plans?.forEach { plan ->
            val row = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_vip_plan, findCachedView(R.id.vip_plans_container) as LinearLayout, false)
            row.findViewById<TextView>(R.id.tv_plan_name).text      = plan.name
            row.findViewById<TextView>(R.id.tv_plan_days).text      = "开通后有效期 ${plan.durationDays} 天"
            row.findViewById<TextView>(R.id.tv_plan_price).text     = "¥${plan.price}"
            row.findViewById<TextView>(R.id.tv_plan_original).apply {
                text = "¥${plan.originalPrice}"
                // The OR keeps the existing paint flags and adds strike-through for the original
                // price.
                paintFlags = paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
            }
            row.findViewById<Button>(R.id.btn_plan_pay).apply {
                text = "去购买"
                setBackgroundColor(0xFF4A90D9.toInt())
                // This does not start a purchase. It scrolls the ScrollView to the purchase card's
                // top offset and prompts the user to copy from there.
                setOnClickListener {
                    // 滚动到复制链接卡片，让用户手动复制链接
                    (findCachedView(R.id.vip_scroll_view) as ScrollView).smoothScrollTo(0, (findCachedView(R.id.purchase_card) as LinearLayout).top)
                    Toast.makeText(requireContext(), "请点击下方「复制店铺链接」手动复制", Toast.LENGTH_SHORT).show()
                }
            }
            (findCachedView(R.id.vip_plans_container) as LinearLayout).addView(row)
        }

        // ── 购买渠道卡片 ──
        val purchase = data.purchase
        // Returning early here also skips the delivery note, which keeps whatever visibility it
        // had before.
        if (purchase == null) {
            (findCachedView(R.id.purchase_card) as LinearLayout).visibility = View.GONE
            return
        }
        (findCachedView(R.id.purchase_card) as LinearLayout).visibility = View.VISIBLE
        setTextOrHide(findCachedView(R.id.tv_purchase_channel) as TextView, purchase.channel)

        // 复制微信
        if (!purchase.wechat.isNullOrEmpty()) {
            (findCachedView(R.id.BT_copy_wechat) as Button).visibility = View.VISIBLE
            (findCachedView(R.id.BT_copy_wechat) as Button).text = "复制微信"
            (findCachedView(R.id.BT_copy_wechat) as Button).setOnClickListener { copyToClipboard("微信号", purchase.wechat) }
        } else {
            (findCachedView(R.id.BT_copy_wechat) as Button).visibility = View.GONE
        }

        // 复制 QQ
        if (!purchase.qq.isNullOrEmpty()) {
            (findCachedView(R.id.BT_copy_qq) as Button).visibility = View.VISIBLE
            (findCachedView(R.id.BT_copy_qq) as Button).text = "复制QQ"
            (findCachedView(R.id.BT_copy_qq) as Button).setOnClickListener { copyToClipboard("QQ号", purchase.qq) }
        } else {
            (findCachedView(R.id.BT_copy_qq) as Button).visibility = View.GONE
        }

        // 店铺按钮（每个店铺一个按钮，并列展示）
        val shops = purchase.shops?.takeIf { it.isNotEmpty() }
            ?: listOf(ShopData(name = purchase.shopName, url = purchase.shopUrl))
        // When shops is null or empty, a single entry is built from shopName and shopUrl. Entries
        // with a null or empty url get no button, so if both the list and the fallback lack urls,
        // the whole container is hidden.
        val validShops = shops.filter { !it.url.isNullOrEmpty() }
        val buttonContainer = findCachedView(R.id.shop_buttons_container) as LinearLayout
        buttonContainer.removeAllViews()
        if (validShops.isEmpty()) {
            buttonContainer.visibility = View.GONE
        } else {
            buttonContainer.visibility = View.VISIBLE
            // Density converts dp to pixels. At density 2.0 a button is 44 × 2 = 88 px tall, and
            // every button after the first gets a 12 px top margin.
            val dp = resources.displayMetrics.density
            validShops.forEachIndexed { index, shop ->
                val btn = Button(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (44 * dp).toInt()
                    ).apply { if (index > 0) topMargin = (6 * dp).toInt() }
                    text = if (!shop.name.isNullOrEmpty()) "打开店铺：${shop.name}" else "打开店铺"
                    backgroundTintList = ColorStateList.valueOf(0xFF4A90D9.toInt())
                    setTextColor(0xFFFFFFFF.toInt())
                    textSize = 14f
                    // Each listener captures its own shop, so a button always opens the entry it
                    // was created for.
                    setOnClickListener { openShopLink(shop) }
                }
                (findCachedView(R.id.shop_buttons_container) as LinearLayout).addView(btn)
            }
        }

        setTextOrHide(findCachedView(R.id.tv_delivery_note) as TextView, purchase.deliveryNote)
    }

    /**
     * The label is used both as the clip label and in the confirmation toast, which also shows the
     * copied text.
     */
    private fun copyToClipboard(label: String, text: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        Toast.makeText(context, "已复制${label}：$text", Toast.LENGTH_SHORT).show()
    }

    /**
     * Null and empty values both hide the view, and any other value makes it visible and sets the
     * text.
     */
    private fun setTextOrHide(tv: TextView, value: String?) {
        if (value.isNullOrEmpty()) {
            tv.visibility = View.GONE
        } else {
            tv.visibility = View.VISIBLE
            tv.text = value
        }
    }

    /**
     * Returns without any feedback when the url is null or empty. A failure from startActivity is
     * turned into a toast instead of a crash.
     */
    private fun openShopLink(shop: ShopData) {
        val url = shop.url
        if (url.isNullOrEmpty()) return
        try {
            startActivity(Intent(requireContext(), VipWebPurchaseActivity::class.java).apply {
                putExtra(VipWebPurchaseActivity.EXTRA_URL, url)
                // Only a null name falls back to "店铺". An empty name is passed through unchanged.
                putExtra(VipWebPurchaseActivity.EXTRA_TITLE, shop.name ?: "店铺")
            })
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "无法打开页面，请检查网络", Toast.LENGTH_SHORT).show()
        }
    }
}
