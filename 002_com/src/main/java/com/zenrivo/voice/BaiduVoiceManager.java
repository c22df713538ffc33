/*
 * Wraps recording, playback and speech-to-text calls of SsjjFNSDK for Unity through a lazily
 * created single instance. Init must run first: it stores the Activity every invoke uses and
 * registers the record and play listeners. A recording that completes or times out is passed
 * straight to BaiduSpeechToText, whose text, or an empty string on failure, reaches Unity as
 * OnBaiduSpeechToText. Most other calls just log a failing result code.
 */
package com.zenrivo.voice;

import android.app.Activity;
import android.util.Log;

import com.zenrivo.unity.MainActivity;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;

public class BaiduVoiceManager {
	
	private static BaiduVoiceManager uniqueInstance;
	
	private Activity _activity;
	/**
	 * _fixStr is both the recording's file extension and the format sent for recognition, so
	 * SetFixStr should come before StartRecordVoice for the two to match.
	 */
	private String _fixStr = "amr";//后缀名
	private String _savePath = "";//录音的保存路径
	private String _saveName = "wavaudio"; //录音文件名
	
	public static BaiduVoiceManager GetInstance(){
		// Created on the first call; later calls return the same object.
		if(uniqueInstance == null)
			uniqueInstance = new BaiduVoiceManager();
		return uniqueInstance;
	}
	
	public void Init(Activity activity){
		// Stored before the listeners are registered because their invoke calls need it.
		_activity = activity;
		SetCallBackRecordVoice(); //监听录音
		SetCallBackPlayVoice(); //监听播放
	}
	
	private static void ShowLog(String log){
		Log.i("Unity", log);
	}
	
	/**
	 * 设置后缀名,默认amr
	 * @param str
	 */
    public void SetFixStr(String str){
    	_fixStr = str;
    }
    
    //=====================语音录制部分(录音)
    final int CODE_ON_START = 10; //监听录音开始
	/**
	 * These and the code above are the values the SDK passes to the record listener; the play
	 * listener reuses 10, 12 and 13.
	 */
	final int CODE_ON_RECORDING = 11; //监听录音过程
	final int CODE_ON_COMPLETION = 12; //监听录音完成
	final int CODE_ON_FAIL = 13; //监听录音失败
	final int CODE_ON_CANCEL = 14; //监听录音取消
	final int CODE_ON_TIMEOUT = 15; //监听录音超时
	final int CODE_ON_STOP = 16;
    
	/**
	 * 监听录音状态
	 */
	public void SetCallBackRecordVoice(){
		SsjjFNParams sParams = new SsjjFNParams();
		SsjjFNSDK.getInstance().invoke(_activity, "setCallbackRecordVoice", sParams,
				new SsjjFNListener() {
					@Override
					public void onCallback(int nCode, String sMsg,
							SsjjFNParams sParams) {
						// Only completion and timeout act, each passing the saved file to
						// BaiduSpeechToText; start, recording progress, fail and cancel do nothing
						// further.
						switch (nCode) {
						case CODE_ON_START: // 开始录音回调
							break;
						case CODE_ON_RECORDING: // 录音过程回调
							int amplitude = sParams.get("amplitude", 0);
							int amplitudeLevel = sParams.get("amplitudeLevel", 0);
							break;
						case CODE_ON_COMPLETION:// 录音完成回调
							String savePath = sParams.get("savePath");
							int duration = sParams.get("duration", 0);							
							BaiduSpeechToText(savePath);	//录音完成后自动翻译为文本
							break;
						case CODE_ON_FAIL:
							break;
						case CODE_ON_CANCEL:
							break;
						case CODE_ON_TIMEOUT:// 录音超时回调
							String saveP = sParams.get("savePath");
							int durationT = sParams.get("duration", 0);
							int maxTime = sParams.get("maxTime", 0);
							BaiduSpeechToText(saveP);	//超时也保存了录音,同样翻译为文本
							break;
						}
					}
				}
		);
	}
	
	/**
	 * 开始录制语音
	 * @param savePath 语音文件保存路径
	 * @param timeOutInSecond 超时时间(单位:秒)
	 */
	public void StartRecordVoice(String savePath, int timeOutInSecond){
		SsjjFNParams sParams = new SsjjFNParams();
		_savePath = savePath; //保存路径
		// With savePath "/sdcard/rec" and the defaults the file is "/sdcard/rec/wavaudio.amr", so
		// each recording reuses that name.
		sParams.put("savePath", _savePath+"/"+_saveName+"."+_fixStr);	//set file path
		// Seconds become a millisecond string, e.g. 30 gives "30000".
		sParams.put("timeOutMs", (timeOutInSecond*1000)+""); 	//set timeout(转成毫秒)
		sParams.put("getAmplitudePeriod", "100"); 			//读取振幅水平回调时间间隔（毫秒）
		sParams.put("amplitudeMaxLevel", "10"); 			//最大振幅水平（用于计算相对振幅水平）
		SsjjFNSDK.getInstance().invoke(_activity, "startRecordVoice", sParams,
				new SsjjFNListener() {
					@Override
					public void onCallback(int nCode, String sMsg,
							SsjjFNParams sParams) {
						// Only a failure, a non-zero code, is logged here.
						if (nCode != 0) {
							ShowLog("开始录音失败:" + sMsg);
						}
					}
				}
		);	
	}
	

	/**
	 * 完成录制语音(提前完成)
	 */
	public void FinishRecordVoice(){
		SsjjFNParams sParams = new SsjjFNParams();
		SsjjFNSDK.getInstance().invoke(_activity, "finishRecordVoice", sParams,
				new SsjjFNListener() {
					@Override
					public void onCallback(int nCode, String sMsg,
							SsjjFNParams sParams) {
						if (nCode != 0) {
							ShowLog("完成录音失败:" + sMsg);
						}
					}
				}
		);
	}
	
	/**
	 * 取消录制语音
	 */
	public void CancelRecordVoice(){
		SsjjFNParams sParams = new SsjjFNParams();
		SsjjFNSDK.getInstance().invoke(_activity, "cancelRecordVoice", sParams,
				new SsjjFNListener() {
					@Override
					public void onCallback(int nCode, String sMsg,
							SsjjFNParams sParams) {
						if (nCode != 0) {
							ShowLog("取消录音失败:" + sMsg);
						}
					}
				}
		);
	}
	
	/**
	 * 判断当前是否录音进行中
	 */
	public void IsRecoredingVoice(){
		SsjjFNParams sParams = new SsjjFNParams();
		// The answer is neither returned nor forwarded; the listener only logs a failing code.
		SsjjFNSDK.getInstance().invoke(_activity, "isRecordingVoice", sParams,
				new SsjjFNListener() {
					@Override
					public void onCallback(int nCode, String sMsg,
							SsjjFNParams sParams) {
						if (nCode != 0) {
							ShowLog("判断当前是否录音失败:" + sMsg);
						}
					}
				}
		);
	}
	
	/**
	 * 获取话筒音量振幅
	 */
	public void GetRecordVoiceAmplitude(){
		SsjjFNParams sParams = new SsjjFNParams();
		SsjjFNSDK.getInstance().invoke(_activity, "getRecordVoiceAmplitude", sParams,
				new SsjjFNListener() {
					@Override
					public void onCallback(int nCode, String sMsg,
							SsjjFNParams sParams) {
						if (nCode != 0) {
							ShowLog("获取话筒音量振幅失败:" + sMsg);
						}
					}
				}
		);
	}
	
	//====================语音播放部分(播放)
	/**
	 * 监听播放状态
	 */
	public void SetCallBackPlayVoice(){
		SsjjFNParams sParams = new SsjjFNParams();
		SsjjFNSDK.getInstance().invoke(_activity, "setCallbackPlayVoice", sParams,
				new SsjjFNListener() {
					@Override
					public void onCallback(int nCode, String sMsg,
							SsjjFNParams sParams) {
						// Only failure is logged; start and completion of playback do nothing.
						switch (nCode) {
						case CODE_ON_START: // 开始播放回调
							break;
						case CODE_ON_COMPLETION: //播放完成回调
							break;
						case CODE_ON_FAIL: //播放失败回调
							ShowLog("播放失败");
							break;
						}
					}
				}	
		);
	}
	
	/**
	 * 开始播放语音
	 */
	public void StartPlayVoice(String voicePath){
		SsjjFNParams sParams = new SsjjFNParams();
		sParams.put("voicePath", voicePath); //播放路径
		SsjjFNSDK.getInstance().invoke(_activity, "startPlayVoice", sParams,
				new SsjjFNListener() {
					@Override
					public void onCallback(int nCode, String sMsg,
							SsjjFNParams sParams) {
						if (nCode != 0) {
							ShowLog("开始播放失败:" + sMsg);
						}
					}
				}	
		);
	}
	
	/**
	 * 停止播放语音
	 */
	public void StopPlayVoice(){
		SsjjFNParams sParams = new SsjjFNParams();
		SsjjFNSDK.getInstance().invoke(_activity, "stopPlayVoice", sParams,
				new SsjjFNListener() {
					@Override
					public void onCallback(int nCode, String sMsg,
							SsjjFNParams sParams) {
						if (nCode != 0) {
							ShowLog("停止播放失败:" + sMsg);
						}
					}
				}
		);		
	}
	
	/**
	 * 判断当前是否播放进行中
	 */
	public void IsPlayingVoice() {
		SsjjFNParams sParams = new SsjjFNParams();
		SsjjFNSDK.getInstance().invoke(_activity, "isPlayingVoice", sParams,
				new SsjjFNListener() {
					@Override
					public void onCallback(int nCode, String sMsg,
							SsjjFNParams sParams) {
						if (nCode != 0) {
							ShowLog("判断是否播放失败:" + sMsg);
						}
					}
				}
		);	
	}
	
	/**
	 * 当前正在播放的语音路径
	 */
	public void GetPlayingVoicePath() {
		SsjjFNParams sParams = new SsjjFNParams();
		SsjjFNSDK.getInstance().invoke(_activity, "getPlayingVoicePath", sParams,
				new SsjjFNListener() {
					@Override
					public void onCallback(int nCode, String sMsg,
							SsjjFNParams sParams) {
						// Unlike the other queries, this logs the path on success and stays silent
						// on failure.
						if (nCode != 0) 
							return;
						else if(sParams != null)
							ShowLog("当前正在播放路径"+sParams.get("playingVoicePath"));
					}
				}
		);	
	}

	///====================语音转文字(语音识别)
	
	/**
	 * 百度语音解析成文字,结果通过OnBaiduSpeechToText回调给Unity
	 * @param voicePath 本地录音路径
	 */
	public void BaiduSpeechToText(String voicePath) {
		SsjjFNParams sParams = new SsjjFNParams();
		sParams.put("voicePath", voicePath); //本地录音路径
		sParams.put("format", _fixStr); // 语音格式
		// The sample rate is fixed at 8000 whatever format _fixStr names.
		sParams.put("rate", "8000"); // 语音采样率
		SsjjFNSDK.getInstance().invoke(_activity, "baiduSpeechToText", sParams,
			new SsjjFNListener() {
				@Override
				public void onCallback(int nCode, String sMsg, SsjjFNParams sParams) {
					// A success without a text value still reaches Unity as an empty string
					// through the default.
					if (nCode == 0) {
						String text = sParams.get("text","");		
						MainActivity.GetInstance().CallUnity("OnBaiduSpeechToText", text);
					}
					else{
						ShowLog("翻译文本失败:"+sMsg);	
						MainActivity.GetInstance().CallUnity("OnBaiduSpeechToText", "");
					}
				}
			}	
		);
	}
}
