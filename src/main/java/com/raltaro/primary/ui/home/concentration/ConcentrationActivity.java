/*
 * Lists five course cards for one subject, 语文 or 数学, chosen by the "type" extra. A tapped card
 * opens HomeMenuListActivity in the matching single-subject mode, with the card's id as the grade
 * to show. Any type other than the two constants leaves the list empty.
 */
package com.raltaro.primary.ui.home.concentration;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raltaro.primary.R;
import com.raltaro.primary.base.BaseToolbarActivity;
import com.raltaro.primary.ui.home.HomeMenuListActivity;

import java.util.ArrayList;
import java.util.List;

public class ConcentrationActivity extends BaseToolbarActivity {

    @BindView(R.id.jingRy)
    RecyclerView recyclerView;

    private String mTitle;
    private int mType;

    /**
     * Subject codes read from the "type" extra; they are separate from the type codes of
     * HomeMenuListActivity.
     */
    public static final int TYPE_YUWEN=1000;
    public static final int TYPE_SHUXUE=1001;


    private List<SelectModel> mList = new ArrayList<>();

    public static void start(Activity activity,String title,int type) {
        Intent intent = new Intent(activity, ConcentrationActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            mTitle=getIntent().getStringExtra("title");
            // A missing extra gives 0, which matches neither subject, so no cards are added.
            mType=getIntent().getIntExtra("type",0);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if(mType==TYPE_YUWEN){
            // The third arguments, 7 down to 3, fall inside the grade types 2 to 7 that
            // HomeMenuListActivity compares with the id it receives.
            mList.add(new SelectModel(R.mipmap.yuwen_liu,"同步教材难点突破",7));
            mList.add(new SelectModel(R.mipmap.yuwen_wu,"全面提升孩子语文学习能力",6));
            mList.add(new SelectModel(R.mipmap.yuwen_si,"学霸高效学习方法，实用提分宝典",5));
            mList.add(new SelectModel(R.mipmap.yuwen_san,"同步教材难点突破",4));
            mList.add(new SelectModel(R.mipmap.yuwen_er,"同步教材难点突破",3));
        }else if(mType==TYPE_SHUXUE){
            mList.add(new SelectModel(R.mipmap.shuxue_1,"同步教材难点突破",7));
            mList.add(new SelectModel(R.mipmap.shuxue_2,"全面提升孩子数学学习能力",6));
            mList.add(new SelectModel(R.mipmap.shuxue_3,"学霸高效学习方法，实用提分宝典",5));
            mList.add(new SelectModel(R.mipmap.shuxue_4,"同步教材难点突破",4));
            mList.add(new SelectModel(R.mipmap.shuxue_5,"同步教材难点突破",3));
        }
        ConcentrationAdapter adapter=new ConcentrationAdapter(mList);
        recyclerView.setAdapter(adapter);
        // The click handler overwrites mTitle with the subject label that is sent as the next
        // screen's toolbar title.
        adapter.setOnItemViewClickListener((position, model) -> {
            if(mType==TYPE_YUWEN){
                mTitle="语文精选课程";
                HomeMenuListActivity.start(this, HomeMenuListActivity.TONGBU_YUWEN, mTitle,model.getId());
            }else {
                mTitle="数学精选课程";
                HomeMenuListActivity.start(this, HomeMenuListActivity.TONGBU_SHUXUE, mTitle,model.getId());
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_jingxuan;
    }

    @Override
    protected String toolbarTitle() {
        return mTitle;
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }

}
