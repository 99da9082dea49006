/*
 * Models one course item, which may be a file, a question, an activity or a link. initDataFromJson
 * fills it from a JSON object and then classifies it. After copying the raw fields, the lowercased
 * type picks a branch that sets three derived values: itemType as a display label, resTypeId as a
 * thumbnail drawable, and taskOrActiveType as a numeric kind code. getTitle prefixes the stored
 * title with itemType, so it reads correctly only after initDataFromJson has run. The JSON never
 * touches selected or task; callers set them.
 */
package com.edu.lyphone.college.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.edu.lyphone.college.R;

import utility.BaseUtility;

public class TaskOrAcitveInfo {
    private int id ;
    private String type ;
    /**
     * Starts as an empty string rather than null. If no branch matches, getTitle therefore returns
     * ": " followed by the title.
     */
    private String itemType = "";//类型
    private String linkUrl ;
    private String linkName ;
    private String savePath ;
    private int space ;
    private String analysis ;
    private String answer ;
    private String chooseType;
    private String questionType ;
    private int selectCount ;
    private String text;
    private String activityType ;
    private String askType ;
    private String title ;
    private long createTime;
    private int level ;
    private boolean task ;
    private ConditionInfo condInfo ;
    private boolean selected ;
    private int resTypeId;
    /**
     * Set to 1 for files, 2 to 6 for the question kinds and links, and 101 to 107 for activities.
     * It stays 0 when no branch matches.
     */
    private int taskOrActiveType;
    
    
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public boolean isTask() {
		return task;
	}
	public void setTask(boolean task) {
		this.task = task;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getItemType() {
		return itemType;
	}
	public void setItemType(String itemType) {
		this.itemType = itemType;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	public String getLinkName() {
		return linkName;
	}
	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}
	public String getSavePath() {
		return savePath;
	}
	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}
	public int getSpace() {
		return space;
	}
	public void setSpace(int space) {
		this.space = space;
	}
	public String getAnalysis() {
		return analysis;
	}
	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}
	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public String getChooseType() {
		return chooseType;
	}
	public void setChooseType(String chooseType) {
		this.chooseType = chooseType;
	}
	public String getQuestionType() {
		return questionType;
	}
	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}
	public int getSelectCount() {
		return selectCount;
	}
	public void setSelectCount(int selectCount) {
		this.selectCount = selectCount;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getActivityType() {
		return activityType;
	}
	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}
	public String getAskType() {
		return askType;
	}
	public void setAskType(String askType) {
		this.askType = askType;
	}
	public ConditionInfo getCondInfo() {
		return condInfo;
	}
	public void setCondInfo(ConditionInfo condInfo) {
		this.condInfo = condInfo;
	}
	/**
	 * Example: with itemType "链接" and title "Home" this returns "链接: Home". If none of fileName,
	 * linkName or name was present, title is null and the result ends in ": null".
	 */
	public String getTitle() {
		return itemType + ": " + title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getResTypeId() {
		return resTypeId;
	}
	public void setResTypeId(int resTypeId) {
		this.resTypeId = resTypeId;
	}
	public int getTaskOrActiveType() {
		return taskOrActiveType;
	}
	public void setTaskOrActiveType(int taskOrActiveType) {
		this.taskOrActiveType = taskOrActiveType;
	}
	/**
	 * Optional keys are copied only when present, so an absent key leaves the field's earlier
	 * value. createTime, level, id and type are read unconditionally; if any of them is missing,
	 * the exception ends the parse, keeping only what was assigned before it.
	 */
	public void initDataFromJson(JSONObject acitiveOrTask){
		// Any exception, from a missing key or a null field in the branches below, is swallowed
		// here. The object keeps whatever was assigned up to that point.
		try{
			String fileName = null ;
			String name = null;
			Map<Object,Object> map = new HashMap<Object,Object>();
			if(acitiveOrTask.has("fileName")){
				fileName = acitiveOrTask.getString("fileName");
			}
			createTime = acitiveOrTask.getLong("createTime");
			level = acitiveOrTask.getInt("level");
			id = acitiveOrTask.getInt("id");
			type = acitiveOrTask.getString("type");
			// Lowercasing makes the branch tests below case-insensitive, so "Document" and
			// "DOCUMENT" both take the document branch.
			type = type.toLowerCase();
			if(acitiveOrTask.has("linkUrl")){
				linkUrl = acitiveOrTask.getString("linkUrl");
			}
			if(acitiveOrTask.has("linkName")){
				linkName = acitiveOrTask.getString("linkName");
			}
			
			if(acitiveOrTask.has("name")){
				name = acitiveOrTask.getString("name");
			}
			// Title priority is fileName, then linkName, then name. linkName is read from the
			// field, so it also holds a value assigned before this call.
			if(fileName != null){
				title = fileName;
			}else if(linkName != null){
				title = linkName;
			}else if(name != null){
				title = name;
			}
			
			
			if(acitiveOrTask.has("savePath")){
				savePath = acitiveOrTask.getString("savePath");
			}
			if(acitiveOrTask.has("space")){
				space = acitiveOrTask.getInt("space");
			}
			if(acitiveOrTask.has("analysis")){
				analysis = acitiveOrTask.getString("analysis");
			}
			if(acitiveOrTask.has("answer")){
				answer = acitiveOrTask.getString("answer");
			}
			if(acitiveOrTask.has("chooseType")){
				chooseType = acitiveOrTask.getString("chooseType");
			}
			if(acitiveOrTask.has("questionType")){
				questionType = acitiveOrTask.getString("questionType");
			}
			if(acitiveOrTask.has("selectCount")){
				selectCount = acitiveOrTask.getInt("selectCount");
			}
			if(acitiveOrTask.has("text")){
				text = acitiveOrTask.getString("text");
			}
			if(acitiveOrTask.has("activityType")){
				activityType = acitiveOrTask.getString("activityType");
			}
			if(acitiveOrTask.has("askType")){
				askType = acitiveOrTask.getString("askType");
			}
			// The nested object must carry id, content and type. If one is missing, the exception
			// stops the parse before classification, leaving condInfo partly filled and the
			// derived fields unset.
			if(acitiveOrTask.has("condition")){
				JSONObject condition = acitiveOrTask.getJSONObject("condition") ;
				condInfo = new ConditionInfo();
				condInfo.setId(condition.getInt("id"));
				condInfo.setContent(condition.getString("content"));
				condInfo.setType(condition.getString("type"));
				map.put("condition",condInfo);
			}
			
			// This generic thumbnail remains whenever no branch or MIME test below picks a more
			// specific one.
			resTypeId = R.drawable.thumb;
			if(type.equals("document") || type.equals("diskfile")){
				taskOrActiveType = 1 ;
				itemType = "习题";
				String singleTitle = title ;
				String fileType = type ;
					if (fileType.equals("document")  || fileType.equals("diskfile"))  {
						// The MIME type comes from the title's file name, and the tests run in
						// order, so the first match wins. A title ending in "rar" gets the archive
						// thumbnail even when its MIME type contains neither rar nor zip.
						String mimeType = BaseUtility.getMIMEType(singleTitle);
						if (BaseUtility.isXls(mimeType)) {
							resTypeId = R.drawable.thumb_excle;
						}else if (BaseUtility.isPpt(mimeType)) {
							resTypeId = R.drawable.thumb_ppt;
						}else if (BaseUtility.isDoc(mimeType)) {
							resTypeId = R.drawable.thumb_word;
						}else if (mimeType.contains("image")) {
							resTypeId = R.drawable.thumb_pic;
						}else if (mimeType.contains("movie") || mimeType.contains("video")) {
							resTypeId = R.drawable.thumb_video;
						}else if (mimeType.contains("audio")) {
							resTypeId = R.drawable.thumb_audio;
						}else if (mimeType.contains("pdf")) {
							resTypeId = R.drawable.thumb_pdf; 
						}else if (mimeType.contains("rar") || mimeType.contains("zip") || singleTitle.toLowerCase().endsWith("rar")) {
							resTypeId = R.drawable.thumb_rar;
						}else if (mimeType.contains("txt")) {
							resTypeId = R.drawable.thumb_txt;
						}
					}
				
			}else if(type.equals("question")){
				String xt = type ;
				String questionType = this.questionType;
				String chooseTypeCopy = chooseType;
				if("question".equals(xt)){
					
					 // The string comparisons are called on questionType and chooseType, so each
					 // must be non-null. Example: a xuanzhe question with no chooseType gets
					 // thumb_question and kind 3, then throws, leaving itemType empty.
					 if(questionType.equals("xuanzhe")){	
						 resTypeId = R.drawable.thumb_question; 
						 taskOrActiveType = 3;
						 if(chooseTypeCopy.equals("duoxuan"))
							{
								itemType = "多选题";
							}else{
								itemType = "单选题";
							}
					 }else if(questionType.equals("panduan")){
						 resTypeId = R.drawable.thumb_decide_question;
						 taskOrActiveType = 4;
						 itemType = "判断题";
					 }
					 else if(questionType.equals("wenda")){
						 resTypeId = R.drawable.thumb_qus_question;
						 taskOrActiveType = 2;
						 itemType = "问答题";
					 }else if(questionType.equals("diaocha")){
						 resTypeId = R.drawable.thumb_survey;
						 taskOrActiveType = 6;
						 itemType = "调查";
					 }
					
					 
				}   
			}else if(type.equals("activity")){
				String fileType = type ;
				String activityType = this.activityType;
				
				String askTypeCopy = askType;
				String chooseTypeCopy = chooseType;
				if("activity".equals(fileType)){
					// These are substring tests checked in order. An activityType such as
					// "askquestion" contains "question" and takes this first branch, never
					// reaching the ask branch.
					if(activityType.contains("question")){
						resTypeId = R.drawable.thumb_answer;
						itemType = "抢答";
						taskOrActiveType = 106;
					}else if(activityType.contains("extract")){
						resTypeId = R.drawable.thumb_pick;
						itemType = "抽取";
						taskOrActiveType = 107;
					}else if(activityType.contains("photo")){
						resTypeId = R.drawable.thumb_photo;
						itemType = "照片墙";
						taskOrActiveType = 105;
					}else if(activityType.contains("ask")){
						// Only askType containing "capture" gives the picture-question kind 101;
						// any other value gives 103. A null askType throws into the catch instead.
						if(askTypeCopy.contains("capture")){
							resTypeId = R.drawable.thumb_picquestion;
							itemType = "按图提问";
							taskOrActiveType = 101;
						}else{
							resTypeId = R.drawable.thumb_textquestion;
							itemType = "自由提问";
							taskOrActiveType = 103;
						}
					}else if(activityType.contains("choose")){
						// A chooseType containing either "choose" or "capture" selects picture
						// selection (102); anything else gives text selection (104).
						if(chooseTypeCopy.contains("choose")
								|| chooseTypeCopy.contains("capture")){
							resTypeId = R.drawable.thumb_pictureselection;
							itemType = "按图选择";
							taskOrActiveType = 102;
						}else{
							resTypeId = R.drawable.thumb_textselection;
							itemType = "自由选择 ";
							taskOrActiveType = 104;
						}
					}
				}
				
			}else if(type.equals("link")){
				// Links get a fixed label, thumbnail and kind 5, with no further inspection of the
				// JSON.
				itemType = "链接";
				resTypeId = R.drawable.thumb_url;
				taskOrActiveType = 5;
			}
		
		}catch(Exception e){
			
		}
		
		
		
	}
}
