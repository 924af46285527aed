package com.baidu.navisdk.adapter;

/**
 * TTS 播报外部接口
 *
 */
public interface BNOuterTTSPlayerCallback {

	/**
	 * Initial state.
	 */
	public static final int	PLAYER_STATE_NOT_INIT = 0;
	
	/**
	 * Idle state, playing complete state.
	 */
	public static final int	PLAYER_STATE_IDLE = 1;
	
	/**
	 * Playing state.
	 */
	public static final int	PLAYER_STATE_PLAYING = 2;
	
	/**
	 * Pause state.
	 */
	public static final int	PLAYER_STATE_PAUSE = 3;
	
	/**
	 * Error state.
	 */
	public static final int PLAYER_STATE_ERROR = 4;
	
	/**
	 * 使用外置TTS播放文本
	 * @param text 要播报的TTS文本
	 * @param downPriority 是否降低优先级
	 */
	public int	playTTSText(String text, int downPriority);
	
	/**
	 * 中止由适配层（即：APP层）控制的播放语音操作
	 */
	public void	stopTTS();
	
	/**
	 * 暂停由适配层（即：APP层）控制的播放语音操作
	 */
	public void	pauseTTS();
	
	/**
	 * 继续由适配层（即：APP层）控制的播放语音操作
	 */
	public void	resumeTTS();
	
	/**
	 * 释放TTS播放引擎
	 */
	public void	releaseTTSPlayer();
	
	/**
	 * 来电时通知
	 */
	public void	phoneCalling();

	/**
	 * 挂断电话时通知
	 */
	public void phoneHangUp();
	
	/**
	 * 初始化TTS播放引擎
	 */
	public void	initTTSPlayer();
	
	/**
	 * 获取TTS播放引擎的状态<br/>
	 * 例如：PLAYER_STATE_ERROR、PLAYER_STATE_IDLE
	 */
	public int getTTSState();

}
