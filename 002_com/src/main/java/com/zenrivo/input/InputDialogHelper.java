/*
 * Turns string show requests into Handler messages and keeps one HalfScreenInputDialog reference
 * at a time. StartInputDialogHandler must run first, because it creates the static _handler that
 * showInputDialog posts to, and the dialog is built on that handler's thread. showInputDialog
 * parses the numbers and packs them into an EditBoxMessage with what = 1. showEditBoxMessage then
 * dismisses any current dialog and shows a new one. hideEitBoxMessage and SetInputEditorText act
 * on the dialog shown last.
 */
package com.zenrivo.input;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zenrivo.unity.MainActivity;

/**
 * 键盘输入管理类。显示半屏幕输入框等
 * ===========================================================
 * public void showInputDialog(String content, String maxlen, String posx,
 *	String posy, String fontsize, String iwidth, String iheight);
 * ===========================================================
 * public void hideEitBoxMessage();
 * ===========================================================
 * public void setEditTextBackground(Context context);
 * ===========================================================
 * android调unity,通过MainActivity.CallUnity调用unity脚本方法
 * ===========================================================
 * OnGotKeyboardHeight	int 键盘高度
 * ===========================================================
 * OnOpenKeyboard	int 键盘高度
 * ===========================================================
 * OnMessageChange	当前输入的字符串
 * ===========================================================
 * OnCommitInput	提交的字符串
 * ===========================================================
 * OnCanelInput		取消输入
 * ===========================================================
 * OnInputClick		点击输入框事件，“x_y”
 * ===========================================================
 * OnCloseKeyboard	无参数
 * ===========================================================
 *
 */
public class InputDialogHelper
{
	// 显示编辑框的dialog
	private HalfScreenInputDialog _showDialog;
	
	/**
	 * Static, so it is shared by every helper and replaced by each StartInputDialogHandler call.
	 * It is null until then, and showInputDialog throws NullPointerException on it.
	 */
	private static Handler _handler = null;
	
	public void StartInputDialogHandler(final Context pContext)
	{
		// A Handler made without a Looper uses the calling thread's Looper, so this must be called
		// on a thread that has one, and the dialogs are created on that thread.
		_handler=new Handler()
		{
			@Override
		  	public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				switch (msg.what)
				{
					// Only what = 1, sent by showInputDialog, is handled; other messages are
					// ignored.
					case 1:
						showEditBoxMessage(pContext, msg);
						break;
					default:
					break;
			  	}
			};
		};
	}
	
	/**
	 * 显示输入框
	 * @param maxlen 最大长度
	 * @param posx	//界面坐标
	 * @param posy
	 * @param fontsize
	 * @param iwidth
	 * @param iheight
	 */
	public void showInputDialog(String content, 
			final String maxlen, 
			final String posx, 
			final String posy, 
			final String fontsize, 
			final String iwidth, 
			final String iheight)
	{
		Log.i("unity", "enter showInputDialog");
		
		Message msg = new Message();
		msg.what=1;
		// Integer.parseInt throws NumberFormatException on non-numeric text before anything is
		// posted. Example: maxlen "0" passes 0, which leaves the length open in the dialog.
		int nposx = Integer.parseInt(posx);
		int nposy = Integer.parseInt(posy);
		int nMaxlen = Integer.parseInt(maxlen);
		int nfontsize = Integer.parseInt(fontsize);
		int nwidth = Integer.parseInt(iwidth);
		int nheight = Integer.parseInt(iheight);
		msg.obj = new HalfScreenInputDialog.EditBoxMessage(content,HalfScreenInputDialog.kEditBoxInputModeAny,
				HalfScreenInputDialog.kEditBoxInputFlagSensitive,HalfScreenInputDialog.kKeyboardReturnTypeDefault,nMaxlen,nposx,nposy,nfontsize,nwidth, nheight);
		_handler.sendMessage(msg);
	}
	
    public void setEditTextBackground(final Context pContext)
    {
    	if(_showDialog != null)
    	{
    		_showDialog.setEditTextBackgroud(pContext);
    	}
    }
	
	private void showEditBoxMessage(final Context pContext,Message msg)
	{
        Log.i("unity", "showEditBoxMessage");
        if(_showDialog != null)
        {
        	// The old dialog is dismissed without sending OnCanelInput, unlike hideEitBoxMessage.
        	_showDialog.dismiss();
        }
        
        HalfScreenInputDialog.EditBoxMessage curMsg = (HalfScreenInputDialog.EditBoxMessage)msg.obj;

        // 输入模式固定为单行、输入标志为Sensitive、返回键类型为默认
        _showDialog = new HalfScreenInputDialog(pContext,"",curMsg.content, 
	    		HalfScreenInputDialog.kEditBoxInputModeSingleLine, 
	    		HalfScreenInputDialog.kEditBoxInputFlagSensitive,
	    		HalfScreenInputDialog.kKeyboardReturnTypeDefault, 
	    		curMsg.maxLength,
	    		curMsg.posx, 
	    		curMsg.posy,
	    		curMsg.size,
	    		curMsg.width,
	    		curMsg.height);
        _showDialog.show();
	}

	/**
	 * 隐藏编辑框
	 */
	public void hideEitBoxMessage()
	{
		// _showDialog is not cleared when the dialog closes itself on a touch or on keyboard hide,
		// so this can still dismiss it again and send OnCanelInput.
		if(_showDialog != null)
		{
			_showDialog.dismiss();
			_showDialog = null;
			Log.i("Unity", "hide has");
        	MainActivity.GetInstance().CallUnity("OnCanelInput","");
		}
		else
		{
			Log.i("Unity", "hide null");
		}
	}
	/**
	 * 设置输入框内容
	 * @param text 内容
	 */
	public void SetInputEditorText(String text)
	{
		if(_showDialog != null)
		{
			_showDialog.SetInputEditorText(text);

		}
	}
}
