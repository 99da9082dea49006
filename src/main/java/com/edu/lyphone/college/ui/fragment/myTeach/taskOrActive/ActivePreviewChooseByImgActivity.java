/*
 * Shows one image-based choice activity as read-only ("look") or editable ("create", "edit"). In
 * the editable modes the teacher sets a name, single or multiple choice, lettered options added or
 * removed with buttons between four and nine, and one picture. With an "id" extra, onCreate
 * requests the stored activity, and handleMessage fills the fields and starts a picture download
 * that reports back through call. Pictures from the album, camera or preview screen arrive in
 * onActivityResult and are held in the static Bimp.tempSelectBitmap list, counted by photoCount.
 * Submitting uploads the first picture, call then sends the add or edit request, and the reply in
 * handleMessage closes the screen with RESULT_OK.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.dialog.AddPictureDialog;
import com.edu.lyphone.college.ebeans.NoScrollGridView;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.interfaces.IPicSelect;
import com.edu.lyphone.college.ui.AlbumActivity2;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.adapter.ActiveChooseAdapter;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.college.util.SystemUtil.UploadFileTask;
import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.StorageUtil;
import com.edu.lyphone.R;

/**
 * 功能描述：<br>
 * 按图选择预览
 */
public class ActivePreviewChooseByImgActivity extends BaseActivity implements OnClickListener, ICallback, IPicSelect {
    /**
     * activityId and parentId stay -1 when the intent lacks "id" or "pId", and an activityId of -1
     * skips the initial load. The add and remove buttons keep optionCount equal to optionList's
     * size; it starts at 4 to match the letters A to D added in onCreate.
     */
    private int activityId = -1, parentId = -1, optionCount = 4;
    /**
     * Shown while a load, upload or save is pending, and set to null once dismissed so later
     * messages do not dismiss it again.
     */
    private CProgressDialog progressDialog;
    private TextView titleView, submitView, editHintView, selectTypeHintView, optionLabelView;
    private EditText nameEdit;
    private ImageView photoView, addOptionView, removeOptionView;
    /**
     * Nine letters set the upper limit on options; optionLetters[optionCount] is the next letter
     * to add, so an add needs optionCount below 9.
     */
    private String[] optionLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I"};
    /**
     * Letters shown in the option grid, in letter order; every change is followed by
     * refreshOptionAdapter.
     */
    private ArrayList<String> optionList;
    private Button singleChoiceButton, multiChoiceButton;
    private LinearLayout selectTypeLayout, countLayout;
    private NoScrollGridView optionGrid;

    /**
     * selectType holds "danxuan" or "duoxuan" and is sent unchanged as selectType. photoPath is
     * the camera output file set by takePhoto. uploadedPath is cleared whenever a new picture is
     * chosen, and submit starts an upload only while it is null.
     */
    private String action, photoPath, uploadedPath, selectType = "danxuan";// 默认单选
    /**
     * Number of pictures picked, downloaded or taken; 0 means the default image is showing, and
     * both the picture click and submit branch on it.
     */
    private int photoCount = 0;
    /**
     * Picture paths received as selectContent from the server, one appended per load; call sends
     * this array as selectContent when the upload result is null.
     */
    private JSONArray selectContents = new JSONArray();
    /**
     * Becomes true when the screen opens in create mode, or when the preview returns with every
     * picture deleted.
     */
    private boolean created = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, otherwise Android rejects the window feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_preview_choose_by_img);

        titleView = (TextView) findViewById(R.id.pageTitleView);
        submitView = (TextView) findViewById(R.id.pageSubmitView);
        submitView.setOnClickListener(this);
        editHintView = (TextView) findViewById(R.id.editHintView);

        nameEdit = (EditText) findViewById(R.id.activity_name_edit);
        photoView = (ImageView) findViewById(R.id.choose_by_img_photo);
        photoView.setOnClickListener(this);

        selectTypeLayout = (LinearLayout) findViewById(R.id.select_type_layout);
        singleChoiceButton = (Button) findViewById(R.id.single_choice_button);
        singleChoiceButton.setOnClickListener(this);
        multiChoiceButton = (Button) findViewById(R.id.multi_choice_button);
        multiChoiceButton.setOnClickListener(this);
        addOptionView = (ImageView) findViewById(R.id.choice_add_img_button);
        addOptionView.setOnClickListener(this);
        removeOptionView = (ImageView) findViewById(R.id.choice_remove_img_button);
        removeOptionView.setOnClickListener(this);
        optionGrid = (NoScrollGridView) findViewById(R.id.choice_option_grid);

        countLayout = (LinearLayout) findViewById(R.id.lookLayout);
        selectTypeHintView = (TextView) findViewById(R.id.select_type_hint_view);
        optionLabelView = (TextView) findViewById(R.id.option_label);

        optionList = new ArrayList<String>();
        optionList.add(optionLetters[0]);
        optionList.add(optionLetters[1]);
        optionList.add(optionLetters[2]);
        optionList.add(optionLetters[3]);
        refreshOptionAdapter();
        // Bimp.tempSelectBitmap is a static list that outlives this screen, so it is emptied here
        // to keep an earlier screen's pictures from showing or being uploaded for this activity.
        Bimp.tempSelectBitmap.clear();

        Intent intent = this.getIntent();
        if (intent != null) {
            if (intent.hasExtra("id"))
                activityId = intent.getIntExtra("id", -1);
            if (intent.hasExtra("action")) {
                action = intent.getStringExtra("action");
                // In look mode the submit view carries the tag "edit", so its first click switches
                // the screen to editing instead of sending anything. The photo stays clickable so
                // the stored picture can still be previewed.
                if (action.equals("look")) {
                    titleView.setText("查看按图选择");
                    submitView.setText("编辑");
                    submitView.setTag("edit");
                    nameEdit.setFocusable(false);
                    photoView.setEnabled(true);
                    photoView.setClickable(true);
                    editHintView.setVisibility(View.VISIBLE);
                    nameEdit.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    nameEdit.setTextSize(14.0f);
                    nameEdit.setTextColor(getResources().getColor(R.color.text_hint_gray));

                    countLayout.setVisibility(View.VISIBLE);
                    selectTypeLayout.setVisibility(View.GONE);
                } else {
                    if (action.equals("create"))
                        titleView.setText("新建按图选择");
                    else if (action.equals("edit"))
                        titleView.setText("编辑按图选择");
                    submitView.setText("完成");
                    submitView.setTag("submit");
                    nameEdit.setFocusable(true);
                    countLayout.setVisibility(View.GONE);
                    selectTypeLayout.setVisibility(View.VISIBLE);

                    if (action.equals("create"))
                        created = true;
                }
            }
            if (intent.hasExtra("pId"))
                parentId = intent.getIntExtra("pId", -1);
        }

        // Any id other than -1 loads the stored activity; the progress dialog is closed by
        // whatever message handleMessage receives next.
        if (activityId != -1) {
            try {
                progressDialog = CProgressDialog.createDialog(this);
                progressDialog.show();
                JSONObject json = new JSONObject();
                json.put("id", activityId);
                NetUtil.sendGetMessage(json, "getClassroomInteractById", getHandler());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dismissed on every message before success is checked, so a failed request also clears
        // the dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // When super.handleMessage rejects the message, the submit view is re-enabled so the user
        // can retry. Only msg.what -16777214 is handled, and the reply is routed by the method
        // name it carries.
        if (super.handleMessage(msg)) {
            switch (msg.what) {
                case -16777214:
                    if (msg.obj != null && msg.obj instanceof JSONObject) {
                        JSONObject object = (JSONObject) msg.obj;
                        try {
                            if (object.has("method")) {
                                String method = object.getString("method");
                                if (method.equals("getClassroomInteractById")) {
                                    if (object.has("result")) {
                                        JSONObject result = object.getJSONObject("result");

                                        if (result.has("name"))
                                            nameEdit.setText(result.getString("name"));
                                        // Any selectType other than "danxuan" is shown and kept as
                                        // multiple choice.
                                        if (result.has("selectType")) {
                                            if (result.getString("selectType").equals("danxuan")) {
                                                singleChoiceButton.setBackgroundResource(R.drawable.btn_leftchoose);
                                                singleChoiceButton.setTextColor(getResources().getColor(R.color.white));
                                                multiChoiceButton.setBackgroundResource(R.drawable.btn_rightnochoose);
                                                multiChoiceButton.setTextColor(getResources().getColor(R.color.text_gray));
                                                selectTypeHintView.setText(getString(R.string.select_type_danxuan_hint));
                                                selectType = "danxuan";
                                            } else {
                                                multiChoiceButton.setBackgroundResource(R.drawable.btn_leftchoose);
                                                multiChoiceButton.setTextColor(getResources().getColor(R.color.white));
                                                singleChoiceButton.setBackgroundResource(R.drawable.btn_rightnochoose);
                                                singleChoiceButton.setTextColor(getResources().getColor(R.color.text_gray));
                                                selectTypeHintView.setText(getString(R.string.select_type_duoxuan_hint));
                                                selectType = "duoxuan";
                                            }
                                        }
                                        // Letters up to selectCount are appended to the grid when
                                        // missing, and the label puts a space before each one. For
                                        // example, selectCount 6 gives the label " A B C D E F"
                                        // and adds E and F to the grid.
                                        if (result.has("selectCount")) {
                                            optionCount = result.getInt("selectCount");
                                            String text = "";
                                            for (int i = 0; i < optionCount; i++) {
                                                text = text + " " + optionLetters[i];
                                                if (!optionList.contains(optionLetters[i]))
                                                    optionList.add(optionLetters[i]);
                                            }
                                            refreshOptionAdapter();
                                            optionLabelView.setText(text);
                                        }
                                        // The stored path is also kept in selectContents for the
                                        // save in call. The downloaded file comes back through
                                        // call with params[2] equal to 1.
                                        if (result.has("selectContent")) {
                                            String selectContent = result.getString("selectContent");
                                            selectContents.put(selectContent);
                                            SystemUtil.downloadFile(selectContent, null, 1, this, 0);
                                        }
                                    }
                                } else if (method.equals("addCloudBoardActivity") || method.equals("editClassroomInteractFile")) {
                                    // A reply to either save request returns RESULT_OK to the
                                    // caller and closes this screen.
                                    setResult(RESULT_OK, new Intent());
                                    finish();
                                } else if (method.equals("deleteFiles")) {
                                }
                            }
                        } catch (Exception e) {
                            Log.e("err", e.getMessage());
                        }
                    }
                    break;
            }
        } else {
            submitView.setClickable(true);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // The two choice buttons only restyle themselves and set selectType; the hint text changes
        // only when a stored activity is loaded.
        if (v == singleChoiceButton) {
            singleChoiceButton.setBackgroundResource(R.drawable.btn_leftchoose);
            singleChoiceButton.setTextColor(getResources().getColor(R.color.white));
            multiChoiceButton.setBackgroundResource(R.drawable.btn_rightnochoose);
            multiChoiceButton.setTextColor(getResources().getColor(R.color.text_gray));
            selectType = "danxuan";
        } else if (v == multiChoiceButton) {
            singleChoiceButton.setBackgroundResource(R.drawable.btn_rightnochoose);
            singleChoiceButton.setTextColor(getResources().getColor(R.color.text_gray));
            multiChoiceButton.setBackgroundResource(R.drawable.btn_leftchoose);
            multiChoiceButton.setTextColor(getResources().getColor(R.color.white));
            selectType = "duoxuan";
        } else if (v == addOptionView) {
            // Adding takes the letter at index optionCount before incrementing. With 4 options it
            // appends "E" (index 4) and optionCount becomes 5; at 9 there is no letter left, so an
            // alert is shown instead.
            if (optionCount >= 9)
                showAlter(R.string.error_choose_option_add_hint);
            else {
                optionList.add(optionLetters[optionCount]);
                refreshOptionAdapter();
                optionCount++;
            }
        } else if (v == removeOptionView) {
            // Removing drops the grid entry at index optionCount - 1. From 5 options, "E" goes and
            // optionCount returns to 4, which is the floor.
            if (optionCount <= 4)
                showAlter(R.string.error_choose_option_remove_hint);
            else {
                optionList.remove(optionCount - 1);
                refreshOptionAdapter();
                optionCount--;
            }
        } else if (v == photoView) {
            // With no picture yet, AddPictureDialog offers the album or the camera and reports the
            // choice to selectPic. Otherwise the preview opens at the first picture, read-only in
            // look mode.
            if (photoCount <= 0) {
                AddPictureDialog dialog = new AddPictureDialog(this, false);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setParent(this);
                dialog.show();
            } else {
                if (Bimp.tempSelectBitmap.size() > 0) {
                    Intent i = new Intent();
                    i.putExtra("position", "0");
                    i.setClass(this, PhotoViewPager.class);
                    if (action.equals("look"))
                        i.putExtra("type", "look");
                    startActivityForResult(i, 5);// 预览当列表为空时回传的值是5
                }
            }
        } else if (v == submitView) {
            // The tag, not the visible text, selects the behaviour: "submit" validates and saves,
            // and "edit" switches look mode to editing.
            if (submitView.getTag().toString().equals("submit")) {
                // Disabled at once to block repeated taps while validation, upload and save run.
                // Each failure branch re-enables it, and a finished save closes the screen.
                submitView.setClickable(false);
                String name = nameEdit.getText().toString().trim();
                if (name == null || name.equals("")) {
                    showAlter(R.string.error_input_activity_name_hint);
                    submitView.setClickable(true);
                } else {
                    // A picture is required; photoCount stays 0 until one is picked, downloaded or
                    // taken.
                    if (photoCount <= 0) {
                        showAlter(R.string.error_choose_by_img_hint);
                        submitView.setClickable(true);
                    } else {
                        // The dialog stays up through the upload and is dismissed by the save
                        // reply in handleMessage, or in this method or in call when the upload
                        // cannot start or reports an error.
                        progressDialog = CProgressDialog.createDialog(ActivePreviewChooseByImgActivity.this);
                        progressDialog.show();
                        int photoSize = Bimp.tempSelectBitmap.size();
                        // Only the first picture is uploaded, and only when no upload path is set.
                        // checkImgSize may return null, in which case no upload starts and submit
                        // is re-enabled.
                        if (uploadedPath == null && photoSize > 0) {
                            String checkedPicPath = checkImgSize(Bimp.tempSelectBitmap.get(0).getImagePath());
                            if (checkedPicPath != null)
                                new UploadFileTask(ActivePreviewChooseByImgActivity.this, 0).execute(checkedPicPath);
                            else {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                    progressDialog = null;
                                }
                                submitView.setClickable(true);
                            }
                        }
                    }
                }
            } else if (submitView.getTag().toString().equals("edit")) {
                // Switches look mode to editing in place, without reloading. action becomes "edit"
                // so the later save in call sends editClassroomInteractFile with this activityId.
                titleView.setText("编辑按图选择");
                submitView.setText("完成");
                submitView.setTag("submit");
                action = "edit";
                nameEdit.setFocusable(true);
                // setFocusable(false) in look mode also cleared touch-mode focusability, so both
                // are set again before the field can take focus.
                nameEdit.setFocusableInTouchMode(true);
                nameEdit.requestFocus();
                nameEdit.setSelection(nameEdit.getText().toString().trim().length());// 光标移到末尾
                editHintView.setVisibility(View.GONE);
                nameEdit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                nameEdit.setTextSize(16.0f);
                nameEdit.setTextColor(getResources().getColor(R.color.text_gray_deep));

                countLayout.setVisibility(View.GONE);
                selectTypeLayout.setVisibility(View.VISIBLE);
                photoView.setEnabled(true);
                photoView.setClickable(true);
            }
        }
    }

    private void refreshOptionAdapter() {
        // subList returns a view backed by optionList, and a structural change to optionList
        // invalidates earlier views. A new adapter is therefore built after every change instead
        // of reusing the old one.
        List<String> items = optionList.subList(0, optionList.size());
        ActiveChooseAdapter optionAdapter = new ActiveChooseAdapter(this, items, null);
        optionGrid.setAdapter(optionAdapter);
        optionAdapter.notifyDataSetChanged();
    }

    /**
     * 方法描述：启动系统相机进行拍照。
     * 功能详述：在拍照前先检测SD卡是否可用，照片保存到接收文件目录下以当前时间命名的文件中。
     *
     * @param type 启动相机时使用的请求码。
     */
    public void takePhoto(int type) {
        // Cleared first so a previous path is not reused when the storage check below stops early.
        photoPath = null;
        // 使用系统相机拍照
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Log.i("SD card", "SD card is not avaiable/writeable right now.");
            return;
        }
        // 创建Intent，用于启动系统相机应用
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 生成用于保存拍摄照片的文件路径
        photoPath = StorageUtil.getReceiveFileDir() + String.valueOf(System.currentTimeMillis()) + ".jpg";
        // 将文件对象转变成Uri对象
        Uri uri = Uri.fromFile(new File(photoPath));
        // 指定照片保存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // type is the request code; selectPic passes 6, which onActivityResult treats as a camera
        // result.
        this.startActivityForResult(intent, type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album results are matched by result code 4 or 18, and preview results by 5, whatever the
        // request code. The camera branch is reached only when the result code is none of these.
        if (resultCode == 4 || resultCode == 18) {
            int size = Bimp.tempSelectBitmap.size();
            if (size > 0) {
                uploadedPath = null;//每次选择图片都要重置上传的图片路径
                // Only the first picture is displayed, matching submit, which uploads only the
                // first one.
                photoView.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                photoCount = size;
            }
        } else if (resultCode == 5) {//预览删除图片返回的值是5
            int size = Bimp.tempSelectBitmap.size();
            if (size == 0) {//只有删除的情况
                if (!created)
                    created = true;
                //重置为初始图片
                photoView.setImageResource(R.drawable.record_img_default);
                photoCount = size;
            }
        } else if (requestCode == 6) {
            uploadedPath = null;//重置上传的图片路径
            // 拍照结束，使用保存下来的照片文件
            String filePath = photoPath;
            // The camera result code is not checked. When the camera wrote no file at photoPath,
            // the exists check returns without adding anything, and nothing is added once
            // photoCount reaches PublicWay.courseware_background_num.
            if (photoCount < PublicWay.courseware_background_num && filePath != null) {
                File imgFile = new File(filePath);
                if (!imgFile.exists())
                    return;
                ImageItem imgItem = new ImageItem();
                imgItem.imageId = "";
                imgItem.imagePath = filePath;

                Bimp.tempSelectBitmap.add(imgItem);
                photoView.setImageBitmap(imgItem.getBitmap());
                photoCount = 1;
            }
        }
    }

    /**
     * Receives both the download started in handleMessage and the UploadFileTask started on
     * submit. Either result is used only when params[1] is 0; otherwise the submit view is simply
     * re-enabled.
     */
    @Override
    public void call(Object... params) {
        // params[2]为1时params[0]是下载得到的图片文件，为2时params[0]是上传结果
        if ((Integer) params[1] == 0) {
            if ((Integer) params[2] == 1) {
                if (params[0] != null) {
                    // The downloaded file becomes the picture in Bimp.tempSelectBitmap, so a later
                    // preview or submit treats it like a picked one.
                    File file = (File) params[0];
                    ImageItem imgItem = new ImageItem();
                    imgItem.imageId = "";
                    imgItem.imagePath = file.getPath();
                    Bimp.tempSelectBitmap.add(imgItem);
                    photoView.setImageBitmap(imgItem.getBitmap());
                    photoCount = 1;
                    // When the file exists, the image is set a second time from the decoded file,
                    // replacing the bitmap taken from the ImageItem.
                    if (file.exists())
                        photoView.setImageDrawable(new BitmapDrawable(BitmapFactory.decodeFile(file.getAbsolutePath())));
                }
            } else if ((Integer) params[2] == 2) {// uploaded
                JSONObject object = (JSONObject) params[0];
                JSONObject json = new JSONObject();
                try {
                    // A null upload result falls back to the content paths loaded from the server.
                    // Only errorCode 0 with a result adds fileName, selectContent and fileSpace;
                    // any other code sends no save and re-enables submit.
                    if (object != null) {
                        if (object.has("errorCode")) {
                            int errorCode = object.getInt("errorCode");
                            if (errorCode == 0) {
                                if (object.has("result")) {
                                    JSONObject fileObject = object
                                            .getJSONObject("result");
                                    json.put("fileName",
                                            fileObject.getString("name"));
                                    json.put("selectContent",
                                            fileObject.getString("savePath"));
                                    json.put("fileSpace",
                                            fileObject.getInt("space"));
                                }
                            } else {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                    progressDialog = null;
                                }
                                submitView.setClickable(true);
                                return;
                            }
                        }
                    } else
                        json.put("selectContent", selectContents);
                    String name = nameEdit.getText().toString().trim();
                    // The edit request identifies the activity by id with type "activity". The
                    // create request attaches it to parentId and sends answer "A". Any other
                    // action sends nothing.
                    if (action.equals("edit")) {
                        json.put("activityType", "choose");
                        json.put("name", name);
                        json.put("selectType", selectType);
                        json.put("selectCount", optionCount);
                        json.put("id", activityId);
                        json.put("type", "activity");
                        NetUtil.sendGetMessage(json, "editClassroomInteractFile", getHandler());
                    } else if (action.equals("create")) {
                        json.put("activityType", "choose");
                        json.put("name", name);
                        json.put("selectType", selectType);
                        json.put("selectCount", optionCount);
                        json.put("answer", "A");
                        json.put("pId", parentId);
                        NetUtil.sendGetMessage(json, "addCloudBoardActivity", getHandler());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Any params[2] other than 1 or 2 only re-enables the submit view.
                submitView.setClickable(true);
            }
        } else {
            submitView.setClickable(true);
        }
    }

    @Override
    public void selectPic(int pos) {
        if (pos == 0) {//从相册选择
            Intent intent = new Intent(this, AlbumActivity2.class);
            intent.putExtra("limit", PublicWay.courseware_background_num);
            startActivityForResult(intent, 4);
        } else if (pos == 1) {//拍照
            takePhoto(6);
        }
    }

}
