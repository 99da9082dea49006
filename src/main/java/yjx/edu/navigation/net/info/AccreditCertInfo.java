package yjx.edu.navigation.net.info;

/**
 * 向注册服务器申请授权证书时提交的信息及服务器的答复。
 */
public class AccreditCertInfo {

	private final String cdKey;
	private final String edition;
	private final String hardwareCode_cpu;
	private final String hardwareCode_mainBoard;
	private final String hardwareCode_hardDisk;
	private final String hardwareCode_netCard;
	private final EduLicenseContent licenseContent;
	private final String username;
	private String password;
	private String encryptCertContent;
	private String returnInfo;

	public AccreditCertInfo(String cdKey, String edition, String hardwareCode_cpu,
			String hardwareCode_mainBoard, String hardwareCode_hardDisk, String hardwareCode_netCard,
			EduLicenseContent licenseContent, String username) {
		this.cdKey = cdKey;
		this.edition = edition;
		this.hardwareCode_cpu = hardwareCode_cpu;
		this.hardwareCode_mainBoard = hardwareCode_mainBoard;
		this.hardwareCode_hardDisk = hardwareCode_hardDisk;
		this.hardwareCode_netCard = hardwareCode_netCard;
		this.licenseContent = licenseContent;
		this.username = username;
	}

	public String getCdKey() {
		return cdKey;
	}

	public String getEdition() {
		return edition;
	}

	public String getHardwareCode_cpu() {
		return hardwareCode_cpu;
	}

	public String getHardwareCode_mainBoard() {
		return hardwareCode_mainBoard;
	}

	public String getHardwareCode_hardDisk() {
		return hardwareCode_hardDisk;
	}

	public String getHardwareCode_netCard() {
		return hardwareCode_netCard;
	}

	public EduLicenseContent getLicenseContent() {
		return licenseContent;
	}

	public String getUsername() {
		return username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * 服务器发回的加密证书内容，未收到时为 null。
	 */
	public String getEncryptCertContent() {
		return encryptCertContent;
	}

	public String getReturnInfo() {
		return returnInfo;
	}

	public void setReturnInfo(String returnInfo) {
		this.returnInfo = returnInfo;
	}
}
