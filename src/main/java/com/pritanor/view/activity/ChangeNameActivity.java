/*
 * Edits the user name and returns it to the caller as the "name" result extra, which is an empty
 * string when the field is blank. The result is set both when the title back icon is tapped and
 * when the hardware back key is released, so either route back returns the text.
 */
package com.pritanor.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;

public class ChangeNameActivity extends BaseActivity {

    private RelativeLayout rllTitle;
    private ImageView imagebuttonBack;
    private EditText editUserName;

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_change_name;
    }

    @Override
    public void initView() {
        rllTitle = (RelativeLayout) findViewById(R.id.rll_title);
        imagebuttonBack = (ImageView) findViewById(R.id.imagebutton_back);
        editUserName = (EditText) findViewById(R.id.edit_user_name);
        Global.moveViewDown(rllTitle);
        Global.setStatusBarColor(this, Color.WHITE);

    }

    @Override
    public void initListener() {
        imagebuttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getChangeName();
                finish();

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Sets the result before super handles the key, so it is in place before the activity can
        // finish.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            getChangeName();
        }
        return super.onKeyUp(keyCode, event);
    }

    private void getChangeName() {
        String name = editUserName.getText().toString().trim();
        Intent intent = new Intent();
        // Both branches store a String, so the caller always finds "name"; input of only spaces
        // trims to "" and takes the else branch.
        if (!TextUtils.isEmpty(name)) {
            intent.putExtra("name", name);
        } else {
            intent.putExtra("name", "");
        }
        // Always RESULT_OK, even when the name is empty.
        setResult(RESULT_OK, intent);
    }
}
