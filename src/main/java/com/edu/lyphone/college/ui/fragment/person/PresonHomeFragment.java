/*
 * Shows the signed-in user's profile and saves edits to it. Creating the view sends getUserById
 * for the stored user_id. The reply fills the activity's shared RegisterInfo and the text rows.
 * Row taps either open a sex or photo-source dialog or ask PersonInfoActivity to switch to an
 * editing fragment. Submit validates the fields, sends modifyMyMessage, and on that reply caches
 * the values and finishes the activity. A new avatar passes through onActivityResult: request 3
 * leads to cropping, request 2 to processing and a background upload whose setHeadSculpture reply
 * updates the image.
 */
package com.edu.lyphone.college.ui.fragment.person;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.model.ClientInfo;
import com.edu.lyphone.college.model.RegisterInfo;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.RegularUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.io.File;

import org.json.JSONObject;

import simplecropimage.CropImage;

import unnamed.HeadSculptureUploader;
import unnamed.PhotoSourceListener;
import unnamed.SexSelectListener;

import utility.BaseUtility;

public class PresonHomeFragment extends BaseFragment implements OnClickListener
{

    /**
     * Host activity, cast in onCreateView. Every row action and the RegisterInfo go through it.
     */
    private PersonInfoActivity activity;

    private LinearLayout realNameRow;

    private TextView realNameText;

    private LinearLayout serialRow;

    private TextView serialText;

    private LinearLayout emailRow;

    private TextView emailText;

    private LinearLayout sexRow, headRow, regionRow, phoneRow;

    private TextView sexText, phoneText, orgNameText;

    private ImageView headImage;

    /**
     * Last avatar bitmap taken from ClientInfo in the getUserById reply.
     */
    private Bitmap headBitmap;

    private Button submitButton;

    // 头像截取本地资源path
    private static String imagePath;

    /**
     * Static accessors expose the private activity and sex label to other classes that hold an
     * instance of this fragment.
     */
    public static PersonInfoActivity getPersonActivity(
            PresonHomeFragment homeFragment)
    {
        return homeFragment.activity;
    }

    public static TextView getSexView(PresonHomeFragment homeFragment)
    {
        return homeFragment.sexText;
    }

    /**
     * imagePath is static, so every instance and any caller of these accessors share one path.
     * onActivityResult and the setHeadSculpture reply both read and replace it.
     */
    public static String getImagePath()
    {
        return imagePath;
    }

    public static void setImagePath(String path)
    {
        imagePath = path;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_person_home, null);
        activity = (PersonInfoActivity) getActivity();
        realNameRow = (LinearLayout) view.findViewById(R.id.realname_row);
        realNameRow.setOnClickListener(this);
        realNameText = (TextView) view.findViewById(R.id.realname_text);
        serialRow = (LinearLayout) view.findViewById(R.id.serial_row);
        serialRow.setOnClickListener(this);
        serialText = (TextView) view.findViewById(R.id.serial_text);
        emailRow = (LinearLayout) view.findViewById(R.id.email_row);
        emailRow.setOnClickListener(this);
        emailText = (TextView) view.findViewById(R.id.email_text);
        sexText = (TextView) view.findViewById(R.id.person_sex_text);
        sexRow = (LinearLayout) view.findViewById(R.id.person_sex_row);
        headImage = (ImageView) view.findViewById(R.id.person_head_image);
        headRow = (LinearLayout) view.findViewById(R.id.person_head_row);
        phoneText = (TextView) view.findViewById(R.id.tv_phone);
        phoneRow = (LinearLayout) view.findViewById(R.id.person_phone_row);
        orgNameText = (TextView) view.findViewById(R.id.orgname_text);
        regionRow = (LinearLayout) view.findViewById(R.id.person_region_row);
        submitButton = (Button) view.findViewById(R.id.person_submit_button);
        errView = (TextView) view.findViewById(R.id.err);
        sexRow.setOnClickListener(this);
        headRow.setOnClickListener(this);
        phoneRow.setOnClickListener(this);
        regionRow.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        try
        {
            // The stored user_id, or an empty string when absent, selects whose profile is loaded.
            // Send errors are swallowed.
            JSONObject param = new JSONObject();
            param.put("id", ClientSocketUtil.getString("user_id", ""));
            NetUtil.sendGetMessage(param, "getUserById", getHandler());
        } catch (Exception e)
        {}

        return view;
    }

    @Override
    public void onClick(View v)
    {
        String errMsg = null;
        if (v == sexRow)
        {
            // Display labels and the values sent to the server are parallel arrays, so entry i of
            // one matches entry i of the other. The listener receives both.
            String[] sexes = new String[] { "男", "女" };
            String[] sexesVal = new String[] { "man", "woman" };
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    getActivity());
            builder.setTitle("修改性别");
            builder.setItems(sexes,
                    new SexSelectListener(PresonHomeFragment.this, sexes,
                            sexesVal));
            builder.show();
        } else if (v == headRow)
        {
            String[] infos = new String[] { "拍照", "从相册中选择" };
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    getActivity());
            builder.setTitle("修改头像");
            builder.setItems(infos,
                    new PhotoSourceListener(PresonHomeFragment.this));
            builder.show();
        } else if (v == phoneRow)
        {
            // Phone, region and the three text rows switch to other fragments in the host
            // activity. The text editor is told which field to edit by its key string.
            activity.toChangePhoneFragmentAction(null);
        } else if (v == regionRow)
        {
            activity.toRegionModiFragmentAction(null);
        } else if (v == realNameRow)
        {
            activity.toChangeTextFragmentAction(null, "realName");
        } else if (v == serialRow)
        {
            activity.toChangeTextFragmentAction(null, "serial");
        } else if (v == emailRow)
        {
            activity.toChangeTextFragmentAction(null, "email");
        } else if (v == submitButton)
        {
            RegisterInfo info = activity.getRegisterInfo();
            // Real name is required and may not contain emoji. The email and serial checks run
            // only when it passes.
            if (RegularUtil.isEmpty(realNameText.getText()))
            {
                errMsg = getResources().getString(R.string.real_name_null);
            } else
            {
                if (SystemUtil.isIncludeEmojiCharacter(realNameText.getText()
                        .toString()))
                {
                    errMsg = getResources().getString(R.string.special_char);
                }
            }
            if (errMsg == null)
            {
                // Email and serial are optional and are stored as empty strings when blank. Their
                // checks run in order, so if both fail, the serial's special_char message replaces
                // the email_format one.
                String email = "", serial = "";
                if (!RegularUtil.isEmpty(emailText.getText()))
                {
                    email = emailText.getText().toString().trim();
                    if (!RegularUtil.emailFormat(email))
                    {
                        errMsg = getResources()
                                .getString(R.string.email_format);
                    }
                }
                info.setEmail(email);
                if (!RegularUtil.isEmpty(serialText.getText()))
                {
                    serial = serialText.getText().toString().trim();
                    if (SystemUtil.isIncludeEmojiCharacter(serialText.getText()
                            .toString()))
                    {
                        errMsg = getResources().getString(
                                R.string.special_char);
                    } else
                    {
                        info.setSerial(serial);
                    }
                }
                info.setSerial(serial);
            }
            // Any error stops the save and shows the message in errView. Otherwise the real name
            // is copied into RegisterInfo and the whole profile is sent.
            if (errMsg != null)
            {
                errView.setVisibility(View.VISIBLE);
                errView.setText(errMsg);
            } else
            {
                activity.getRegisterInfo().setRealName(
                        realNameText.getText().toString());
                if (activity != null)
                {
                    try
                    {
                        JSONObject param = new JSONObject();
                        param.put("id", ClientSocketUtil.getString("user_id", ""));
                        param.put("serial", info.getSerial());
                        param.put("sex", info.getSex());
                        param.put("name", info.getRealName());
                        if (info.getEmail() != null)
                        {
                            param.put("email", info.getEmail());
                        }
                        param.put("phone", info.getPhone());
                        // The org serial goes out as regionId and is cached as orgId once the save
                        // succeeds.
                        param.put("regionId", info.getOrgSerial());
                        NetUtil.sendGetMessage(param, "modifyMyMessage", getHandler());
                    } catch (Exception e)
                    {}
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // Re-enabled on every message, whatever the outcome, before the base class filters it.
        submitButton.setEnabled(true);
        boolean flag = super.handleMessage(msg);
        if (flag)
        {
            switch (msg.what)
            {
                case -16777214:
                    if (msg.obj != null && (msg.obj instanceof JSONObject))
                    {
                        try
                        {
                            JSONObject jsonObj = (JSONObject) msg.obj;
                            if (jsonObj.has("method"))
                            {
                                String method = jsonObj.getString("method");
                                if (method.equals("getUserById"))
                                {
                                    // name, account, sex and phone are read with getString, which
                                    // throws when a key is missing. The catch below then drops the
                                    // rest of the update. regionName, regionType, mail and serial
                                    // are optional.
                                    JSONObject result = jsonObj
                                            .getJSONObject("result");
                                    if (result != null)
                                    {
                                        RegisterInfo info = activity
                                                .getRegisterInfo();
                                        // Creates a RegisterInfo and stores it on the activity the
                                        // first time, so later code calling getRegisterInfo finds
                                        // one.
                                        if (info == null)
                                        {
                                            info = new RegisterInfo();
                                            activity.setRegisterInfo(info);
                                        }
                                        info.setRealName(result
                                                .getString("name"));
                                        info.setAccount(result
                                                .getString("account"));
                                        info.setSex(result.getString("sex"));
                                        info.setPhone(result.getString("phone"));
                                        if (result.has("regionName"))
                                        {
                                            info.setOrgName(result
                                                    .getString("regionName"));
                                        }
                                        if (result.has("regionType"))
                                        {
                                            info.setOrgType(result
                                                    .getString("regionType"));
                                        }
                                        realNameText.setText(info.getRealName());
                                        ((TextView) getView().findViewById(
                                                R.id.username_text))
                                                .setText(info.getAccount());
                                        // Any sex value other than man is shown with the second
                                        // label.
                                        sexText.setText(info.getSex().equals(
                                                "man") ? "男" : "女");
                                        phoneText.setText(info.getPhone());
                                        orgNameText.setText(info.getOrgName());
                                        if (result.has("mail"))
                                        {
                                            info.setEmail(result
                                                    .getString("mail"));
                                            emailText.setText(info.getEmail());
                                        }
                                        // Teachers see a different caption on the serial row.
                                        if (SystemUtil.isTeacher())
                                        {
                                            ((TextView) getView()
                                                    .findViewById(
                                                            R.id.person_serial_text_))
                                                    .setText("工号");
                                        }
                                        if (result.has("serial"))
                                        {
                                            info.setSerial(result
                                                    .getString("serial"));
                                            serialText.setText(info.getSerial());
                                        }
                                        // The avatar comes from ClientInfo rather than from the
                                        // reply. A null bitmap leaves the current image.
                                        headBitmap = ClientInfo
                                                .getHeadSculptureImg();
                                        if (headBitmap != null)
                                        {
                                            headImage
                                                    .setImageDrawable(new BitmapDrawable(
                                                            headBitmap));
                                        }
                                    }
                                } else if (method.equals("setHeadSculpture"))
                                {
                                    // imagePath still holds the file produced in the request-2
                                    // step. It becomes the stored avatar path, and a file that
                                    // fails to decode leaves the old avatar.
                                    ClientInfo.setHeadSculpturePath(imagePath);
                                    Bitmap head = BitmapFactory
                                            .decodeFile(imagePath);
                                    if (head != null)
                                    {
                                        Bitmap roundedHead = BaseUtility
                                                .createCircleImage(head, 150);
                                        ClientInfo.setHeadSculptureImg(
                                                roundedHead);
                                        headImage.setImageDrawable(new BitmapDrawable(
                                                roundedHead));
                                    }
                                }else if(method.equals("modifyMyMessage")){
                                	// After a successful save, the edited values are cached in
                                	// ClientSocketUtil and the activity closes.
                                	RegisterInfo info = activity
                                            .getRegisterInfo();
                                	ClientSocketUtil.putString("name", info.getRealName());
                                	ClientSocketUtil.putString("serial", info.getSerial());
                                	ClientSocketUtil.putString("mail", info.getEmail());
                                	ClientSocketUtil.putString("orgId", info.getOrgSerial());
                                	getActivity().finish();
                                }
                            }
                        } catch (Exception e)
                        {}
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
        {
            // Request 3 brings back the source image. When imagePath is already set, that path is
            // used. Otherwise the path is resolved from the returned URI, and a missing intent
            // ends here.
            if (requestCode == 3)
            {
                if (imagePath == null)
                {
                    if (data == null)
                    {
                        return;
                    }
                    Uri uri = data.getData();
                    String[] proj = new String[] {
                            MediaStore.Images.Media.DATA,
                    };
                    // The media DATA column of the first row gives a file path. Without a cursor,
                    // the URI's own path is used.
                    Cursor cursor = activity.managedQuery(uri, proj, null,
                            null, null);
                    if (cursor != null)
                    {
                        int columnIndex = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        imagePath = cursor.getString(columnIndex);
                    } else
                    {
                        imagePath = uri.getPath();
                    }
                }
                String path = imagePath;
                Intent intent = new Intent(activity, CropImage.class);
                // The crop screen works on a copy of the image, and imagePath now points at that
                // copy. It is asked for a 3 by 2 aspect without scaling, and request code 2 marks
                // its reply.
                imagePath = SystemUtil.copyFile(path);
                intent.putExtra("image-path", imagePath);
                intent.putExtra("scale", false);
                int w = 3, h = 2;
                intent.putExtra("aspectX", w);
                intent.putExtra("aspectY", h);
                startActivityForResult(intent, 2);
            } else if (requestCode == 2)
            {
                // Request 2 follows cropping. The copied file is passed through getHeadSculpture
                // with 500 and 400, and imagePath takes the result. A null result uploads nothing;
                // otherwise the upload runs on a separate thread.
                if (imagePath != null) {
					File file = new File(imagePath);
					if (file.exists()) {
						String path = null;
						path = SystemUtil.getHeadSculpture(imagePath, 500, 400);
						imagePath = path;
						if (path != null)
						{
							Thread t = new Thread(
									new HeadSculptureUploader(
											PresonHomeFragment.this, path));
							t.start();
						}
					}
				}
            }
        }
    }

    /**
     * These setters change only the views. Submit reads the real name, email and serial texts back
     * into RegisterInfo.
     */
    public void setSerial(String text)
    {
        serialText.setText(text);
    }

    public void setEmail(String text)
    {
        emailText.setText(text);
    }

    public void setPhone(String text)
    {
        phoneText.setText(text);
    }

    public void setOrgName(String text)
    {
        orgNameText.setText(text);
    }

    public void setRealName(String text)
    {
        realNameText.setText(text);
    }
}
