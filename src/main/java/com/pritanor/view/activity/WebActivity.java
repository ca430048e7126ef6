/*
 * Picks its title and HTML source from the launching intent in initData, either straight from
 * extras or through a server request whose answer arrives in onSucceccData or onFailData. Both
 * paths end in showContent, which hands the HTML string to the WebView. The progress dialog opened
 * before a request is closed in both callbacks, so each request path must end in one of them.
 */
package com.pritanor.view.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.util.DialogUtil;
import com.pritanor.model.bean.ProtocolBean;
import com.pritanor.model.protocal.CommonProtocol;

/**
 * Shows an agreement or an FAQ answer. Extra "type": 0 (also when missing) the user agreement and
 * 1 the VIP agreement, both fetched from the server; 2 and 3 (common and VIP FAQ) show the given
 * "title" and "content".
 */
public class WebActivity extends BaseActivity {

    private ImageView imagebuttonBack;
    private TextView tvTitle;
    private WebView webView;

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        imagebuttonBack = (ImageView) findViewById(R.id.imagebutton_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.web_view);
    }

    @Override
    public void initListener() {
        imagebuttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Any type other than 0 or 1, not just 2 and 3, takes the extras branch at the end.
        int type = intent.getIntExtra("type", 0);
        if (type == 0) {
            tvTitle.setText(R.string.web_register_agreement);
            // The dialog opened here is dismissed only in onSucceccData or onFailData.
            DialogUtil.showDialog(this);
            new CommonProtocol().getRegisterInfo(this);
        } else if (type == 1) {
            tvTitle.setText(R.string.web_vip_agreement);
            DialogUtil.showDialog(this);
            new CommonProtocol().getVipProtocolInfo(this);
        } else {
            tvTitle.setText(intent.getStringExtra("title"));
            showContent(intent.getStringExtra("content"));
        }
    }

    private void showContent(String content) {
        // With a null base URL the page loads as about:blank, so relative links and images in the
        // HTML have nothing to resolve against.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        DialogUtil.dimissDialog();
        // Both agreement requests share this handler, and msg.obj is cast to ProtocolBean, so
        // either request must deliver that type; other request types only close the dialog.
        if (requestType.equals("register_info") || requestType.equals("vip_protocol_info")) {
            ProtocolBean bean = (ProtocolBean) msg.obj;
            showContent(bean.getData().getContent());
        }
    }

    @Override
    public void onFailData(String requestType, String msg) {
        // A failure only closes the dialog; the title stays set and the WebView shows nothing.
        DialogUtil.dimissDialog();
    }
}
