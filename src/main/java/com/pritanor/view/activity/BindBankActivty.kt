/*
 * Form for binding a bank card. The user picks a bank through BankCategoryActivity and fills in
 * name, card number, branch and phone; ensureBindCar then validates the form and sends it through
 * CommonProtocol.bindBankCard. The picked bank's code is kept in mBankId, and its name is shown in
 * tv_bank_name, which validation reads back. The server reply arrives in onSucceccData under
 * "bind_bank_card_type"; status 10 finishes with RESULT_OK so the opener can refresh.
 */
package com.pritanor.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.text.TextUtils
import android.view.View

import com.pritanor.R
import com.pritanor.common.base.BaseActivity
import com.pritanor.common.base.Global
import com.pritanor.common.util.Utils
import com.pritanor.model.protocal.CommonProtocol

import kotlinx.android.synthetic.main.activity_bind_bank.*

import org.json.JSONException
import org.json.JSONObject

class BindBankActivty : BaseActivity() {

    /**
     * Request code that links the bank picker launch to its result in onActivityResult.
     */
    val REQUST_CODE = 0
    /**
     * Stays empty until a bank is picked. Validation checks the bank name shown on screen, not
     * this field.
     */
    var mBankId = ""
    var mCommonProtocol = CommonProtocol()
    override fun getLayoutRes(): Int {
        return R.layout.activity_bind_bank
    }

    override fun initView() {
    }

    override fun initListener() {
        imagebutton_back.setOnClickListener(this)
        ll_choose_bank.setOnClickListener(this)
        tv_bind_card.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
       when(v?.id){
           R.id.imagebutton_back->finishCurrentActivity()
           R.id.ll_choose_bank->selectedBankCar()
           R.id.tv_bind_card->ensureBindCar()
       }
    }

    /**
     * 验证信息通过后，进行绑定银行卡
     */
    private fun ensureBindCar() {
        val name = edit_user_name.text.toString().trim()
        val bankCode = edit_user_bank.text.toString().trim()
        val bankName = tv_bank_name.text.toString().trim()
        val bankAdress = edit_user_bank_branch_adress.text.toString().trim()
        val phone = edit_user_phone.text.toString().trim()
        val bankId = mBankId
        // Checks run in field order and stop at the first failure, so only one toast shows. For
        // example, with both branch and phone empty, only the branch message appears.
        if (TextUtils.isEmpty(name)) {
            Global.showToast("请输入用户名")
            return
        }
        if (TextUtils.isEmpty(bankCode)) {
            Global.showToast("请输入银行卡号")
            return
        }
        if (TextUtils.isEmpty(bankName)) {
            Global.showToast("请选择银行类型")
            return
        }
        if (TextUtils.isEmpty(bankAdress)) {
            Global.showToast("请填写开户支行")
            return
        }
        if (TextUtils.isEmpty(phone)) {
            Global.showToast("请输入手机号码")
            return
        }
        // The mobile number format is checked only after the field is known to be non-empty.
        if (!Utils.isMobileNO(phone)) {
            Global.showToast("手机号码不正确")
            return
        }

      mCommonProtocol.bindBankCard(this,this,bankAdress,bankId,bankName,bankCode,name)
    }

    /**
     * 选择开户银行
     */
    private fun selectedBankCar() {
        startActivityForResult(Intent(this, BankCategoryActivity::class.java), REQUST_CODE)
    }

    private fun finishCurrentActivity(){
        this.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick fails the RESULT_OK test and keeps the earlier selection and mBankId.
        if (requestCode == REQUST_CODE && resultCode == Activity.RESULT_OK) {
            val bankName = data?.getStringExtra("bankName")
            // Expects the picker's result to carry "bankId"; the bank name is displayed as
            // received.
            mBankId = data?.getStringExtra("bankId")!!
            tv_bank_name.text = bankName
        }
    }

    override fun onSucceccData(requestType: String?, msg: Message?) {
       when(requestType){
           "bind_bank_card_type"->{
               // The reply is a JSON string in msg.obj holding an integer "status" and a string
               // "msg".
               val json = msg?.obj as String
               try {
                   val jsonObject = JSONObject(json)
                   val status = jsonObject.getInt("status")
                   val msg = jsonObject.getString("msg")
                   // The server message is shown for every status. Only status 10 closes the form
                   // with RESULT_OK; otherwise the user stays to correct the input. Malformed JSON
                   // is caught and only logged.
                   Global.showToast(msg)
                   if (status == 10) {
                       setResult(Activity.RESULT_OK);
                       finish()
                   }
               } catch (e: JSONException) {
                   e.printStackTrace()
               }
           }
       }
    }

    override fun onFailData(requestType: String?, message: String?) {

    }

}
