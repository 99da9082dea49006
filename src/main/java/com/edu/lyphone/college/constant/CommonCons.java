/*
 * Shared constants for the app. They cover Handler message codes for the network checks and the
 * timer, request codes for activity results, image and media source flags, list and recorder
 * states, view tag keys taken from resource ids, and codes for classroom task and teaching-model
 * types. BaseDialog.handleMessage switches on NET_CONNECT_ENV_ERROR and NET_CONNECT_RESULT_ERROR.
 * Values are distinct only within a group. For example, REQUESTCODE_HEAD_SCULPTURE and TYPE_ASK
 * are both 2, so compare a value only against constants of its own group.
 */
package com.edu.lyphone.college.constant;

import com.edu.lyphone.college.R;

/**
 * Every field of an interface is implicitly public static final. Primitive fields set to
 * compile-time constants are inlined into the classes that read them, so changing one needs those
 * classes recompiled.
 */
public interface CommonCons {
	/** 系统启动环境监测  */
	public static final int NET_CONNECT_ENV_ERROR = -16777215;
	/** 网络监测失败 */
	public static final int NET_CONNECT_RESULT_ERROR = -16777213;
	/** 网络监测成功 */
	public static final int NET_CONNECT_RESULT_SUCCESS = -16777214;
	/** 定时任务消息ID */
	public static final int TIMER_SCHEDULE=-16777212;
	
	/** 下载调用类型：下载  */
	public static final int CALL_TYPE_DOWNLOAD = 1;
	/** 上传调用类型：上传  */
	public static final int CALL_TYPE_UPLOAD = 2;
	
	/** 获取图片通过相册 */
	public static final int GET_PIC_FROM_ALBUM = 0;
	/** 获取图片通过照相 */
	public static final int GET_PIC_FROM_CAM = 1;
	/** 获取图片通过服务器 */
	public static final int GET_PIC_FROM_SERVER = 2;
	/** 获取视频通过录像  */
	public static final int GET_VIDEO_FROM_CAM = 3;
	/** 获取音频通过录音  */
	public static final int GET_AUDIO_FROM_SYSTEM = 4;
	
	
	/** 标识符：图片文件 */
	public static final int TYPE_FILE_PIC=0;
	/** 标识符：视频文件 */
	public static final int TYPE_FILE_VIDEO=1;
	/** 标识符：音频文件 */
	public static final int TYPE_FILE_AUDIO=2;
	/** 标识符：系统文件，适合所有类型 */
	public static final int TYPE_FILE=1;
	
	/** 标识符：班级列表状态 */
	public static final int LIST_VIEW_STATUS_VALIDATE=1;
	/**
	 * List status for the invalid case, paired with LIST_VIEW_STATUS_VALIDATE (1).
	 */
	public static final int LIST_VIEW_STATUS_INVALIDATE=2;
	/**
	 * Zero means no list status. It is also the value an unset int field holds, so an
	 * uninitialised status reads as this state.
	 */
	public static final int LIST_VIEW_STATUS_NULL=0;
	
	/** 标识符：文件选择器返回消息 */
	public static final int FILE_CHOOSER=10;
	/** 标识符：头像选取返回消息 */
	public static final int REQUESTCODE_HEAD_SCULPTURE = 2;
	/** 标识符：发送短信选择照片返回消息 */
    public static final int REQUESTCODE_IMG_INSERT = 3;
    /** 标识符：发送短信从相册选择返回消息 */
    public static final int REQUESTCODE_IMG_SELECT = 4;
    /**
     * Request code 5 sits between REQUESTCODE_IMG_SELECT (4) and REQUESTCODE_IMG_CAMERA (6).
     * Request codes handled by the same onActivityResult must stay distinct from one another.
     */
    public static final int REQUESTCODE_IMG_DELETE = 5;
    /** 标识符：发送短信从拍照返回消息 */
    public static final int REQUESTCODE_IMG_CAMERA = 6;
    
    /** 标识符：班级搜索条件设置返回消息  */
    public static final int REQUESTCODE_SEARCH = 16;
    /** 标识符：班级搜索拨打电话返回消息  */
    public static final int REQUESTCODE_CALL = 7;
    /** 标识符：班级搜索创建返回消息  */
    public static final int REQUESTCODE_CREATE = 8;
    /** 标识符：班级搜索编辑返回消息  */
    public static final int REQUESTCODE_EDIT = 18;
    /** 标识符：班级作业过滤条件返回消息  */
    public static final int REQUESTCODE_FILTER = 9;
    /** 标识符：班级作业排序条件返回消息  */
    public static final int REQUESTCODE_SORT = 20;
     /** 标识符：笔记截图返回消息  */
    public static final int REQUESTCODE_NOTE_SCREEN_SHOT = 19;
    /** 标识符：任务排序条件返回消息  */
    public static final int REQUESTCODE_TASK_SORT = 17;
    
    
    /** 标识是从添加班级跳过去的  */
    public static final int FOR_ADD_CLS_ACTIVITY = 12;
    /** 标识是从编辑班级跳过去的  */
    public static final int FOR_EDIT_CLS_ACTIVITY = 13;
    
    
    /** 音频控制状态：准备 */
    public static final int RECORDER_STATUS_ANSWER = 101;
    /** 音频控制状态：播放 */
    public static final int RECORDER_STATUS_VIEW = 102;
    /** 音频控制状态：下载 */
    public static final int RECORDER_STATUS_DOWNLOAD = 103;
    /** 音频控制状态：读题 */
    public static final int RECORDER_STATUS_FINISH_READ = 104;
    /** 音频控制状态：提交结果 */
    public static final int RECORDER_STATUS_SUBMMIT_RESULT = 105;
    /** 音频控制状态：查看结果 */
    public static final int RECORDER_STATUS_VIEW_RESULT = 106;
    
    /** 跳转时传递的参数 - 唯一标识  */
    public static final int TAG_KEY_ID = R.id.map_key_id;
    /** 跳转时传递的参数 - 任务排序：当前位置  */
    public static final int TAG_KEY_INDEX = R.id.map_key_index;
    /** 跳转时传递的参数 - Map  */
    public static final int TAG_KEY_MAP = R.id.map_key_map;
    /** 跳转时传递的参数 - 状态  */
    public static final int TAG_KEY_STATUS = R.id.map_key_status;
    /** 跳转时传递的参数 - 日期  */
    public static final int TAG_KEY_DATE = R.id.map_key_date;
    /** 跳转时传递的参数 - 时间  */
    public static final int TAG_KEY_TIME = R.id.map_key_time;
    /** 跳转时传递的参数 - 临时变量1  */
    public static final int TAG_KEY_TMP1 = R.id.map_key_tmp1;
    /** 跳转时传递的参数 - 临时变量2  */
    public static final int TAG_KEY_TMP2 = R.id.map_key_tmp2;
    /** 跳转时传递的参数 - 临时变量3  */
    public static final int TAG_KEY_TMP3 = R.id.map_key_tmp3;
    /** 跳转时传递的参数 - 临时变量4  */
    public static final int TAG_KEY_TMP4 = R.id.map_key_tmp4;
    
    /** 剪切图片返回消息  */
    public static final int REQUEST_CODE_CROP_IMAGE = 11;
    
    /**课堂中作业类型：图片问答*/
    public static final int TYPE_ASK=2;
    /**课堂中作业类型：拍照选择*/
    public static final int TYPE_CHOOSE=3;
    /**课堂中作业类型：点选选择题*/
    public static final int TYPE_JUDGE=4;
    /**课堂中作业类型：试题链接*/
    public static final int TYPE_LINK=5;
    /**课堂中作业类型：图片调查*/
    public static final int TYPE_RESEARCH=6;
    /**课堂中教学模型：电子相册*/
    public static final int TYPE_PHOTO_WALL=105;
    /**课堂中教学模型：随机点名*/
    public static final int TYPE_RAND_GET=107;
    /**课堂中教学模型：快速回答*/
    public static final int TYPE_QUICK_REPLY=106;
    /**课堂中教学模型：图片自由问答*/
    public static final int TYPE_FREE_ASK=103;
    /**课堂中教学模型：图片自由选择*/
    public static final int TYPE_FREE_CHOOSE=104;
    /**课堂中教学模型：图片选择*/
    public static final int TYPE_CHOOSE_BY_IMG=102;
    /**课堂中教学模型：图片问答*/
    public static final int TYPE_ASK_BY_IMG=101;
    
/**
 * Compile-time boolean switch. Java allows an if on such a constant to drop the dead branch, so
 * flipping it changes which code is built in.
 */
public static final boolean FOR_TEST=false;
/**
 * Set to true, unlike FOR_TEST. Code that reads it takes its teacher branch in every build until
 * it is changed.
 */
public static final boolean FOR_TEST_TEACHER=true;
}
