package yjx.edu.regist.process;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.util.Properties;

import yjx.edu.navigation.net.info.AccreditCertInfo;

/**
 * 向注册服务器提交授权申请。
 * 替代实现：本程序没有可连接的注册服务器，每次申请都以 ConnectException 拒绝，
 * InstallKit 因此报告网络连接失败，不会得到授权。
 */
public class RegistNetAction {

	private static RegistNetAction instance;

	public static synchronized RegistNetAction getInstance() {
		if (instance == null) {
			instance = new RegistNetAction();
		}
		return instance;
	}

	public InputStream sendPostMessage(AccreditCertInfo accreditCertInfo, Properties properties) throws IOException {
		throw new ConnectException("no registration server");
	}
}
