// Stand-in for the xUtils 2.x @Table annotation (no registry serves xUtils 2.x as a jar): names the table an
// entity class is stored in (DbUtils reads it).
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实体对应的表名; 为空时用类的全名 (点换成下划线)。
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {

	String name() default "";
}
