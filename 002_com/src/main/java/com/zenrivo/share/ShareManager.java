/*
 * Wraps the SDK's share engine for Unity. SetShareBaseData caches role and server data, ResetItem
 * stamps it onto each item, and the link, image and text methods open the share dialog limited to
 * m_supportList. GetShareURL asks the SDK for a share link, writes a QR image to disk, keeps it in
 * m_qrBitmap and sends the link fields to a Unity object. SaveImageToGallery later writes that
 * bitmap to external storage. InitShare must run before any share, SetShareBaseData before sharing
 * or GetShareURL, and GetShareURL before SaveImageToGallery.
 */
package com.zenrivo.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.zenrivo.unity.MainActivity;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.share.FNShare;
import com.lanvelor.fnsdk.core.share.FNShareDialogListener;
import com.lanvelor.fnsdk.core.share.FNShareFactory;
import com.lanvelor.fnsdk.core.share.FNShareItem;
import com.lanvelor.fnsdk.core.share.FNShareListener;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

@SuppressLint("NewApi") public class ShareManager {

	private static String m_uid;			///< UID
	private static String m_roleId;        ///< 角色ID
	private static String m_roleName;      ///< 角色名称
	private static String m_roleLevel;     ///< 角色等级
	private static String m_serverId;      ///< 服务器ID
	private static String m_serverName;    ///< 服务器名称
	private static String m_callbackInfo;   ///< 自定义信息
	private static String m_destIconPath;   ///< 要生成的icon文件绝对路径
	private static String m_destQRCodePath; ///< 要生成的二维码文件绝对路径
	
	/**
	 * Holds the last bitmap CreateQRCode produced. It stays null until then and becomes null if
	 * the SDK data did not decode; SaveImageToGallery reads it.
	 */
	private static Bitmap m_qrBitmap;
	
	/**
	 * Empty until InitShare copies MainActivity's separator. It is used to join m_supportStr and
	 * the GetShareURL reply.
	 */
	public static String m_separator = "";
	public static List<String> m_supportList;
	public static String m_supportStr = "";
	public static FNShareDialogListener m_shareDialogListener;
	public static FNShareListener m_shareListener;
	
	
	
	/**
	 * These listeners read the target channel from the item but pass no result on to Unity.
	 */
	public static void InitShareListener(){
		m_shareListener = new FNShareListener(){

			@Override
			public void onCancel(FNShareItem item) {
				String shareTo = item.shareTo;
			}

			@Override
			public void onFail(FNShareItem item, String message) {
				String shareTo = item.shareTo;
			}

			@Override
			public void onSucceed(FNShareItem item) {
				String shareTo = item.shareTo;
			}
			
		};
	}
	
	public static void InitShareDialogListener(){
		m_shareDialogListener = new FNShareDialogListener(){

			@Override
			public void onCancel(FNShareItem item) {
			}

			@Override
			public void onClickShareTo(String shareTo, FNShareItem item) {
			}

			@Override
			public void onShowFail(FNShareItem item, String message) {
			}

			@Override
			public void onShowSucc(FNShareItem item) {
			}
			
		};
	}

	/**
	 * InitShare sets up state in a required order. The separator is set before InitSupportList
	 * because the join reads it, and FNShare is initialised before its support list is requested.
	 */
	public  void InitShare(){
		
		InitShareListener();
		InitShareDialogListener();
		
		m_separator = MainActivity.GetInstance().GetParamAndParamSeparator();
		FNShare.getInstance().init(UnityPlayer.currentActivity);
		InitSupportList();
	}
	
	
	public static void InitSupportList(){
		m_supportList = FNShare.getInstance().getSurportList();
		// Built afresh, so a second init does not repeat the list.
		m_supportStr = "";
		// Joins the channels with the separator and no leading separator; for example, [a, b] with
		// separator S gives "aSb".
		for(int i = 0;i < m_supportList.size();i++){
			if(m_supportStr.equals("")){
				m_supportStr += m_supportList.get(i);
			}else{
				m_supportStr += m_separator + m_supportList.get(i);
			}
		}
	}
	
	/**
	 * 注销分享引擎
	 */
	public static void ReleaseShare(){
		FNShare.getInstance().release(UnityPlayer.currentActivity);
	}
	
	/**
	 * Stores the values as given. Later calls read them: ResetItem uses four of them and
	 * GetShareURL uses all seven role and server fields, while CreateQRCode takes the two paths.
	 */
	public static void SetShareBaseData(String uid,String roleId,String roleName,String roleLevel,String serverId,String serverName,String callbackInfo,String destIconPath,String destQRCodePath){
		m_uid = uid;
		m_roleId = roleId;
		m_roleName = roleName;
		m_roleLevel = roleLevel;
		m_serverId = serverId;
		m_serverName = serverName;
		m_callbackInfo = callbackInfo;
		m_destIconPath = destIconPath;
		m_destQRCodePath = destQRCodePath;
	}
	
	/**
	 * Only uid, roleId, roleName and serverId go onto share items, and shareScene and action are
	 * cleared. roleLevel, serverName and callbackInfo reach the SDK only through GetShareURL.
	 */
	public static void ResetItem(FNShareItem item){
		item.uid = m_uid;
		item.roleId = m_roleId;
		item.roleName = m_roleName;
		item.serverId = m_serverId;
		item.shareScene = "";
		item.action = "";
	}
	
	public static void ShareLink(String title,String description,String url,String iconUrl){
		//title标题 description描述 url链接 iconUrl链接图标url
		FNShareItem item = FNShareFactory.createLink(title, description, url, iconUrl);
		ResetItem(item);
		// m_supportList and both listeners are null until InitShare and its helpers have run.
		FNShare.getInstance().share(UnityPlayer.currentActivity, m_supportList, item, m_shareDialogListener, m_shareListener);
	}
	
	public void SharePhoto(String filePath){
		FNShareItem item = FNShareFactory.createImage(filePath);
		ResetItem(item);
		FNShare.getInstance().share(UnityPlayer.currentActivity, m_supportList, item, m_shareDialogListener, m_shareListener);
	}
	
	public void ShareText(String text){
		FNShareItem item = FNShareFactory.createText(text);
		ResetItem(item);
		FNShare.getInstance().share(UnityPlayer.currentActivity, m_supportList, item, m_shareDialogListener, m_shareListener);
	}
	
	public void GetShareURL(final String callbackName,final String methodName){
				
		final SsjjFNParams params = new SsjjFNParams();
		
		params.add("uid", m_uid);					// uid
		params.add("roleId", m_roleId);				// 角色id
		params.add("roleName", m_roleName);			// 角色名
		params.add("roleLevel", m_roleLevel);		// 角色等级
		params.add("serverId", m_serverId);			// 区服id
		params.add("serverName", m_serverName);		// 区服名
		params.add("callbackInfo", m_callbackInfo);	// 回调信息
		
		// 获取分享链接，并生成二维码
		SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "getShareUrl", params, new SsjjFNListener(){
			
			@Override
			public void onCallback(int code, String message, SsjjFNParams params)
			{
				
				// Only code 0 is handled; any other code produces no message to Unity.
				if (code == 0){
					// 分享链接
					String url      = params.get("url");
					// 二维码图片数据(Base64)
					String qrdata   = params.get("qrdata");
					// 分享全链接地址
					String fullurl  = params.get("fullurl");
					// 分享图标地址
					String iconurl  = params.get("iconurl");
					// 分享标题
					String title    = params.get("title");
					// 分享描述
					String desc     = params.get("desc");
					
					//创建二维码图片,并将图片保存到本地
					CreateQRCode(qrdata, 165, 165, m_destIconPath, m_destQRCodePath);
					
					
					// Five fields are joined in this order: url, fullurl, iconurl, title, desc.
					// qrdata is left out because it has already been written to disk as the QR
					// image.
					String shareurl = url + m_separator +
							fullurl + m_separator +
							iconurl + m_separator +
							title + m_separator +
							desc;
					// The reply goes straight to the Unity object and method the caller named, not
					// through MainActivity.CallUnity.
					UnityPlayer.UnitySendMessage(callbackName, methodName, shareurl);
				}
			}
		});
	}
	
	public static Bitmap Base64ToBitmap(String base64Data) {
	    byte[] bytes = Base64.decode(base64Data,Base64.DEFAULT);
	    // decodeByteArray returns null when the bytes are not a decodable image.
	    return BitmapFactory.decodeByteArray(bytes,0,bytes.length);
	}
	
	public void CreateQRCode(String base64, int qrWidth, int qrHeight, String destIconPath, String destQRCodePath){

		try {
			Bitmap qrBitmap = Base64ToBitmap(base64);
			
			// The icon file is optional. decodeFile returns null when it is missing or unreadable,
			// and the QR image is then used without an icon.
			Bitmap iconBitmap = BitmapFactory.decodeFile(destIconPath);
			if (iconBitmap != null)
			{
				qrBitmap = AddQRCodeIcon(qrBitmap, iconBitmap);
			}

			//将二维码图片保存到本地，方便后续使用。

			if (qrBitmap != null)
			{
				FileOutputStream out = new FileOutputStream(destQRCodePath);
				// Written as JPEG at quality 100 to the given path.
				qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.close();
			}
			
			// Runs only when no IOException occurred, so a failed file write keeps the previous
			// bitmap while a failed decode stores null.
			m_qrBitmap = qrBitmap;
		}catch (IOException e) {
			e.printStackTrace();
		}
	}

	/// <summary>
    /// 将icon添加到二维码图片中，icon占二维码的25%
    /// </summary>
    /// <param name="qrCodeImage">二维码图片</param>
    /// <param name="icon">icon图标</param>
    public static Bitmap AddQRCodeIcon(Bitmap qrCodeImage, Bitmap icon)
    {
        // Each side of the icon is a quarter of the matching QR side.
        return AddQRCodeIcon(qrCodeImage, icon, 0.25f);
    }

    /// <summary>
    /// 将icon添加到二维码图片中
    /// </summary>
    /// <param name="qrCodeImage">二维码图片</param>
    /// <param name="icon">icon图标</param>
    /// <param name="ratio">icon占二维码的大小比例</param>
    @SuppressLint("NewApi") public static Bitmap AddQRCodeIcon(Bitmap qrCodeImage, Bitmap icon, float ratio)
    {
        if (qrCodeImage == null)
            return null;
        if (icon == null)
            return qrCodeImage;
        // A ratio outside (0, 1] returns the QR image unchanged.
        if (ratio <= 0 || ratio > 1)
            return qrCodeImage;

        // Canvas needs a mutable bitmap, so drawing happens on an ARGB_8888 copy.
        qrCodeImage = qrCodeImage.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(qrCodeImage);
        

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        int qrWidth = qrCodeImage.getWidth();
        int qrHeight = qrCodeImage.getHeight();

        // For a 165×165 QR image and ratio 0.25, iconWidth = (int)41.25 = 41. Then left =
        // (165−41)/2 = 62 and right = 103, which centres a 41-pixel square.
        int iconWidth = (int)(qrWidth * ratio);
        int iconHeight = (int)(qrHeight * ratio);
        
        Rect rSrc = new Rect();
        rSrc.set(0, 0, icon.getWidth(), icon.getHeight());
        
        // icon居中绘制
        Rect rDst = new Rect();
        rDst.left=(qrWidth-iconWidth)/2;
        rDst.right=rDst.left+iconWidth;
        rDst.top=(qrHeight - iconHeight)/2;
        rDst.bottom=rDst.top+iconHeight;

        // The icon's full bounds are scaled into rDst, so any icon size is stretched to fit the
        // centred square.
        canvas.drawBitmap(icon, rSrc, rDst, paint);
        canvas.save();
        
        canvas.restore();

        return qrCodeImage;
    }
    
    @SuppressLint("NewApi") public void SaveImageToGallery(String dirName,String fileName){
    	// Nothing is saved when no QR code was made or its data did not decode.
    	if (m_qrBitmap == null)
    		return;
    	File file = Environment.getExternalStorageDirectory();
    	// mkdir creates only the last folder, so dirName must sit directly under the external
    	// storage root.
    	File path = new File(file, dirName); 
    	if (!path.exists())
    	{
    		path.mkdir();
    	}
    	File imgFile = new File(path, fileName);
    	try
    	{
    		// Any write error returns before the media store step, so a partial file is never
    		// registered.
    		FileOutputStream outputStream = new FileOutputStream(imgFile);
    		m_qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
			outputStream.flush();
			outputStream.close();
    	} catch (FileNotFoundException e)
    	{
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
    	try
		{
    		// Adds a copy of the saved file to the system image collection under fileName.
    		MediaStore.Images.Media.insertImage(UnityPlayer.currentActivity.getContentResolver(), 
    				imgFile.getAbsolutePath(), fileName, null);
		}
    	catch (FileNotFoundException e)
		{
    		e.printStackTrace();
		}
    	
    	// 最后通知图库更新
    	UnityPlayer.currentActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imgFile)));
    }
}
