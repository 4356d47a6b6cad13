/*
 * Shows a read-only three-column grid of the videos attached to a user passed in by the launching
 * screen. initData sets the toolbar title and back action, prepares an empty list, configures the
 * grid layout and spacing, converts each video from the intent's UserBean into an AddVideoBean,
 * and then attaches the adapter. It assumes the @BindView fields are already populated by the
 * generated binding when initData runs.
 */
package com.ym.yimai.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ym.yimai.R;
import com.ym.yimai.adapter.AddVideoAdapter;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.bean.AddVideoBean;
import com.ym.yimai.bean.UserBean;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.widget.YmToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AuditionVideoActivity extends BaseActivity {



    @BindView(R.id.toolbar_a)
    YmToolbar toolbar_a;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private AddVideoAdapter addVideoAdapter;
    private List<AddVideoBean> addVideoBeans;
    private UserBean userBean;
    /**
     * Creates and attaches the adapter only on the first call; later calls just refresh it, so the
     * list object handed to the adapter must stay the same instance.
     */
    private void setAdapter(){
        if (addVideoAdapter==null){
            addVideoAdapter = new AddVideoAdapter(mContext,addVideoBeans);
            recyclerview.setAdapter(addVideoAdapter);
        }else {
            addVideoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        toolbar_a.setCenterText(getString(R.string.audition_video));
        toolbar_a.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The list must exist before setAdapter, because the adapter is built around this exact
        // instance.
        addVideoBeans = new ArrayList<>();
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
        HashMap<String,Integer> paramsMap = new HashMap<>();
        // Adds 20 under the "right_decoration" key as the gap between grid cells;
        // SpaceItemDecoration reads its settings from this map.
        paramsMap.put("right_decoration", 20);
        recyclerview.addItemDecoration(new SpaceItemDecoration(paramsMap));

        // A missing extra or an empty video list leaves the grid empty and still attaches the
        // adapter.
        userBean = (UserBean)getIntent().getSerializableExtra("userBean");
        if (userBean!=null){
            List<UserBean.Video> videos = userBean.getVideos();
            if (videos!=null&&videos.size()>0) {
                for (int i = 0; i < videos.size(); i++) {
                    AddVideoBean addVideoBean = new AddVideoBean();
                    addVideoBean.setPath(videos.get(i).getPath());
                    // Every entry is a real video with no delete button, so the grid cannot be
                    // edited.
                    addVideoBean.setBlank(false);
                    addVideoBean.setShowDel(false);
                    addVideoBean.setBucket(videos.get(i).getBucket());
                    addVideoBean.setUrl(videos.get(i).getUrl());
                    addVideoBeans.add(addVideoBean);
                }
            }
        }
        setAdapter();





    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audition_video;
    }
}
