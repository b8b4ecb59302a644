package com.hyphenate.easeui.utils;

/**
 * Shared tables of CmnObjectFuncs.
 */
public class CmnObjectDefines {
	/** {file extension (lower case, with the dot), MIME type}, read by CmnObjectFuncs.getMIMEType. */
	public static final String[][] Const_Mime_MapTable = {
			{".apk", "application/vnd.android.package-archive"},
			{".txt", "text/plain"},
			{".htm", "text/html"},
			{".html", "text/html"},
			{".xml", "text/xml"},
			{".pdf", "application/pdf"},
			{".doc", "application/msword"},
			{".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
			{".xls", "application/vnd.ms-excel"},
			{".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
			{".ppt", "application/vnd.ms-powerpoint"},
			{".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
			{".zip", "application/zip"},
			{".jpg", "image/jpeg"},
			{".jpeg", "image/jpeg"},
			{".png", "image/png"},
			{".gif", "image/gif"},
			{".bmp", "image/bmp"},
			{".mp3", "audio/x-mpeg"},
			{".amr", "audio/amr"},
			{".wav", "audio/x-wav"},
			{".mp4", "video/mp4"},
			{".3gp", "video/3gpp"},
	};
}
