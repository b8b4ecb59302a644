/*
 * Static helpers with no shared state: copying a raw resource to external storage, making image
 * and video thumbnails, finding storage mount points, estimating a point from three circles,
 * deleting directory trees, searching string lists, and launching activities for a file or a
 * package. Only the geometry methods depend on each other: getCenterPoint calls getIntersectPoints
 * once per pair of circles and averages what they return.
 */
package com.hyphenate.easeui.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;

public class CmnObjectFuncs {
	/*
	将res/raw中的资源文件写入到SDCard
	 */
	public static void saveToSDCard(String filename, Context context, int rawid)
			throws Throwable {
		/*通过getResources()方法获取Resources对象，然后通过Resources对象的openRawResource
		()方法，传递资源的id，获取到res/raw文件下资源的输入流。
		*/
		InputStream inputStream = context.getResources().openRawResource(
				rawid);
		//通过Environment的getExternalStorageDirectory()方法，获取到SDCard的路径。
		File file = new File(Environment.getExternalStorageDirectory(),
				filename);
		//根据路径，创建文件输出流
		FileOutputStream outputStream = new FileOutputStream(file);
		// The whole resource is gathered in memory, ten bytes per read, then written to the file
		// in one call.
		byte buffer[] = new byte[10];//暂存读取的字节
		ByteArrayOutputStream baoutstream = new ByteArrayOutputStream();//内存输出流，用来存读取的字节
		int len;
		while ((len = inputStream.read(buffer)) != -1) {//每次最多读取10个字节
			baoutstream.write(buffer, 0, len);//将读取到的字节写入内存输出流
		}
		outputStream.write(baoutstream.toByteArray());//将输出流中的字节数组写入到新创建的文件中
		baoutstream.close();
		inputStream.close();
		outputStream.flush();
		outputStream.close();
	}

	public static int getAndroidSDKVersion() {
		int version = 0;
		try {
			// Build.VERSION.SDK is text; a value that does not parse as an integer gives 0 instead
			// of throwing.
			version = java.lang.Integer.valueOf(android.os.Build.VERSION.SDK);
		} catch (NumberFormatException e) {
		}
		return version;
	}

	public static Bitmap getImageThumbnail(String imagePath, int width,
										   int height) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// 获取这个图片的宽和高，注意此处的bitmap为null
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
		// decoded, so the size is known before the real decode.
		bitmap = BitmapFactory.decodeFile(imagePath, options);
		// 定义预求出图片的宽和高
		int outWidth, outHeight;
		outWidth = options.outWidth;
		outHeight = options.outHeight;
		bitmap = null;

		// 求出实际宽高和目标宽高的比率
		int widthRation = outWidth / width;
		int heightRation = outHeight / height;
		// 选择合适的压缩比例
		int beTo = Math.min(widthRation, heightRation);
		// An image smaller than the target gives a ratio of 0, which is raised to 1 so the image
		// is decoded at full size.
		if (beTo < 1) {
			beTo = 1;
		}
		options.inSampleSize = beTo;

		// 按压缩比例解码图片并生成缩略图
		options.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(imagePath, options);
		// Scales and center-crops to exactly width by height; OPTIONS_RECYCLE_INPUT lets the
		// intermediate decoded bitmap be recycled.
		Bitmap resultBitmap = ThumbnailUtils.extractThumbnail(bitmap,
				width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

		return resultBitmap;
	}

	public static Bitmap getVideoThumbnail(String videofilePath, int width,
										   int height, int kind) {
		// 通过ThumbnailUtils来创建一个视频的缩略图，然后再利用ThumbnailUtils来生成指定大小的缩略图。
		// 如果想要的缩略图的宽和高都小于MICRO_KIND，则类型要使用MICRO_KIND作为kind的值，这样会节省内存。
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videofilePath, kind);
		// 第一个参数path：视频路径。
		// 第二个参数kind：MINI_KIND: 512 x 384，MICRO_KIND: 96 x 96
		// A video that cannot be decoded has no thumbnail, and null is returned.
		if (bitmap == null) {
			return null;
		}

		System.out.println("w" + bitmap.getWidth());
		System.out.println("h" + bitmap.getHeight());
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		// 第一个参数source：源图片。
		// 第二、三个参数width、height：指定输出图像的宽度和高度。

		return bitmap;
	}

	public static String getInnerSDCardPath() {
		//返回外部存储根目录的路径
		return Environment.getExternalStorageDirectory().getPath();
	}

	public static String getExtSDCardPath() {
		ArrayList<String> str = getExtSDCardPathArrayList();
		// An empty string means no mount point matched or the mount listing failed.
		if (str.size() > 0) {
			return str.get(0);
		} else {
			return "";
		}

	}

	private static ArrayList<String> getExtSDCardPathArrayList() {
		ArrayList<String> lResult = new ArrayList<String>();
		try {
			Runtime rt = Runtime.getRuntime();
			// Scans the output of the mount command. On each line naming extSdCard, the second
			// space-separated token is the path, which is kept only if it has no dot and is an
			// existing directory.
			Process proc = rt.exec("mount");
			InputStream is = proc.getInputStream();
			InputStreamReader isr = new InputStreamReader(is);
			String line;
			BufferedReader br = new BufferedReader(isr);
			while ((line = br.readLine()) != null) {
				if (line.contains("extSdCard")) {
					String[] arr = line.split(" ");
					String path = arr[1];
					if (path.contains(".")) {
						continue;
					}
					File file = new File(path);
					if (file.isDirectory()) {
						lResult.add(path);
					}
				}
			}
			isr.close();
		} catch (Exception ignored) {
		}
		// Any exception, such as a matching line with fewer than two tokens, ends the scan
		// silently and returns the paths found so far.
		return lResult;
	}

	public static Point getCenterPoint(Point p1, int s1, Point p2, int s2, Point p3, int s3) {
		// If any radius is below 100, the center with the smallest radius is returned; ties favor
		// p1, then p2.
		if (s1 < 100 || s2 < 100 || s3 < 100) {
			Point p = null;
			int s = Math.min(Math.min(s1, s2), s3);
			if (s == s1) {
				p = p1;
			} else if (s == s2) {
				p = p2;
			} else if (s == s3) {
				p = p3;
			}
			return p;
		}

		// Comparing squared distances avoids a square root. Any pair of circles farther apart than
		// their summed radii cannot meet, so null is returned.
		if ((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y) > (s1 + s2) * (s1 + s2)) {
			return null;
		}
		if ((p1.x - p3.x) * (p1.x - p3.x) + (p1.y - p3.y) * (p1.y - p3.y) > (s1 + s3) * (s1 + s3)) {
			return null;
		}
		if ((p2.x - p3.x) * (p2.x - p3.x) + (p2.y - p3.y) * (p2.y - p3.y) > (s2 + s3) * (s2 + s3)) {
			return null;
		}

		ArrayList<Point> lList01 = getIntersectPoints(p1, s1, p2, s2);
		ArrayList<Point> lList02 = getIntersectPoints(p1, s1, p3, s3);
		ArrayList<Point> lList12 = getIntersectPoints(p2, s2, p3, s3);
		// Averages the six points, dividing each term by 6 before summing, so each term truncates
		// on its own: six x values of 125 give 20 each and a sum of 120.
		int x = lList01.get(0).x / 6 + lList01.get(1).x / 6 + lList02.get(0).x / 6 + lList02.get(1).x / 6 + lList12.get(0).x / 6 + lList12.get(1).x / 6;
		int y = lList01.get(0).y / 6 + lList01.get(1).y / 6 + lList02.get(0).y / 6 + lList02.get(1).y / 6 + lList12.get(0).y / 6 + lList12.get(1).y / 6;
		return new Point(x, y);
	}

	/**
	 * Samples 100 evenly spaced points on each circle, truncated to int, and compares all 10,000
	 * pairs by squared distance. Both returned points lie on the first circle: the one closest to
	 * the second circle, then the next-best distinct point.
	 */
	public static ArrayList<Point> getIntersectPoints(Point p1, int r1, Point p2, int r2) {
		int numOfPoints = 100;//每个圆像素点数
		double deltaAngle = 2 * Math.PI / numOfPoints;//相邻两点间的夹角（弧度）

		ArrayList<Point> lList01 = new ArrayList<Point>();
		ArrayList<Point> lList02 = new ArrayList<Point>();

		for (int i = 0; i < numOfPoints; i++) {
			lList01.add(new Point(p1.x + (int) (r1 * Math.cos(deltaAngle * i)), p1.y + (int) (r1 * Math.sin(deltaAngle * i))));
		}
		for (int i = 0; i < numOfPoints; i++) {
			lList02.add(new Point(p2.x + (int) (r2 * Math.cos(deltaAngle * i)), p2.y + (int) (r2 * Math.sin(deltaAngle * i))));
		}

		int minRangeMatch = Math.min((int) (r1 * Math.sin(deltaAngle)), (int) (r2 * Math.sin(deltaAngle)));

		Point p1Match = null;
		Point p2Match = null;
		int mp = -1;
		int mpp = -1;
		for (int i = 0; i < lList01.size(); i++) {
			for (int j = 0; j < lList02.size(); j++) {
				Point p01 = lList01.get(i);
				Point p02 = lList02.get(j);

				int rangeTemp = (Math.abs(p01.x - p02.x) * Math.abs(p01.x - p02.x) + Math.abs(p01.y - p02.y) * Math.abs(p01.y - p02.y));
				if (mp == -1) {
					p1Match = p01; p2Match = p1Match; mp = rangeTemp; mpp = mp;
				}
				// A new best distance at a different point demotes the old best to second place. A
				// distance between the best and the second best replaces only the second.
				if (rangeTemp < mp) {
					int tempOldX = p1Match.x; int tempOldY = p1Match.y;
					if (p1Match.x != p01.x || p1Match.y != p01.y) {
						p2Match = new Point(tempOldX, tempOldY);mpp = mp;
						p1Match = new Point(p01.x, p01.y);
					}
					mp = rangeTemp;
				} else if (rangeTemp < mpp) {
					if (rangeTemp > mp) {
						p2Match = new Point(p01.x, p01.y); mpp = rangeTemp;
					}
				}
			}
		}
		ArrayList<Point> lList = new ArrayList<Point>();
		lList.add(p1Match);lList.add(p2Match);
		return lList;
	}

	/**
	 * Returns false for a vertical p1-p2 or for parallel lines. Otherwise it computes the crossing
	 * with truncating integer math and requires it to lie strictly inside the x and y span of
	 * p1-p2, so a horizontal p1-p2 also always gives false.
	 */
	private static boolean isLineIntersected(Point p1, Point p2, Point p3, Point p4) {
		int dminx = p2.x - p1.x;
		int dminy = p2.y - p1.y;
		int dmany = p4.y - p3.y;

		if(dminx == 0) // 垂直
			return false;

		if(((p4.x - p3.x) * dminy) - (dminx * dmany) == 0) // 平行
			return false;

		Point point = new Point();
		point.x = ((p1.x * dminy - p1.y * dminx) * (p4.x - p3.x) - (p3.x * p4.y - p3.y * p4.x) * dminx) / (((p4.x - p3.x) * dminy) - (dminx * dmany));
		point.y = (point.x * dminy + p1.y * dminx - p1.x * dminy) / dminx;

		return point.x < Math.max(p1.x, p2.x) && point.x > Math.min(p1.x, p2.x) &&
				point.y < Math.max(p1.y, p2.y) && point.y > Math.min(p1.y, p2.y);
	}

	/**
	 * Files are deleted and subdirectories emptied first, so each directory can then be deleted. A
	 * missing path or a plain file is left alone, and failed deletions go unreported.
	 */
	public static void deleteDir(final String pPath) {//递归删除目录及其中的文件和子目录
		File dir = new File(pPath);
		if (dir.exists() && dir.isDirectory()) {
			File[] files = dir.listFiles();
			for (File tempFile : files) {
				if (tempFile.isFile()) {
					tempFile.delete();
				} else if (tempFile.isDirectory()) {
					deleteDir(tempFile.getPath());//递归的方式删除文件夹
				}
			}
			dir.delete();//删除目录本身
		}
	}

	public static boolean isArrayListContainsString(ArrayList<String> ss, String s) {
		boolean lFound = false;
		for (int i = 0; i < ss.size(); i++) {
			if (ss.get(i).equals(s)) {
				lFound = true;
				break;
			}
		}
		return lFound;
	}

	//从ArrayList中找出字符串移除
	public static void removeStringFromArrayList(ArrayList<String> ss, String s) {
		// Only the first match is removed. Breaking at once also avoids skipping the element that
		// shifts into the removed index.
		for (int i = 0; i < ss.size(); i++) {
			if (ss.get(i).equals(s)) {
				ss.remove(i);
				break;
			}
		}
	}

	// 启动系统程序打开文件
	public static void openFile(Context context, File f) {
		Intent intent = new Intent();
		// FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an Activity; if no app
		// handles the type, startActivity throws ActivityNotFoundException.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		//获取文件file的MIME类型
		String type = getMIMEType(f);
		//设置intent的data和Type属性。
		intent.setDataAndType(Uri.fromFile(f), type);
		//跳转
		context.startActivity(intent);

	}
	//判断文件MimeType的方法
	public static String getMIMEType(File paramFile) {
		String type = "*/*";
		String fName = paramFile.getName();
		//获取后缀名前的分隔符"."的位置
		int dotIndex = fName.lastIndexOf(".");
		if(dotIndex < 0){
			return type;
		}
		/*获取文件的后缀名*/
		String end = fName.substring(dotIndex,fName.length()).toLowerCase();
		if(end=="") return type;
		//在Const_Mime_MapTable中查找
		for(int i=0;i<CmnObjectDefines.Const_Mime_MapTable.length;i++){
			// The suffix keeps its dot and is lowercased, so Report.PDF looks up .pdf. The loop
			// has no break, so the last matching row wins, and no match leaves the default type.
			if(end.equals(CmnObjectDefines.Const_Mime_MapTable[i][0])){
				type = CmnObjectDefines.Const_Mime_MapTable[i][1];
			}
		}
		return type;
	}

	public static void openAppByPackageName(Context context, String packageName) {
		PackageInfo pi = null;
		PackageManager pm = context.getPackageManager();
		try {
			// A package that is not installed throws here, leaving pi null so a toast is shown.
			pi = pm.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {}
		if (pi == null) {
			Toast.makeText(context, "应用程序未安装！", Toast.LENGTH_SHORT).show();
		} else {
			Intent i = new Intent(Intent.ACTION_MAIN, null);
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			i.setPackage(pi.packageName);
			// Starts the package's first launcher activity through an explicit component; if it
			// has none, nothing happens.
			Iterator<ResolveInfo> iterator = pm.queryIntentActivities(i, 0).iterator();
			ResolveInfo ri = iterator.hasNext() ? iterator.next() : null;
			if (ri != null) {
				String className = ri.activityInfo.name;
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				ComponentName cn = new ComponentName(packageName, className);
				intent.setComponent(cn);
				context.startActivity(intent);
			}
		}
	}
}
