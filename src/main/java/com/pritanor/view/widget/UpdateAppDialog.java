/*
 * Shows an update prompt built from a JSON object. The constructor fills the text from its
 * contents array, keeps its downloadUrl, and wires the close and update buttons, while onCreate
 * sizes the window. The isForceUpdate flag decides whether the close button can dismiss the
 * dialog.
 */
package com.pritanor.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pritanor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAppDialog extends Dialog {
    public View view;
    public TextView txt_update_now;
    private TextView txt_update_info;
    private String url;
    public UpdateAppDialog(final Context context,final JSONObject data){
        super(context, R.style.KCornerDialog);
        view = View.inflate(context, R.layout.update_dialog, null);
        super.setContentView(view);

        txt_update_now = (TextView) view.findViewById(R.id.txt_update_now);
        txt_update_info = (TextView) view.findViewById(R.id.txt_update_info);
        try {
            JSONArray contents = data.getJSONArray("contents");
            String content="";
            // Each entry gets a trailing newline, so entries a and b become a, newline, b,
            // newline; if contents is missing, the JSONException skips both the text and url,
            // leaving url null.
            for (int i=0;i<contents.length();i++){
                content += contents.get(i)+"\n";
            }
            txt_update_info.setText(content);
            url  = data.getString("downloadUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Closing dismisses only when the update is not forced; a missing
                    // isForceUpdate key throws, which is caught, so the dialog stays open.
                    if(!data.getBoolean("isForceUpdate")){
                        dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        txt_update_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Hands the download link to whichever app handles a view intent; dismiss
                    // comes after startActivity, so if the launch throws, the exception is printed
                    // and the dialog stays.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    context.startActivity(intent);
                    dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window mWindow = getWindow();
        WindowManager.LayoutParams attr = mWindow.getAttributes();
        // Sets the width to three quarters of the display width, e.g. 1080 pixels gives 810.
        attr.width = (mWindow.getWindowManager().getDefaultDisplay().getWidth()*3/4);
    }
}
