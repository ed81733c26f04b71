/*
 * Drives the account page: it reads the "Login" shared preferences to show the masked account,
 * nickname and avatar, and it binds every button on the page. Upload and restore of study records
 * each share a 30-minute cooldown. The cooldown is stored as an end timestamp in "Login" and
 * mirrored by a CountDownTimer that only updates button text. Account deletion needs an emailed
 * code, then clears the local cache, the server account and the preferences. Logout is partial and
 * does not wait for its background work. The lifecycle order matters: onCreateView inflates the
 * layout, onActivityCreated binds listeners, onStart rebuilds the timers and the study-time
 * labels, onResume refreshes the comment badge under a daily limit, and onDestroyView cancels the
 * timers.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.example.abcgrammar.activity.db.WordDatabase
import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.application.LoginManager
import com.example.abcgrammar.application.MyApplication
import com.example.abcgrammar.audio.AvatarLoader
import com.tiantianbdc.word.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.ceil

class AccountFragment : Fragment() {

    /**
     * Holds the running upload timer so that a new start can cancel the old one and onDestroyView
     * can stop it. The remaining time comes from "upload_cooldown_until" in preferences, not from
     * this field.
     */
    private var uploadCooldownTimer: CountDownTimer? = null
    private var restoreCooldownTimer: CountDownTimer? = null

    companion object {
        const val DEFAULT_ZERO = 0
    }

    // 头像选择器：选图后压缩并上传头像
    private val avatarPickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(), AvatarResultCallback(this)
    )

    // 分享按钮点击事件
    private fun onShareClick(view: View) {
        // Share and export open the same dialog and differ only in the source constant. Nothing
        // happens if the fragment is no longer attached to an activity.
        activity?.let { WordExport.showExportDialog(it, VoiceUtils.SOURCE_SHARE) }
    }

    // 导出句子按钮点击事件
    private fun onExportClick(view: View) {
        activity?.let { WordExport.showExportDialog(it, VoiceUtils.SOURCE_EXPORT) }
    }

    // 注销账号按钮点击事件
    private fun onDeleteAccountClick(view: View) {
        showDeleteAccountDialog()
    }

    private fun showDeleteAccountDialog() {
        // A userId of -1 is the "not logged in" sentinel. Upload, restore and onStart check for
        // the same value.
        val userId = requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
            .getInt("userId", -1)
        if (userId == -1) {
            Toast.makeText(requireContext(), "请先登录", Toast.LENGTH_SHORT).show()
            return
        }
        AlertDialog.Builder(requireContext())
            .setTitle("注销账号")
            .setMessage("注销后将永久删除您的账号及所有学习数据、收藏、会员记录等，且无法恢复。\n\n确定要注销吗？")
            .setPositiveButton("确定注销") { _, _ -> showDeleteAccountOtpInputDialog() }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun showDeleteAccountOtpInputDialog() {
        val sps = requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
        // The "user" key holds the account string, which is also the address the code is sent to.
        // onActivityCreated shows the same value masked.
        val email = sps.getString("user", "") ?: ""
        if (email.isBlank()) {
            Toast.makeText(requireContext(), "未获取到邮箱", Toast.LENGTH_SHORT).show()
            return
        }

        val otpInput = EditText(requireContext()).apply {
            hint = "请输入邮箱里的注销验证码"
            isSingleLine = true
            inputType = android.text.InputType.TYPE_CLASS_NUMBER or android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD or android.text.InputType.TYPE_NUMBER_FLAG_SIGNED
        }

        val btnSend = Button(requireContext()).apply {
            text = "发送验证码"
        }

        val editRow = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(80, 40, 80, 40)
            // A width of 0 with weight 1 lets the code field take all the width the send button
            // leaves free.
            addView(otpInput, LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            addView(btnSend, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                setMargins(16, 0, 0, 0)
            })
        }

        // Default AlertDialog buttons dismiss the dialog on click. With an empty code the user
        // sees a toast and has to start the deletion flow again.
        AlertDialog.Builder(requireContext())
            .setTitle("验证邮箱以注销")
            .setMessage("注销后密码不可用，请填写邮箱验证码以确认注销。\n注：验证码有效期 2 分钟")
            .setView(editRow)
            .setPositiveButton("确认注销") { _, _ ->
                val otp = otpInput.text.toString().trim()
                if (otp.isEmpty()) {
                    Toast.makeText(requireContext(), "请输入验证码", Toast.LENGTH_SHORT).show()
                } else {
                    verifyOtpDeleteAccount(email, otp)
                }
            }
            .setNegativeButton("取消", null)
            .show()

        // 发送验证码键：倒计时防止重复发送
        btnSend.setOnClickListener {
            btnSend.isEnabled = false
            // The countdown shows 60s down to 1s, one step per second, then re-enables the button
            // as "重新发送". It runs in lifecycleScope, so it stops if the fragment is destroyed
            // mid-count.
            var remaining = 60
            lifecycleScope.launch {
                while (remaining > 0) {
                    btnSend.text = "已发送(${remaining}s)"
                    delay(1_000)
                    remaining--
                }
                btnSend.text = "重新发送"
                btnSend.isEnabled = true
            }
            // A refused request or an exception from sendOtp shows a failure toast instead of the
            // confirmation.
            lifecycleScope.launch {
                val sent = try {
                    RetrofitClient.getApiService().sendOtp(email, "deleteAccount").status == "success"
                } catch (_: Throwable) { false }
                withContext(Dispatchers.Main) {
                    Toast.makeText(requireContext(),
                        if (sent) "验证码已发送到你的邮箱：$email，2分钟内有效" else "验证码发送失败，请稍后重试",
                        Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    // 校验注销验证码，成功后清空本地数据并注销账号
    fun verifyOtpDeleteAccount(email: String, otp: String) {
        lifecycleScope.launch {
            // runCatching turns a network failure into a null response, so a failed request lands
            // in the same else branch as a wrong code.
            val response = runCatching {
                RetrofitClient.getApiService().verifyOtp(email, otp, "deleteAccount")
            }.getOrNull()
            withContext(Dispatchers.Main) {
                if (response?.status == "success") {
                    LoginManager.logout()
                    val sharedPreferences = requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
                    val userId = sharedPreferences.getInt("userId", 0)
                    // If any of the three database deletions throws, the coroutine returns early.
                    // In that case the server account is not deleted, preferences are kept and no
                    // navigation happens, although LoginManager.logout has already run.
                    CoroutineScope(Dispatchers.IO).launch {
                        // 本地缓存与学习统计清理失败时不继续注销
                        val clearResult = runCatching {
                            WordDatabase.getInstance(requireContext())!!.wordDao.clearAll_CacheWords()
                            WordDatabase.getInstance(requireContext())!!.collocationDao.collocationCache_clearAll()
                            WordDatabase.getInstance(requireContext())!!.wordUserStatDao.WordUserStat_deleteByUserId(userId)
                        }
                        if (clearResult.isFailure) return@launch
                        // If the server refuses the delete or the call throws, the coroutine
                        // returns early and local preferences are kept.
                        if (runCatching { RetrofitClient.getApiService().deleteAccount() }.getOrNull()?.status != "success") {
                            withContext(Dispatchers.Main) {
                                context?.let { Toast.makeText(it, "注销失败，请稍后重试", Toast.LENGTH_SHORT).show() }
                            }
                            return@launch
                        }
                        withContext(Dispatchers.Main) {
                            // Clearing the whole "Login" file also removes the avatar, the
                            // nickname and both cooldown end times. "viewmodel" is cleared
                            // entirely, and "clean_exit" is set the same way onExitClick sets it.
                            sharedPreferences.edit().clear().apply()
                            requireContext().getSharedPreferences("exit", Context.MODE_PRIVATE)
                                .edit()
                                .putBoolean("clean_exit", true)
                                .apply()
                            requireContext().getSharedPreferences("viewmodel", Context.MODE_PRIVATE)
                                .edit()
                                .clear()
                                .apply()
                            val intent = Intent(requireContext(), LoginActivity::class.java)
                            // NEW_TASK together with CLEAR_TASK leaves LoginActivity as the only
                            // activity in a fresh task, so Back cannot return to this page.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            activity?.finish()
                        }
                    }
                } else {
                    Toast.makeText(requireContext(), "验证码错误，注销失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // vipCenter监听器
    private fun onVipCenterClick() {
        // 跳转会员中心
        startActivity(Intent(requireContext(), VipActivity::class.java))
    }

    // "登出" 按钮点击事件
    private fun onExitClick(view: View) {
        // The server logout and the cache clearing run fire-and-forget on IO, and navigation does
        // not wait for them. Unlike account deletion, the "Login" preferences and the per-user
        // word stats stay in place.
        LoginManager.logout()
        val appContext = requireContext().applicationContext
        // 异步通知服务器登出
        CoroutineScope(Dispatchers.IO).launch {
            runCatching { RetrofitClient.getApiService().logout() }
        }
        // 登出时清空背单词缓存队列和固定搭配缓存队列
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                // Only the word and collocation cache queues are emptied. Per-user study
                // statistics survive logout.
                WordDatabase.getInstance(appContext)!!.wordDao.clearAll_CacheWords()
                WordDatabase.getInstance(appContext)!!.collocationDao.collocationCache_clearAll()
                Log.d("AccountFragment", "退出登录：已清空 CacheWord 和 CollocationCache 队列表")
            }
        }
        // The "clean_exit" flag in the "exit" preferences is written on both logout and account
        // deletion.
        requireContext().getSharedPreferences("exit", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("clean_exit", true)
            .apply()
        val intent = Intent(requireContext(), LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        requireActivity().finish()
    }

    // 点击名称并修改昵称，保存到本地并更新界面
    private fun onNicknameClick(view: View) {
        val editText = EditText(requireContext()).apply {
            hint = "输入你的昵称"
        }
        AlertDialog.Builder(requireContext())
            .setTitle("修改昵称")
            .setView(editText)
            .setPositiveButton("保存") { _, _ ->
                val newNickname = editText.text.toString().trim()
                if (newNickname.isNotEmpty()) {
                    // The nickname is saved only to local preferences; no server call is made.
                    // Blank input is ignored without a message.
                    val sharedPreferences = requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                        .putString("nickname", newNickname)
                        .apply()
                    // Here view is the tapped tv_nickname itself. View.findViewById matches the
                    // view's own id, so the clicked label is updated.
                    view.findViewById<TextView>(R.id.tv_nickname).text = newNickname
                    Toast.makeText(requireContext(), "昵称已更新", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /** 用户协议与隐私政策 */
    private fun openPrivacyPolicy(view: View) {
        val intent = UserAgreement.createIntent(
            requireContext(),
            UserAgreement.PAGE_PRIVACY_POLICY,
            UserAgreement.SOURCE_ACCOUNT
        )
        startActivity(intent)
    }

    private fun openUserAgreement(view: View) {
        val intent = UserAgreement.createIntent(
            requireContext(),
            UserAgreement.PAGE_USER_AGREEMENT,
            UserAgreement.SOURCE_ACCOUNT
        )
        startActivity(intent)
    }

    // 跳转排行榜
    private fun myRank(view: View) {
        // The ranking page replaces R.id.container, while word search replaces R.id.frame_nav. The
        // two entries target different containers, and both are added to the back stack.
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, RankingFragment())
            .addToBackStack(null) // 支持返回上一个 Fragment
            .commit()
    }

    // 词语搜索入口点击事件
    private fun onWordSearchClick(view: View) {
        val fragment = WordSearchFragment()
        val transaction = parentFragmentManager.beginTransaction()
        transaction.replace(R.id.frame_nav, fragment)
        transaction.setReorderingAllowed(true)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    // 更新"我的评论"badge
    internal fun updateCommentBadge(count: Int) {
        // The method returns silently when the fragment is detached or its view is gone. Elevation
        // of 12dp plus bringToFront keep the badge drawn above neighbouring views.
        val tv = (if (isAdded) view?.findViewById<TextView>(R.id.tv_comment_badge) else null) ?: return
        val dp = tv.resources.displayMetrics.density
        tv.elevation = 12 * dp
        tv.bringToFront()
        if (count <= 0) {
            tv.visibility = View.GONE
        } else {
            // Counts are capped for display: 150 shows "99+", 7 shows "7", and 0 or a negative
            // count hides the badge.
            tv.text = if (count > 99) "99+" else count.toString()
            tv.visibility = View.VISIBLE
        }
    }

    // 点击头像选择图片
    private fun onAvatarClick(view: View) {
        avatarPickerLauncher.launch("image/*")
    }

    // 保存头像到 SharedPreferences（转 base64）
    private fun saveAvatar(uri: Uri) {
        // lifecycleScope launches on the main dispatcher. If the fragment is destroyed before the
        // launch body runs, the job is cancelled and nothing is saved.
        lifecycleScope.launch {
            try {
                val context = requireContext()
                val inputStream = context.contentResolver.openInputStream(uri) ?: return@launch
                // For content that cannot be decoded, decodeStream gives null. The compress call
                // then throws, and the catch shows the failure toast.
                val bitmap = BitmapFactory.decodeStream(inputStream)
                inputStream.close()

                // 压缩转 JPEG 并 base64 编码
                val stream = java.io.ByteArrayOutputStream()
                // The image is stored as JPEG at quality 70 inside a data URI. NO_WRAP keeps the
                // Base64 text on one line with no line breaks. updateAvatar later passes this
                // whole string to AvatarLoader.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream)
                val bytes = stream.toByteArray()

                val base64 = android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)
                val avatarValue = "data:image/jpeg;base64,$base64"

                // 写入 SP 的 "avatar" 键
                val sp = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
                sp.edit().putString("avatar", avatarValue).apply()

                // 立即更新 UI
                updateAvatar()
                Toast.makeText(context, "头像已更新", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Toast.makeText(requireContext(), "头像保存失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // 更新头像 UI
    internal fun refreshAvatar() = updateAvatar()

    private fun updateAvatar() {
        // The method returns when there is no view. onStart also calls it to pick up changes made
        // elsewhere.
        val avatarView = view?.findViewById<ImageView>(R.id.iv_avatar) ?: return
        val sp = requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
        val avatar = sp.getString("avatar", "") ?: ""

        if (avatar.isBlank()) {
            // 无头像：显示默认 logo
            avatarView.imageTintList = null
            avatarView.setImageResource(R.drawable.logo_abc_circle)
        } else {
            // 有头像：CENTER_CROP 填满
            avatarView.imageTintList = null
            avatarView.setPadding(0, 0, 0, 0)
            avatarView.scaleType = ImageView.ScaleType.CENTER_CROP
            // 外层 FrameLayout 按轮廓裁剪
            view?.findViewById<View>(R.id.fl_avatar)?.clipToOutline = true
            // The 72dp target is converted to pixels for the loader. For example, a density of 3.0
            // gives 216 px.
            val px = (72 * resources.displayMetrics.density).toInt() // 72dp 换算为像素

            // 1. 先尝试从缓存加载
            val cached = AvatarLoader.loadFromCache(requireContext(), avatarView, avatar, px)
            if (cached) {
                return
            }

            // 2. 缓存未命中时再加载
            AvatarLoader.load(this, avatarView, avatar, px)
        }
    }

    /**
     * Binds the page once the view exists. The account and nickname labels are filled only here,
     * while study time, cooldowns, the VIP button and the avatar are refreshed again in onStart.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val sharedPreferences = requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
        var thisAccount = sharedPreferences.getString("user", "") ?: ""
        val thisNickname = sharedPreferences.getString("nickname", "") ?: ""

        if (thisAccount.isNotBlank()) {
            // 账户相关
            val maskedAccount = if (thisAccount.length == 11) {
                thisAccount.substring(0, 3) + "****" + thisAccount.substring(7)
            } else {
                thisAccount
            }
            requireView().findViewById<TextView>(R.id.tv_phone).text = "账号：$maskedAccount"

            // 昵称相关
            val displayName = if (thisNickname.isBlank()) getString(R.string.app_name) else thisNickname
            requireView().findViewById<TextView>(R.id.tv_nickname).text = displayName

        } else {
            requireView().findViewById<TextView>(R.id.tv_nickname).text = "未登录"
            requireView().findViewById<TextView>(R.id.tv_phone).text = "账号：未登录"
        }

        val account = requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("user", "")
        // Nickname editing and avatar picking are bound only when an account is stored. The other
        // buttons are always bound and check login inside their handlers.
        if (!account.isNullOrBlank()) {
            // 绑定昵称编辑框
            requireView().findViewById<TextView>(R.id.tv_nickname).setOnClickListener(EditNicknameClickListener(this))

            // 头像，更改监听
            view?.findViewById<View>(R.id.fl_avatar)?.setOnClickListener { onAvatarClick(it) }
            updateAvatar()
        }

        // 绑定 VIP Center 监听
        requireView().findViewById<Button>(R.id.BT_vipCenter).setOnClickListener{ onVipCenterClick() }

        // 绑定用户协议与隐私政策的点击事件
        requireView().findViewById<Button>(R.id.tv_privacy_policy).setOnClickListener { v -> openPrivacyPolicy(v) }
        requireView().findViewById<Button>(R.id.tv_user_agreement).setOnClickListener { v -> openUserAgreement(v) }

        // 评论二级入口
        requireView().findViewById<View>(R.id.BT_myComment).setOnClickListener { v ->
            v.context.startActivity(
                Intent(v.context, MyCommentActivity::class.java)
            )
        }

        // 排行榜与词语搜索入口
        requireView().findViewById<View>(R.id.BT_myRank).setOnClickListener(RankNavigationListener(this))
        requireView().findViewById<View>(R.id.BT_word_search).setOnClickListener(WordSearchNavigationListener(this))

        updateVipButton()

        // 绑定“分享”部分按钮逻辑：点击后弹出导出选择对话框
        requireView().findViewById<android.widget.LinearLayout>(R.id.BT_share).setOnClickListener { v -> onShareClick(v) }
        requireView().findViewById<android.widget.LinearLayout>(R.id.BT_export_sentence).setOnClickListener { v -> onExportClick(v) }

        // 绑定“上传进度”按钮
        requireView().findViewById<Button>(R.id.BT_uploadProgress).setOnClickListener { v -> onUploadProgressClick(v) }

        // 绑定“恢复记录”按钮
        requireView().findViewById<Button>(R.id.BT_restoreProgress).setOnClickListener { v -> onRestoreProgressClick(v) }

        // 绑定“注销”按钮（需验证码校验，不可恢复）
        requireView().findViewById<Button>(R.id.BT_deleteAccount).setOnClickListener { v -> onDeleteAccountClick(v) }

        // 绑定“登出”按钮监听事件
        requireView().findViewById<Button>(R.id.BT_exit).setOnClickListener { v -> onExitClick(v) }

    }

    /**
     * 上传学习记录到服务器：先上传单词统计，再上传固定搭配统计，完成后进入上传冷却
     */
    private fun onUploadProgressClick(view: View) {
        // The cooldown check comes before the login check. The toast always says 30 minutes,
        // whatever time is actually left.
        val remaining = getUploadCooldownRemaining()
        if (remaining > 0) {
            Toast.makeText(requireContext(), "上传冷却中，请 30 分钟后重试", Toast.LENGTH_SHORT).show()
            return
        }

        val sharedPreferences = requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
        val userId = sharedPreferences.getInt("userId", -1)
        if (userId == -1) {
            Toast.makeText(requireContext(), "请先登录", Toast.LENGTH_SHORT).show()
            return
        }

        // The button stays disabled with "上传中..." until the cooldown timer finishes or a failed
        // upload resets it. If the callbacks never arrive, onStart re-enables it on the next start,
        // because the cooldown end time was never written.
        requireView().findViewById<Button>(R.id.BT_uploadProgress).isEnabled = false
        requireView().findViewById<Button>(R.id.BT_uploadProgress).text = "上传中..."

        // This ViewModel is scoped to the activity, as in onStart. onRestoreProgressClick scopes
        // it to this fragment, so the two get different instances.
        val uploadedModel = ViewModelProvider(requireActivity(), SavedStateViewModelFactory(MyApplication.getInstance(), requireActivity())).get(abcViewMode::class.java)

        // The collocation upload starts only inside the word-upload callback. The cooldown starts
        // when either part was uploaded; when neither was, the button is reset for a retry.
        uploadedModel.uploadAllStats(userId) { wordOk, wordMessage -> // 上传单词统计后再上传搭配统计
            uploadedModel.uploadAllCollocationStats(userId) { collocationOk, collocationMessage ->
                if (!isAdded || view == null) return@uploadAllCollocationStats
                val resultText = "$wordMessage，$collocationMessage" // 提示包含两部分结果
                Toast.makeText(requireContext(), resultText, Toast.LENGTH_SHORT).show()
                if (wordOk || collocationOk) startUploadCooldown() else resetUploadButton()
            }
        }
    }

    /**
     * 从服务器恢复背单词和固定搭配学习记录到本地，完成后进入恢复冷却
     */
    private fun onRestoreProgressClick(view: View) {
        val remaining = getRestoreCooldownRemaining()
        if (remaining > 0) {
            Toast.makeText(requireContext(), "恢复冷却中，请 30 分钟后重试", Toast.LENGTH_SHORT).show()
            return
        }
        val sharedPreferences = requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
        val userId = sharedPreferences.getInt("userId", -1)
        if (userId == -1) {
            Toast.makeText(requireContext(), "请先登录", Toast.LENGTH_SHORT).show()
            return
        }

        // 防重复：禁用按钮 + 显示进度
        requireView().findViewById<Button>(R.id.BT_restoreProgress).isEnabled = false
        requireView().findViewById<Button>(R.id.BT_restoreProgress).text = "恢复中..."

        // Runs on IO. Every UI change goes through withContext(Main). Without a network
        // connection, the button is restored at once and no cooldown starts.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                if (!RetrofitClient.hasInternet(requireContext())) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(requireContext(), "网络不可用", Toast.LENGTH_SHORT).show()
                        requireView().findViewById<Button>(R.id.BT_restoreProgress).isEnabled = true
                        requireView().findViewById<Button>(R.id.BT_restoreProgress).text = "从服务器恢复记录"
                    }
                    return@launch
                }

                val viewModel = ViewModelProvider(this@AccountFragment, SavedStateViewModelFactory(MyApplication.getInstance(), requireActivity())).get(abcViewMode::class.java)
                var totalLearn = 0
                var totalCollocation = 0
                var restoreFailed = false

                // 1. 从服务器获取背单词学习记录并恢复
                try {
                    val learnResponse = RetrofitClient.getApiService().getAllLearnRecords()
                    if (learnResponse.status == "success" && learnResponse.data != null) {
                        val dataList = learnResponse.data!!
                        Log.d("AccountFragment", "从服务器获取到 ${dataList.size} 条背单词记录")
                        totalLearn = viewModel.restoreFromServer(userId, dataList)
                    } else { // 调试日志
                        Log.d("AccountFragment", "服务器无背单词记录数据")
                    }
                } catch (e: Exception){
                    Log.e("AccountFragment", "背单词记录恢复失败", e)
                    restoreFailed = true
                }

                // 2. 从服务器获取固定搭配学习记录并恢复
                try {
                    val collocationResponse = RetrofitClient.getApiService().getAllCollocationLearnRecords()
                    if(collocationResponse.status == "success" && collocationResponse.data != null){
                        val dataList = collocationResponse.data!!
                        Log.d("AccountFragment", "从服务器获取到 ${dataList.size} 条固定搭配记录")
                        totalCollocation = viewModel.restoreCollocationFromServer(userId, dataList)
                    } else { // 调试日志
                        Log.d("AccountFragment", "服务器无固定搭配记录数据")
                    }
                } catch (e: Exception){
                    Log.e("AccountFragment", "固定搭配记录恢复失败", e)
                    restoreFailed = true
                }

                withContext(Dispatchers.Main){
                    // The fragment may have been detached while the IO work ran; this check avoids
                    // touching a missing view. Unless a part failed, the restore cooldown starts
                    // even if both parts restored nothing.
                    if (!isAdded || view == null) return@withContext
                    if (restoreFailed) {
                        Toast.makeText(requireContext(),
                            "恢复未完成：背单词 $totalLearn 条、固定搭配 $totalCollocation 条，请稍后重试", Toast.LENGTH_SHORT).show()
                        resetRestoreButton()
                        return@withContext
                    }
                    context?.let {
                        Toast.makeText(it,
                            "恢复完成：背单词 $totalLearn 条、固定搭配 $totalCollocation 条", Toast.LENGTH_SHORT).show()
                    }
                    startRestoreCooldown()
                    // 刷新今日与累计学习时间
                    viewModel.getStudyTimeStats(userId) { todaySeconds, totalSeconds ->
                        if (!isAdded || view == null) return@getStudyTimeStats
                        requireView().findViewById<TextView>(R.id.tv_useTime).text = formatStudyTime(todaySeconds)
                        requireView().findViewById<TextView>(R.id.tv_totalUseTime).text = formatStudyTime(totalSeconds)
                    }
                }
            } catch (e: Exception) {
                // The outer catch covers failures outside the two inner blocks, such as the
                // internet check or ViewModel lookup. The button is restored only while the view
                // still exists.
                Log.e("AccountFragment", "恢复失败", e)
                withContext(Dispatchers.Main) {
                    Toast.makeText(requireContext(), "恢复失败: ${e.message}", Toast.LENGTH_SHORT).show()
                    if (isAdded && view != null) {
                        requireView().findViewById<Button>(R.id.BT_restoreProgress).isEnabled = true
                        requireView().findViewById<Button>(R.id.BT_restoreProgress).text = "从服务器恢复记录"
                    }
                }
            }
            }
    }

    /**
     * The remaining time is the stored end minus now. A missing key gives 0 minus now, a negative
     * value that means no cooldown. For example, an end 90,000 ms ahead gives 90,000.
     */
    private fun getUploadCooldownRemaining(): Long {
        val sp = requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
        val cooldownEnd = sp.getLong("upload_cooldown_until", 0L)
        return cooldownEnd - System.currentTimeMillis()
    }

    private fun getRestoreCooldownRemaining(): Long {
        val sp = requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
        val cooldownEnd = sp.getLong("restore_cooldown_until", 0L)
        return cooldownEnd - System.currentTimeMillis()
    }

    internal fun startUploadCooldown() {
        uploadCooldownTimer?.cancel()
        // 30 × 60 × 1000 = 1,800,000 ms. Writing the end time to preferences lets the cooldown
        // survive leaving the page or restarting the app, and onStart rebuilds the timer from it.
        val cooldownEnd = System.currentTimeMillis() + 30 * 60 * 1000L
        requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
            .edit()
            .putLong("upload_cooldown_until", cooldownEnd)
            .apply()

        requireView().findViewById<Button>(R.id.BT_uploadProgress).isEnabled = false
        uploadCooldownTimer = startCooldownTimer(
            remainingMillis = 30 * 60 * 1000L,
            onTickAction = { millis -> updateUploadCooldownText(millis) },
            onFinishAction = { resetUploadButton() }
        )
    }

    private fun startRestoreCooldown() {
        restoreCooldownTimer?.cancel()
        // Same scheme as the upload cooldown, under its own "restore_cooldown_until" key, so the
        // two cooldowns run independently.
        val cooldownEnd = System.currentTimeMillis() + 30 * 60 * 1000L
        requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
            .edit()
            .putLong("restore_cooldown_until", cooldownEnd)
            .apply()

        requireView().findViewById<Button>(R.id.BT_restoreProgress).isEnabled = false
        restoreCooldownTimer = startCooldownTimer(
            remainingMillis = 30 * 60 * 1000L,
            onTickAction = { millis -> updateRestoreCooldownText(millis) },
            onFinishAction = { resetRestoreButton() }
        )
    }

    private fun startCooldownTimer(
        remainingMillis: Long,
        onTickAction: (Long) -> Unit,
        onFinishAction: () -> Unit
    ): CountDownTimer {
        // A leftover below one second, such as 300 ms, is raised to 1000 ms so that onFinish still
        // fires and re-enables the button. Ticks come once per second.
        val safeMillis = remainingMillis.coerceAtLeast(1000L)
        return object : CountDownTimer(safeMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // The timer can outlive the view between onDestroyView and cancellation. Both
                // callbacks skip their work when the view is gone, because the actions call
                // requireView.
                if (!isAdded || view == null) return
                onTickAction(millisUntilFinished)
            }

            override fun onFinish() {
                if (!isAdded || view == null) return
                onFinishAction()
            }
        }.also { it.start() }
    }

    internal fun formatCooldownText(remainingMillis: Long): String {
        // Worked examples: 1,800,000 ms is 1800 s, shown as "30分0秒". 3,700,000 ms is 1h 1m 40s,
        // shown as "1小时1分" with the seconds dropped. A negative value clamps to "0秒".
        val totalSeconds = (remainingMillis / 1000L).coerceAtLeast(0L)
        val hours = totalSeconds / 3600L
        val minutes = (totalSeconds % 3600L) / 60L
        val seconds = totalSeconds % 60L
        return when {
            hours > 0L -> "${hours}小时${minutes}分"
            minutes > 0L -> "${minutes}分${seconds}秒"
            else -> "${seconds}秒"
        }
    }

    private fun updateUploadCooldownText(remainingMillis: Long) {
        val btn = requireView().findViewById<Button>(R.id.BT_uploadProgress)
        btn.text = "请${formatCooldownText(remainingMillis)}后上传"
    }

    private fun resetUploadButton() {
        val btn = requireView().findViewById<Button>(R.id.BT_uploadProgress)
        btn.isEnabled = true
        btn.text = "上传学习记录到服务器"
    }

    private fun updateRestoreCooldownText(remainingMillis: Long) {
        val btn = requireView().findViewById<Button>(R.id.BT_restoreProgress)
        btn.text = "请${formatCooldownText(remainingMillis)}后恢复"
    }

    private fun resetRestoreButton() {
        val btn = requireView().findViewById<Button>(R.id.BT_restoreProgress)
        btn.isEnabled = true
        btn.text = "从服务器恢复记录"
    }

    // 根据 VIP 来源以及剩余时间，判断按钮隐藏和显示
    private fun updateVipButton() {
        val sps = requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
        val vipSource = sps.getString("vipSource", "") ?: ""
        val vipExpireTime = sps.getString("vipExpireTime", "") ?: ""

        // 判断是否需要隐藏按钮：来源为gift且剩余时间 > 7 天
        val shouldHide = if (vipSource == "gift" && vipExpireTime.isNotBlank()) {
            val expireDays = try {
                val sdf = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
                // The expiry string is parsed in the device's default locale and time zone.
                sdf.parse(vipExpireTime)
            } catch (_: Exception) { null }?.let {
                // 按毫秒差向上取整计算剩余天数
                ceil((it.time - System.currentTimeMillis()) / (1000.0 * 60 * 60 * 24)).toInt()
            } ?: -1

            expireDays > 7 && expireDays != -1
        } else {
            false   // 其他情况显示按钮
        }

        val btnVip = requireView().findViewById<Button>(R.id.BT_vipCenter)
        btnVip.visibility = if (shouldHide) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val param1 = it.getString("param1")
            val param2 = it.getString("param2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val fv = inflater.inflate(R.layout.fragment_account, container, false)
        // The layout is inflated with attachToRoot false, because the fragment manager attaches
        // the returned view itself.
        return fv
    }

    // 回到页面时按频率限制刷新评论角标
    override fun onResume() {
        super.onResume()
        // Badge state lives in the "CommentBadge" preferences under the keys uid, date, times,
        // lastTs and unread.
        val ctx = context ?: return

        val badgeSp = ctx.getSharedPreferences("CommentBadge", Context.MODE_PRIVATE)
        val userId = ctx.getSharedPreferences("Login", Context.MODE_PRIVATE)
            .getInt("userId", -1)
        // userId values of 0 or below count as logged out. The cached count and owner are reset so
        // that the next account starts clean.
        if (userId <= 0) {
            badgeSp.edit().putInt("unread", 0).putInt("uid", -1).apply()
            updateCommentBadge(0)
            return
        }

        // 切换账号 → 重置当天计数
        if (badgeSp.getInt("uid", -1) != userId) {
            badgeSp.edit()
                .putInt("uid", userId).putString("date", "")
                .putInt("times", 0).putLong("lastTs", 0L).putInt("unread", 0)
                .apply()
        }

        // 跨天 → 重置当天计数
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // A new day resets the query count and the last query time but keeps the cached unread
        // value.
        if (badgeSp.getString("date", "") != today) {
            badgeSp.edit().putString("date", today).putInt("times", 0).putLong("lastTs", 0L).apply()
        }

        val times = badgeSp.getInt("times", 0)
        val lastTs = badgeSp.getLong("lastTs", 0L)
        val cached = badgeSp.getInt("unread", 0)
        // At most 6 successful queries are allowed per day. The wait is 10 minutes (600,000 ms)
        // while the cached count is 0, and 6 hours while it is above 0. For example, with 2 cached
        // and a last query 3 hours ago, no query is made and 2 is shown. A lastTs of 0 always
        // allows a query while times is below 6.
        val canQuery = times < 6 && (lastTs <= 0 || System.currentTimeMillis() - lastTs >= if (cached > 0) 6 * 3_600_000L else 600_000L)

        Log.d("AccountFragment", "角标检查 uid=$userId times=$times cached=$cached canQuery=$canQuery")

        if (!canQuery) {
            updateCommentBadge(cached)
            return
        }

        // 异步查询未读评论数（comment/my/unreadCount），失败时用缓存
        viewLifecycleOwner.lifecycleScope.launch {
            CommentBadgeRefresh(cached, badgeSp, times)
        }
    }

    // 刷新学习时间、冷却状态、VIP 按钮与头像
    override fun onStart() {
        super.onStart()
        // With no login, both study-time labels show "--". Otherwise the activity-scoped ViewModel
        // fills them asynchronously, guarding against a detached view.
        val userId = requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
            .getInt("userId", -1)
        if (userId == -1) {
            requireView().findViewById<TextView>(R.id.tv_useTime).text = "--"
            requireView().findViewById<TextView>(R.id.tv_totalUseTime).text = "--"
        } else {
            val statsModel = ViewModelProvider(requireActivity(), SavedStateViewModelFactory(MyApplication.getInstance(), requireActivity())).get(abcViewMode::class.java)
            statsModel.getStudyTimeStats(userId) { todaySeconds, totalSeconds ->
                    if (!isAdded || view == null) return@getStudyTimeStats
                    requireView().findViewById<TextView>(R.id.tv_useTime).text =
                        formatStudyTime(todaySeconds)
                    requireView().findViewById<TextView>(R.id.tv_totalUseTime).text =
                        formatStudyTime(totalSeconds)
            }
        }

        // The timer is rebuilt from the stored end time. For example, 600,000 ms left gives
        // "请10分0秒后上传" on the first tick. The else branch also recovers a button left at "上传中..."
        // from an earlier run.
        val uploadRemaining = getUploadCooldownRemaining()
        if (uploadRemaining > 0) {
            uploadCooldownTimer?.cancel()
            requireView().findViewById<Button>(R.id.BT_uploadProgress).isEnabled = false
            uploadCooldownTimer = startCooldownTimer(
                remainingMillis = uploadRemaining,
                onTickAction = { millis -> updateUploadCooldownText(millis) },
                onFinishAction = { resetUploadButton() }
            )
        } else {
            uploadCooldownTimer?.cancel()
            requireView().findViewById<Button>(R.id.BT_uploadProgress).isEnabled = true
            requireView().findViewById<Button>(R.id.BT_uploadProgress).text = "上传学习记录到服务器"
        }

        // Restore uses the same rebuild-or-reset logic with its own key, timer and button label.
        val restoreRemaining = getRestoreCooldownRemaining()
        if (restoreRemaining > 0) {
            restoreCooldownTimer?.cancel()
            requireView().findViewById<Button>(R.id.BT_restoreProgress).isEnabled = false
            restoreCooldownTimer = startCooldownTimer(
                remainingMillis = restoreRemaining,
                onTickAction = { millis -> updateRestoreCooldownText(millis) },
                onFinishAction = { resetRestoreButton() }
            )
        } else {
            restoreCooldownTimer?.cancel()
            requireView().findViewById<Button>(R.id.BT_restoreProgress).isEnabled = true
            requireView().findViewById<Button>(R.id.BT_restoreProgress).text = "从服务器恢复记录"
        }

        updateVipButton()
        updateAvatar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timers are cancelled because their actions reach into the view. onStart recreates
        // them from the stored end times.
        uploadCooldownTimer?.cancel()
        restoreCooldownTimer?.cancel()
    }

    /**
     * 格式化学习时间显示
     * 例：120秒 → "2分"；45秒 → "45秒"；3700秒 → "1小时1分"
     */
    fun formatStudyTime(seconds: Int): String {
        // Zero and negative seconds both show "0秒". Once hours are present, the seconds are
        // dropped: 3605 shows "1小时", and 3660 shows "1小时1分".
        if (seconds <= 0) return "0秒"
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60
        return when {
            hours > 0 -> if (minutes > 0) "${hours}小时${minutes}分" else "${hours}小时"
            minutes > 0 -> if (secs > 0) "${minutes}分${secs}秒" else "${minutes}分"
            else -> "${secs}秒"
        }
    }

}
