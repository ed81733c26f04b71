/*
 * Handles a picked Uri for AccountFragment. A null Uri or a detached fragment does nothing, and a
 * missing login stops with a prompt. Otherwise it launches AvatarUploadCoroutine on the fragment's
 * lifecycleScope with the chosen Uri.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class AvatarResultCallback(private val accountFragment: AccountFragment) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(uri: Uri?) {
        uri?.let { selectedUri ->
            accountFragment.context?.let { ctx ->
                val pref = accountFragment.requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
                // -1 is the fallback when the Login preferences hold no userId, and it is read
                // here as not logged in.
                val userId = pref.getInt("userId", -1)
                if (userId == -1) {
                    Toast.makeText(ctx, "请先登录", Toast.LENGTH_SHORT).show()
                    // return@let leaves only the inner let, which skips the launch below.
                    return@let
                }
                Toast.makeText(ctx, "正在处理头像...", Toast.LENGTH_SHORT).show()
                accountFragment.lifecycleScope.launch {
                    AvatarUploadCoroutine(ctx, accountFragment, selectedUri)()
                }
            }
        }
    }
}
