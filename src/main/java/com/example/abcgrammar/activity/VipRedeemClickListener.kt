/*
 * Click handler for the redeem button. Empty input shows a toast. Otherwise the button is disabled
 * and relabelled "兑换中...", then RedeemVipCoroutine runs in the fragment's view lifecycle scope.
 */
package com.example.abcgrammar.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.tiantianbdc.word.R
import kotlinx.coroutines.launch

class VipRedeemClickListener(
    private val fragment: VipFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val codeStr = fragment.requireView().findViewById<EditText>(R.id.et_card_code).text.toString()
        // The input is not trimmed here, so a code of only spaces is treated as non-empty.
        if (codeStr.isEmpty()) {
            Toast.makeText(fragment.context, "请输入兑换码", Toast.LENGTH_SHORT).show()
        } else {
            // Disabling the button before launching stops repeated taps from starting a second
            // redemption. Nothing in this handler enables it again.
            fragment.requireView().findViewById<Button>(R.id.BT_redeem).isEnabled = false
            fragment.requireView().findViewById<Button>(R.id.BT_redeem).text = "兑换中..."
            // The coroutine is cancelled when the fragment's view is destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                redeemVip(fragment, codeStr)
            }
        }
    }
}
