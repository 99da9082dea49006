// Stand-in for the xUtils 2.x Selector (no registry serves xUtils 2.x as a jar): a query over one entity
// table with its ORDER BY, as DbUtils.findAll takes it.
package com.lidroid.xutils.db.sqlite;

/**
 * 查询条件: 实体类型与排序。
 */
public class Selector {

	private final Class<?> entityType;
	private final StringBuilder orderBy = new StringBuilder();

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	/**
	 * 按列排序; desc 为 true 时降序, 否则升序。可多次调用, 依次追加。
	 */
	public Selector orderBy(String columnName, boolean desc) {
		if (orderBy.length() > 0) {
			orderBy.append(", ");
		}
		orderBy.append('"').append(columnName.replace("\"", "\"\"")).append('"').append(desc ? " DESC" : " ASC");
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	/**
	 * ORDER BY 子句 (不含关键字), 没有排序时为 null。
	 */
	public String getOrderBy() {
		return orderBy.length() > 0 ? orderBy.toString() : null;
	}
}
