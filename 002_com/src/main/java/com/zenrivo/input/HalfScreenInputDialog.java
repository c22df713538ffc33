/*
 * Shows a full-screen translucent dialog holding one edit field, opens the soft keyboard on it and
 * reports input events to the game through MainActivity.CallUnity. The constructor only stores the
 * arguments. onCreate builds the layout, maps the mode, flag and return-type codes onto the
 * field's input type and IME options, schedules focus and the keyboard, and attaches the layout
 * and text listeners. A layout listener measures the keyboard from the visible window frame. That
 * measurement, and touches above the keyboard, can dismiss the dialog.
 */
package com.zenrivo.input;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivo.unity.MainActivity;

/**
 * 用input实现半屏键盘。
 * 以及监听输入确认和返回键。
 */
public class HalfScreenInputDialog extends Dialog
{
	/**
	 * Input mode codes passed in as inputMode, which SetInputModeConstraints turns into InputType
	 * bits. The mode, flag and return-type groups each start at 0, so a value only has meaning for
	 * its own parameter.
	 */
	static final int kEditBoxInputModeAny = 0;
    static final int kEditBoxInputModeEmailAddr = 1;
    static final int kEditBoxInputModeNumeric = 2;
    static final int kEditBoxInputModePhoneNumber = 3;
    static final int kEditBoxInputModeUrl = 4;
    static final int kEditBoxInputModeDecimal = 5;
    static final int kEditBoxInputModeSingleLine = 6;
    
    /**
     * Input flag codes read by SetInputFlagConstraints; here 0 means password, not "no flag".
     */
    static final int kEditBoxInputFlagPassword = 0;
    static final int kEditBoxInputFlagSensitive = 1;
    static final int kEditBoxInputFlagInitialCapsWord = 2;
    static final int kEditBoxInputFlagInitialCapsSentence = 3;
    static final int kEditBoxInputFlagInitialCapsAllCharacters = 4;
    
    /**
     * Return key codes read by SetInputImeOptions; Default and Send both give IME_ACTION_SEND.
     */
    static final int kKeyboardReturnTypeDefault = 0;
    static final int kKeyboardReturnTypeDone = 1;
    static final int kKeyboardReturnTypeSend = 2;
    static final int kKeyboardReturnTypeSearch = 3;
    static final int kKeyboardReturnTypeGo = 4;

	
	private String mTitle;
	private String mMessage;
	private int mInputMode;
	private int mInputFlag;
	private int mReturnType;
	private int mMaxLength;//<=0表示不限制
	private int mPosx;
	private int mPosy;
	private int mFontsize;
	private int mWidth;
	private int mHeight;
	
	private int screenWidth;   // 屏幕宽（像素，如：480px）
	private int screenHeight;  // 屏幕高（像素，如：800px）
	/**
	 * Keyboard height in pixels from the latest layout pass, and the value from the pass before
	 * it; together they detect the keyboard going away. Both are 0 until a layout pass has seen
	 * the keyboard.
	 */
	private int mKeyboardHeight;
	private int mOldKeyBoardHeight;
	
	private EditText mInputEditText;
	private boolean mIsMultiline;
	/**
	 * Input type bits from the mode and from the flag, ORed together into the field's input type.
	 */
	private int mInputModeConstraints;
	private int mInputFlagConstraints;
	
	/**
	 * Only stores the arguments; no view exists until onCreate runs on the first show().
	 */
	public HalfScreenInputDialog(Context context, String title, String message, int inputMode, int inputFlag, int returnType, int maxLength, int posx, int posy, int fontSize, int width, int height)
	{
        super(context,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		mTitle = title;
		mMessage = message;
		mInputMode = inputMode;
		mInputFlag = inputFlag;
		mReturnType = returnType;
		mMaxLength = maxLength;
		mPosx = posx;
		mPosy = posy;
		mFontsize = fontSize;
		mWidth = width;
		mHeight = height;
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// 这里务必调用下super的onCreate()
		super.onCreate(savedInstanceState);
		LinearLayout rootLayout = new LinearLayout(getContext());
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		
		//设置父布局宽高
		LinearLayout.LayoutParams rootLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mInputEditText = new EditText(getContext());

        // 获得手机的宽度和高度像素单位为px
        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics =new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        //控件尺寸
        LinearLayout.LayoutParams dialog_param = new LinearLayout.LayoutParams(mWidth, mHeight);
        // The height from mHeight is replaced by 0, so the field is laid out with the width mWidth
        // and no height.
        dialog_param.height = 0;
        
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        
        mInputEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX,mFontsize);
        mInputEditText.setSingleLine();
        rootLayout.addView(mInputEditText, dialog_param);

        mInputEditText.setTextColor(Color.BLACK);
        this.setContentView(rootLayout, rootLp);

        //初始化EditText
        mInputEditText.setText(mMessage);
        
        int imeOptions = mInputEditText.getImeOptions();
        // IME_FLAG_NO_EXTRACT_UI keeps the IME from switching to its full-screen extract view, so
        // the keyboard stays below the game.
        imeOptions = imeOptions | EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        mInputEditText.setImeOptions(imeOptions);

        // The mode must be set before the flag, because the password case of
        // SetInputFlagConstraints reads mInputModeConstraints. This first setInputType uses the
        // flag bits as they stand (0 on a new dialog); the second call applies the final mix, e.g.
        // Numeric plus Password gives TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_SIGNED |
        // TYPE_NUMBER_VARIATION_PASSWORD.
        SetInputModeConstraints(mInputMode);
        mInputEditText.setInputType(mInputModeConstraints|mInputFlagConstraints);

        SetInputFlagConstraints(mInputFlag);
        mInputEditText.setInputType(mInputModeConstraints|mInputFlagConstraints);
        // Runs after NO_EXTRACT_UI is set, since it ORs the action into the current options.
        SetInputImeOptions(mReturnType);

        
        // Zero or negative leaves the length open, while e.g. 20 keeps at most 20 characters. The
        // filter is set after setText, so it limits later edits but not the initial message.
        if (mMaxLength > 0)
        {
        	mInputEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(mMaxLength)});
        }

        //打开输入法，获取焦点
        Handler handler = new Handler();
        // Focus, caret and keyboard steps run 200 ms later on this thread's Handler. The caret
        // goes after the last character of the initial message.
        handler.postDelayed(new Runnable()
        {
            public void run()
            {
                mInputEditText.requestFocus();
                mInputEditText.setSelection(mInputEditText.length());
                openKeyboard();
            }
        },200);
        
        // Fires on every layout pass of the decor view, including when the keyboard resizes the
        // visible frame, so OnGotKeyboardHeight can arrive many times.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            	CalculatekeyboardHeight();
            }
        });
        
        AddInputEditListener();
	}
	
	public int getKeyboardHeight()
	{
	    return mKeyboardHeight;
	}
	
	/**
	* 计算窗口可见区域改变
	*/
	private void CalculatekeyboardHeight()
	{
	    final View decorView = getWindow().getDecorView();
	    Rect r = new Rect();
	    decorView.getWindowVisibleDisplayFrame(r);
	    int bottom = decorView.getRootView().getHeight();
	    
	    mOldKeyBoardHeight = mKeyboardHeight;
	    // Height is the root view height minus the visible frame height. Example: root 1920 px
	    // with frame top 0 and bottom 1100 gives 820 and sends "820". With no keyboard the frame
	    // bottom is 1920, the height is 0 and nothing is sent.
	    mKeyboardHeight = bottom - (r.bottom - r.top);
	    
	    if (r.bottom != bottom) {//通过r.bottom 与 bottom 是否相等判断键盘是否弹出
	        //键盘高度回调
	        String h = Integer.toString(mKeyboardHeight);
	        MainActivity.GetInstance().CallUnity("OnGotKeyboardHeight",h);
	    }

	    // Keyboard was hidden
	    if ( (mOldKeyBoardHeight != 0) && (mKeyboardHeight == 0) )
	    {
	    	// A change from a nonzero height to 0 means the keyboard went away, for example closed
	    	// from the IME itself. The dialog then closes itself; closeKeyboard notifies the game.
	    	closeKeyboard();
	    	dismiss();
	    }
	}
	
	/**
	 * Unknown codes hit default and keep the previous value, 0 on a new dialog. Only
	 * kEditBoxInputModeAny adds the multi-line flag.
	 */
	private void SetInputModeConstraints(int inputMode)
	{
		switch (inputMode)
		{
	        case kEditBoxInputModeAny:
	            mInputModeConstraints = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
	            break;
	        case kEditBoxInputModeEmailAddr:
	            mInputModeConstraints = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
	            break;
	        case kEditBoxInputModeNumeric:
	            mInputModeConstraints = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
	            break;
	        case kEditBoxInputModePhoneNumber:
	            mInputModeConstraints = InputType.TYPE_CLASS_PHONE;
	            break;
	        case kEditBoxInputModeUrl:
	            mInputModeConstraints = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
	            break;
	        case kEditBoxInputModeDecimal:
	            mInputModeConstraints = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL;
	            break;
	        case kEditBoxInputModeSingleLine:
	            mInputModeConstraints = InputType.TYPE_CLASS_TEXT;
	            break;
			default:
				break;
		}
	}
	
	/**
	 * There is no default branch, so an unknown flag keeps the previous value, 0 on a new dialog.
	 * Password takes the number password variation for a number mode, else the text one with its
	 * TYPE_CLASS_TEXT bit, so the mode's class is kept.
	 */
	private void SetInputFlagConstraints(int inputFlag)
	{
		switch (inputFlag)
		{
			case kEditBoxInputFlagPassword:
				 mInputFlagConstraints = (mInputModeConstraints & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER
						 ? InputType.TYPE_NUMBER_VARIATION_PASSWORD
						 : InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD;
				 break;
			case kEditBoxInputFlagSensitive:
				 mInputFlagConstraints = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
				 break;
			case kEditBoxInputFlagInitialCapsWord:
				 mInputFlagConstraints = InputType.TYPE_TEXT_FLAG_CAP_WORDS;
				 break;
			case kEditBoxInputFlagInitialCapsSentence:
				 mInputFlagConstraints = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
				 break;
			case kEditBoxInputFlagInitialCapsAllCharacters:
				 mInputFlagConstraints = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
				 break;
		}
	}
	
	/**
	 * ORs the action into the options already set, so IME_FLAG_NO_EXTRACT_UI from onCreate is
	 * kept; unknown codes give IME_ACTION_NONE.
	 */
	private void SetInputImeOptions(int returnType)
	{
		int imeOptions = mInputEditText.getImeOptions();
        switch (returnType)
        {
	        case kKeyboardReturnTypeDefault:
	             mInputEditText.setImeOptions(imeOptions|EditorInfo.IME_ACTION_SEND);
	             break;
	        case kKeyboardReturnTypeDone:
	             mInputEditText.setImeOptions(imeOptions|EditorInfo.IME_ACTION_DONE);
	             break;
	        case kKeyboardReturnTypeSend:
	             mInputEditText.setImeOptions(imeOptions|EditorInfo.IME_ACTION_SEND);
	             break;
	        case kKeyboardReturnTypeSearch:
	             mInputEditText.setImeOptions(imeOptions|EditorInfo.IME_ACTION_SEARCH);
	             break;
	        case kKeyboardReturnTypeGo:
	             mInputEditText.setImeOptions(imeOptions|EditorInfo.IME_ACTION_GO);
	             break;
	        default:
	             mInputEditText.setImeOptions(imeOptions|EditorInfo.IME_ACTION_NONE);
	             break;
        }
	}
	
	private void AddInputEditListener()
	{
    	mInputEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            	// Sends the whole current text on every change, including the clear after a
            	// commit, which sends an empty string.
            	MainActivity.GetInstance().CallUnity("OnMessageChange",s.toString());
            }
            @Override
            public void afterTextChanged(Editable s)
            {
            	
            }
        });
    	
    	mInputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
    	{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
                Log.e("Unity", "key"+actionId+" ");
				// 任意IME动作，或回车键按下时提交
				if(actionId!=EditorInfo.IME_NULL||
						(event!=null
						&&event.getAction()==KeyEvent.ACTION_DOWN))
				{
		        	MainActivity.GetInstance().CallUnity("OnCommitInput",mInputEditText.getText().toString());
		        	mInputEditText.setText("");
					return true;
				}
				return false;
			}
    	});
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int x = (int) event.getX();
		int y = (int) event.getY();
		Log.e("Unity", "pos x:" + x + ", y:" + y);
		// Closes when no keyboard height is known yet, or when the touch is above the keyboard
		// plus a 100 px margin. Example: screen 1920 and keyboard 820 give a limit of 1000, so y =
		// 900 closes and y = 1050 keeps the dialog.
		if(mKeyboardHeight <= 0 || y <= (screenHeight-mKeyboardHeight-100))
		{
			closeKeyboard();
			dismiss();
		}
        // Sent for every touch that reaches this method, after any close, as "x_y", e.g.
        // "120_900".
        MainActivity.GetInstance().CallUnity("OnInputClick",""+x+"_"+y);
		return super.onTouchEvent(event);
	}
	
	/**
     * 打开软键盘
     */
    private void openKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mInputEditText, 0);
        // Sends the height known at this moment, which is 0 if no layout pass has measured the
        // keyboard yet.
        MainActivity.GetInstance().CallUnity("OnOpenKeyboard",Integer.toString(mKeyboardHeight));
    }

    private void closeKeyboard()
    {
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mInputEditText.getWindowToken(),0);
        // Sent on every call, whether or not the keyboard was open.
        MainActivity.GetInstance().CallUnity("OnCloseKeyboard","");
    }
    
    public void SetInputEditorText(String text)
    {
    	// mInputEditText is null until onCreate runs on the first show, so earlier calls are
    	// ignored. Setting text also sends OnMessageChange through the text watcher.
    	if(mInputEditText != null)
    	{
    		mInputEditText.setText(text);
    	}
    }
    
	/**
	 * Carries parsed arguments from InputDialogHelper.showInputDialog across the Handler to
	 * showEditBoxMessage. That method reads content, maxLength, posx, posy, size, width and
	 * height, but not inputMode, inputFlag or returnType.
	 */
	public static class EditBoxMessage
	{
		public String content;
		public int inputMode;
		public int inputFlag;
		public int returnType;
		public int maxLength;
		public int posx;
		public int posy;
		public int size;
		public int width;
		public int height;
		public EditBoxMessage(String content, int inputMode, int inputFlag, int returnType, int maxLength, int posx,
				int posy, int size, int width, int height)
		{
			super();
			this.content = content;
			this.inputMode = inputMode;
			this.inputFlag = inputFlag;
			this.returnType = returnType;
			this.maxLength = maxLength;
			this.posx = posx;
			this.posy = posy;
			this.size = size;
			this.width = width;
			this.height = height;
		}
	}
	
	@SuppressLint("NewApi")
	public void setEditTextBackgroud(Context context)
	{
	}
}
