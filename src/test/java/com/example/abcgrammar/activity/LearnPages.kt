package com.example.abcgrammar.activity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.example.abcgrammar.Ui
import com.tiantianbdc.word.R

/** The page the nav host shows. */
fun page(main: MainActivity): Fragment? =
    main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull()

fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

/** Taps Go on the home tab and waits for the word page to show its first word. */
fun startLearning(main: MainActivity): wordFragment {
    Ui.waitFor { main.findViewById<View>(R.id.abcButtonGo)?.isEnabled == true }
    main.findViewById<View>(R.id.abcButtonGo).performClick()
    Ui.waitFor { page(main) is wordFragment && main.findViewById<TextView>(R.id.tv_word)?.text?.isNotEmpty() == true }
    return page(main) as wordFragment
}


/** A row of a list, after laying the list out (Robolectric draws nothing by itself). */
fun laidOut(list: RecyclerView, position: Int): View {
    list.measure(0, 0)
    list.layout(0, 0, 1000, 2000)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}
