/*
 * Plain field holder for one courseware row: a container layout, a cover image and five text views
 * described below.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SelectCoursewareViewHolder {
	public LinearLayout container;
	public ImageView coverView; //封面图片
	public TextView titleView; //课件名字
	public TextView dateView; //创建时间
	public TextView teacherView; //创建老师名字
	public TextView classView; //拥有课件的班级
	public TextView countView; //证明练习的题目数量
}
