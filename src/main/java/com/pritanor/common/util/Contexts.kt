/*
 * Context extensions: toa shows a string as a short Toast, and clickNextPage makes a view start
 * activity T from this context when clicked.
 */
package com.pritanor.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast

/**
 * Context的扩展函数
 * */

/**
 * 封装Toast.makeText
 * */
fun Context.toa(cont: String) {
    Toast.makeText(this, cont, Toast.LENGTH_SHORT).show()
}


/**
 * 封装 setOnClickListener 跳转到下一个页面
 * */
private inline fun <reified T : Activity> Context.clickNextPage(view: View) {
    view.setOnClickListener {
        startActivity(Intent(this, T::class.java))
    }
}
