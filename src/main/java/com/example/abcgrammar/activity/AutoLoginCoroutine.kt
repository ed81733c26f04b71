/*
 * Logs in with the new credentials through LoginManager.ensureLogin, hashing the password first,
 * and returns its Boolean result.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.application.LoginManager

class AutoLoginCoroutine(
    private val activity: RegisterActivity,
    private val account: String,
    private val password: String
) {
    suspend fun invokeSuspend(): Boolean {
        return LoginManager.ensureLogin(
            activity,
            account,
            activity.hashPassword(password)
        )
    }
}
