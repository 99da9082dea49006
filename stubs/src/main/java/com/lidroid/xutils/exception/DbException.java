// Stand-in for the xUtils 2.x DbException (no registry serves xUtils 2.x as a jar): the checked error every
// DbUtils call throws.
package com.lidroid.xutils.exception;

/**
 * 数据库操作失败。
 */
public class DbException extends Exception {

	private static final long serialVersionUID = 1L;

	public DbException(String detailMessage) {
		super(detailMessage);
	}

	public DbException(Throwable throwable) {
		super(throwable);
	}
}
