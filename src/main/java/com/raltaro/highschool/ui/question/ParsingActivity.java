/*
 * Shows one question explanation per page in a horizontal, snapping list, starting at the index
 * the caller passes. initData decodes the JSON extra and that index. initView builds the pager
 * from them and registers an image callback. The callback stores a new ImgDialog and XPopup
 * builder in fields before calling showBottomDialog, which reads those fields, so the assignments
 * must come first.
 */
package com.raltaro.highschool.ui.question;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.model.SelectOptionsListBean;
import com.google.gson.reflect.TypeToken;
import com.raltaro.highschool.R;
import com.raltaro.highschool.adapter.ParsingAdapter;
import com.raltaro.primary.base.BaseToolbarActivity;
import com.raltaro.highschool.weight.ImgDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.List;

public class ParsingActivity extends BaseToolbarActivity {

    private static final String DATA = "data";
    public static final String POSITION = "POSITION";
    @BindView(R.id.answerRy)
    RecyclerView recyclerView;
    private ParsingAdapter adapter;

    private String mData;
    private List<SelectOptionsListBean> mList;
    private int mPosition;
    private ImgDialog customPopup = null;
    private XPopup.Builder builder;
    private PopupAnimation[] popupAnimations;


    /**
     * position is the question index shown first, and it must lie inside the decoded list.
     */
    public static void start(Activity activity, String data,int position) {
        Intent intent = new Intent(activity, ParsingActivity.class);
        intent.putExtra(DATA, data);
        intent.putExtra(POSITION, position);
        activity.startActivity(intent);

    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            mData = getIntent().getStringExtra(DATA);
            mList = GsonUtils.toList(mData,new TypeToken<List<SelectOptionsListBean>>(){});
            // Falls back to 0, the first question, when the extra is absent.
            mPosition = getIntent().getIntExtra(POSITION, 0);
        }
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_answer;
    }


    @Override
    protected void initView() {
        super.initView();

        adapter = new ParsingAdapter(mList);
        // A horizontal manager combined with PagerSnapHelper makes each fling settle on a single
        // centred item, like a pager.
        LinearLayoutManager manager=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        // Setting the cache to the list size means that, with 10 questions, up to 10 off-screen
        // item views are kept, and swiping back does not rebind them.
        recyclerView.setItemViewCacheSize(mList.size());//试题预加载

        // Jumps there without animation; for example, tapping the third question in AnswerActivity
        // passes 2.
        recyclerView.scrollToPosition(mPosition);

        // Each image tap builds a fresh dialog for that url, so the popup always shows the image
        // that was just tapped.
        adapter.setImageCallback((url,position)->{

            customPopup = new ImgDialog(getBaseActivity(),url);
            //创建构建者
            builder = new XPopup.Builder(getBaseActivity());
            //转换成数组
            popupAnimations = PopupAnimation.values();
            showBottomDialog();
        });
    }

    private void showBottomDialog() {
        // values() returns the enum constants in declaration order, so index 0 is the first
        // declared animation. Touching outside the popup dismisses it.
        builder.popupAnimation(popupAnimations[0])
                .autoOpenSoftInput(true)
                .dismissOnTouchOutside(true)
                .asCustom(customPopup)
                .show();
    }

    @Override
    protected String toolbarTitle() {
        return "试题解析";
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }

}
