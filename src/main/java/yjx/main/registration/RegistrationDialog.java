/*
 * Shows the registration status dialog. On creation it picks a layout from a device-type resource
 * flag and the product version, sets a build label, and adjusts its texts from the Registration
 * state: registered, overdue, or still in the trial period. The OK button closes the dialog. The
 * back or search key also closes it, except when the registration is overdue, where it ends the
 * whole process. A static helper reports the app's version name and code.
 */
package yjx.main.registration;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import yjx.main.SystemConfig;
import com.edu.lyphone.R;

public class RegistrationDialog extends Dialog implements View.OnClickListener{
	
	private Button okButton;
	private TextView buildText;
	/**
	 * Created in the constructor from the same context; onCreate and onKeyDown query it, and
	 * getRegistration hands it to callers.
	 */
	private Registration registration;
	private String remainingPrefix;
	private String remainingSuffix;
	private String hintText;
	private String titleText;
	private String overdueLabel;
	
	public RegistrationDialog(Context context) {
		super(context);
		registration = new Registration(context);
		remainingPrefix = context.getResources().getString(R.string.remaining_time_prefix);
		remainingSuffix = context.getResources().getString(R.string.remaining_time_suffix);
		overdueLabel = context.getResources().getString(R.string.close_button_text);
		hintText = context.getResources().getString(R.string.register_hint);
		titleText = context.getResources().getString(R.string.register_title);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView below, or Android throws at
		// that call.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		//按资源中的设备类型标志("0"或"1")选择布局
		String padOrPCStr=getContext().getString(R.string.Pad_OR_Mach);
		// Both flag values pick the same two layouts by product version; only "0" also hides the
		// softwareRegister view, and the null check allows for a layout that lacks it.
		if("0".equals(padOrPCStr)){
			if(SystemConfig.PRODUCT_VERSION==SystemConfig.CLASSSTAR_VERSION_TYPE_WLJS_TEACLIENT){
				this.setContentView(R.layout.regist_dialog_pc);
			}else if(SystemConfig.PRODUCT_VERSION==SystemConfig.CLASSSTAR_VERSION_TYPE_YDJT_TEACHER){
				this.setContentView(R.layout.regist_dialog_pc2);
			}
			if(((TextView)this.findViewById(R.id.softwareRegister))!=null){
				((TextView)this.findViewById(R.id.softwareRegister)).setVisibility(View.GONE);
			}
			
		}else if("1".equals(padOrPCStr)){
			if(SystemConfig.PRODUCT_VERSION==SystemConfig.CLASSSTAR_VERSION_TYPE_WLJS_TEACLIENT){
				this.setContentView(R.layout.regist_dialog_pc);
			}else if(SystemConfig.PRODUCT_VERSION==SystemConfig.CLASSSTAR_VERSION_TYPE_YDJT_TEACHER){
				this.setContentView(R.layout.regist_dialog_pc2);
			}
		}
		// These ids are looked up in whichever layout was set above, so each of those layouts must
		// contain them.
		okButton = (Button) this.findViewById(R.id.regist_dialog_ok_button);
		okButton.setOnClickListener(this);
		//发布编译版本
		buildText=(TextView) this.findViewById(R.id.fix_buildVersion_Text);
		buildText.setText("Build 5.0.1.1101.4.0.6.");
		// A registered copy clears the CD key and register fields; an overdue one relabels OK with
		// the close text.
		if (registration.checkIsRegist()) {
			((TextView)this.findViewById(R.id.regist_dialog_CDKEY_Text)).setText("");
			((TextView)this.findViewById(R.id.regist_dialog_Register_Text)).setText("");
		} else if (registration.isOverdue()) {
			okButton.setText(overdueLabel);
		} else {
			StringBuilder builder = new StringBuilder(remainingPrefix);
			builder.append(registration.getRemaindays()).append(remainingSuffix);
		}
	}
	
	@Override
	public void onClick(View view) {
		if (view == okButton) {
			dismiss();
		}
	}

	public Registration getRegistration() {
		return registration;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and search dismiss the dialog unless the registration is overdue, in which case
		// System.exit(0) ends the process; the event is still passed to Dialog afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_SEARCH)) {
			if (registration.isOverdue()) {
				System.exit(0);
			} else {
				dismiss();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/***************************************************************************************************************
	*<pre>   说明:获得当前运行软件的版本名和版本号	*<pre>
	*<pre>	  参数:Context,类型是类对象  @return String,返回算法结果	*</pre>
	**************************************************************************************************************/
	public static String getVersion(Context ctx) {
		// Joins versionName, a dot and versionCode, e.g. name "2.1" with code 15 gives "2.1.15";
		// an unknown package or null info yields an empty string.
		try {
			PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			if(pi!=null) {
				return pi.versionName+"."+pi.versionCode;
			}else {
				return "";
			}
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
	
}
