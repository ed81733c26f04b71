/*
 * Decides at start-up whether to open the app's tab navigation directly or to send the user to
 * LoginActivity, and then keeps the bottom-tab state in step with navigation. The decision in
 * onCreate uses the intent extra, the saved instance state and the SharedPreferences files
 * "viewmodel", "exit" and "Login". Once setUpNavigation has run, tab clicks navigate and a
 * destination listener updates the tab highlight and the per-tab last-page fields. onStop and
 * onSaveInstanceState copy those fields into the abcViewMode and save them, and the next
 * setUpNavigation reads them back to reopen the last page. A double back press writes default
 * state and sets clean_exit, so the next launch does not restore.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import com.example.abcgrammar.application.MyApplication
import com.example.abcgrammar.application.VipEventBus
import com.example.abcgrammar.audio.SloganProvider
import com.tiantianbdc.word.R
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    /**
     * Holds the navigation state that is persisted across launches; load() and save() move it to
     * and from SharedPreferences, and setUpNavigation reads it back.
     */
    private lateinit var wordViewModel: abcViewMode
    /**
     * Assigned only in setUpNavigation, so on the paths where onCreate sends the user to login it
     * stays uninitialised; the VIP listener and onBackPressed check isInitialized before using it.
     */
    private lateinit var navController: NavController
    /**
     * 1 means the ABC tab, 2 grammar and 3 account, matching the branches of the restore switch in
     * setUpNavigation; 0 means no tab has been chosen yet.
     */
    private var currentButton = 0
    /**
     * Id of the last destination shown. It is saved as currentFrgment, and setUpNavigation
     * restores only when that saved value is above 0.
     */
    private var currentFragment = 0
    /**
     * Set in onCreate and reset after each save; onSaveInstanceState adds the time elapsed since
     * then to the "timer" totals.
     */
    private var startTime = 0L
    private val TAG = "MainActivity"
    private var account = ""

    /**
     * Last page seen inside each tab. setUpNavigation navigates here on restore, and
     * onDestinationChanged keeps them current.
     */
    private var abcFragmentId: Int = R.id.abcFragment
    private var grammarFragmentId: Int = R.id.grammarFragment
    private var accountFragmentId: Int = R.id.accountFragment
    /**
     * Starts true and becomes false only when MyApplication's mark was false when this activity
     * was created. It is passed to pages as the "reMark" argument and must be true for
     * setUpNavigation to restore.
     */
    private var reMark: Boolean = true

    // 上次按返回键的时间，用于“再按一次退出”
    private var lastBackPressTime = 0L

    // True when this onCreate received saved state, so the navigation host rebuilt its own stack.
    private var navStateRestored = false

    // Set by the double-back exit so that onStop keeps the default state it wrote.
    private var cleanExitRequested = false

    // 按钮点击防抖：记录上次点击时间，避免短时间内重复点击
    private var lastWordClickTime = 0L
    private var lastGrammarClickTime = 0L
    private var lastAccountClickTime = 0L
    /**
     * Each tab has its own timestamp. A click is ignored when it comes within 300 ms of the last
     * accepted click on that tab. Blocked clicks do not update the timestamp: with accepted clicks
     * at 1000 and at 1350 and a click at 1200 in between, only the one at 1200 is blocked.
     */
    private val debounceInterval = 300L  // 防抖间隔300ms

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // 标记MainActivity已启动
        MyApplication.mainActivityCreated = true

        // Start of the stay-time interval that onSaveInstanceState adds to the "timer" totals.
        startTime = System.currentTimeMillis()
        navStateRestored = savedInstanceState != null
        Log.e("LGQ1","Mark:"+ MyApplication.geMark())
        // The mark is read before it is set to true, so reMark is false only for an activity
        // created while the mark is false; the double-back exit sets the mark to false.
        if (!MyApplication.geMark()) {
            reMark = false;
        }
        MyApplication.setMark(true)
        Log.e("LGQ1","reMark后:"+ reMark)
        Log.e("LGQ1","setMark后:"+ MyApplication.geMark())

        // getStringExtra gives null when the extra is missing, and Kotlin's nullable toString
        // turns that into the text "null", which is why the next check compares against it.
        val account = intent.getStringExtra("account").toString()
        if (account == "null") {
            this.account = ""
        } else {
            this.account = account
        }

        // The SavedStateViewModelFactory ties the ViewModel to this activity's saved-state
        // registry. It is created before any branch because the restore path calls load() and
        // setUpNavigation reads it.
        wordViewModel = ViewModelProvider(
            this,
            SavedStateViewModelFactory(application, this)
        )
            .get(abcViewMode::class.java)

        // 检查是否需要显示登录页面
        val sp = getSharedPreferences("viewmodel", Context.MODE_PRIVATE)
        // clean_exit is set to true only by the double-back exit and is reset to false by
        // setUpNavigation. savedFragment above 0 means a page id was stored under
        // "currentFrgment".
        val exitSp = getSharedPreferences("exit", Context.MODE_PRIVATE)
        val cleanExit = exitSp.getBoolean("clean_exit", false)
        val savedFragment = sp.getInt("currentFrgment", 0)


        // 免登录逻辑：只有系统恢复（savedInstanceState != null）或非正常退出（cleanExit == false 且有保存的页面）时才跳过登录
        if (this.account.isEmpty() && (savedInstanceState != null || (!cleanExit && savedFragment > 0))) {
            // 情况1：系统恢复（Activity被回收，杀进程后返回）
            // 情况2：非正常退出（savedInstanceState为null但cleanExit为false）
            Log.d(TAG, "onCreate: 恢复模式（savedInstanceState=${savedInstanceState != null}, cleanExit=$cleanExit, savedFragment=$savedFragment），跳过网络登录直接恢复界面")

            // 从Login SP获取登录凭据
            val loginSp = getSharedPreferences("Login", Context.MODE_PRIVATE)
            // The enclosing condition already requires an empty account, so the stored user name
            // always replaces it on this path.
            if (this.account.isNullOrBlank()) {
                this.account = loginSp.getString("user", "").toString()
            }
            // Any positive id counts as logged in on this path; -1 is the default when none is
            // stored. Unlike the normal path below, the token is not checked here.
            val cachedUserId = loginSp.getInt("userId", -1)

            if (cachedUserId > 0) {
                // 本地有登录态，不弹登录页，直接恢复界面
                reMark = true

                // 只有在非系统恢复（如非正常退出导致savedInstanceState为null）的情况下，才手动恢复 ViewModel 数据
                if (savedInstanceState == null) {
                    // 恢复 ViewModel 数据（从 SharedPreferences）
                    wordViewModel.load()
                }

                // load() above must come first on the non-system-restore path, because
                // setUpNavigation reads the saved page from the ViewModel.
                setUpNavigation()
                return
            } else {
                // 本地无登录态，跳转登录页
                Log.d(TAG, "onCreate: 本地无登录态，跳转登录页")
                // navigateToLogin finishes this activity, and the return keeps the normal-path
                // checks below from also running.
                navigateToLogin()
                return
            }
        }

        // 非恢复模式，检查本地登录态
        val loginSp = getSharedPreferences("Login", Context.MODE_PRIVATE)
        // The normal path needs both a positive id and a non-empty token. For example, userId 5
        // with an empty token still goes to login.
        val savedUserId = loginSp.getInt("userId", -1)
        val savedToken = loginSp.getString("token", "")

        // 如果本地有登录态，直接进入系统，不弹出登录页面
        if (savedUserId > 0 && !savedToken.isNullOrEmpty()) {
            // Token非空，直接恢复界面
            reMark = true
            // No load() runs here, so setUpNavigation restores a page only if the ViewModel
            // already reports currentFrgment above 0.
            setUpNavigation()
            return
        }

        // 本地无登录态时才跳转登录页
        Log.d(TAG, "onCreate: 本地无登录态，跳转登录页")
        navigateToLogin()
    }




    /**
     * Handles the toolbar Up button. Sub-pages listed below are handled directly and always report
     * success. Otherwise, on the ABC tab a review or word sub-page is sent back to abcFragment
     * before the default handling runs.
     */
    override fun onSupportNavigateUp(): Boolean {
        val currentDestinationId = navController.currentDestination?.id

        when (currentDestinationId) {
            R.id.collocationLearnFragment, R.id.collocationQuizFragment -> {
                // 搭配学习/测试返回时，回到 ABC 首页
                this.abcFragmentId = R.id.abcFragment
                // popBackStack returns false when abcFragment is not on the back stack, for
                // example after a restore that skipped it, and a plain navigateUp is used instead.
                if (!navController.popBackStack(R.id.abcFragment, false)) {
                    navController.navigateUp()
                }
                return true
            }

            R.id.phoneticLearnFragment, R.id.phoneticQuizFragment,
            R.id.grammarDetailFragment, R.id.commentFragment,
            R.id.wordCardViewFragment, R.id.vipFragment, R.id.rankFragment,
            R.id.wordSearchFragment,
            R.id.testExcludeWordFragment, R.id.testExcludeCollocationFragment -> {
                navController.navigateUp()
                return true
            }
        }

        // 底部 TAB 页的 toolbar 返回按钮（复习/单词查词子页回 ABC 主页）
        if (currentButton == 1) {
            // Resetting abcFragmentId keeps a later restore from reopening the sub-page the user
            // just left.
            if (abcFragmentId == R.id.reviewFragment) {
                // 从复习页返回 ABC 主页
                abcFragmentId = R.id.abcFragment
                navController.navigate(R.id.abcFragment, null, null)
            }
            if (abcFragmentId == R.id.wordFragment) {
                // 从查词子页返回 ABC 主页
                abcFragmentId = R.id.abcFragment
                navController.navigate(R.id.abcFragment, null, null)
            }
        }

        // Also reached after the explicit navigate above, so the default Up handling runs in every
        // case not returned early.
        return super.onSupportNavigateUp()
    }

    /**
     * Must run before any use of navController. It binds the controller to the fragment2 host,
     * attaches the click, destination and VIP listeners, and then, if saved state allows,
     * navigates to the remembered page of the remembered tab.
     */
    fun setUpNavigation() {
        // 恢复导航时清除退出标志（重要！）
        val exitSp = getSharedPreferences("exit", Context.MODE_PRIVATE)
        // Clearing the flag here means that if the process is killed, the next onCreate takes the
        // restore branch; only the double-back exit sets it to true again.
        exitSp.edit().putBoolean("clean_exit", false).apply()

        val sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        // 构建底部导航按钮映射（只保留 ABC、语法、我的三个底部主按钮）
        val buttonMap = mapOf(
            R.id.abcFragment to abcMotionLayout,
            R.id.grammarFragment to grammarMotionLayout,
            R.id.accountFragment to accountMotionLayout
        )

        // 配置导航控制器
        navController = Navigation.findNavController(this, R.id.fragment2)
        val listener = ToolbarNavListener(this)
        navController.addOnDestinationChangedListener(listener)

        // 设置点击监听器
        abcMotionLayout.setOnClickListener { onAbcTabClick(it) }
        grammarMotionLayout.setOnClickListener { onGrammarTabClick(it) }
        accountMotionLayout.setOnClickListener { onAccountTabClick(it) }


        // 设置导航目的地变化监听器
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            onDestinationChanged(buttonMap, controller, destination, arguments)
        }

        // 设置VIP事件监听器：当前不在VIP页时跳转到VIP页
        VipEventBus.setListener {
            // 防止navController未初始化导致崩溃
            if (!::navController.isInitialized) return@setListener
            // Avoids stacking a second VIP page when the event fires while it is already shown.
            // The showing flag is set before navigating, and onDestinationChanged sets it again.
            if (navController.currentDestination?.id != R.id.vipFragment) {
                VipEventBus.vipPageShowing = true
                VipFragment.cachedVipInfo = null // the gate shows what the server says now
                navController.navigate(R.id.action_global_vipFragment)
            }
        }

        // 恢复保存的状态（仅从ViewModel恢复，不做强制覆盖）
        if (wordViewModel.getcurrentFrgment() > 0 && reMark == true) {
            // Restore happens only when a page id above 0 was saved and reMark is true. The three
            // per-tab ids are read first so that later tab clicks and Up also reopen those pages.
            Log.e("LGQ", "glllll" + wordViewModel.getcurrentFrgment())
            abcFragmentId = wordViewModel.getabcMotionLayoutFragment()
            grammarFragmentId = wordViewModel.getgrammarMotionLayoutFragment()
            accountFragmentId = wordViewModel.getaccountMotionLayoutFragment()
            // The navigation host has already rebuilt its back stack from saved state.
            if (navStateRestored) return
            val bundle = Bundle().apply {
                putBoolean("reMark", reMark)
            }


            // Any other saved button value, such as 0, navigates nowhere and leaves the graph's
            // start destination showing.
            when (wordViewModel.getcurrentButton()) {
                1 -> {
                    navController.navigate(abcFragmentId, bundle)
                    currentButton = 1
                }

                2 -> {
                    currentButton = 2
                    // The detail page is rebuilt on top of the grammar list so that Up returns to
                    // the list. For example, a saved id of 12 opens the list and then the detail
                    // page with grammarId 12 and its saved title. Without a positive id, the list
                    // is opened instead.
                    if (grammarFragmentId == R.id.grammarDetailFragment) {
                        // 如果之前在语法学习详情页,需要特殊处理
                        if (wordViewModel.getgrammarDetailId() > 0) {
                            // 有具体的语法详情数据,导航到语法列表,然后跳转到详情页
                            // 先导航到语法学习列表页
                            navController.navigate(R.id.grammarFragment, bundle)

                            // 然后使用这个bundle跳转到语法学习详情页
                            val detailBundle = Bundle().apply {
                                putBoolean("reMark", reMark)
                                putInt("grammarId", wordViewModel.getgrammarDetailId())
                                putString("grammarTitle", wordViewModel.getgrammarDetailTitle())
                            }
                            navController.navigate(R.id.grammarDetailFragment, detailBundle)
                        } else {
                            // 没有具体数据,就导航到语法学习列表页
                            grammarFragmentId = R.id.grammarFragment
                            navController.navigate(R.id.grammarFragment, bundle)
                        }
                    } else {
                        navController.navigate(grammarFragmentId, bundle)
                    }

                }

                3 -> {
                    currentButton = 3
                    // accountFragmentId is changed only by this restore, so it is usually the
                    // account page itself.
                    navController.navigate(accountFragmentId, bundle)
                }
            }
        }
    }


    /**
     * NEW_TASK together with CLEAR_TASK removes the whole task, so Back from the login screen
     * cannot return here; finish() ends this instance as well.
     */
    fun navigateToLogin() {
        // The Throwable is passed only so that the log line includes the caller's stack trace.
        Log.e("LGQ", "===== toLogin() 被调用了 =====", Throwable("stack"))
        val intent = Intent(this, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Even a blocked click re-applies the highlight, so the clicked tab stays lit. An accepted
     * click navigates to abcFragment, popping the stack back to it while saving the state of the
     * popped pages, and restores any saved state for it.
     */
    private fun onAbcTabClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastWordClickTime < debounceInterval) {
            Log.d(TAG, "[底部导航] 点击单词按钮：被防抖拦截，间隔=${currentTime - lastWordClickTime}ms")
            abcMotionLayout.progress = 1f
            grammarMotionLayout.progress = 0f
            accountMotionLayout.progress = 0f
            return
        }
        Log.d(TAG, "[底部导航] 点击单词按钮，导航到 abcFragment")
        lastWordClickTime = currentTime

        // 播放MotionLayout动画：单词动画（效果1）
        abcMotionLayout.progress = 1f
        grammarMotionLayout.progress = 0f
        accountMotionLayout.progress = 0f

        val bundle = Bundle().apply {
            putBoolean("reMark", reMark)
        }
        // setPopUpTo(abcFragment, inclusive = false, saveState = true) keeps abcFragment at the
        // bottom of the stack. setLaunchSingleTop stops a second copy from being pushed.
        navController.navigate(
            R.id.abcFragment, bundle,
            androidx.navigation.NavOptions.Builder()
                .setLaunchSingleTop(true)  // 只保留一份abcFragment实例
                .setPopUpTo(R.id.abcFragment, false, true)
                .setRestoreState(true)  // 恢复之前的状态
                .build()
        )
        // Also set by onDestinationChanged; setting it here keeps the value right even if navigate
        // reuses the current top entry.
        currentButton = 1
    }

    /**
     * Same pattern as the ABC tab. It also pops back to abcFragment, so grammar always sits
     * directly above the ABC page and Back leads there.
     */
    private fun onGrammarTabClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastGrammarClickTime < debounceInterval) {
            Log.d(TAG, "[底部导航] 点击语法按钮：被防抖拦截，间隔=${currentTime - lastGrammarClickTime}ms")
            abcMotionLayout.progress = 0f
            grammarMotionLayout.progress = 1f
            accountMotionLayout.progress = 0f
            return
        }
        Log.d(TAG, "[底部导航] 点击语法按钮，导航到 grammarFragment")
        lastGrammarClickTime = currentTime

        // 播放MotionLayout动画：语法动画（效果1）
        abcMotionLayout.progress = 0f
        grammarMotionLayout.progress = 1f
        accountMotionLayout.progress = 0f

        val bundle = Bundle().apply {
            putBoolean("reMark", reMark)
        }
        navController.navigate(
            R.id.grammarFragment, bundle,
            androidx.navigation.NavOptions.Builder()
                .setLaunchSingleTop(true)  // 只保留一份grammarFragment实例
                .setPopUpTo(R.id.abcFragment, false, true)
                .setRestoreState(true)  // 恢复之前的状态
                .build()
        )
        currentButton = 2
    }

    /**
     * Uses accountFragmentId rather than a fixed id, so a restored value decides the target; it
     * otherwise works like the other tabs.
     */
    private fun onAccountTabClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastAccountClickTime < debounceInterval) {
            Log.d(TAG, "[底部导航] 点击我的按钮：被防抖拦截，间隔=${currentTime - lastAccountClickTime}ms")
            abcMotionLayout.progress = 0f
            grammarMotionLayout.progress = 0f
            accountMotionLayout.progress = 1f
            return
        }
        Log.d(TAG, "[底部导航] 点击我的按钮，导航到 accountFragment")
        lastAccountClickTime = currentTime

        // 播放MotionLayout动画：我的动画（效果1）
        abcMotionLayout.progress = 0f
        grammarMotionLayout.progress = 0f
        accountMotionLayout.progress = 1f

        val bundle = Bundle().apply {
            putBoolean("reMark", reMark)
        }
        navController.navigate(
            accountFragmentId, bundle,
            androidx.navigation.NavOptions.Builder()
                .setPopUpTo(R.id.abcFragment, false, true)
                .setLaunchSingleTop(true)  // 只保留一份accountFragment实例
                .setRestoreState(true)  // 恢复之前的状态
                .build()
        )
        currentButton = 3
    }

    /**
     * Runs on every destination change. It lights exactly one tab according to the group the
     * destination belongs to, records the sub-page reached within that tab, and tells VipEventBus
     * whether the VIP page is showing.
     */
    private fun onDestinationChanged(
        buttonMap: Map<Int, MotionLayout>,
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        Log.d(TAG, "[底部导航] 目的地变化：destinationId=${destination.id}, className=${destination.javaClass.simpleName}")
        // 判断当前页面属于哪个底部Tab：
        // 单词页面、单词/搭配学习/搭配测试/默写测试 都属于单词(wordFragment)Tab
        val isInWordTab = destination.id == R.id.abcFragment
                || destination.id == R.id.wordFragment
                || destination.id == R.id.reviewFragment
                || destination.id == R.id.collocationLearnFragment
                || destination.id == R.id.collocationQuizFragment
                || destination.id == R.id.phoneticLearnFragment
                || destination.id == R.id.phoneticQuizFragment

        // 语法页面、语法详情页属于语法(grammarFragment)Tab
        val isInGrammarTab = destination.id == R.id.grammarFragment
                || destination.id == R.id.grammarDetailFragment

        // 我的页面属于我的(accountFragment)Tab
        val isInAccountTab = destination.id == R.id.accountFragment

        // 激活目的地所属Tab的按钮，而不是目的地本身的ID
        // 例如：abcFragment 和 wordFragment 都应该激活单词Tab按钮
        Log.d(TAG, "[按钮状态] 目的地id=${destination.id}, isInWordTab=$isInWordTab, isInGrammarTab=$isInGrammarTab, isInAccountTab=$isInAccountTab")

        // The map keys are not used; each layout is matched by identity. For example,
        // reviewFragment gives abc 1 and grammar and account 0, while a page outside every group,
        // such as vipFragment, leaves all three at 0.
        buttonMap.forEach { (_, layout) ->
            layout.progress = when (layout) {
                abcMotionLayout -> if (isInWordTab) 1f else 0f
                grammarMotionLayout -> if (isInGrammarTab) 1f else 0f
                accountMotionLayout -> if (isInAccountTab) 1f else 0f
                else -> 0f
            }
        }
        Log.d(TAG, "[按钮状态] 设置完成：abc=${abcMotionLayout.progress}, grammar=${grammarMotionLayout.progress}, account=${accountMotionLayout.progress}")

        // Destinations not listed here, such as the VIP, comment or rank pages, leave the tab
        // fields unchanged but still update currentFragment below.
        when (destination.id) {
            R.id.abcFragment -> {
                abcFragmentId = R.id.abcFragment
                currentButton = 1
            }

            R.id.grammarFragment -> {
                grammarFragmentId = R.id.grammarFragment
                currentButton = 2
            }

            R.id.accountFragment -> {
                currentButton = 3
            }

            R.id.grammarDetailFragment -> {
                grammarFragmentId = R.id.grammarDetailFragment
                currentButton = 2
                // arguments为空时保留原值
                wordViewModel.setgrammarDetailId(arguments?.getInt("grammarId") ?: wordViewModel.getgrammarDetailId())
                wordViewModel.setgrammarDetailTitle(arguments?.getString("grammarTitle") ?: wordViewModel.getgrammarDetailTitle())
            }

            R.id.wordFragment -> {
                abcFragmentId = R.id.wordFragment
                currentButton = 1
            }

            R.id.collocationLearnFragment -> {
                abcFragmentId = R.id.collocationLearnFragment
                currentButton = 1
            }

            R.id.collocationQuizFragment -> {
                abcFragmentId = R.id.collocationQuizFragment
                currentButton = 1
            }

            R.id.phoneticLearnFragment -> {
                abcFragmentId = R.id.phoneticLearnFragment
                currentButton = 1
            }

            R.id.phoneticQuizFragment -> {
                abcFragmentId = R.id.phoneticQuizFragment
                currentButton = 1
            }

            R.id.reviewFragment -> {
                abcFragmentId = R.id.reviewFragment
                currentButton = 1
            }
        }
        // Written for every destination, so the saved page can be one outside the tabs.
        currentFragment = destination.id

        // 通知VipEventBus当前是否在VIP页面，用于控制弹窗显示
        VipEventBus.vipPageShowing = destination.id == R.id.vipFragment
    }

    /**
     * Persists the same navigation snapshot as onStop, then adds the time since onCreate or the
     * previous save to both stay-time counters. For example, a start at 10,000 ms and a save at
     * 70,000 ms add 60,000 to each counter; a second save at 100,000 ms adds 30,000.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.d("LGQ", "jdjjd")
        wordViewModel.setcurrentFrgment(currentFragment)
        wordViewModel.setcurrentButton(currentButton)
        wordViewModel.setabcMotionLayoutFragment(abcFragmentId)
        wordViewModel.setgrammarMotionLayoutFragment(grammarFragmentId)
        wordViewModel.setaccountMotionLayoutFragment(accountFragmentId)
        wordViewModel.save() // 保存到SharedPreferences

        // 累计自启动或上次保存以来的停留时长
        val stayTime = System.currentTimeMillis() - startTime
        startTime += stayTime
        val sps = getSharedPreferences("timer", Context.MODE_PRIVATE)
        val editor = sps.edit()
        editor.putLong("todayStayTime", sps.getLong("todayStayTime", 0L) + stayTime)
        editor.putLong("totalStayTime", sps.getLong("totalStayTime", 0L) + stayTime)
        editor.apply()
    }

    /**
     * Saves the navigation snapshot whenever the activity leaves the screen, except after the
     * double-back exit, so a later process kill can be restored from SharedPreferences.
     */
    override fun onStop() {
        super.onStop()
        if (cleanExitRequested) return
        wordViewModel.setcurrentFrgment(currentFragment)
        wordViewModel.setcurrentButton(currentButton)
        wordViewModel.setabcMotionLayoutFragment(abcFragmentId)
        wordViewModel.setgrammarMotionLayoutFragment(grammarFragmentId)
        wordViewModel.setaccountMotionLayoutFragment(accountFragmentId)
        wordViewModel.save() // 保存到SharedPreferences
    }

    override fun onPause() {
        super.onPause()


    }

    /**
     * Launched in lifecycleScope, so the IO work is cancelled if the activity is destroyed first.
     */
    override fun onResume() {
        super.onResume()
        // 每次回到前台时在 IO 线程刷新口号
        lifecycleScope.launch(Dispatchers.IO) {
            SloganProvider.refreshSplashIfNeeded(this@MainActivity)
        }
    }

    /**
     * The VIP listener set in setUpNavigation uses this activity's navController, so it is removed
     * along with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Activity销毁时标记为false
        MyApplication.mainActivityCreated = false
        // 清除 VIP 事件监听器
        VipEventBus.setListener(null)
    }

    /**
     * Sub-pages go Up. Elsewhere, two presses less than 1000 ms apart exit. For example, a first
     * press at 5000 shows the toast; a press at 5600 exits, while one at 6200 shows the toast
     * again and becomes the new reference time.
     */
    override fun onBackPressed() {
        // Null when setUpNavigation never ran, which sends the press to the double-press exit
        // branch.
        val currentDestinationId = if (::navController.isInitialized) navController.currentDestination?.id else null
        when (currentDestinationId) {
            R.id.grammarDetailFragment, R.id.commentFragment,
            R.id.collocationLearnFragment, R.id.collocationQuizFragment,
            R.id.phoneticLearnFragment, R.id.phoneticQuizFragment,
            R.id.testExcludeWordFragment, R.id.testExcludeCollocationFragment,
            R.id.wordCardViewFragment, R.id.wordSearchFragment,
            R.id.rankFragment -> {
                navController.navigateUp()
            }
            else -> {
                if (lastBackPressTime <= 0) {
                    Toast.makeText(this, "再按一次后退键退出应用", Toast.LENGTH_SHORT).show()
                    lastBackPressTime = System.currentTimeMillis()
                } else {
                    val now = System.currentTimeMillis()
                    if (now - lastBackPressTime < 1000L) {
                        // 保留本地登录态，不清除（保持免登录）
                        val loginSp = getSharedPreferences("Login", Context.MODE_PRIVATE)

                        // 将 viewmodel 状态重置为默认值
                        wordViewModel.setcurrentFrgment(R.id.abcFragment)
                        // Defaults are saved so that any later restore starts on the ABC home page
                        // of tab 1.
                        wordViewModel.setcurrentButton(1)
                        wordViewModel.setabcMotionLayoutFragment(R.id.abcFragment)
                        wordViewModel.setgrammarMotionLayoutFragment(R.id.grammarFragment)
                        wordViewModel.setaccountMotionLayoutFragment(R.id.accountFragment)

                        wordViewModel.save() // 保存默认值到SharedPreferences
                        // With the mark false, a MainActivity created afterwards gets reMark false
                        // and skips the restore in setUpNavigation.
                        MyApplication.setMark(false)
                        // 设置退出标志（清空状态，下次打开应用不恢复）
                        val exitSp = getSharedPreferences("exit", Context.MODE_PRIVATE)
                        // With clean_exit true, the next onCreate skips its restore branch unless
                        // the system supplies saved state, and checks the stored user id and token
                        // instead.
                        exitSp.edit().putBoolean("clean_exit", true).apply()
                        cleanExitRequested = true
                        finish()
                    } else {
                        Toast.makeText(this, "再按一次后退键退出应用", Toast.LENGTH_SHORT).show()
                        lastBackPressTime = now
                    }
                }
            }
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
