/*
 * Shows and edits the user's profile: name, sex, birthday and head picture. initData fetches the
 * profile through CommonProtocol, and onSucceccData fills the labels from it. Edits only change
 * the on-screen labels until the back button or back key calls upDataUserInfo, which reads the
 * labels back and sends them. The name comes from ChangeNameActivity through onActivityResult, the
 * sex from a panel that slides into view, and the birthday from a date picker. The picture comes
 * from the gallery once the storage permission is granted through MPermissions and the generated
 * proxy.
 */
package com.pritanor.view.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Keep;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.pritanor.R;
import com.pritanor.common.base.BaseActivity;
import com.pritanor.common.base.Global;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.common.util.PicUtil;
import com.pritanor.model.bean.UserInfoBean;
import com.pritanor.model.protocal.CommonProtocol;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@Keep
public class UserInfoActivity extends BaseActivity {
    /**
     * bitmap holds the rotated picture that is shown and uploaded. bitmap1 is the downsampled
     * decode before rotation.
     */
    private Bitmap bitmap,bitmap1;
    private RelativeLayout rllTitle;
    private ImageView imagebuttonBack;
    private RelativeLayout rllUserIcon;
    private TextView tvUserName;
    private TextView tvUserSex;
    private TextView tvUserShengri;
    private CircleImageView circleimageviewUserIcon;
    private RelativeLayout rllChangUserName;
    private RelativeLayout rllSex;
    private RelativeLayout rllShowSexSelected;
    private TextView tvCancer;
    private TextView tvMan;
    private TextView tvWomen;
    private RelativeLayout rllBirthday;
    /**
     * Used as the Y translation that pushes the sex panel below the screen. A translation of 0
     * brings it into view.
     */
    private float mScreenHeight;
    private UserInfoBean userInfoBean;
    /**
     * Request code for ChangeNameActivity. It must differ from RESULT_LOAD_IMAGE (2) so that
     * onActivityResult can tell the two results apart.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Must equal the 101 that the permission proxy switches on, or the grant and deny callbacks
     * are never routed here.
     */
    private static final int REQUECT_CODE_READ_EXTERNAL_STORAGE = 101;
    private static final int RESULT_LOAD_IMAGE = 2;
    private CommonProtocol mCommonProtocol;
    /**
     * Set only by a gallery pick. While it is non-null, upDataUserInfo uploads the icon. It is
     * reset to null when the picked file cannot be decoded.
     */
    private String picturePath;
    @Override
    public int getLayoutRes() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        rllTitle = (RelativeLayout) findViewById(R.id.rll_title);
        imagebuttonBack = (ImageView) findViewById(R.id.imagebutton_back);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvUserSex = (TextView) findViewById(R.id.tv_user_sex);
        tvUserShengri = (TextView) findViewById(R.id.tv_user_shengri);
        circleimageviewUserIcon = (CircleImageView) findViewById(R.id.circleimageview_user_icon);
        rllChangUserName = (RelativeLayout) findViewById(R.id.rll_chang_user_name);
        rllSex = (RelativeLayout) findViewById(R.id.rll_sex);
        rllShowSexSelected = (RelativeLayout) findViewById(R.id.rll_show_sex_selected);
        mScreenHeight = Global.mScreenHeight;
        // The sex panel starts hidden, one screen height below its place.
        rllShowSexSelected.setTranslationY(mScreenHeight);
        tvCancer = (TextView) findViewById(R.id.tv_cancer);
        tvMan = (TextView) findViewById(R.id.tv_man);
        tvWomen = (TextView) findViewById(R.id.tv_women);
        rllBirthday = (RelativeLayout) findViewById(R.id.rll_birthday);
        rllUserIcon = (RelativeLayout) findViewById(R.id.rll_user_icon);
    }


    @Override
    public void initListener() {
        rllShowSexSelected.setOnClickListener(mClickListener);
        imagebuttonBack.setOnClickListener(mClickListener);
        rllChangUserName.setOnClickListener(mClickListener);
        rllSex.setOnClickListener(mClickListener);
        tvCancer.setOnClickListener(mClickListener);
        tvMan.setOnClickListener(mClickListener);
        tvWomen.setOnClickListener(mClickListener);
        rllBirthday.setOnClickListener(mClickListener);
        rllUserIcon.setOnClickListener(mClickListener);
    }
    @Override
    public void onClick(View v) {

    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.imagebutton_back:
                    // Sends the edited labels before the screen closes. The back key does the same
                    // through onKeyUp.
                    upDataUserInfo();
                    finish();
                    break;
                case R.id.rll_chang_user_name:
                    changeName();
                    break;
                case R.id.rll_sex:
                    selectedSex();
                    break;
                case R.id.tv_cancer:
                    hideSexSelected();
                    break;
                case R.id.tv_man:
                    manSexSelected();
                    break;
                case R.id.tv_women:
                    womenSexSelected();
                    break;
                // The panel's own area closes it as cancel does. Taps on its three text choices go
                // to their own cases above.
                case R.id.rll_show_sex_selected:
                    hideSexSelected();
                    break;
                case R.id.rll_birthday:
                    birthdaySelected();
                    break;
                case R.id.rll_user_icon:
                    selectedUserPic();
                    break;
            }
        }
    };

    private void selectedUserPic() {
        // The gallery does not open here. It opens from requestSdcardSuccess, which the proxy
        // calls when request 101 is granted.
        MPermissions.requestPermissions(this, REQUECT_CODE_READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void birthdaySelected() {
        // Only the year, month and day columns are shown. The chosen date overwrites the label in
        // yyyy-MM-dd form, which is the format getSecondsFromDate later parses.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvUserShengri.setText(getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("", "", "", "", "", "")
                .isCyclic(true).setTitleText("生日").setContentSize(18)
                .setCancelText("取消").setSubmitText("确定")
                .build();
        // The picker opens on today's date, not on the date currently in the label.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();

    }
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter on each call, using the default locale. For example, March 5 of 1990
        // gives 1990-03-05.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * True while the sex panel is in view, so that tapping the sex row toggles it.
     */
    private boolean sexSelected = false;
    private void womenSexSelected() {
        sexSelected = false;
        tvUserSex.setText("女");
        rllShowSexSelected.setTranslationY(mScreenHeight);
    }

    private void manSexSelected() {
        sexSelected = false;
        tvUserSex.setText("男");
        rllShowSexSelected.setTranslationY(mScreenHeight);
    }

    /**
     * Cancelling keeps the previous choice on the label.
     */
    private void hideSexSelected() {
        sexSelected = false;
        rllShowSexSelected.setTranslationY(mScreenHeight);
    }

    /**
     * A second tap on the sex row hides the panel without changing the label.
     */
    private void selectedSex() {
        if (sexSelected){
            sexSelected = false;
            rllShowSexSelected.setTranslationY(mScreenHeight);
        }else {
            sexSelected = true;
            rllShowSexSelected.setTranslationY(0);
        }
    }

    private void changeName() {
        Intent intent = new Intent(this, ChangeNameActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void initData() {
        mCommonProtocol = new CommonProtocol();
        mCommonProtocol.getUserInfo(this,this);
    }

    @Override
    public void onSucceccData(String requestType, Message msg) {
        // Only the profile fetch is handled. Responses to the update and upload requests fall
        // through.
        if (requestType.equals("get_user_info_type")){
            userInfoBean = (UserInfoBean) msg.obj;
            if (userInfoBean != null)
                refreshView();
        }
    }

    private void refreshView() {
        // Assumes getData, the username and the sex are non-null. Only the head image is checked
        // before use.
        tvUserName.setText(userInfoBean.getData().getUsername().trim());
        if (userInfoBean.getData().getHeadImg() != null) {
            ImageLoader.imageLoaderHead(circleimageviewUserIcon, userInfoBean.getData().getHeadImg());
        }
        tvUserSex.setText(userInfoBean.getData().getSex().trim());
        // Month and day are joined without padding: year 1990, month 3, day 5 gives 1990-3-5.
        // SimpleDateFormat still parses this with yyyy-MM-dd, because the dashes separate the
        // numeric fields.
        tvUserShengri.setText(userInfoBean.getData().getBirthYear() + "-" + userInfoBean.getData().getBirthMonth() + "-" + userInfoBean.getData().getBirthDay());
    }

    private void upDataUserInfo() {
        if (mCommonProtocol == null)
            mCommonProtocol = new CommonProtocol();
        String name = tvUserName.getText().toString().trim();
        String sex = tvUserSex.getText().toString().trim();
        String birthDay = tvUserShengri.getText().toString().trim();
        // A blank or unparseable label gives 0. The cast to int keeps the value only while it
        // stays within int range, about 68 years either side of 1970.
        long secondsFromDate = getSecondsFromDate(birthDay);
        int secondsBirthDay = (int) secondsFromDate;
        // The profile is sent only after a fetch has loaded one, so the labels are never sent
        // before they were filled.
        if (userInfoBean != null)
            mCommonProtocol.upDataUserInfo(this,secondsBirthDay,sex,name,this);
        // The upload uses bitmap, which a successful pick set. A failed decode cleared
        // picturePath, which skips this step.
        if (picturePath!=null){
            mCommonProtocol.upLoadUserIcon(this, PicUtil.GetImageStr(bitmap),name + ".png",this);
        }
    }
    /**
     * Parses yyyy-MM-dd in the default time zone and returns whole seconds since the epoch at
     * local midnight of that day. Null, blank or unparseable input returns 0.
     */
    public static long getSecondsFromDate(String expireDate) {
        long seconds = 0 ;
        String formatStr = "yyyy-MM-dd";
        if (expireDate != null && !expireDate.trim().equals("")) {
            SimpleDateFormat format = new SimpleDateFormat(formatStr);
            try {
                seconds = format.parse(expireDate).getTime()/1000;
                return  seconds;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return seconds;
    }

    @Override
    public void onFailData(String requestType, String message) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only a RESULT_OK return is read. An empty name extra leaves the current label in place.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");
            if (!name.equals(""))
                tvUserName.setText(name);
        }
        if (requestCode == RESULT_LOAD_IMAGE && resultCode ==RESULT_OK
                && null != data){
            Uri selectedImage = data.getData();
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            // Turns the picked content URI into a file path through the DATA column. When the
            // query gives no cursor, the URI's own path is used.
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            if (cursor==null){
                picturePath = selectedImage.getPath();
            }else {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex);
                cursor.close();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, decodeFile only fills in the size in options and
            // returns null. So bitmap is null until the rotation below.
            bitmap = BitmapFactory.decodeFile(picturePath, options);
            // 开始加载图片，不再是加载边框而是加载整幅图片了
            options.inJustDecodeBounds = false;
            // Decodes at one eighth of the width and height: a 4000x3000 photo becomes 500x375.
            // This keeps memory use and the encoded upload small.
            options.inSampleSize = 8;
            File file = new File(picturePath);
            // The EXIF orientation is read from the original file, because the decoded bitmap
            // carries no EXIF data.
            int degree =  readPictureDegree(file.getAbsolutePath());
            bitmap1 = BitmapFactory.decodeFile(picturePath, options);
            // A failed decode clears picturePath, so upDataUserInfo skips the icon upload and the
            // current icon stays.
            if (bitmap1 == null) {
                picturePath = null;
                return;
            }
            // Applies the EXIF angle so that the image appears upright. With 0 degrees, the bitmap
            // is only copied.
            bitmap = rotaingImageView(degree, bitmap1);
            circleimageviewUserIcon.setImageBitmap(bitmap);
        }
    }
    /**
     * Returns a new bitmap rotated by angle degrees. createBitmap sizes the result to the rotated
     * bounds, so 90 or 270 swaps width and height. The filter flag smooths the resampling.
     */
    public static Bitmap rotaingImageView(int angle , Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();;
        matrix.postRotate(angle);
        System.out.println("angle2="+ angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }
    public static int readPictureDegree(String path) {
        int degree  = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // A missing tag counts as normal. Only the three rotation values map to degrees, so
            // flipped or transposed orientations give 0, as does a file that cannot be read.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }


    @PermissionGrant(REQUECT_CODE_READ_EXTERNAL_STORAGE)
    public void requestSdcardSuccess() {
        Intent i = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(i, RESULT_LOAD_IMAGE);

    }

    @PermissionDenied(REQUECT_CODE_READ_EXTERNAL_STORAGE)
    public void requestSdcardFailed() {
        Toast.makeText(this, "请允许云裳会使用存储权限", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which dispatches through the proxy to
        // requestSdcardSuccess or requestSdcardFailed.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions,
                grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key sends the labels just as the back button does. The event is then passed to
        // the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            upDataUserInfo();
        }
        return super.onKeyUp(keyCode, event);
    }
}
