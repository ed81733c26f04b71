/*
 * The view properties that Kotlin Android Extensions generated for layout activity_main, written
 * plainly: each one looks its view up by id in the activity's window.
 */
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import androidx.constraintlayout.motion.widget.MotionLayout
import com.tiantianbdc.word.R

val Activity.abcMotionLayout: MotionLayout get() = findViewById(R.id.abcMotionLayout)
val Activity.grammarMotionLayout: MotionLayout get() = findViewById(R.id.grammarMotionLayout)
val Activity.accountMotionLayout: MotionLayout get() = findViewById(R.id.accountMotionLayout)
