package ui;

import android.app.AlertDialog;
import android.widget.EditText;

import unnamed.ConnectClickListener;
import unnamed.ExitClickListener;
import unnamed.ExitDialogListener;
import unnamed.FinishDialogClickListener;
import unnamed.FinishDialogListener;
import unnamed.ReLoginButtonListener;
import unnamed.ReLoginListener;
import unnamed.ReconnectClickListener;
import unnamed.ServerSearchClickListener;
import unnamed.ServerSearchRetryClickListener;
import unnamed.WifiSettingsClickListener;

/**
 * 连接相关的对话框(连接断开、无法连接、服务器关闭、未能登录、输入IP)。按钮的监听器通过
 * getHostActivity 调用弹出对话框的界面。
 */
public class MyFragment {

	private final BaseActivity hostActivity;

	/** 输入IP对话框中的输入框 */
	public EditText serverIpEdit;

	/** 主机列表，最后一项为手动输入IP */
	public String[] items;

	private MyFragment(BaseActivity hostActivity) {
		this.hostActivity = hostActivity;
	}

	public static BaseActivity getHostActivity(MyFragment fragment) {
		return fragment.hostActivity;
	}

	/**
	 * 连接断开: 重新连接或退出
	 */
	public static void createDisconnectDialog(BaseActivity activity) {
		MyFragment fragment = new MyFragment(activity);
		new AlertDialog.Builder(activity)
				.setMessage("与服务器的连接已断开")
				.setCancelable(false)
				.setPositiveButton("重新连接", new ReconnectClickListener(fragment))
				.setNegativeButton("退出", new ExitClickListener(fragment))
				.show();
	}

	/**
	 * 连接不到服务器: 重新搜索、网络设置或退出
	 */
	public static void createCannotConnectDialog(BaseActivity activity) {
		MyFragment fragment = new MyFragment(activity);
		new AlertDialog.Builder(activity)
				.setMessage("连接不到服务器，请检查网络")
				.setCancelable(false)
				.setPositiveButton("重新搜索", new ServerSearchClickListener(fragment))
				.setNeutralButton("网络设置", new WifiSettingsClickListener(fragment))
				.setNegativeButton("退出", new ExitDialogListener(fragment))
				.show();
	}

	/**
	 * 服务器已关闭: 重新登录或关闭本界面
	 */
	public static void createWarnServerClosed(BaseActivity activity) {
		MyFragment fragment = new MyFragment(activity);
		new AlertDialog.Builder(activity)
				.setMessage("服务器已关闭")
				.setCancelable(false)
				.setPositiveButton("重新登录", new ReLoginListener(fragment))
				.setNegativeButton("关闭", new FinishDialogListener(fragment))
				.show();
	}

	/**
	 * 未能登录，显示 msg: 重新登录或关闭本界面
	 */
	public static void createWarnNoLoginDialog(BaseActivity activity, String msg) {
		MyFragment fragment = new MyFragment(activity);
		new AlertDialog.Builder(activity)
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton("重新登录", new ReLoginButtonListener(fragment))
				.setNegativeButton("关闭", new FinishDialogClickListener(fragment))
				.show();
	}

	/**
	 * 手动输入服务器IP后连接，或重新搜索
	 */
	public static void createIPConfigDialog(BaseActivity activity) {
		MyFragment fragment = new MyFragment(activity);
		fragment.serverIpEdit = new EditText(activity);
		new AlertDialog.Builder(activity)
				.setTitle("请输入服务器IP")
				.setView(fragment.serverIpEdit)
				.setPositiveButton("连接", new ConnectClickListener(fragment))
				.setNeutralButton("重新搜索", new ServerSearchRetryClickListener(fragment))
				.setNegativeButton("取消", null)
				.show();
	}
}
