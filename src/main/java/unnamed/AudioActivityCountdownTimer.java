package unnamed;

import android.os.CountDownTimer;

import com.edu.lyphone.teaPhone.student.ui.audio.AudioActivity;

/**
	 * 
	 * @Description: 子类必须实现onTick(long millisUntilFinished)和onFinish()这两个方法
	 */
	 public final class AudioActivityCountdownTimer extends CountDownTimer {
		/**
		 * The timer runs 61 s with 1 s ticks. The extra second lets the display reach "01:00"
		 * before finishing.
		 */
		public AudioActivityCountdownTimer(AudioActivity activity) {
			// 总时长,计时的时间间隔
			super(61 * 1000, 1000);
			this.activity = activity;
		}
		final AudioActivity activity;

		@Override
	    public final void onTick(long millisUntilFinished) {
	    	// Elapsed seconds shown. For example, 55400 ms left gives 55 s, so mis is 5 and the
	    	// display reads "00:05". Values of 0 or below leave the text unchanged.
	    	long mis = 60 - (millisUntilFinished / 1000);
	    	if(mis > 0 && mis < 10) {
	    		AudioActivity.getTimeView(activity).setText("00:0"+mis);
	    	}else if(mis >= 10 && mis < 60){
	    		AudioActivity.getTimeView(activity).setText("00:"+mis);
	    	}else if(mis >= 60 && mis < 69) {
	    		AudioActivity.getTimeView(activity).setText("01:00");
	    	}
	    }
    	
		@Override
	    public final void onFinish() {
			// 计时完毕时触发
	    	activity.onClick(AudioActivity.getRecordButton(activity));
	    }

	}
