/*
 * Lets the user pick a frontal photo from the camera or the album and readies it for a
 * similar-face search. Tapping the add area or the image opens CameraPhotoDialog; its callbacks
 * check the CAMERA permission and then open EasyPhotos with request code 101. onActivityResult
 * passes the first photo to compress, and Luban's success callback stores the image's base64 in
 * the static Constant.SimilarBase64Image and shows it. The search button opens
 * FindSimilarResultActivity only when that static is non-empty. Both the toolbar back action and
 * the back key clear the static.
 */
package com.ym.yimai.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ym.yimai.R;
import com.ym.yimai.YmApplication;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.base.Constant;
import com.ym.yimai.base.glide.EasyGlide;
import com.ym.yimai.base.log.Logger;
import com.ym.yimai.base.permission.OnPermissionCallback;
import com.ym.yimai.base.permission.PermissionManager;
import com.ym.yimai.utils.BitmapUtils;
import com.ym.yimai.utils.FileUtils;
import com.ym.yimai.utils.GlideEngine;
import com.ym.yimai.utils.PermissionUtils;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.dialog.CameraPhotoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FindSimilarActivity extends BaseActivity {



    @BindView(R.id.toolbar)
    YmToolbar toolbar;

    @BindView(R.id.ll_add)
    LinearLayout ll_add;

    @BindView(R.id.iv_image)
    ImageView iv_image;

    @BindView(R.id.tv_find_now)
    TextView tv_find_now;

    /**
     * Created on first use and reused for later taps.
     */
    private CameraPhotoDialog cameraPhotoDialog; //底部弹窗
    private FragmentManager fragmentManager;


    @Override
    protected void initData() {
        super.initData();
        toolbar.setCenterText(getString(R.string.find_similar));
        toolbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the shared static keeps a later visit from starting with the old image.
                Constant.SimilarBase64Image = "";
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_similar;
    }

    /**
     * 请求权限，授权后打开相机或相册
     */
    private void checkPermission(final String permissionStr, final boolean isCamera) {
        // A refusal calls this method again, so the prompt repeats until the user allows it or
        // picks don't ask again, which only shows a toast.
        PermissionManager.instance().request(FindSimilarActivity.this, new OnPermissionCallback() {
            @Override
            public void onRequestAllow(String permission) {
                Logger.d("onRequestAllow: " + permission);
                openCameraOrPhoto(isCamera);
            }

            @Override
            public void onRequestNoAsk(String permission) {
                Logger.d("onRequestNoAsk: " + permission);
                showLongToast("权限被拒绝了,请打开手机设置,找到授权管理-->相机-->允许");
            }

            @Override
            public void onRequestRefuse(String permission) {
                Logger.d("onRequestRefuse: " + permission);
                checkPermission(permissionStr,isCamera);
            }
        }, permissionStr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 101 and RESULT_OK is handled; cancelling leaves the
        // screen unchanged.
        if (RESULT_OK == resultCode) {
            if (requestCode == 101) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
                // The views switch before compression finishes, so the image view is visible but
                // empty until onSuccess loads the file.
                if (resultPhotos != null && resultPhotos.size() > 0){
                    ll_add.setVisibility(View.GONE);
                    iv_image.setVisibility(View.VISIBLE);
                    // Only the first selected photo is used.
                    compress(resultPhotos.get(0).path);
                }else{
                    showShortToast("图片格式不支持");
                }
            }
        }
    }


    private void compress(String path) {
        List<String> list = new ArrayList<>();
        list.add(path);
        Luban.Builder builder = Luban.with(this);
        builder.load(list);
        // Luban skips compressing files under 100 KB.
        builder.ignoreBy(100);
        // Compressed output goes to a "compress" folder under the app's cache root.
        String CameraDir = FileUtils.crteaCancheFileRoot(YmApplication.getInstance(),"compress");
        builder.setTargetDir(CameraDir + "/");
        builder.filter(new top.zibin.luban.CompressionPredicate(){
            @Override
            public boolean apply(String path) {
                // Empty paths and GIFs return false, so Luban does not compress them.
                if (TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")) {
                    return false;
                }
                return true;
            }
        });
        builder.setCompressListener(new OnCompressListener(){
            @Override
            public void onError(Throwable e) {
                Logger.d("压缩异常" + e.getMessage());
                // After a failure the static keeps its earlier value, so an older image can still
                // pass the search check.
                showShortToast("文件格式不正确");
            }

            @Override
            public void onSuccess(File file) {
                Logger.d("压缩成功" + (file != null ? file.getName() : "文件为空"));

                // The assignment inside the log call is what stores the base64 string; the log
                // prints the whole string.
                Logger.d(Constant.SimilarBase64Image = BitmapUtils.imageToBase64Str(file.getPath()));
                // Shows the compressed file with a corner radius of 6.
                EasyGlide.loadRoundCornerImage(mContext,file.getPath(),6,iv_image);
            }

            @Override
            public void onStart() {
            }
        });
        builder.launch();
    }


    @OnClick({R.id.ll_add, R.id.iv_image, R.id.tv_find_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                showCameraDialog();
                break;
            case R.id.iv_image:
                showCameraDialog();
                break;
            case R.id.tv_find_now:
                // The search opens only once a compressed image has been stored.
                if (TextUtils.isEmpty(Constant.SimilarBase64Image)){
                    showShortToast("请上传人物正面照");
                }else{
                    Intent req = new Intent(mContext, FindSimilarResultActivity.class);
                    launchActivity(req);
                }
                break;
        }
    }


    /**
     * 打开相机或相册
     * @param isCamera 是否相机
     */
    private void openCameraOrPhoto(boolean isCamera){
        if (isCamera){
            AlbumBuilder builder = com.huantansheng.easyphotos.EasyPhotos.createCamera(this);
            // The authority is the package name plus ".fileprovider", which must match the
            // provider declared for the app.
            builder.setFileProviderAuthority(mContext.getPackageName() + ".fileprovider");
            // The camera and the album both use request code 101, so onActivityResult handles them
            // the same way.
            builder.start(101);
        }else{
            AlbumBuilder builder = com.huantansheng.easyphotos.EasyPhotos.createAlbum(this,false, GlideEngine.getInstance());
            builder.setVideo(false);
            builder.setGif(false);
            builder.start(101);
        }
    }

    /**
     * 弹窗
     */
    private void showCameraDialog(){
        // The dialog and the fragment manager are created together on the first call only.
        if (cameraPhotoDialog == null && fragmentManager == null) {
            cameraPhotoDialog = new CameraPhotoDialog();
            fragmentManager = getSupportFragmentManager();
        }
        // Skips show when the fragment is already added, which would otherwise throw on a second
        // add.
        if (!cameraPhotoDialog.isAdded()) {
            cameraPhotoDialog.show(fragmentManager, "DialogFragments");
        }
        // The callback is set again on every call, replacing the previous one.
        cameraPhotoDialog.setDialogCallback(new CameraPhotoDialog.DialogCallback() {
            @Override
            public void openCamera() {
                if (!PermissionUtils.getInstance().isHasPermission(mContext, Manifest.permission.CAMERA)) {
                    checkPermission(Manifest.permission.CAMERA,true);
                } else {
                    openCameraOrPhoto(true);
                }
            }

            @Override
            public void openPhoto() {
                if (!PermissionUtils.getInstance().isHasPermission(mContext, Manifest.permission.CAMERA)) {
                    checkPermission(Manifest.permission.CAMERA,false);
                } else {
                    openCameraOrPhoto(false);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Clears the stored image on the back key, then lets the default handling close the
        // screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            Constant.SimilarBase64Image = "";
        }
        return super.onKeyDown(keyCode, event);
    }
}
