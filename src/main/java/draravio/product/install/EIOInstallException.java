/*
 * Checked exception for installer failures.
 */
package draravio.product.install;

/**
 *·   描述: 安装包安装异常类
 */

public final class EIOInstallException extends Exception {
	/**
	 * Both constructors are package-private, so only classes in this package can create the
	 * exception.
	 */
	EIOInstallException() {
	}
	EIOInstallException(String errorDesc) {
		super(errorDesc);
	}
}
