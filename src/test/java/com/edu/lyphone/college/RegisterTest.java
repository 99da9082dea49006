package com.edu.lyphone.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.AppTestBase;
import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.LoginRegisterActivity;
import com.edu.lyphone.college.util.SystemUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** A new account is registered through the four register pages of the login screen. */
public class RegisterTest extends AppTestBase {

	@Test
	public void newTeacherRegistersThroughTheFourPages() throws Exception {
		startPlatform();
		LoginRegisterActivity a = start(LoginRegisterActivity.class);
		viewWithText(page(a, "LoginRegisterFragment"), "注册").performClick();

		View first = page(a, "RegisterFirstFragment");
		type(first, R.id.input_phone, "13900000009");
		first.findViewById(R.id.getcode).performClick();
		idleUntil("an SMS code", () -> platform.smsCode("13900000009") != null);
		type(first, R.id.input_register_password, "secret9");
		type(first, R.id.input_retype_pwd, "secret9");
		type(first, R.id.input_code, platform.smsCode("13900000009"));
		first.findViewById(R.id.addclassresult_next).performClick();

		View person = page(a, "RegisterPersonFragment");
		type(person, R.id.input_realName, "张三");
		person.findViewById(R.id.select_identity_container).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 老师
		person.findViewById(R.id.select_region_container).performClick();
		firstRow(person, R.id.provinces_list).performClick();
		firstRow(person, R.id.citys_list).performClick();
		person.findViewById(R.id.select_confirm).performClick();
		person.findViewById(R.id.submit_btn).performClick();

		View org = page(a, "RegisterOrgFragment");
		firstRow(org, R.id.orgs_list).performClick();
		org.findViewById(R.id.okBtn).performClick();
		JsonObject reg = platform.waitFor("register", 10000);
		assertEquals("1", reg.get("regionId").getAsString());
		assertEquals("teacher", reg.get("role").getAsString());
		assertEquals(SystemUtil.md5("secret9"), reg.get("password").getAsString());

		String msg = ((TextView) page(a, "RegisterSuccessFragment").findViewById(R.id.success_register_message)).getText().toString();
		assertTrue(msg, msg.contains("张三老师") && msg.contains("13900000009"));
	}

	private View page(final LoginRegisterActivity a, final String tag) throws Exception {
		idleUntil(tag, () -> a.getFragmentManager().findFragmentByTag(tag) != null
				&& a.getFragmentManager().findFragmentByTag(tag).getView() != null);
		return a.getFragmentManager().findFragmentByTag(tag).getView();
	}

	/** The first row of a list that the platform's reply fills. */
	private View firstRow(View page, int listId) throws Exception {
		final ListView list = (ListView) page.findViewById(listId);
		idleUntil("rows of the list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		shadowOf(list).populateItems();
		return list.getChildAt(0);
	}

	private static void type(View page, int id, String text) {
		((EditText) page.findViewById(id)).setText(text);
	}
}
