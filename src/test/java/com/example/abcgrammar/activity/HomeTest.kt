package com.example.abcgrammar.activity

import android.content.Intent
import android.widget.TextView
import com.example.abcgrammar.AppTest
import com.example.abcgrammar.Ui
import com.example.abcgrammar.signUp
import com.tiantianbdc.word.R
import com.example.abcgrammar.activity.db.WordDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class HomeTest : AppTest() {
    private fun main(): MainActivity {
        Ui.pastLauncher()
        signUp(server, "home${System.nanoTime()}@mail.example")
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("account", "home")
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    @Test
    fun afterLoginMainShowsTheHomeTabWithTheFirstBookAndItsNewWords() {
        val main = main()
        Ui.waitFor { main.findViewById<TextView>(R.id.tv_book_selector).text.startsWith("小学英语词汇") }
        assertEquals("50", main.findViewById<TextView>(R.id.tv_target_value).text.toString())
        val subtitle = main.supportActionBar!!.customView.findViewById<TextView>(R.id.action_bar_subtitle)
        Ui.waitFor { subtitle.text.toString() == "当前需复习 0，新词 8" }
    }

    @Test
    fun newWordsOfTheBookComeFromTheServerIntoTheQueueOnce() {
        val main = main()
        Ui.waitFor { main.findViewById<TextView>(R.id.tv_book_selector).text.startsWith("小学英语词汇") }
        val home = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0] as AbcFragment
        val userId = main.getSharedPreferences("Login", 0).getInt("userId", -1)
        runBlocking { home.fetchNewWordsTask(userId, 50) }
        runBlocking { home.fetchNewWordsTask(userId, 50) }
        val cached = WordDatabase.getInstance(main).wordDao.CacheWord_getAll()
        assertEquals((1..8).toList(), cached.map { it.position }.sortedBy { it })
        assertEquals("apple", cached.first { it.position == 1 }.word)
    }
}
