package yjx.edu.navigation.net.info;

/**
 * 授权内容：序列号、单位名称和注册服务器给出的人数上限。
 */
public class EduLicenseContent {

	private Integer id;
	private String cdKey;
	private String companyName;
	private int maxOnlineUserCount;
	private int maxRegistUserCount;

	public void setId(Integer id) {
		this.id = id;
	}

	public void setCdKey(String cdKey) {
		this.cdKey = cdKey;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setMaxOnlineUserCount(int maxOnlineUserCount) {
		this.maxOnlineUserCount = maxOnlineUserCount;
	}

	public void setMaxRegistUserCount(int maxRegistUserCount) {
		this.maxRegistUserCount = maxRegistUserCount;
	}
}
