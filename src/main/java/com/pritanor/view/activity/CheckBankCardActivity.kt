/*
 * Lists the user's withdrawal bank cards and returns the chosen one to the caller. initData
 * requests the list through CommonProtocol, and onSucceccData passes it to the adapter.
 * tv_choose_bank opens BindBankActivty, and a successful bind calls initData again so the new card
 * appears. Leaving through the back button or the back key puts the first selected card into the
 * result as a Serializable "bank" extra.
 */
package com.pritanor.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View

import com.pritanor.R
import com.pritanor.common.base.BaseActivity
import com.pritanor.model.bean.TiXianBankListBean
import com.pritanor.model.protocal.CommonProtocol
import com.pritanor.view.adapter.TiXianBankAdapter

import kotlinx.android.synthetic.main.activity_chose_bank.*

import java.io.Serializable

/**
 *
 * 选择银行卡
 * */

class CheckBankCardActivity : BaseActivity() {
    val REQUSER_CODE = 0
    val mCommonProtocol = CommonProtocol()
    /**
     * Created with no data; rows appear only after the list response calls setDatas.
     */
    var adapter = TiXianBankAdapter(this, null)
    /**
     * Replaced by the response list. returnSelectedBank reads isSelected from these same objects.
     */
    var list: ArrayList<TiXianBankListBean.DataBean.ListBean> = ArrayList()
    override fun getLayoutRes(): Int {
        return R.layout.activity_chose_bank
    }

    override fun initView() {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        rv_bank_item.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_bank_item.adapter = adapter
    }

    override fun initListener() {
        imagebutton_back.setOnClickListener(this)
        tv_choose_bank.setOnClickListener(this)
    }

    override fun initData() {
        mCommonProtocol.getTiXianBankList(this, this)
    }

    override fun onSucceccData(requestType: String?, msg: Message?) {
        when (requestType) {
            "ti_xiang_bank_list_type" -> {
                val tiXianBankListBean = msg?.obj as TiXianBankListBean
                val shanghButtonContinue = tiXianBankListBean.data.list
                // The cast requires the bean's list to be an ArrayList at runtime.
                list = shanghButtonContinue as ArrayList<TiXianBankListBean.DataBean.ListBean>
                adapter.setDatas(list)
            }
        }
    }

    override fun onFailData(requestType: String?, message: String?) {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imagebutton_back -> finishCurrentActivity()
            R.id.tv_choose_bank -> bindBank()
        }
    }

    private fun bindBank() {
        startActivityForResult(Intent(this, BindBankActivty::class.java), REQUSER_CODE)
    }

    private fun finishCurrentActivity() {
        returnSelectedBank()
        finish()
    }

    /**
     * 将选择的银行卡返回Item
     */
    private fun returnSelectedBank() {
        // With an empty list or no selected item, no result is set and the caller sees the default
        // cancelled result. The loop stops at the first selected item.
        if (list.size > 0) {
            for (item in list) {
                if (item.isSelected) {
                    intent.putExtra("bank", item as Serializable)
                    setResult(Activity.RESULT_OK, intent)
                    return
                }
            }
        }
    }

    /**
     * Puts the selection into the result on the hardware back key, before the default handling
     * closes the activity.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            returnSelectedBank()
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list is reloaded only on RESULT_OK from BindBankActivty, which is returned after
        // server status 10.
        if (requestCode == REQUSER_CODE && resultCode == Activity.RESULT_OK) {
            initData()
        }
    }
}
