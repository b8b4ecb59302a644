/*
 * Central table of app-wide values: server base addresses, an app type string, integer codes for
 * Handler messages, click events and requests, string names for stored data and extras, scan-mode
 * bits, payment result strings and account-state strings. It extends EaseConstant, so that
 * library's constants are reachable through this class too. The integers are neither in numeric
 * order nor gap-free, so a new code must be checked against every existing value, and any that
 * EaseConstant adds, before use.
 */
package com.example.hehe.mymapdemo.util;

import com.hyphenate.easeui.EaseConstant;

/**
 * Holds only static members; there is no instance state.
 */
public class Constant extends EaseConstant {

    /**
     * Not final, so any code can reassign these at runtime and every later reader sees the new
     * value; they are also not compile-time constants, so they cannot serve as case labels.
     */
    public static String BASE_URL ="https://app.example/";//正式地址
    public static String BASE_URL_HTTP = "http://app.example/";
    /**
     * Not final either; an assignment anywhere changes it for the whole process.
     */
    public static String APP_TYPE = "parent";//apptype对于的值
    /**
     * Codes received by one handler must be distinct there; two equal values in one switch fail to
     * compile as duplicate case labels.
     */
    public static final int ONCLICK_DEVICE = 2;
    public static final int ONCLICK_ASKFORLEAVE = 3;
    public static final int ONCLICK_CHOOSERELATION = 4;
    public static final int ONCLICK_CHECK_IN = 5;
    public static final int ONCLICK_HOME_WORK = 7;
    public static final int TO_HOMEWORKINFO = 8;
    public static final int ONCLICK_SCHOOL_NEWS = 9;
    public static final int ONCLICK_SCHOOL_BROADCAST = 16;
    public static final int ONCLICK_SYLLABUS = 17;
    public static final int ONCLICK_STUDENT_PERFORM = 18;
    public static final int ONCLICK_STUDENT_MARK = 19;
    public static final int ONCLICK_FAMILLY_TALK = 20;
    public static final int JPUSHTEST = 33;
    public static final int TEXT_CHANGE = 34;
    public static final int EDIT_ALARMS = 37;
    public static final int DEL_ALARMS = 38;
    public static final int DEL_FENING = 39;
    public static final int EDIT_FENING = 40;
    public static final int ChOOSE_WORK_MODE = 41;
    public static final int SAVE_ALARMS = 36;
    public static final int ADD_ALARMS = 35;
    public static final int CHECKINCODE = 48;
    public static final int ONCLICK_SCHOOL_NOTICE = 49;
    public static final int ONCLICK_SCHOOL_INFO = 50;
    public static final int ChoseClass = 51;
    public static final int ChoseGradle = 52;
    public static final int ON_ADDRESS_SCROLL = 53;
    public static final int ON_TEXT_EDIT = 54;
    public static final int DELETEIMG = 55;
    public static final int HOMEWORK_TAKE_PICTURE = 56;
    /**
     * Shares the value 56 with HOMEWORK_TAKE_PICTURE, so a receiver cannot tell the two apart or
     * list both as cases in one switch.
     */
    public static final int ON_CHOOSE_COURCE = 56;
    public static final int ON_CHOOSE_CLASS = 57;
    public static final int ON_CLICK_CLASS = 66;
    public static final int ON_CLICK_GRADE = 65;
    public static final int ON_EDIT_CONTENT = 64;
    public static final int ON_SELECT_GRADE_ALL = 67;
    public static final int ON_SELECT_CLASS_ALL = 68;
    public static final int ON_SELECT_NAME = 69;
    public static final int ON_SELECT_STUDENT = 70;
    public static final int ON_CLICK_STUDENT_NOTICE = 71;
    public static final int ON_CLICK_ISREAD = 72;
    public static final int ON_CLICK_PHONE = 73;
    public static final int ON_CLICK_TEACHER_GROUP = 80;
    public static final int ON_CLICK_WORK_NOTICE = 81;
    public static final int MY_SENDER_NOTICE = 82;
    public static final int RECEIVER_NOTICE = 83;
    public static final int DELETE_NOTICE = 84;
    public static final int RELAY_SUCCESS = 85;
    public static final int BE_LOGOUT = 86;
    public static final int NEW_MESSAGE = 87;
    public static final int TEACHER_CHECK_IN = 88;
    public static final int RESENDER = 89;
    public static final int REFRASH_LIST = 96;
    public static final int FENCINGNOTICE = 101;
    public static final int SWITCH_DEVICEANDTOMAP = 102;
    public static final int MODIFYIMG = 98;
    public static final int MODIFYNICK = 99;
    public static final int MODIFYPHONE = 100;
    public static final int CLEAR_UNREAD = 103;
    public static final int ConfigVO = 104;
    public static final int FeedBackDeleteImg = 105;
    public static final int TO_CLASSTAB = 113;
    public static final int DeviceSetClick = 32;//设备里设置按钮点击
    public static final int CLICK_READ = 112 ;
    public static final int PAGESCROLL = 114 ;
    public static final int Sertch_Check_in = 115 ;
    public static final int MODYFI_STUDENT_ICON = 117;
    public static final int STUDENT_INFO= 116 ;
    public static final int MODYFI_STUDENT_SEX = 121 ;
    public static final int MODYFI_STUDENT_BIRTHDAY = 118 ;
    public static final int MODYFI_STUDENT_MAN = 119 ;
    public static final int MODYFI_STUDENT_WOMAN = 120 ;
    public static final int FAMILY_MEBERS = 128 ;
    public static final int DELETETHEMEB = 129 ;
    public static final int MOVETHEPOWER = 130 ;
    public static final int LOGIN_POINT = 131 ;
    public static final int GROUP_CHAT = 133 ;
    public static final int MY_TEACHER = 132 ;
    public static final int NOT_READ_COUNT = 134 ;
    public static final int CLEAR_CHAT_UNREAD = 135 ;
    public static final int ISRECARDING = 136 ;
    public static final int TO_SCORE_COUNT = 137 ;
    public static final int INT_TAIL = 24 ;
    public static final int START_TAIL = 23 ;
    public static final int SWITCH_DEVICE = 149 ;
    public static final int SWITCH_SUCCESS = 148 ;
    public static final int TO_20= 147 ;
    public static final int TO_BOTTOM= 146 ;
    public static final int STOP_VOICE= 145 ;
    public static final int PLAYING_VOICE= 144 ;
    public static final int BACK_PRESS= 150 ;
    /**
     * The what value that the leave-type picker in CmnUi sends, with 0, 1 or 2 in obj.
     */
    public static final int ASK_FOR_LEAVE_TYPE= 151 ;
    public static final int USERLOG_OUT= 152 ;
    public static final int REFRESH_LIST = 153;
    /**
     * The value of each of these names is the text itself; code that stores and later reads an
     * entry must use the same constant to reach it.
     */
    public static final String CONFIG = "CONFIG";
    public static final String IMAGE_NUM = "IMAGE_NUM";
    /**
     * Unlike the final names around them, these four can be reassigned, which would change the
     * name every later lookup uses.
     */
    public static      String USERINFO = "USERINFO";
    public static      String DEIVCEINFO  = "DEIVCEINFO";
    public static      String DeviceLastLOC= "DeviceLastLOC";
    public static      String DeviceManiFast = "DeviceManiFast";
    public static final String IM_USER = "IM_USER";
    public static final String SELECTED_CLASS = "SELECTED_CLASS";
    public static final String SELECTED_CLASS_ID = "SELECTED_CLASS_ID";
    public static final String SELECTED_COURCE = "SELECTED_COURCE";
    public static final String SELECTED_COURCE_ID = "SELECTED_COURCE_ID";
    public static final String FAMILY_VOICE = "FAMILY_VOICE";//挂断的时候刷新聊天列表退出登陆IM的时候
    public static final String SCHOOL_NOTCE_TIME = "SCHOOL_NOTCE_TIME";//家校通知刷新
    public static final String SCHOOL_NEW_TIME = "SCHOOL_NEW_TIME";//附近时光刷新
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    /**
     * OK and cancel here are 1 and 21, not the literal 17 and 18 that the CmnUi dialogs send, so
     * handlers for those dialogs must match the literals.
     */
    public static final int HANLDER_OK=1;//弹出的dialog点击确定之后
    public static final int HANLDER_CANCEL=21;//弹出的dialog点击取消之后
    public static final int SHOW_POP=22;// 弹出的popupwindow消失取消之后
    public static final int SwitchDevice=25;
    public static final int OPEN_FENING=97;
    /**
     * Bit flags: 512 | 256 = 768, so the all-mode value has both the QR-code bit (512) and the
     * barcode bit (256) set, and a test such as (mode & 256) != 0 is true for both barcode-only
     * and all modes.
     */
    public final static int REQUEST_SCAN_MODE_ALL_MODE = 512 | 256;
    public final static int REQUEST_SCAN_MODE_BARCODE_MODE = 256;
    public final static int REQUEST_SCAN_MODE_QRCODE_MODE = 512;
    public final static String PAY_SUCCESS = "success";//支付成功
    public final static String PAY_FAILED = "fail";//支付失败
    public final static String PAY_CANCLE = "cancel";//取消支付
    public final static String PAY_INVALID = "invalid";//安装客户端失败

    public final static String REQUEST_SCAN_MODE = "ScanMode";
    public final static String REQUEST_SCAN_TYPE = "type";

    /**
     * Written in hex but simply 0 and 1.
     */
    public static final int REQUEST_SCAN_TYPE_COMMON = 0x000000;//共用二维码
    public static final int REQUEST_SCAN_TYPE_REGIST = 0x000001;//注册二维码

    public final static String CHAT_ROBOT = "item_robots";
    public final static String CHAT_ROOM = "item_chatroom";
    public final static String GROUP_USERNAME = "item_groups";
    public final static String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final int SelectNorSum=144194;
    public static final int SelectSum=213556;
    public static final String SelectorMax="SelectorMax";
    public static final String TAG_SELECTOR="SelectorParamContext";
    public static final String IntentParam_User2 = "IntentParam_User2";
    public static final String ChoseClassLIST="ChoseClassLIST";
    public static final String ChoseGradleLIST="ChoseGradleLIST";
    public static final int IMAGE_SELECT=4369;
    public static final int Photo=274722;

    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
    /**
     * ASKFORLEAVE_OK equals REQUEST_SCAN_MODE_BARCODE_MODE (256), so the two cannot both be told
     * apart by one handler that receives them.
     */
    public static final int ASKFORLEAVE_OK=256;
    public static final int ASKFORLEAVE_NOTOK=257;
    public static final int CLOSE_HOME = 258;//点击home和电源键时关闭MainActivity、
    public static final int ON_NET_CHANGED = 259;//网络变化回调
    public static final int DEL_HOMEWORK = 260;//删除作业
    public static final int CHOOSE_STUDENT_LIST = 261;//选择学生列表
    public static final int ON_CLICK_PAY = 262;//在线支付
    public static final int SAFE_TEACH = 263;//安心托管
    //异地登陆
    public final static String ACCOUNT_CONFLICT = "conflict";
    //账号被移除
    public final static String ACCOUNT_REMOVED = "account_removed";
    //账号被禁止
    public final static String ACCOUNT_FORBIDDEN = "user_forbidden";

}
