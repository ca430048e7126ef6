/*
 * Lets the user withdraw an amount of yunbi to a chosen bank card and keeps the shown withdrawable
 * balance in step. The starting balance comes from the intent. The card picked in
 * CheckBankCardActivity and any money handed back by the record screen both arrive through
 * onActivityResult. ensureTiXian checks the input and sends the request, and onSucceccData reads
 * the JSON answer and, on status 10, subtracts the amount that ensureTiXian stored in momeyDouble.
 * The back button and the back key both report RESULT_OK to the caller.
 */
package com.pritanor.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.pritanor.R
import com.pritanor.common.base.BaseActivity
import com.pritanor.common.base.Global
import com.pritanor.common.util.DialogUtil
import com.pritanor.model.bean.TiXianBankListBean
import com.pritanor.model.protocal.CommonProtocol
import kotlinx.android.synthetic.main.activity_tixian.*
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import org.json.JSONObject

class TiXianActivity : BaseActivity() {

    /**
     * The withdrawable balance; it caps the amount in ensureTiXian and appears in the input hint.
     */
    var yunbi = 0.0//原来总云币
    /**
     * Amount of the last request sent; onSucceccData subtracts it from yunbi when the withdrawal
     * succeeds.
     */
    var momeyDouble = 0.0
    val mCommonProtocol = CommonProtocol()

    val REQUST_CODE = 0
    val REQUST_CODE_TIXIAN_RECORD = 1

    /**
     * Id of the chosen card, passed to tiXian; it stays 0 until a card comes back from
     * CheckBankCardActivity.
     */
    var ubankId = 0

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imagebutton_back -> finishCurrentActivity()
            R.id.tv_ensure -> ensureTiXian()
            R.id.tv_genghuan -> selectedBankCar()
            R.id.txt_record -> enterTiXianRecord()//提现记录
        }
    }

    private fun enterTiXianRecord() {
        val intent = Intent(this@TiXianActivity, TiXianRecordActivity::class.java)
        startActivityForResult(intent, REQUST_CODE_TIXIAN_RECORD)
    }

    private fun finishCurrentActivity() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun ensureTiXian() {
        // The card check uses the label's text, which onActivityResult sets to the chosen bank's
        // name.
        val bankCard = tv_bank_card.text.toString().trim()
        var jiner = edit_tixianjiner.text.toString().trim()
        try {
            if (!TextUtils.isEmpty(bankCard)) {
                if (TextUtils.isEmpty(jiner)) {
                    jiner = "0"
                }
                momeyDouble = jiner.toDouble()
                if (momeyDouble <= 0) {
                    Global.showToast("请输入提现金额")
                } else {
                    // The limit is inclusive: with a balance of 100.0, an amount of 100.0 is sent
                    // and 100.01 is refused.
                    if (momeyDouble > yunbi) {
                        Global.showToast("输入金额超过 最大提现金额")
                    } else {
                        // The dialog is closed again in onSucceccData or onFailData.
                        DialogUtil.showDialog(this)
                        mCommonProtocol.tiXian(this, this, momeyDouble, "", ubankId)
                    }
                }
            } else {
                Global.showToast("请选择银行卡")
            }
        } catch(e: Exception) {
            Global.showToast("请确认你的输入")
        }
    }

    private fun selectedBankCar() {
        val intent = Intent(this@TiXianActivity, CheckBankCardActivity::class.java)
        startActivityForResult(intent, REQUST_CODE)
    }

    override fun getLayoutRes(): Int = R.layout.activity_tixian

    override fun initView() {
    }

    override fun initListener() {
        imagebutton_back.setOnClickListener(this)
        tv_genghuan.setOnClickListener(this)
        tv_ensure.setOnClickListener(this)
        txt_record.setOnClickListener(this)
    }

    override fun initData() {
        yunbi = intent.getDoubleExtra("yunbi", 0.00)
        edit_tixianjiner.hint = "可提现" + changeNum(yunbi) + "云币"
    }

    override fun onSucceccData(requestType: String?, msg: Message?) {
        DialogUtil.dimissDialog()
        if (requestType.equals("ti_xian_type")) {
            val obj = msg?.obj as String
            val jsonObject = JSONObject(obj)
            val msg = jsonObject.getString("msg")
            val statue = jsonObject.getInt("status")
            Global.showToast(msg)
            // Only status 10 changes the balance; with any other status the server's msg is shown
            // and the input is kept.
            if (statue == 10) {
                edit_tixianjiner.setText("")
                yunbi -= momeyDouble
                edit_tixianjiner.hint = "可提现" + changeNum(yunbi) + "云币"
            }
        }
    }

    override fun onFailData(requestType: String?, str: String?) {
        DialogUtil.dimissDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 选择银行卡
        if (requestCode == REQUST_CODE && resultCode == Activity.RESULT_OK) {
            val bankItem = data?.getSerializableExtra("bank") as TiXianBankListBean.DataBean.ListBean
            ubankId = bankItem.ubankId
            tv_bank_card.setText(bankItem.bankName)
        }

        //提现记录
        if (requestCode == REQUST_CODE_TIXIAN_RECORD && resultCode == 2) {
            // Only resultCode 2 from the record screen carries money back; other result codes
            // leave the balance alone.
            val extraYunB = data?.getDoubleExtra("money", 0.00)
            // This adds the refunded amount to the balance, so 100.0 plus 20.5 shows 120.5. The
            // hint and the limit check both use the new yunbi.
            yunbi += extraYunB!!
            edit_tixianjiner.hint = "可提现" + changeNum(yunbi) + "云币"
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Sets the same result as finishCurrentActivity, so leaving by the key or by the
            // button looks the same to the caller.
            setResult(Activity.RESULT_OK)
        }
        return super.onKeyUp(keyCode, event)
    }

    private fun changeNum(num: Double): Double {
        val df = DecimalFormat("#.00", DecimalFormatSymbols(Locale.US))
        return df.format(num).toDouble()
    }

}
