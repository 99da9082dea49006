/*
 * Describes one course record (a file, question or link) built from a server JSON object.
 * initDataFromJson copies each key that is present into its field and picks a title. It then uses
 * the lowercased type, and for questions the question and choose types, to set recordType, the
 * itemType label, a drawable id in resTypeId and a numeric operateStatus. The status depends on
 * the -1 time sentinels, on whether an isPassed key arrived, and on substring matches against the
 * condition type. Keys absent from the JSON leave fields unchanged, so a second call merges into
 * the first.
 */
package com.edu.lyphone.college.model;

import com.edu.lyphone.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import utility.BaseUtility;

public class RecorderDetailInfo {

	private int id;
	private int operateStatus;
	private int level;
	private int parentId;
	private int resTypeId;
	private int recordType;
	private int space;
	private int selectCount;
	private int classesCount;
	private int joinedCount;
	private int passedCount;
	private int finishCount;

	/**
	 * -1 means no view time was received; the link branch then sets status 102 without looking at
	 * the condition.
	 */
	private long viewTime = -1;
	/**
	 * -1 means no download time was received; the file branch then sets status 103 without looking
	 * at the condition.
	 */
	private long lastdownloadTime = -1;
	private long createTime;

	private String type;
	private String activityType;
	private String taskSerial;
	private String linkUrl;
	private String linkName;
	private String title;
	private String savePath;
	private String analysis;
	private String answer;
	private String chooseType;
	private String questionType;
	private String text;
	private String askType;
	/**
	 * Starts empty, so until a recognised type is parsed getTitle returns ": " followed by the
	 * title.
	 */
	private String itemType = "";

	private boolean canDo = true;
	private boolean passed;
	/**
	 * Stays true until an isPassed key is parsed. Status rules branch on this rather than on
	 * passed, because passed is false both when absent and when false.
	 */
	private boolean passNull = true;

	/**
	 * Set only when the JSON carries a condition object; if it is null, files get status 103 and
	 * links get 102.
	 */
	private ConditionInfo condInfo;

	public long getViewTime() {
		return viewTime;
	}

	public void setViewTime(long viewTime) {
		this.viewTime = viewTime;
	}

	public int getOperateStatus() {
		return operateStatus;
	}

	public void setOperateStatus(int operateStatus) {
		this.operateStatus = operateStatus;
	}

	public boolean isCanDo() {
		return canDo;
	}

	public void setCanDo(boolean canDo) {
		this.canDo = canDo;
	}

	public String getTaskSerial() {
		return taskSerial;
	}

	public void setTaskSerial(String taskSerial) {
		this.taskSerial = taskSerial;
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

	public boolean isPassed() {
		return passed;
	}

	public void setPassed(boolean passed) {
		this.passed = passed;
	}

	public long getLastdownloadTime() {
		return lastdownloadTime;
	}

	public void setLastdownloadTime(long lastdownloadTime) {
		this.lastdownloadTime = lastdownloadTime;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public int getRecordType() {
		return recordType;
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isPassNull() {
		return passNull;
	}

	public void setPassNull(boolean passNull) {
		this.passNull = passNull;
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
	 * Joins label and raw title: itemType "链接" with title "notes" gives "链接: notes". A null title
	 * shows as "null".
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

	/**
	 * Second name for recordType; both accessor pairs read and write the same field.
	 */
	public int getTaskOrActiveType() {
		return recordType;
	}

	public void setTaskOrActiveType(int recordType) {
		this.recordType = recordType;
	}

	public int getClassesCount() {
		return classesCount;
	}

	public void setClassesCount(int classesCount) {
		this.classesCount = classesCount;
	}

	public int getJoinedCount() {
		return joinedCount;
	}

	public void setJoinedCount(int joinedCount) {
		this.joinedCount = joinedCount;
	}

	public int getPassedCount() {
		return passedCount;
	}

	public void setPassedCount(int passedCount) {
		this.passedCount = passedCount;
	}

	public int getFinishCount() {
		return finishCount;
	}

	public void setFinishCount(int finishCount) {
		this.finishCount = finishCount;
	}

	/**
	 * Any exception is swallowed and parsing just stops. That includes a JSONException from a
	 * wrongly typed value, or a NullPointerException when type or a needed question field is
	 * absent. Fields set before the failure keep their new values, and later ones, recordType and
	 * operateStatus included, stay as they were. Types other than file, document, diskfile,
	 * question and link get no record type, icon or status.
	 */
	public void initDataFromJson(JSONObject obj) {
		try {
			Map<String, Object> m = new HashMap<String, Object>();
			String fileName = null;
			if (obj.has("fileName")) {
				fileName = obj.getString("fileName");
			}
			if (obj.has("createTime")) {
				createTime = obj.getLong("createTime");
			}
			if (obj.has("id")) {
				id = obj.getInt("id");
			}

			if (obj.has("type")) {
				// Lowercased so that "File" and "file" reach the same branch below.
				type = obj.getString("type").toLowerCase();
			}
			if (obj.has("level")) {
				level = obj.getInt("level");
			}
			if (obj.has("linkUrl")) {
				linkUrl = obj.getString("linkUrl");
			}
			if (obj.has("isPassed")) {
				// Receiving the key at all, true or false, clears passNull, which is what switches
				// the status codes.
				passed = obj.getBoolean("isPassed");
				passNull = false;
			}
			if (obj.has("lastdownloadTime")) {
				lastdownloadTime = obj.getLong("lastdownloadTime");
			}
			if (obj.has("viewTime")) {
				viewTime = obj.getLong("viewTime");
			}

			if (obj.has("linkName")) {
				linkName = obj.getString("linkName");
			}
			String name = null;
			if (obj.has("name")) {
				name = obj.getString("name");
			}
			// Title priority is fileName, then linkName, then name. linkName is the field here, so
			// a value left from an earlier call still beats name.
			if (fileName != null) {
				title = fileName;
			} else if (linkName != null) {
				title = linkName;
			} else if (name != null) {
				title = name;
			}
			if (obj.has("savePath")) {
				savePath = obj.getString("savePath");
			}
			if (obj.has("space")) {
				space = obj.getInt("space");
			}
			if (obj.has("analysis")) {
				analysis = obj.getString("analysis");
			}
			if (obj.has("answer")) {
				answer = obj.getString("answer");
			}
			if (obj.has("chooseType")) {
				chooseType = obj.getString("chooseType");
			}
			if (obj.has("questionType")) {
				questionType = obj.getString("questionType");
			}
			if (obj.has("selectCount")) {
				selectCount = obj.getInt("selectCount");
			}
			if (obj.has("text")) {
				text = obj.getString("text");
			}
			if (obj.has("activityType")) {
				activityType = obj.getString("activityType");
			}

			if (obj.has("askType")) {
				askType = obj.getString("askType");
			}
			if (obj.has("classesCount")) {
				classesCount = obj.getInt("classesCount");
			}
			if (obj.has("joinedCount")) {
				joinedCount = obj.getInt("joinedCount");
			}
			if (obj.has("passedCount")) {
				passedCount = obj.getInt("passedCount");
			}
			if (obj.has("finishCount")) {
				finishCount = obj.getInt("finishCount");
			}
			if (obj.has("condition")) {
				// All three condition keys are required. condInfo is already assigned before they
				// are read, so a missing key leaves a partly filled condition and aborts the rest
				// of the method.
				JSONObject condObj = obj.getJSONObject("condition");
				condInfo = new ConditionInfo();
				condInfo.setId(condObj.getInt("id"));
				condInfo.setContent(condObj.getString("content"));
				condInfo.setType(condObj.getString("type"));
				m.put("condition", condInfo);
			}

			// resTypeId holds drawable resource ids, operateStatus holds status codes
			if (type.equals("file") || type.equals("document")
					|| type.equals("diskfile")) {
				// File, document and diskfile share record type 1, the "习题" label, and an icon
				// picked from the MIME type that BaseUtility derives from the title.
				recordType = 1;
				itemType = "习题";
				String suffixName = title;
				final String typeTemp = type;
				if (typeTemp.equals("file") || typeTemp.equals("document")
						|| typeTemp.equals("diskfile")) {
					// The spreadsheet, slide and document tests run before the generic substring
					// tests, and the first match wins. Anything unmatched, txt included, gets
					// res_txt.
					String mimeType = BaseUtility.getMIMEType(suffixName);
					if (BaseUtility.isXls(mimeType)) {
						resTypeId = R.drawable.res_excel;

					} else if (BaseUtility.isPpt(mimeType)) {
						resTypeId = R.drawable.res_ppt;

					} else if (BaseUtility.isDoc(mimeType)) {
						resTypeId = R.drawable.res_word;

					} else if (mimeType.contains("image")) {
						resTypeId = R.drawable.res_img;

					} else if (mimeType.contains("movie")
							|| mimeType.contains("video")) {
						resTypeId = R.drawable.res_movie;

					} else if (mimeType.contains("audio")) {
						resTypeId = R.drawable.res_music;

					} else if (mimeType.contains("pdf")) {
						resTypeId = R.drawable.res_pdf;

					} else if (mimeType.contains("rar")
							|| mimeType.contains("zip")
							|| suffixName.toLowerCase().endsWith("rar")) {
						resTypeId = R.drawable.res_rar;

					} else if (mimeType.contains("txt")) {
						resTypeId = R.drawable.res_txt;

					} else {
						resTypeId = R.drawable.res_txt;

					}
				}

				// No download time or no condition gives 103. With a condition and no isPassed, a
				// "提交成果" type gives 105 and a "阅读时间" type gives 104; with isPassed received they
				// give 106 and 103. "提交成果" is tested first, and a type matching neither leaves
				// operateStatus unchanged (0 on a new object). Example: lastdownloadTime 5,
				// condition type "阅读时间", no isPassed gives 104.
				if (lastdownloadTime == -1) {
					operateStatus = 103;
				} else {
					if (condInfo == null) {
						operateStatus = 103;
					} else {
						if (passNull) {
							if (condInfo.getType().contains("提交成果")) {
								operateStatus = 105;
							} else if (condInfo.getType().contains("阅读时间")) {
								operateStatus = 104;
							}
						} else {
							if (condInfo.getType().contains("提交成果")) {
								operateStatus = 106;
							} else if (condInfo.getType().contains("阅读时间")) {
								operateStatus = 103;
							}
						}

					}

				}
			} else if (type.equals("question")) {
				// questionType is read without a null check, and chooseType too for "xuanzhe". If
				// a needed one is absent, the NullPointerException ends parsing before
				// operateStatus is set.
				final String typeTemp = type;
				final String questionTypeTemp = questionType;
				final String chooseTypeTemp = chooseType;
				if ("question".equals(typeTemp)) {
					// "xuanzhe" gives type 3, labelled multi or single choice by chooseType;
					// "panduan" gives 4, "wenda" 2 and "diaocha" 6. Any other questionType leaves
					// icon, record type and label unchanged.
					if (questionTypeTemp.equals("xuanzhe")) {
						resTypeId = R.drawable.res_onlychoice;
						recordType = 3;
						if (chooseTypeTemp.equals("duoxuan")) {
							itemType = "多选题";

						} else
							itemType = "单选题";

					} else if (questionTypeTemp.equals("panduan")) {
						resTypeId = R.drawable.res_panduan;
						recordType = 4;
						itemType = "判断题";

					} else if (questionTypeTemp.equals("wenda")) {
						resTypeId = R.drawable.res_wenda;
						recordType = 2;
						itemType = "问答题";

					} else if (questionTypeTemp.equals("diaocha")) {
						resTypeId = R.drawable.res_diaocha;
						recordType = 6;
						itemType = "调查";

					}

				}

				// Question status only reflects whether isPassed arrived: 101 without it, 102 with
				// it, whatever its value.
				if (passNull) {
					operateStatus = 101;
				} else {
					operateStatus = 102;
				}

			} else if (type.equals("link")) {
				// Links follow the file rules but key on viewTime instead of lastdownloadTime, and
				// use 102 where files use 103.
				itemType = "链接";
				resTypeId = R.drawable.res_link;
				recordType = 5;
				if (viewTime == -1) {
					operateStatus = 102;
				} else {

					if (condInfo == null) {
						operateStatus = 102;
					} else {
						if (passNull) {
							if (condInfo.getType().contains("提交成果")) {
								operateStatus = 105;
							} else if (condInfo.getType().contains("阅读时间")) {
								operateStatus = 104;
							}
						} else {
							if (condInfo.getType().contains("提交成果")) {
								operateStatus = 106;
							} else if (condInfo.getType().contains("阅读时间")) {
								operateStatus = 102;
							}
						}

					}
				}
			}
		} catch (Exception e) {
		}
	}
}
