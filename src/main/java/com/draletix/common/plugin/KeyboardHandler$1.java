package com.draletix.common.plugin;

class KeyboardHandler$1 implements Runnable {
	final /* synthetic */ KeyboardHandler this$0;

	KeyboardHandler$1(KeyboardHandler this$0) {
		this.this$0 = this$0;
	}

	@Override
	public void run() {
		// Cleared whether or not finish() actually runs.
		this.this$0.finishPending = false;
		if (!this.this$0.activity.isFinishing()) {
			this.this$0.activity.finish();
		}
	}
}
