/*
 * Lets the user pick a bank type. Each bank row uses this activity as its click listener, and
 * onClick maps the clicked view id to a display name and a short code. selectBank writes both into
 * the intent that started this screen and returns it with RESULT_OK, so the caller reads
 * "bankName" and "bankId" in onActivityResult. The back button finishes without setting a result,
 * so the caller gets the default cancelled result.
 */
package com.pritanor.view.activity

import android.app.Activity
import android.view.View

import com.pritanor.R
import com.pritanor.common.base.BaseActivity

import kotlinx.android.synthetic.main.activity_bank_category.*

/*
 * 银行卡类型
 */
class BankCategoryActivity : BaseActivity() {

    override fun getLayoutRes(): Int {
        return R.layout.activity_bank_category
    }


    override fun initView() {
    }

    override fun initListener() {
        imagebutton_back!!.setOnClickListener(this)
        gsyh!!.setOnClickListener(this)
        jsyh!!.setOnClickListener(this)
        zgyh!!.setOnClickListener(this)
        jtyh!!.setOnClickListener(this)
        nyyh!!.setOnClickListener(this)
        zsyh!!.setOnClickListener(this)
        yzyh!!.setOnClickListener(this)
        msyh!!.setOnClickListener(this)
        payh!!.setOnClickListener(this)
        pfyh!!.setOnClickListener(this)
        zxyh!!.setOnClickListener(this)
        xyyh!!.setOnClickListener(this)
        gfyh!!.setOnClickListener(this)
        gdyh!!.setOnClickListener(this)
    }

    override fun initData() {
    }

    // Ids not listed here reach the empty else branch and do nothing. Adding a bank needs a view
    // id, a registration in initListener and a branch here.
    override fun onClick(v: View) {
        return when (v.id) {
            R.id.imagebutton_back -> finish()
            R.id.gsyh -> selectBank("中国工商银行", "ICBC")
            R.id.jsyh -> selectBank("中国建设银行", "CCB")
            R.id.zgyh -> selectBank("中国银行", "BOC")
            R.id.jtyh -> selectBank("交通银行", "BCM")
            R.id.nyyh -> selectBank("中国农业银行", "ABC")
            R.id.zsyh -> selectBank("招商银行", "CMB")
            R.id.yzyh -> selectBank("中国邮政储蓄银行", "PSBC")
            R.id.msyh -> selectBank("中国民生银行", "CMBC")
            R.id.payh -> selectBank("平安银行", "PAB")
            R.id.pfyh -> selectBank("上海浦东发展银行", "SPDB")
            R.id.zxyh -> selectBank("中信银行", "CITIC")
            R.id.xyyh -> selectBank("兴业银行", "CIB")
            R.id.gfyh -> selectBank("广东发展银行", "CGB")
            R.id.gdyh -> selectBank("中国光大银行", "CEB")
            else -> {
            }
        }
    }

    /**
     * 选择银行卡
     */
    private fun selectBank(bankName: String, bankId: String) {
        intent.putExtra("bankName", bankName)
        intent.putExtra("bankId", bankId)
        // The launching intent is reused, so any extras the caller put in it come back alongside
        // the two bank keys.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
