/*
 * Shows the user's wallet balances and a list of records under three tabs: all records, earnings
 * and share rewards. initData shows the name and avatar from MApp.userInfo, opens a loading dialog
 * and requests the wallet. The wallet reply fills four balance texts and then loads the first page
 * of all records. Each tab click sets category, marks its own tab as selected and requests page 1
 * of ten rows. Each kind of record reply replaces the rows of the one shared adapter. The
 * withdrawal screen is opened for a result, and RESULT_OK fetches the wallet again.
 */
package com.pritanor.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.pritanor.R
import com.pritanor.common.base.BaseActivity
import com.pritanor.common.base.Global
import com.pritanor.common.util.DialogUtil
import com.pritanor.common.util.ImageLoader
import com.pritanor.model.bean.MyWalletBean
import com.pritanor.model.bean.MyWalletInfoBeanFenXiang
import com.pritanor.model.bean.MyWalletInfoBeanNew
import com.pritanor.model.bean.MyWalletInfoBeanShouYi
import com.pritanor.model.protocal.CommonProtocol
import com.pritanor.view.adapter.MyWalletAdapter

import kotlinx.android.synthetic.main.activity_my_wallet.*

import mapp.MApp

/**
 * @description: 我的钱包
 */
class MyWalletActivity : BaseActivity() {

    /**
     * 1 means all records, 2 earnings and 3 share rewards. The start value 1 matches the tab that
     * initView selects.
     */
    var category = 1
    /**
     * Set only when the "my_wallet" reply arrives, so code that reads it before then must check
     * isInitialized.
     */
    lateinit var myWalletBean: MyWalletBean
    val mCommonProtocol: CommonProtocol = CommonProtocol()
    /**
     * One adapter serves all three tabs; each reply swaps its rows, so the list shows whichever
     * reply arrived last.
     */
    var adapter: MyWalletAdapter = MyWalletAdapter(this, null)
    /**
     * 0 is the request code that onActivityResult matches when the withdrawal screen returns.
     */
    private var REQUST_CODE_TI_XIAN: Int = 0

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imagebutton_back -> finish()
            R.id.tv_all_record -> getAllRecordData()//全部记录
            R.id.tv_shouyi -> getShouYiData()//收益
            R.id.tv_fenxiangjiangli -> getFenXiangJiangLiData()//分享奖励
            R.id.tv_chakanmingxi -> goToMyWalletDetailActivity()//查看明细
            R.id.tv_tixian -> enterTiXianActivity()
        }
    }

    private fun enterTiXianActivity() {
        // If the withdrawal screen opens before the wallet reply, it gets no "yunbi" extra.
        if (this::myWalletBean.isInitialized) {
            intent.putExtra("yunbi", myWalletBean.data.availCashOutAmount)
        }

        // This reuses the activity's own intent, so extras added earlier, such as "category", go
        // along too.
        intent.setClass(this@MyWalletActivity, TiXianActivity::class.java)
        startActivityForResult(intent, REQUST_CODE_TI_XIAN)
    }

    private fun goToMyWalletDetailActivity() {

        // The detail screen gets the tab currently selected: 1, 2 or 3.
        intent.putExtra("category", category).setClass(this@MyWalletActivity, MyWalletDetailActivity::class.java)
        startActivity(intent)
    }

    private fun getFenXiangJiangLiData() { //分享奖励
        category = 3
        tv_all_record.isSelected = false
        tv_shouyi.isSelected = false
        tv_fenxiangjiangli.isSelected = true
        // Page 1 with size 10, so each tab lists at most the first ten records.
        mCommonProtocol.shareRewardRecords(this, 1, 10, this)
    }

    private fun getShouYiData() {//收益
        category = 2
        tv_all_record.isSelected = false
        tv_shouyi.isSelected = true
        tv_fenxiangjiangli.isSelected = false
        mCommonProtocol.prodIncomeRecords(this, 1, 10, this)
    }

    private fun getAllRecordData() {//全部记录
        category = 1
        tv_all_record.isSelected = true
        tv_shouyi.isSelected = false
        tv_fenxiangjiangli.isSelected = false
        mCommonProtocol.transitionRecords(this, 1, 10, this)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_my_wallet
    }

    override fun initView() {
        tv_all_record.isSelected = true
        initRecyclerView()
    }

    private fun initRecyclerView() {
        rv_jilu.isNestedScrollingEnabled = false
        rv_jilu.layoutManager = LinearLayoutManager(Global.mContext, LinearLayoutManager.VERTICAL, false)
        rv_jilu.adapter = adapter

    }

    override fun initListener() {
        imagebutton_back.setOnClickListener(this)
        tv_all_record.setOnClickListener(this)
        tv_shouyi.setOnClickListener(this)
        tv_fenxiangjiangli.setOnClickListener(this)
        tv_chakanmingxi.setOnClickListener(this)
        tv_tixian.setOnClickListener(this)
    }

    override fun initData() {
        var headImg = MApp.userInfo.headImg
        var headName = MApp.userInfo.username
        if (headImg != null) {
            //显示头像
            ImageLoader.imageLoaderHead(civ_user_icon,headImg)
        }
        tv_name.text = headName
        // Any reply closes this dialog, whether onSucceccData or onFailData handles it.
        DialogUtil.showDialog(this)
        mCommonProtocol.myWallet(this, this)
    }

    override fun onSucceccData(requestType: String?, msg: Message?) {
        // Record replies also close the dialog, even when no dialog was opened for them.
        DialogUtil.dimissDialog()
        if (requestType === "my_wallet") {//赋值
            // The reply holds an object that is already parsed, not a JSON string, so it is cast
            // directly.
            myWalletBean = msg?.obj as MyWalletBean
            refreshView(myWalletBean)
            // The list loads only after the balances arrive, so it stays empty until the wallet
            // request succeeds.
            mCommonProtocol.transitionRecords(this, 1, 10, this)
        }

        if (requestType === "my_wallet_all_recode_type") {//全部记录类型
            var myWalletBeanAll = msg?.obj as MyWalletInfoBeanNew

            // An empty page clears the rows, so no other tab's records stay under this one.
            adapter.setDatas(myWalletBeanAll.data.list)

        } else if (requestType === "my_wallet_earning_type") {//收益类型
            var myWalletShouYi = msg?.obj as MyWalletInfoBeanShouYi

            adapter.setDatas(myWalletShouYi.data.list)

        } else if (requestType === "my_wallet_share_award_type") {//分享奖励类型

            var myWalletFenXiang = msg?.obj as MyWalletInfoBeanFenXiang

            adapter.setDatas(myWalletFenXiang.data.list)
        }
    }

    /**
     * On failure the balances and the list keep their previous values.
     */
    override fun onFailData(requestType: String?, message: String?) {
        DialogUtil.dimissDialog()
    }

    private fun refreshView(myWalletBean: MyWalletBean) {
        myWalletBean.run {
            data.run {
                // Each of the four views shows one field of the wallet data as text.
                tv_yunbi_count.text = availCashOutAmount.toString()
                tv_yunbi_daifan.text = waitBackAmount.toString()
                tv_yundou_leiji.text = historyBackPoints.toString()
                tv_zhengzaifanhuan.text = backCount.toString()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUST_CODE_TI_XIAN && resultCode == Activity.RESULT_OK) {
            // The new wallet reply updates the balances and reloads all records, whichever tab is
            // marked selected.
            mCommonProtocol.myWallet(this, this)
        }
    }
}
