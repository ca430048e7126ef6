/*
 * Shows a paged list of wallet records for one of three categories, with pull to refresh and pull
 * up to load more. The category comes from the launching intent, and getNetWordData picks which
 * CommonProtocol request to send, passing this activity as the callback. Answers arrive in
 * onSucceccData, which matches the request type string, casts msg.obj to the matching bean and
 * hands the growing list to the adapter. pageNumber is the shared cursor: getData resets it, every
 * request advances it and onFailData steps it back.
 */
package com.pritanor.view.activity

import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.liaoinstan.springview.container.AliFooter
import com.liaoinstan.springview.container.AliHeader
import com.liaoinstan.springview.widget.SpringView
import com.pritanor.R
import com.pritanor.common.base.BaseActivity
import com.pritanor.common.base.Global
import com.pritanor.model.bean.MyWalletInfoBeanFenXiang
import com.pritanor.model.bean.MyWalletInfoBeanNew
import com.pritanor.model.bean.MyWalletInfoBeanShouYi
import com.pritanor.model.protocal.CommonProtocol
import com.pritanor.view.adapter.MyWalletDetailAdapter
import kotlinx.android.synthetic.main.activity_my_wallet_detail.*

class MyWalletDetailActivity : BaseActivity() {

    val mCommonProtocol: CommonProtocol = CommonProtocol()
    // Starts with no rows; data reaches it only through setDatas in onSucceccData.
    val adapter: MyWalletDetailAdapter = MyWalletDetailAdapter(this, null)

    // Holds the page the next request will ask for, not the last one loaded: once page 1 has been
    // requested it already reads 2.
    var pageNumber = 1//分页

    // Grows across pages; a new list is made only when a response has msg.what equal to 1, so
    // every other response appends to it.
    lateinit var list: MutableList<Any>

    var category = 0//类型 1 全部记录 2 商品收益 3 分享奖励

    override fun getLayoutRes(): Int = R.layout.activity_my_wallet_detail

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imagebutton_back -> finish()
        }
    }

    override fun initView() {
        initRecyclerView()
        initSpringView()
    }

    private fun initSpringView() {
        var header2 = AliHeader(Global.mContext, true)
        var footer2 = AliFooter(Global.mContext, true)
        springview.header = header2
        springview.footer = footer2
        springview.type = SpringView.Type.FOLLOW
    }

    private fun initRecyclerView() {
        rv_my_wallet_detail.setNestedScrollingEnabled(false)
        rv_my_wallet_detail.layoutManager = LinearLayoutManager(this@MyWalletDetailActivity)
        rv_my_wallet_detail.adapter = adapter
    }

    override fun initListener() {
        springViewListener()
        imagebutton_back.setOnClickListener(this)
    }

    private fun springViewListener() {
        springview.setListener(object : SpringView.OnFreshListener {
            override fun onLoadmore() {
                getNetWordData()
                // The pull indicator is closed as soon as the request is sent, without waiting for
                // the answer.
                springview.onFinishFreshAndLoad()
            }

            override fun onRefresh() {
                getData()
                springview.onFinishFreshAndLoad()
            }
        })
    }

    override fun initData() {
        // A value other than 1, 2 or 3 matches no branch in getNetWordData, so no request is sent.
        category = intent.getIntExtra("category", 1)
        getData()
    }

    private fun getData() {
        pageNumber = 1
        getNetWordData()
    }

    private fun getNetWordData() {
        when (category) {
            // Each branch asks for 10 rows of the current page and then bumps the counter: a
            // refresh sends page 1 and leaves 2, the next load-more sends 2 and leaves 3.
            1 -> mCommonProtocol.transitionRecords(this, pageNumber++, 10, this)
            2 -> mCommonProtocol.prodIncomeRecords(this, pageNumber++, 10, this)
            3 -> mCommonProtocol.shareRewardRecords(this, pageNumber++, 10, this)
        }
    }

    override fun onSucceccData(requestType: String?, msg: Message?) {
        // The three branches differ only in the bean type cast from msg.obj.
        if (requestType.equals("my_wallet_all_recode_type")) {
            if (msg != null && msg.what == 1) {
                list = ArrayList()
            }
            val bean: MyWalletInfoBeanNew = msg?.obj as MyWalletInfoBeanNew
            list.addAll(bean.data.list)
            adapter.setDatas(list)
        } else if (requestType.equals("my_wallet_earning_type")) {
            if (msg != null && msg.what == 1) {
                list = ArrayList()
            }
            val bean: MyWalletInfoBeanShouYi = msg?.obj as MyWalletInfoBeanShouYi
            list.addAll(bean.data.list)
            adapter.setDatas(list)
        } else if (requestType.equals("my_wallet_share_award_type")) {
            if (msg != null && msg.what == 1) {
                list = ArrayList()
            }
            val bean: MyWalletInfoBeanFenXiang = msg?.obj as MyWalletInfoBeanFenXiang
            list.addAll(bean.data.list)
            adapter.setDatas(list)
        }
    }


    override fun onFailData(requestType: String?, str: String?) {
        // Undoes the increment of the failed request so the next load-more asks for the same page:
        // a failed page 2 left the counter at 3, which drops back to 2. It never goes below 1.
        if (pageNumber > 1) pageNumber--
    }
}
