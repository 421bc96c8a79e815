package com.draletix.common.plugin;

class KeyboardHandler$2 implements Runnable {
	final /* synthetic */ KeyboardHandler this$0;
	final /* synthetic */ Runnable val$task;

	KeyboardHandler$2(KeyboardHandler this$0, Runnable runnable) {
		this.this$0 = this$0;
		this.val$task = runnable;
	}

	@Override
	public void run() {
		// Cleared first; the task is skipped once the activity is finishing.
		this.this$0.finishPending = false;
		if (!this.this$0.activity.isFinishing()) {
			this.val$task.run();
		}
	}
}
