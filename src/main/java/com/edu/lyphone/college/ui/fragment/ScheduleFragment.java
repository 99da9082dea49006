/*
 * Shows one week's course timetable as a vertical hour grid, with course blocks placed by their
 * start and end times. initData builds the grid and the time labels and fills the week list, which
 * also picks today as the current day. It then sends the week's begin and end dates to the network
 * call, and the reply comes back through handleMessage. handleMessage stores one course array per
 * weekday in data and calls layoutCourses. layoutCourses draws only the day held in currentWeekDay
 * and joins courses whose times overlap into one combined block.
 */
package com.edu.lyphone.college.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.constant.ScheduleParamsCons;
import com.edu.lyphone.college.tools.ScheduleTools;
import com.edu.lyphone.college.ui.MainTabActivity;
import com.edu.lyphone.college.ui.adapter.ScheduleAllWeekDateAdapter;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BeginTimeComparator;
import unnamed.ScheduleDetailClickListener;
import unnamed.ScheduleItemClickListener;

/**
 * 日程Fragment
 */
public class ScheduleFragment extends BaseFragment implements View.OnClickListener{

	private View rootView;
    private TextView weekText, dateText;
	private LinearLayout dateListContainer, gridLayout, headerLayout, overlayLayout;
    private ImageView expandButton ;
    private RelativeLayout timeLabelLayout, courseLayout;
    private ListView dateListView;
    private HorizontalScrollView scrollView;
    
    private ScheduleAllWeekDateAdapter dateAdapter;
    /**
     * Key into data for the day being drawn; buildWeekDays sets it to today, and setCurrentWeekDay
     * can change it before refreshCourses redraws.
     */
    private String currentWeekDay;
    
    /**
     * Progress dialog shown while the request runs; handleMessage dismisses it and sets it to
     * null, so the first reply of any kind closes it.
     */
    private CProgressDialog cDialog;
    
    //周日期数据
    private ArrayList<Map<String, Object>> list;
	//课程数据
	private HashMap<String, JSONArray> data = new HashMap<String, JSONArray>();
	
	/**
	 * These static accessors let code outside the class reach the private views and the week list
	 * of a given fragment instance.
	 */
	public static TextView getWeekText(ScheduleFragment context){
		return context.weekText;
	}
	public static TextView getDateText(ScheduleFragment context){
		return context.dateText;
	}
	public static LinearLayout getDateListContainer(ScheduleFragment context){
		return context.dateListContainer;
	}
	public static LinearLayout getOverlayLayout(ScheduleFragment context){
		return context.overlayLayout;
	}
	public static LinearLayout getHeaderLayout(ScheduleFragment context){
		return context.headerLayout;
	}
	public static HorizontalScrollView getScrollView(ScheduleFragment context){
		return context.scrollView;
	}
	public static ArrayList getWeekDays(ScheduleFragment context){
		return context.list;
	}
	public static void setCurrentWeekDay(ScheduleFragment context,String weekDay){
		context.currentWeekDay = weekDay;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The inflated view is kept across view recreation, so initData and the network request
		// run only once per fragment instance.
		if(rootView == null){
    		rootView = inflater.inflate(R.layout.schedule, null);
		    initData();
    	}
    	// A cached rootView may still be attached to an earlier container, and it must be detached
    	// before it is returned again.
    	ViewGroup parent = (ViewGroup)rootView.getParent();
    	if (parent != null) {
    		parent.removeView(rootView);
    	}
	    return rootView;
	}
	
	/*
	 * 初始化数据
	 * */
	public void initData(){
		// errView is a field inherited from BaseFragment and is assigned here from the layout.
		errView = (TextView) rootView.findViewById(R.id.connect_faild);
		//日程提示
		expandButton = (ImageView) rootView.findViewById(R.id.schedule_select);
		expandButton.setOnClickListener(this);
		//周
		weekText = (TextView) rootView.findViewById(R.id.week_text);
		//日期
		dateText = (TextView) rootView.findViewById(R.id.date_text);
		//左面布局
		gridLayout = (LinearLayout) rootView.findViewById(R.id.grid_layout);
		//时间标识布局
		timeLabelLayout = (RelativeLayout) rootView.findViewById(R.id.time_label_layout);
		//课程总布局
		courseLayout = (RelativeLayout) rootView.findViewById(R.id.course_layout);
		//周列表布局
		dateListContainer = (LinearLayout) rootView.findViewById(R.id.date_list_container);
		//阴影布局
		overlayLayout = (LinearLayout) rootView.findViewById(R.id.overlay_layout);
		overlayLayout.setOnClickListener(this);
		//周日期列表
		dateListView = (ListView) rootView.findViewById(R.id.date_list);
		// The adapter gets its data only when the week list is opened in onClick, not here.
		dateAdapter = new ScheduleAllWeekDateAdapter(getActivity());
		dateListView.setOnItemClickListener(new ScheduleItemClickListener(this)); 
		
		//头部布局
		headerLayout = (LinearLayout) rootView.findViewById(R.id.header_layout);
		//横向滑动布局
        scrollView = (HorizontalScrollView) rootView.findViewById(R.id.scroll_view);
        scrollView.setOnClickListener(this);
        
        /*
         * 动态添加一天15节时间条格
         * */
        gridLayout.removeAllViews();
        // Fifteen rows of 120dp each; at the 2dp per minute rate in durationToPx, one row spans
        // exactly one hour.
        for (int i = 0; i < 15; i++) { 
		     ImageView gridItem = new ImageView(getActivity());
		     gridItem.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, TeacherUtility.dip2px(getActivity(), 120)));
		     // Only row 0 uses the table_scale image, and rows 1 to 14 use the repeated time
		     // background.
		     if (i > 0) {
		            gridItem.setImageResource(R.drawable.schedule_time_bg);
		        } else {
		            gridItem.setImageResource(R.drawable.table_scale);
		        }
		        gridLayout.addView(gridItem);
        }
        //设置时间标识
        addTimeLabels(); 
        //设置周日期
        JSONObject parames = buildWeekRangeParams();
        //获取网络数据
        try {
			// The dialog must be shown before the send, because the reply in handleMessage
			// dismisses it; any exception here is ignored.
			cDialog = CProgressDialog.createDialog(getActivity());
			cDialog.show();
			// The call is made with buildWeekRangeParams' result, which is null if the date parse
			// or the JSON build failed.
			NetUtil.sendGetMessage(parames, "getCoursewareTimeListByClasses",getHandler());
		} catch (Exception e) {
		}
        
	}
	
	/*
	 * 周列表显示切换
	 * */
	@Override
	public void onClick(View v) {
		if (v == expandButton) {
            // 切换周列表显示
            if (overlayLayout.getVisibility() == View.GONE) {
                // The adapter is rebound each time the list opens, so it always shows the current
                // contents of list.
                dateAdapter.setmData(list, getActivity());
                dateListView.setAdapter(dateAdapter);
                dateListContainer.setVisibility(View.VISIBLE);
                overlayLayout.setVisibility(View.VISIBLE);
            } else {
                dateListContainer.setVisibility(View.GONE);
                overlayLayout.setVisibility(View.GONE);
            }
        } else if (v == overlayLayout) {
            // 点击周面板的其他区域，取消周列表的显示
            dateListContainer.setVisibility(View.GONE);
            overlayLayout.setVisibility(View.GONE);
        }
	}
	
	/*
	 * 加入时间条格
	 * */
	private void addTimeLabels() {
        // Each label is set 10dp below the top of the matching 120dp row: label i sits at 10 +
        // 120·i dp, for example 250dp for i = 2.
        for (int i = 0; i < ScheduleParamsCons.timeList.length; i++) { 
            TextView hourText = new TextView(getActivity());
            hourText.setLayoutParams(new LayoutParams(
                    LayoutParams.WRAP_CONTENT, TeacherUtility.dip2px(getActivity(), 20)));
            hourText.setTextSize(14);
            hourText.setTextColor(getActivity().getResources().getColor(R.color.time_text));
            hourText.setText(ScheduleParamsCons.timeList[i]);
            ScheduleTools.setLayoutXY(hourText, TeacherUtility.dip2px(getActivity(), 5),
            		TeacherUtility.dip2px(getActivity(), 10) + TeacherUtility.dip2px(getActivity(), 120) * i);
            timeLabelLayout.addView(hourText);
        }
    }
	
	/*
	 * 本周起止日期请求参数
	 * */
	private JSONObject buildWeekRangeParams() {
    	// Stays null when parsing or the JSON build fails, and callers get null back in that case.
    	JSONObject objList = null;
    	Date now = new Date(); 
    	SimpleDateFormat startformat = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting today and parsing the text again sets the calendar to midnight, dropping the
        // time of day.
        String startday = startformat.format(System.currentTimeMillis());
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(startday));
			// DAY_OF_WEEK is 1 for Sunday, so Sunday steps back six days to the Monday before it.
			if(cal.get(Calendar.DAY_OF_WEEK) == 1){
				cal.add(Calendar.DAY_OF_WEEK, -6);
			}else{
				// For Monday to Saturday (values 2 to 7), adding 2 minus the value lands on
				// Monday; for Wednesday (4) that adds -2.
				cal.add(Calendar.DAY_OF_WEEK, 2 - cal.get(Calendar.DAY_OF_WEEK));
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String startDay = sdf.format(cal.getTime());
			// The week list must be built from the Monday before the calendar is moved forward to
			// Sunday on the next line.
			buildWeekDays(cal.getTime());
			// Moves from Monday to Sunday, so beginTime and endTime cover a full seven-day week,
			// both as yyyy-MM-dd.
			cal.add(Calendar.DAY_OF_WEEK,6);
			String endDay = sdf.format(cal.getTime());
			try {
				objList = new JSONObject();
				objList.put("beginTime", startDay);
				objList.put("endTime", endDay);
			} catch (JSONException e) {
				e.printStackTrace();
				objList = null;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return objList;
    }
	
	/*
	 * 周日程列表
	 * */
	private void buildWeekDays(Date date) {
		Date today = new Date();
		Map<String, Object> map = null;
        Calendar calendar = new GregorianCalendar();
        // The list is replaced, not cleared, so an adapter bound earlier still holds the old list
        // until onClick rebinds it.
        list = new ArrayList<Map<String, Object>>();
        for(int i =0;i<7;i++){
        	map = new HashMap<String, Object>();
        	// Day 0 is the Monday passed in; each later day adds one to the previous date, and
        	// weekDay[i] supplies the label for index i.
        	if(i > 0){
	        	calendar.setTime(date);
	        	calendar.add(Calendar.DAY_OF_MONTH, 1); //日期加1天
	        	date = calendar.getTime();
        	}
        	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        	map.put("date", sdf.format(date));
        	map.put("week", "周" + ScheduleParamsCons.weekDay[i]);
        	// Dates are compared as yyyy-MM-dd strings, so only the calendar day matters and the
        	// time of day is ignored.
        	map.put("isCheck", sdf.format(today).equals(sdf.format(date)));
        	// When today falls in the week, the header texts and currentWeekDay take that day;
        	// weekText and dateText must already be found, which initData ensures.
        	if(sdf.format(today).equals(sdf.format(date))){
        		weekText.setText("周" + ScheduleParamsCons.weekDay[i]);
        		dateText.setText(sdf.format(date));
        		currentWeekDay = ScheduleParamsCons.weekDay[i];
        	}
        	list.add(map);
        }
    }
	
	@Override
	public boolean handleMessage(Message msg) {
		// The dialog closes on every message, before the type or the content is checked.
		if(cDialog != null){
        	cDialog.dismiss();
        	cDialog = null;
        }
		// Only messages that pass BaseFragment's own handling are read here, and the method always
		// returns false.
		if (super.handleMessage(msg)) {
			switch (msg.what) {
				case -16777214:
					if(msg.obj != null && msg.obj instanceof JSONObject){
						JSONObject jsonObj = (JSONObject)msg.obj;
						try {
							// Only replies tagged with the same method name used in the request
							// are read; a missing weekday key throws, so layoutCourses is skipped.
							if(jsonObj.has("method") && "getCoursewareTimeListByClasses".equals(jsonObj.getString("method"))){
								if(jsonObj.has("result")) {
									JSONObject obj = jsonObj.getJSONObject("result");
										// Every weekDay entry must be present in result, and each
										// array replaces the earlier one for that day.
										for (int i = 0; i < ScheduleParamsCons.weekDay.length; i++) {
											JSONArray list = obj.getJSONArray(ScheduleParamsCons.weekDay[i]);
											data.put(ScheduleParamsCons.weekDay[i], list);
										}
										layoutCourses();
									}
								}
							
						} catch (Exception e) {
							Log.e("111", e.toString());
						}
					}
					break;
			}
		}
		return false;
	}
	
	/*time_millis 时间戳*/
	 public String formatHM(final String time_millis) {
		 // Reads the string as epoch milliseconds; text that is not a number throws
		 // NumberFormatException.
		 Date date = new Date(Long.valueOf(time_millis));
		 Calendar cal = Calendar.getInstance();
		 // The hour and minute are read in fixed GMT+8 whatever the device zone, so 0 ms formats
		 // as "08:00".
		 TimeZone tzone = TimeZone.getTimeZone("GMT+8:00");
		 cal.setTimeZone(tzone);
		 cal.setTime(date);
		 String hour, minute;
		 // Values below 10 get a leading zero to keep the HH:mm width, so 9 becomes "09".
		 if (cal.get(Calendar.HOUR_OF_DAY) < 10 && cal.get(Calendar.HOUR_OF_DAY) >= 0) {
			 hour = "0" + cal.get(Calendar.HOUR_OF_DAY);
	        } else {
	        	hour = "" + cal.get(Calendar.HOUR_OF_DAY);
	        }
		 if (cal.get(Calendar.MINUTE) < 10 && cal.get(Calendar.MINUTE) >= 0) {
			 minute = "0" + cal.get(Calendar.MINUTE);
	        } else {
	        	minute = "" + cal.get(Calendar.MINUTE);
	        }
		 return new StringBuilder().append(hour).append(":").append(minute).toString();
	}
	 
	 /*
	  * 刷新课程列表
	  * */
	public static void refreshCourses(ScheduleFragment context){
		// Redraws only the day in currentWeekDay, from data already received; no new request is
		// made.
		context.layoutCourses();
	}
	 private void layoutCourses(){
		 // Old blocks are removed first, so a day with no courses or a missing array is left
		 // empty.
		 courseLayout.removeAllViews();
		 JSONArray courseArray;
		try {
			courseArray = this.data.get(currentWeekDay);
			if(courseArray != null && courseArray.length() > 0){
				JSONObject jsonObj = null;
				ArrayList<HashMap<String, Object>> listAll = new ArrayList<HashMap<String,Object>>();
				for(int i=0;i<courseArray.length();i++){
					jsonObj = (JSONObject) courseArray.get(i);
					HashMap<String, Object> obj = new HashMap<String, Object>();
					// beginTime, endTime, type, courseware, classes, address and classesId are all
					// required; a missing one throws JSONException and the whole day is left
					// undrawn.
					String beginTime = formatHM(jsonObj.getLong("beginTime")+"");
					String endTime = formatHM(jsonObj.getLong("endTime")+"");
					String type = jsonObj.getString("type");
					String courseName = jsonObj.getString("courseware");
					String classesName = jsonObj.getString("classes");
					String classesAdd = jsonObj.getString("address");
					String classesId = jsonObj.getString("classesId");
					//加8小时偏移
					obj.put("beginTimeLong", jsonObj.getLong("beginTime")+28800000L);
					obj.put("endTimeLong", jsonObj.getLong("endTime")+28800000L);
					obj.put("beginTime", beginTime);
					obj.put("endTime", endTime);
					obj.put("type", type);
					obj.put("courseware", courseName);
					obj.put("classes", classesName);
					obj.put("address", classesAdd);
					obj.put("clsId", classesId);
					listAll.add(obj);
				}
				if(listAll.size()>0){
					// Overlap grouping below relies on listAll being in start order once this sort
					// is done.
					final Comparator CMP = new  BeginTimeComparator();
					//根據開始時間進行排序
					Collections.sort(listAll,CMP);
					// Each key is the index of the first course of a group, and its list holds
					// later indices that overlap it; a course that starts no group and joins none
					// gets an empty list.
					HashMap<Integer, ArrayList> mapSize = new HashMap<Integer, ArrayList>();
					for(int i = 0;i < listAll.size();i++){
						ArrayList<Integer> listChild;
						long end = (Long) listAll.get(i).get("endTimeLong");
						Set<Integer> keySize = mapSize.keySet();
						Iterator it = keySize.iterator();
						boolean isKey = false;
						int key = 0;
						// Searches every group for index i; if a group already holds i, its
						// overlaps are added to that group, not to a new one.
						while (it.hasNext()){
							int currentKey = (Integer) it.next();
							listChild = mapSize.get(currentKey);
							if(listChild!=null && listChild.size()>0){
								for(int j=0;j<listChild.size();j++){
									if(((Integer)listChild.get(j).intValue()) == i){
										key = currentKey;
										isKey = true;
										break;
									}
								}
							}
						}
						// Example: A 8:00–9:30, B 9:00–10:00, C 10:30–11:00 gives {0:[1]} at i=0,
						// keeps {0:[1]} at i=1, then adds 2:[] at i=2.
						if(isKey){
							listChild = mapSize.get(key);
						}else{
							listChild = new ArrayList<Integer>();
						}
						// The scan stops at the first later course that starts at or after this
						// one ends, since every course after it starts even later.
						for(int j = i + 1;j < listAll.size();j++){
							if(end > (Long) listAll.get(j).get("beginTimeLong")){
								//有层叠
								if(!listChild.contains(j)){
									listChild.add(j);
								}
							}else{
								//没有层叠
								break;
							}
						}
						// A course that joined a group never gets a key of its own, so it is drawn
						// only inside that group's block.
						if(isKey){
							mapSize.put(key, listChild);
						}else{
							mapSize.put(i, listChild);
						}
					}
					// HashMap order is not sorted, but each block gets an absolute position, so
					// order affects only which block is added on top.
					Set<Integer> keySet = mapSize.keySet();
					for(Integer key : keySet){
						if(mapSize.get(key) != null && mapSize.get(key).size() >0){
							//有层叠的布局
							HashMap<String, Object> objSize = listAll.get(key);
							long beginTime = (Long) objSize.get("beginTimeLong");
							long endTime = (Long) objSize.get("endTimeLong");
							for(int i=0;i<mapSize.get(key).size();i++){
								HashMap<String, Object> objSizeChild = listAll.get((Integer) mapSize.get(key).get(i));
								// The block ends at the latest end in the group; in the example, A
								// and B give 8:00–10:00, which is 120 minutes, or 240dp.
								endTime = ((Long) objSizeChild.get("endTimeLong")) > endTime ? ((Long) objSizeChild.get("endTimeLong")):endTime;
							}
							//获取该课程重复层叠块布局高度
							int durationY = durationToPx(endTime - beginTime);
							//获取该课程重复层叠块布局距离顶部高度（自7点起算）
							int topY = durationToPx(beginTime- 25200000L);
							// The first course of the group comes first, then the others in the
							// order they were added to the group list.
							ArrayList<HashMap<String, Object>> listSize = new ArrayList<HashMap<String,Object>>();
							listSize.add(listAll.get(key));
							for(int i=0;i<mapSize.get(key).size();i++){
								//有层叠的第二个及以上
								listSize.add(listAll.get((Integer) mapSize.get(key).get(i)));
							}
							// A group block gets isSize true, so it lists every member and opens
							// the detail listener on click.
							View courseSizeLayout = createCourseBlock(durationY, listSize,true);
							// Blocks share a 5dp left edge, and topY is the shifted begin time
							// minus seven hours, converted at 2dp per minute.
							ScheduleTools.setLayoutXY(courseSizeLayout, TeacherUtility.dip2px(getActivity(), 5), topY);
							courseLayout.addView(courseSizeLayout);
						}else{
							//没有层叠的布局
							HashMap<String, Object> objSingle = listAll.get(key);
							// A single course's height is its own length; in the example, C's 30
							// minutes become 60dp.
							long beginTime = (Long) objSingle.get("beginTimeLong");
							long endTime = (Long) objSingle.get("endTimeLong");
							//获取课程块布局高度
							int durationY = durationToPx(endTime - beginTime);
							//获取课程块布局距离顶部高度（自7点起算）
							int topY = durationToPx(beginTime- 25200000L);
							ArrayList<HashMap<String, Object>> listSingle = new ArrayList<HashMap<String,Object>>();
							listSingle.add(objSingle);
							// A single block gets isSize false, so its colour follows its type and
							// no click listener is set.
							View courseSingleLayout = createCourseBlock(durationY, listSingle,false);
							ScheduleTools.setLayoutXY(courseSingleLayout, TeacherUtility.dip2px(getActivity(), 5), topY);
							courseLayout.addView(courseSingleLayout);
						}
					}
					
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	 }
	 
	    /*
	     * 时长转换为像素高度（每分钟2dp）
	     * */
	    private int durationToPx(long millis) {
	        // Integer division drops leftover seconds, so 90 minutes 59 seconds becomes 90
	        // minutes, which is 180dp.
	        long minutes = millis / (1000 * 60);
	        return TeacherUtility.dip2px(getActivity(), minutes * 2);
	    }
	    
	    /*
	     * 创建课程块，isSize=true集合显示，isSize=false为一个显示
	     * */
	    private LinearLayout createCourseBlock(int durationY,ArrayList<HashMap<String, Object>> mapList,boolean isSize) {
	        LinearLayout courseBlock = new LinearLayout(getActivity());
	        // Every block has a fixed 210dp width, and its height is the pixel value worked out by
	        // the caller.
	        courseBlock.setLayoutParams(new LayoutParams(TeacherUtility.dip2px(getActivity(), 210), durationY));
	        courseBlock.setGravity(Gravity.CENTER);
	        courseBlock.setOrientation(LinearLayout.VERTICAL);
	        // Each entry in mapList gets its own line block with courseware@address, then the
	        // start and end times.
	        if(isSize){//集合显示  
	        	courseBlock.setBackgroundResource(R.drawable.course_overlay_bg);
				for(int i = 0;i<mapList.size();i++){
					TextView curseText = new TextView(getActivity());
					curseText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					curseText.setTextSize(12);
					curseText.setGravity(Gravity.CENTER);
					curseText.setTextColor(getActivity().getResources().getColor(R.color.schedule_course_text));
					curseText.setText(mapList.get(i).get("courseware")+"@"+mapList.get(i).get("address")+"\n"+mapList.get(i).get("beginTime")+"\n"+mapList.get(i).get("endTime"));
					courseBlock.addView(curseText);
				}
				// The cast requires that the host activity is a MainTabActivity.
				MainTabActivity tabActivity = (MainTabActivity)getActivity();
				courseBlock.setOnClickListener(new ScheduleDetailClickListener(this, tabActivity,mapList));
			}else{//个体显示 
				// Only the first entry is read; a type outside the three known values keeps the
				// default background.
				String type = mapList.get(0).get("type").toString();
				if(type.equals("学生")){
					courseBlock.setBackgroundResource(R.drawable.course_stu_bg);
				}else if(type.equals("教师")){
					courseBlock.setBackgroundResource(R.drawable.course_tea_bg);
				}else if(type.equals("助教")){
					courseBlock.setBackgroundResource(R.drawable.course_assis_bg);
				}
				// The text uses the same courseware@address, start and end format as the combined
				// block.
				TextView curseText = new TextView(getActivity());
				curseText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				curseText.setTextSize(12);
				curseText.setGravity(Gravity.CENTER);
				curseText.setTextColor(getActivity().getResources().getColor(R.color.schedule_course_text));
				curseText.setText(mapList.get(0).get("courseware")+"@"+mapList.get(0).get("address")+"\n"+mapList.get(0).get("beginTime")+"\n"+mapList.get(0).get("endTime"));
				courseBlock.addView(curseText);
			}
	        return courseBlock;
	    }
	
}
