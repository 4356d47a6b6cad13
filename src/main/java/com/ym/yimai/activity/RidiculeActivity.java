/*
 * Feedback form in which the user picks one to three categories from a fixed list of seven, shown
 * in a four-column grid, and types a description. The RidiculeBean choice flags and the choiceIds
 * list are kept in step by the grid's click handler: a chosen item's id is in choiceIds, and an
 * unchosen one's is not. Submit only validates, requiring a description of at least 10 characters
 * and at least one category, then shows a thank-you toast and finishes. A text watcher keeps a
 * live character counter.
 */
package com.ym.yimai.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ym.yimai.R;
import com.ym.yimai.adapter.RidiculeAdapter;
import com.ym.yimai.base.BaseActivity;
import com.ym.yimai.bean.RidiculeBean;
import com.ym.yimai.utils.SpaceItemDecoration;
import com.ym.yimai.widget.YmToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RidiculeActivity extends BaseActivity {

    //选中的id
    private List<String> choiceIds;
    @BindView(R.id.toobar_r)
    YmToolbar ymToolbar;
    @BindView(R.id.et_question_des)
    EditText et_question_des;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_submit_omment)
    TextView tv_submit_omment;
    @BindView(R.id.tv_char_num)
    TextView tv_char_num;

    //标记列表
    private List<RidiculeBean> ridiculeBeans;
    /**
     * Created on the first setAdapter call and reused after that.
     */
    private RidiculeAdapter adapter;
    //设置item间距
    private HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ridicule;
    }

    /**
     * Creates the adapter on the first call and only refreshes it on later calls, then attaches
     * the click handler that toggles a category.
     */
    private void setAdapter() {

        if (adapter == null) {
            adapter = new RidiculeAdapter(mContext, ridiculeBeans);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        //点击列表添加标记，最多选择3个
        adapter.setItemListener(new RidiculeAdapter.ItemListener() {
            @Override
            public void itemClick(View view, int position) {
                // Only the clicked index does anything in this loop, so each click toggles exactly
                // one item.
                for (int i = 0; i < ridiculeBeans.size(); i++) {
                    if (i == position) {
                        if (ridiculeBeans.get(position).isChoice()) {
                            // Nothing can be deselected when no ids are recorded.
                            if (choiceIds == null || choiceIds.size() == 0)
                                return;
                            // An id is added only when its item goes from unchosen to chosen, so
                            // it appears at most once and this loop removes that single entry.
                            for (int j = 0; j < choiceIds.size(); j++) {
                                if (ridiculeBeans.get(position).getId().equals(choiceIds.get(j))) {
                                    choiceIds.remove(j);
                                }
                            }
                            ridiculeBeans.get(i).setChoice(false);
                        } else {
                            // With three already chosen, a fourth tap leaves all flags unchanged
                            // and only shows the limit toast.
                            if (choiceIds.size() < 3) {
                                ridiculeBeans.get(i).setChoice(true);
                                choiceIds.add(ridiculeBeans.get(position).getId());
                            } else {
                                showShortToast("最多只能选三类");
                            }
                        }
                    }
                }
                // Redraws the whole grid so the changed choice flag is shown.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        ymToolbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both lists must exist before setAdapter runs and before any click handler can fire.
        ridiculeBeans = new ArrayList<>();
        choiceIds = new ArrayList<>();

        // Four columns, so the seven categories fill one row of four and one row of three.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        // SpaceItemDecoration is given a map that holds a right spacing of 20 under the key
        // right_decoration.
        stringIntegerHashMap.put("right_decoration", 20);
        recyclerview.addItemDecoration(new SpaceItemDecoration(stringIntegerHashMap));

        //评论提交
        tv_submit_omment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_question_des.getText().toString();
                // Rejects an empty description and anything shorter than 10 characters; for
                // example, 9 characters shows the hint toast.
                if (TextUtils.isEmpty(content) || content.length() < 10) {
                    showShortToast(getString(R.string.question_des));
                    return;
                }
                // At least one category must be chosen.
                if (choiceIds == null || choiceIds.size() == 0) {
                    showShortToast(getString(R.string.question_tags));
                    return;
                }
                // Reached only when both checks pass; the form then closes.
                showShortToast("谢谢您的反馈");
                finish();
            }
        });

        //显示已输入字数
        et_question_des.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = et_question_des.getText().toString();
                // Shows the current length against 500; for example, 12 characters reads 12/500.
                // The text is only displayed here and is not enforced.
                tv_char_num.setText(content.length() + "/500");
            }

        });

        //反馈分类
        ridiculeBeans.add(new RidiculeBean("实名认证", "1", false));
        ridiculeBeans.add(new RidiculeBean("费用相关", "2", false));
        ridiculeBeans.add(new RidiculeBean("投诉制度", "3", false));
        ridiculeBeans.add(new RidiculeBean("取消规则", "4", false));
        ridiculeBeans.add(new RidiculeBean("通告履约", "5", false));
        ridiculeBeans.add(new RidiculeBean("产品建议", "6", false));
        ridiculeBeans.add(new RidiculeBean("其他", "7", false));

        // Runs after all seven categories are added, so the adapter starts with the full list.
        setAdapter();
    }
}
