package com.elbevio.teacher.live.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.elbevio.teacher.live.databinding.DialogCommonLoadingViewBinding;

/**
 * The loading dialog: the animated PageLoadingView of dialog_common_loading_view over the page.
 */
public class CommonLoadingView extends CpBaseDialog {

    private DialogCommonLoadingViewBinding binding;

    public CommonLoadingView(Context context) {
        super(context);
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        super.initDialog(savedInstanceState);
        binding = DialogCommonLoadingViewBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the dialog (which creates its view) and starts the animation.
     */
    public void showLoading() {
        show();
        binding.loadingView.show();
    }

    public void dismissLoading() {
        if (binding != null) {
            binding.loadingView.hide();
        }
        dismiss();
    }
}
