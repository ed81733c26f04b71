/*
 * Dialog listener that ignores which button was pressed and runs CommentFragmentDialogConfirm for
 * the stored index on the fragment's lifecycle scope.
 */
package com.example.abcgrammar.activity

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class CommentDialogClickListener(
    val fragment: CommentFragment,
    val index: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.lifecycleScope.launch {
            CommentFragmentDialogConfirm(fragment, index).run()
        }
    }
}
