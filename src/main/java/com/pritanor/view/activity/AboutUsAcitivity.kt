/*
 * Shows the app name followed by the installed version name, and closes when the back button is
 * pressed. All of its work is in initView and initListener; initData and onClick are empty.
 */
package com.pritanor.view.activity

import android.graphics.Color
import android.view.View

import com.pritanor.R
import com.pritanor.common.base.BaseActivity
import com.pritanor.common.base.Global

import kotlinx.android.synthetic.main.activity_about_us.*

/**
 * 描述：关于我们-展示当前的版本号与名称
 *
 */

class AboutUsAcitivity : BaseActivity(){
    override fun getLayoutRes(): Int {
       return R.layout.activity_about_us
    }

    override fun initView() {
        Global.moveViewUp(this)
        Global.moveViewDown(rll_title)
        Global.setStatusBarColor(this, Color.WHITE);
        // The version name comes from the package manager's record for this app's own package
        // name. Flags 0 asks for no extra package details.
        txt_version.text = "云裳会 "+packageManager.getPackageInfo(packageName, 0).versionName

    }

    override fun initListener() {
        imagebutton_back.setOnClickListener {
            finish()
        }
    }

    override fun initData() {

    }

    override fun onClick(v: View) {
    }
}
