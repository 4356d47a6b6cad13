/*
 * Inflates a fixed layout and wires its three buttons, with a 0.5 dim and closing on an outside
 * touch. Each of the two choices closes the sheet first and then calls the matching callback
 * method.
 */
package com.ym.yimai.widget.dialog;

import android.view.View;

import com.ym.yimai.R;

/**
 * Bottom sheet that asks whether a picture comes from the camera or the album and tells its
 * DialogCallback; cancel only closes it.
 */
public class CameraPhotoDialog extends BaseBottomFragment {

    private DialogCallback dialogCallback;

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_dialog_camera_photo;
    }

    @Override
    protected void bindView(View v) {
        v.findViewById(R.id.tv_camera_photo_camera).setOnClickListener(view -> {
            // Without a callback, a choice only closes the sheet.
            dismissDialogFragment();
            if (dialogCallback != null) {
                dialogCallback.openCamera();
            }
        });
        v.findViewById(R.id.tv_camera_photo_album).setOnClickListener(view -> {
            dismissDialogFragment();
            if (dialogCallback != null) {
                dialogCallback.openPhoto();
            }
        });
        v.findViewById(R.id.tv_camera_photo_cancel).setOnClickListener(view -> dismissDialogFragment());
    }

    @Override
    protected float getDimAmount() {
        return 0.5f;
    }

    @Override
    protected boolean getCancelOutside() {
        return true;
    }

    public interface DialogCallback {
        void openCamera();

        void openPhoto();
    }
}
