// Stand-in for the xUtils 2.x @Id annotation (no registry serves xUtils 2.x as a jar): marks the entity's
// primary-key field and its column (DbUtils reads it).
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 主键字段; column 为空时列名即字段名。int/long 主键自增。
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {

	String column() default "";
}
