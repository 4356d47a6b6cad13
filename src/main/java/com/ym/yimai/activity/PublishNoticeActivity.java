/*
 * Lets the user type into an input field and shows a four-column grid of tag suggestions that is
 * rebuilt after every edit. initData sets up the toolbar, builds the adapter over the list field,
 * and registers a text watcher. After each edit the watcher calls removeData on the adapter and
 * adds whatever StringUtil.setMatchList returns for the fixed candidates and the current text. It
 * then asks the grid to redraw.
 */
package com.ym.yimai.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.ym.yimai.R;
import com.ym.yimai.adapter.PTagsAdapter;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.utils.StringUtil;
import com.ym.yimai.widget.YmToolbar;
import com.ym.yimai.widget.customrecycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PublishNoticeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    YmToolbar toolbar;
    @BindView(R.id.et_imput)
    EditText et_imput;
    @BindView(R.id.recyclerView)
    CustomRecyclerView recyclerView;
    private PTagsAdapter adapter;
    /**
     * The adapter is constructed with this same instance in initData, and the text watcher adds to
     * it in place rather than replacing it.
     */
    private List<String> list;
    private HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();


    /**
     * Builds a new list of eight fixed candidates on each call, so every edit is matched against a
     * fresh list and never one changed by an earlier edit.
     */
    private List<String> getListStr() {
        List<String> list = new ArrayList<>();
        list.add("北京");
        list.add("演员");
        list.add("模特");
        list.add("导演");
        list.add("xxx");
        list.add("美女");
        list.add("视频拍摄");
        list.add("舞蹈");
        return list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_notice;
    }

    @Override
    protected void initData() {
        super.initData();

        toolbar.setCenterText(getString(R.string.publish));

        toolbar.setBackListener(view -> {
            setKeyboardStatus(false, et_imput);
            finish();

        });

        list = new ArrayList<>();
        adapter = new PTagsAdapter(mContext, list);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The decoration reads its spacing from this map, and only the "right_decoration" entry,
        // set to 20, is put here.
        stringIntegerHashMap.put("right_decoration", 20);
        recyclerView.addItemDecoration(new SpaceItemDecoration(stringIntegerHashMap));
        recyclerView.setAdapter(adapter);

        et_imput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions down to empty text included. removeData is
                // called before the refill and notifyDataSetChanged after it, so the grid redraws
                // once per edit with the refilled list.
                adapter.removeData();

                // Refill the tag list with the entries matching the typed text
                list.addAll(StringUtil.setMatchList(getListStr(), et_imput.getText().toString(), list));
                adapter.notifyDataSetChanged();


            }
        });


    }
}
