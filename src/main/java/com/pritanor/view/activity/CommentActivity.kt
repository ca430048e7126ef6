/*
 * Lets the user write a review, a rating and an anonymity choice for each product of one order,
 * then sends them in a single request. initData creates the adapter with no rows and asks
 * CommonProtocol for the order's products not yet commented on. The "get_uncomment_product_list"
 * reply is parsed with Gson and fills the adapter. Submit builds the body from the adapter's rows,
 * and the "comment_goods" reply decides between the success screen and a toast. adapter and
 * commonProtocol are lateinit and set only in initData, so the submit handler needs initData to
 * have run first.
 */
package com.pritanor.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pritanor.R
import com.pritanor.common.base.BaseActivity
import com.pritanor.common.base.Global
import com.pritanor.model.bean.CommGoodsBean
import com.pritanor.model.protocal.CommonProtocol
import com.pritanor.view.adapter.CommentDetailAdapter

import kotlinx.android.synthetic.main.activity_comment_order.*

import mapp.MApp

import org.json.JSONException
import org.json.JSONObject

/**
 * 发表评论
 */
class CommentActivity : BaseActivity() {
    override fun onClick(v: View) {
    }

    override fun getLayoutRes(): Int {
    return R.layout.activity_comment_order
    }


    override fun initView() {
        // ADJUST_PAN moves the window up rather than resizing the layout when the keyboard opens
        // over a review field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Global.setStatusBarColor(this,Color.WHITE)
    }

    override fun initListener() {
        img_back.setOnClickListener {
            finish()
        }

        txt_submit.setOnClickListener {
                    //去评论
                    val jsonObject = JsonObject()//第一层
                    // Each element is one object with content, score, isAnony and itemId, so the
                    // body looks like {"items":[{...},{...}],"oid":...}.
                    val array = JsonArray()//第二层的数组
                    for (i in 0 until adapter.getItemCount()) {//评论列表
                        // Text, rating and anonymity are read from the adapter's data, where each row
                        // keeps them, so rows scrolled away or reused count too.
                        val item = adapter.getItem(i)
                        var content = item.content//内容
                        // A row with no text still sends a "content" property, as an empty string.
                        if (content == null)
                            content = ""
                        // The rating is sent as a whole number through toInt.
                        val descNum = item.score.toInt() //评分
                        val isannoy = item.isAnony //是否匿名 False 否 True 是

                        val js = JsonObject()
                        js.addProperty("content",content)
                        js.addProperty("score",descNum)
                        js.addProperty("isAnony",isannoy)
                        js.addProperty("itemId",adapter.getItem(i).oitemId)
                        array.add(js)
                    }
                    jsonObject.add("items" , array)
                    // The order id comes from the first row only, and the one oid covers every
                    // item in the array.
                    jsonObject.addProperty("oid",adapter.getItem(0).oid)

                    commonProtocol.goodComment(this,this,jsonObject)

        }
    }

    lateinit var adapter: CommentDetailAdapter
    lateinit var commonProtocol: CommonProtocol
    override fun initData() {
        adapter = CommentDetailAdapter(this, null)
        rv_comments.setLayoutManager(LinearLayoutManager(this))
        rv_comments.setAdapter(adapter)
        // A missing "orderId" extra gives 0, and that 0 is still sent in the request.
        val orderId = intent.getIntExtra("orderId",0)

        commonProtocol = CommonProtocol()
        commonProtocol.getUncommentProd(this,this,orderId)
    }

    override fun onSucceccData(requestType: String, msg: Message) {
        if(requestType == "get_uncomment_product_list"){
            val json = (msg.obj as String)
            val myOrderBean = Gson().fromJson<CommGoodsBean>(json, CommGoodsBean::class.java)
            // The fetched list replaces the adapter's rows, and the submit handler later reads
            // those same rows.
            adapter.setDatas(myOrderBean.data.list)
        }
        if(requestType == "comment_goods"){
            val json = (msg.obj as String)
            try {
                val jsonObject = JSONObject(json)
                val str = jsonObject.getInt("status")
                // Only status 10 counts as success; any other value shows the failure toast and
                // keeps the screen open.
                if(str == 10){
                    // The flag is set in shared app state before this screen closes.
                    MApp.isrefresh = true
                    startActivity(Intent(this@CommentActivity,CommentSucclActivity::class.java))
                    finish()
                }else{
                    Toast.makeText(this,"评论失败",Toast.LENGTH_SHORT).show()
                }
            } catch (e: JSONException) {
                // Bad JSON or a missing "status" is only logged, with no toast and no navigation.
                e.printStackTrace()
            }
        }
    }


}
