package com.edu.lyphone.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.edu.lyphone.AppTestBase;
import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.MainTabActivity;
import com.edu.lyphone.college.ui.fragment.person.ModiPwdActivity;
import com.edu.lyphone.college.ui.fragment.person.PersonInfoActivity;
import com.edu.lyphone.college.ui.fragment.person.SettingActivity;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ui.login.AboutActivity;
import com.edu.lyphone.teaPhone.teacher.ui.login.VersionCheckDialog2;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import simplecropimage.CropImage;

import utility.StorageUtil;

/** The "my" tab - personal information, password, settings. */
public class PersonalTest extends AppTestBase {

	/** Logs in, opens the "my" tab and clicks the entry with the given id. */
	private void openFromMyTab(String account, int entry) throws Exception {
		MainTabActivity home = loginHome(account);
		home.findViewById(R.id.rb_mycontext).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		home.findViewById(entry).performClick();
	}

	/** The view of the fragment on top of the activity's fragment frame. */
	private static View top(Activity a, int frame) {
		ViewGroup root = (ViewGroup) a.findViewById(frame);
		return root.getChildAt(root.getChildCount() - 1);
	}

	@Test
	public void teacherChangesHisEmail() throws Exception {
		startPlatform();
		openFromMyTab("teacher01", R.id.presonView);
		final PersonInfoActivity a = start(PersonInfoActivity.class, nextStarted());
		idleUntil("the profile", () -> "teacher01@example.com".equals(((TextView) a.findViewById(R.id.email_text)).getText().toString()));
		assertEquals("工号", ((TextView) a.findViewById(R.id.person_serial_text_)).getText().toString());
		a.findViewById(R.id.email_row).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		EditText input = (EditText) top(a, R.id.tab_fragment).findViewById(R.id.text_real_name);
		input.setText("a@b.c");
		top(a, R.id.tab_fragment).findViewById(R.id.right_view).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("a@b.c", ((TextView) a.findViewById(R.id.email_text)).getText().toString());
		a.findViewById(R.id.person_submit_button).performClick();
		JsonObject modify = platform.waitFor("modifyMyMessage", 10000);
		assertEquals("a@b.c", modify.get("email").getAsString());
		assertEquals("T0001", modify.get("serial").getAsString());
		assertEquals("王老师", modify.get("name").getAsString());
		idleUntil("the screen closes", () -> a.isFinishing());
	}

	@Test
	public void studentTakesANewAvatarCropsAndUploadsIt() throws Exception {
		startPlatform();
		openFromMyTab("student01", R.id.myHeadSculpture);
		final PersonInfoActivity a = start(PersonInfoActivity.class, nextStarted());
		platform.waitFor("getUserById", 10000);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		a.findViewById(R.id.person_head_row).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 拍照
		shadowOf(Looper.getMainLooper()).idle();
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		FileOutputStream out = new FileOutputStream(photo.getPath());
		Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, out);
		out.close();
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);

		Intent cropIntent = shadowOf(a).getNextStartedActivityForResult().intent;
		final CropImage crop = start(CropImage.class, cropIntent);
		idleUntil("the crop box", () -> crop.mCrop != null);
		viewWithText(crop.getWindow().getDecorView(), "保存").performClick();
		idleUntil("the crop saved", () -> crop.isFinishing());
		shadowOf(a).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
		final JsonObject[] set = new JsonObject[1];
		idleUntil("setHeadSculpture", () -> (set[0] = platform.waitFor("setHeadSculpture", 20)) != null);
		assertTrue(set[0].get("savePath").getAsString().startsWith("headSculpture/"));
		assertTrue(new File(platform.storage(), set[0].get("savePath").getAsString()).isFile());
	}

	@Test
	public void studentPicksHerRegionAndSchool() throws Exception {
		startPlatform();
		openFromMyTab("student01", R.id.presonView);
		final PersonInfoActivity a = start(PersonInfoActivity.class, nextStarted());
		platform.waitFor("getUserById", 10000);
		a.findViewById(R.id.person_region_row).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final View region = top(a, R.id.tab_fragment);
		clickRow(region, R.id.province_list, "北京");
		clickRow(region, R.id.city_list, "北京市");
		assertEquals("北京_北京市", ((TextView) region.findViewById(R.id.region_text)).getText().toString());
		region.findViewById(R.id.confirm_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// the schools are asked for in the picked province and city
		JsonObject filter = platform.waitFor("getRegion", 10000).getAsJsonObject("filter");
		assertEquals("110000", filter.has("province") ? filter.get("province").getAsString() : null);
		assertEquals("110100", filter.get("area").getAsString());
		final View org = top(a, R.id.tab_fragment);
		clickRow(org, R.id.org_list_view, "Standin University");
		org.findViewById(R.id.submit_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Standin University", ((TextView) a.findViewById(R.id.orgname_text)).getText().toString());
		a.findViewById(R.id.person_submit_button).performClick();
		assertEquals("1", platform.waitFor("modifyMyMessage", 10000).get("regionId").getAsString());
	}

	/** Clicks the row of the list under root that shows text, once the list shows rows. */
	private void clickRow(View root, int list, String text) throws Exception {
		final ListView lv = (ListView) root.findViewById(list);
		idleUntil("rows", () -> lv.getChildCount() > 0);
		View row = viewWithText(lv, text);
		while (row.getParent() != lv) {
			row = (View) row.getParent();
		}
		row.performClick();
	}

	private static void typePasswords(Activity a, String old, String fresh, String confirm) {
		((EditText) a.findViewById(R.id.old_pwd_edit)).setText(old);
		((EditText) a.findViewById(R.id.new_pwd_edit)).setText(fresh);
		((EditText) a.findViewById(R.id.confirm_pwd_edit)).setText(confirm);
		a.findViewById(R.id.submit_btn).performClick();
	}

	@Test
	public void teacherChangesHisPassword() throws Exception {
		startPlatform();
		openFromMyTab("teacher01", R.id.modiPwdView);
		final ModiPwdActivity a = start(ModiPwdActivity.class, nextStarted());
		typePasswords(a, "teacher01", "teacher02", "teacher02");
		JsonObject change = platform.waitFor("changeMyPassword", 10000);
		assertEquals(SystemUtil.md5("teacher01").toUpperCase(), change.get("oldPwd").getAsString());
		assertEquals(SystemUtil.md5("teacher02").toUpperCase(), change.get("newPwd").getAsString());
		idleUntil("the success message", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleUntil("the screen closes", () -> a.isFinishing());
	}

	@Test
	public void passwordChangeRefusals() throws Exception {
		startPlatform();
		openFromMyTab("teacher01", R.id.modiPwdView);
		final ModiPwdActivity a = start(ModiPwdActivity.class, nextStarted());
		// a confirmation that differs is refused on the phone
		typePasswords(a, "teacher01", "teacher02", "teacher03");
		assertEquals(a.getString(R.string.pwd_checked_err), ((TextView) a.findViewById(R.id.grammar_notice_text)).getText().toString());
		// a wrong old password is refused by the platform, whose message is shown
		typePasswords(a, "wrong01", "teacher02", "teacher02");
		platform.waitFor("changeMyPassword", 10000);
		final TextView err = (TextView) a.findViewById(R.id.errView);
		idleUntil("the platform's message", () -> "原密码错误".equals(err.getText().toString()));
		assertEquals(1, platform.received().stream().filter(m -> m.startsWith("changeMyPassword")).count());
	}

	@Test
	public void settingsClearTheCacheOpenTheFolderCheckTheVersionAndShowAbout() throws Exception {
		startPlatform();
		openFromMyTab("student01", R.id.settingView);
		FileOutputStream cached = new FileOutputStream(StorageUtil.getReceiveFileDir() + "a.jpg");
		cached.write(new byte[2048]);
		cached.close();
		SettingActivity a = start(SettingActivity.class, nextStarted());
		TextView size = (TextView) a.findViewById(R.id.bufferView);
		assertEquals("2.00KB", size.getText().toString());
		a.findViewById(R.id.clearBufView).performClick();
		assertEquals("确定要清除缓存吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0.00B", size.getText().toString());

		a.findViewById(R.id.defaultDownloadView).performClick();
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

		// the platform holds release 2.01.0000, above the app's version: the update dialog downloads its package,
		// 1,050 KiB, and shows that size with the remainder's zeros
		FileOutputStream pkg = new FileOutputStream(new File(platform.storage(), "apk/lyphone-2.01.0000.apk"));
		pkg.write(new byte[1050 * 1024]);
		pkg.close();
		a.findViewById(R.id.verRefreshView).performClick();
		String version = a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionName;
		assertEquals(version, platform.waitFor("getNewestSoftwareVersion", 10000).get("code").getAsString());
		idleUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof VersionCheckDialog2);
		final Dialog update = ShadowDialog.getLatestDialog();
		assertEquals("发现新版本（2.01.0000），是否更新？", ((TextView) update.findViewById(R.id.diaglog1_note)).getText().toString());
		update.findViewById(R.id.diaglog1_queding1).performClick();
		idleUntil("the package downloaded", () -> !update.isShowing());
		assertEquals(100, ((ProgressBar) update.findViewById(R.id.dialog_progress)).getProgress());
		String sizes = ((TextView) update.findViewById(R.id.dialog_versiontext)).getText().toString();
		assertTrue(sizes, sizes.startsWith("    1,050 kb/1,050 kb    "));
		assertTrue(platform.fetched().toString(),
				platform.fetched().contains("download.do?f=apk/lyphone-2.01.0000.apk&name=lyphone-2.01.0000.apk"));

		a.findViewById(R.id.verAboutPanel).performClick();
		Intent about = nextStarted();
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		AboutActivity shown = start(AboutActivity.class, about);
		assertEquals(version, ((TextView) shown.findViewById(R.id.version_num)).getText().toString());
	}
}
