/*
 * Shows a knowledge point's practice questions one per horizontal page and submits each answer as
 * the learner leaves that page. request() posts the point id, a fixed page size, a page number and
 * the user id, then Base64-decodes the reply and parses it with fastjson into
 * SelectOptionsListBean objects, which it loads into the adapter on the UI thread. The adapter's
 * select callback stores each page's answer in values by position. The snap helper, the next
 * button and showAnswers read that answer back and pass it to commitPractice with the question's
 * kpId and id. A scroll listener keeps the counter and the previous, next and commit buttons in
 * step with the first visible page.
 */
package com.raltaro.highschool.ui.question.practice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrinex.common.Config;
import com.talrinex.common.util.GsonUtils;
import com.talrinex.common.util.Tt;
import com.talrinex.data.model.MultiItem;
import com.talrinex.data.model.QuestionModel;
import com.talrinex.data.model.SelectBean;
import com.talrinex.data.model.SelectOptionsListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltaro.primary.MyApplication;
import com.raltaro.highschool.R;
import com.raltaro.highschool.adapter.StartQuestionAdapter;
import com.raltaro.primary.base.BaseToolbarMvpActivity;
import com.raltaro.highschool.ui.question.AnswerActivity;
import com.raltaro.highschool.ui.question.StartContract;
import com.raltaro.highschool.ui.question.StartPresenter;
import com.raltaro.highschool.weight.AnswerPopWindow;
import com.raltaro.highschool.weight.ImgDialog;
import com.raltaro.primary.weight.RequestResultStatusView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 开始做题
 */
public class StartPracticeActivity extends BaseToolbarMvpActivity<StartContract.View,StartContract.Presenter> implements StartContract.View{
    /**
     * Intent extra key read in initData; start() writes the same literal, so the two must stay
     * equal. mId is sent as kpId in request() and returned by getId().
     */
    private static final String ID = "id";
    private String mId;

    @BindView(R.id.questionRy)
    RecyclerView recyclerView;
    /**
     * request() loads the same topicList object into both getData() and setList(). The rest of the
     * class reads getList() for each question's kpId, id, topic type and chosen answer.
     */
    StartQuestionAdapter adapter;
    private XPopup.Builder builder;
    private PopupAnimation[] popupAnimations;
    /**
     * Index of the first visible page. It is set only in onScrolled, and the counter, the previous
     * button and the next button all read it.
     */
    int pastVisiblesItems;
    private int totalItemCount;
    private int visibleItemCount;
    @BindView(R.id.empty)
    RequestResultStatusView empty;
    @BindView(R.id.llCommit)
    View llCommit;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tv_on)
    TextView tvOn;
    @BindView(R.id.tvCommitPaper)
    View tvCommitPaper;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    /**
     * Incremented at the start of request(), so the first call sends pageNo 1.
     */
    private int mPageNo = 0;
    /**
     * Ids of the question whose answer was last submitted; each fling and each next click
     * overwrites them before calling commitPractice.
     */
    private String kpId = "";
    private String topicId = "";

    private AnswerPopWindow mPopWindow;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvOk;

    /**
     * Receives the parsed topic list at the end of a successful parse in request().
     */
    QuestionModel questionModel = new QuestionModel();
    private ImgDialog customPopup = null;
    /**
     * Comes from the reply's data.pageSize and is the counter's denominator, so with 10 it reads
     * "1/10" on the first page.
     */
    int mPageSize;
    private int mTotalSize;
    private int mCurrentPosition;

    /**
     * showCommitDialog replaces this with a fresh popup each time; request() checks isShow on it
     * so an empty page does not open a second dialog over one already showing.
     */
    CustomPopup commitPop;
    private TextView tvCancel;
    private PopupAnimation[] commitPopupAnimations;
    /**
     * bindData adds to this count, and both dialog buttons set it back to 0 so the next dialog
     * counts from zero.
     */
    private int noCompleteNum;
    /**
     * This list is serialized to JSON for AnswerActivity. It is set to the adapter's list at the
     * end of initView and replaced by the list that AnswerPopWindow passes to onCommit.
     */
    private List<SelectOptionsListBean> finalList = new ArrayList<>();
    public static final int REQUEST_CODE = 10000;

    /**
     * Puts the knowledge point id under the "id" extra and uses plain startActivity, so no result
     * comes back to the caller.
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, StartPracticeActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        // If the extra is absent, mId stays null, and that null is what getId and the request form
        // receive.
        if(getIntent() != null){
            mId = getIntent().getStringExtra(ID);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        //请求数据
        request();
        // The adapter is created after request() is called. The reply only reaches it through
        // runOnUiThread, which queues work on the main thread, so that work runs once initView has
        // returned.
        adapter = new StartQuestionAdapter(new ArrayList<SelectOptionsListBean>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(StartPracticeActivity.this, RecyclerView.HORIZONTAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Each page keeps its own latest selection. The snap helper and the next button send the
        // answer of the page being left with that question's ids.
        adapter.setISelectValue((content, selectType, position, subTopicType, isShowDiffContetn) -> values.put(position, content));
        //一张图片转大图预览
        adapter.setImageCallback(new StartQuestionAdapter.IClickImageCallback() {
            @Override
            public void clickImg(String imagePath, int position) {
                // A new preview dialog and builder are made on each tap, and showBottomDialog
                // relies on both having just been set.
                customPopup = new ImgDialog(getBaseActivity(), imagePath);
                builder = new XPopup.Builder(getBaseActivity());
                popupAnimations = PopupAnimation.values();
                showBottomDialog();

            }
        });
        PagerSnapHelper snapHelper = new PagerSnapHelper(){
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager rvLayoutManager, int velocityX, int velocityY) {
                // The snap target is the page being flung to. The answer of the page being left
                // (the one nearest the centre) is submitted under its kpId and topicId.
                final int targetSnapPosition = super.findTargetSnapPosition(rvLayoutManager, velocityX, velocityY);
                if(adapter.getList() != null && adapter.getList().size() > 0){
                    // findSnapView still returns the centred page before the fling settles. For
                    // example, flinging from index 2 to 3 gives target 3 and leftPosition 2, so
                    // values.get(2, "") is sent with question 2's ids.
                    int leftPosition = rvLayoutManager.getPosition(findSnapView(rvLayoutManager));
                    kpId = adapter.getList().get(leftPosition).getKpId();
                    topicId = adapter.getList().get(leftPosition).getId();
                    //滑动时提交
                    getPresenter().commitPractice(StartPracticeActivity.this.kpId,topicId,values.get(leftPosition, ""));
                }
                Log.d("PageSnap", "位置：" + targetSnapPosition);
                return targetSnapPosition;
            }
        };
        // SnapHelper.attachToRecyclerView throws IllegalStateException when a fling listener is
        // already set, so any existing one is cleared first.
        recyclerView.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount  = linearLayoutManager.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                // The counter shows first visible index plus one over mPageSize, so index 0 with a
                // page size of 10 shows "1/10".
                tvNum.setText((pastVisiblesItems+1)+"/"+mPageSize);
                //滑动到底部时显示提交
                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount){
                    // The last page is reached when first visible plus visible count covers the
                    // item count. With 10 items, index 9 and 1 visible gives 10 ≥ 10, so next
                    // hides and commit shows. During a swipe two pages can be visible, so index 8
                    // with 2 visible also counts as the end.
                    mTotalSize = 0;
                    tvNext.setVisibility(View.INVISIBLE);
                    tvCommit.setVisibility(View.VISIBLE);
                }else {
                    tvNext.setVisibility(View.VISIBLE);
                    tvCommit.setVisibility(View.GONE);
                }
                // The previous button is hidden only on the first page.
                if (pastVisiblesItems == 0) {
                    tvOn.setVisibility(View.GONE);//上一题
                }else{
                    tvOn.setVisibility(View.VISIBLE);//上一题
                }
            }
        });
        //最后一题,提交
        tvCommit.setOnClickListener(v -> {
            // Opens the confirm dialog, which reports how many choice questions have no answer
            // yet.
            showCommitDialog();
        });

        //上一题
        tvOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The test is the same as pastVisiblesItems != 0. scrollToPosition jumps without a
                // fling, so the snap helper submits nothing. The layout change still fires
                // onScrolled, which updates the counter and buttons.
                if((pastVisiblesItems + 1) != 1){
                    recyclerView.scrollToPosition((pastVisiblesItems - 1));
                }
            }
        });
        //下一题
        tvNext.setOnClickListener(v -> {
            // Submits the current page's answer before moving one page on. No bound check is
            // made here, because on the last page the button is invisible.
            if(adapter.getList() != null && adapter.getList().size() > 0){
                // pastVisiblesItems is the page now showing, so its ids and stored answer are the
                // ones sent.
                kpId = adapter.getList().get(pastVisiblesItems).getKpId();
                topicId = adapter.getList().get(pastVisiblesItems).getId();
                //点击下一题提交
                getPresenter().commitPractice(kpId,topicId,values.get(pastVisiblesItems, ""));
                // This jump does not go through the fling path, so the answer is submitted only
                // once, by the line above.
                recyclerView.scrollToPosition((pastVisiblesItems + 1));
            }
        });
        tvNum.setOnClickListener(v -> {
        });
        tvCommitPaper.setOnClickListener(v -> {
        });

        // Answer-sheet popup. Picking an item jumps to that page and closes the sheet. Its commit
        // hands back the list to submit, and then showAnswers runs.
        mPopWindow = new AnswerPopWindow(this);
        mPopWindow.setOnItemClick(new AnswerPopWindow.OnItemClick() {
            @Override
            public void onClickItem(int position) {
                recyclerView.scrollToPosition(position);
                mPopWindow.dismiss();
            }

            @Override
            public void onCommit(List<SelectOptionsListBean> mData) {
                finalList = mData;
                showAnswers();
            }
        });
        // showCommitDialog always uses the first constant of this array.
        commitPopupAnimations = PopupAnimation.values();
        // Created here so the isShow check in request() has an object before the first dialog
        // opens.
        commitPop = new CustomPopup(this);

        // finalList takes whatever getList() returns now, before any reply has arrived; afterwards
        // it changes only in onCommit.
        finalList = adapter.getList();
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public void onData(QuestionModel data) {
        if(data != null){
            adapter.getData().clear();
            adapter.getData().addAll(data.getTopicList());
            adapter.notifyDataSetChanged();
            // The view cache is sized to the topic count. Scrolled-away pages are then kept
            // without rebinding, so what a page shows survives moving back to it.
            recyclerView.setItemViewCacheSize(data.getTopicList().size());
            mTotalSize = data.getTopicList().size();
            tvNum.setText("1"+ "/" + mPageSize);
        }
    }

    @Override
    protected StartContract.Presenter bindPresenter() {
        return new StartPresenter();
    }

    /**
     * Scratch objects for the parse loop in request(). Each is replaced by a new instance right
     * after it is added to its parent list, so every topic and sub-item gets its own object.
     * topicList itself is one shared list that is cleared and refilled.
     */
    SelectOptionsListBean selectOptionsListBean = new SelectOptionsListBean();
    List<SelectOptionsListBean> topicList = new ArrayList<>();
    List<SelectBean> selectOptionsList = new ArrayList<>();
    MultiItem multiItem = new MultiItem();
    List<MultiItem> multiList = new ArrayList<>();
    SelectBean subAnswerBean = new SelectBean();
    SelectBean subOpListBean = new SelectBean();
    List<SelectBean> subAnswers = new ArrayList<>();
    List<SelectBean> subOpList = new ArrayList<>();

    /**
     请求参数：
     uid String: 用户id
     kpId String: 知识点id
     pageNo int： 当前页
     pageSize int: 每页显示数量
     *
     */
    private void request(){
        // mPageNo starts at 0 and is bumped before the form is built, so the first call sends
        // pageNo 1, the next 2, and so on.
        mPageNo += 1;
        // A new client is built for each request.
        OkHttpClient client = new OkHttpClient();
        // pageSize is always sent as 10, and uid comes from the logged-in user.
        FormBody formBody = new FormBody.Builder()
                .add("kpId", mId)
                .add("pageSize", "10")
                .add("pageNo", mPageNo+"")
                .add("uid", MyApplication.getInstance().getLoginUserId())
                .build();

        // POST to the configured API base plus the topic list path.
        Request request = new Request.Builder()
                .url(Config.sApiUrl + "exam/kpTopicList")
                .post(formBody)
                .build();
        // enqueue runs the call on a background thread, so its callbacks hop to the UI thread
        // before touching views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Shows the exception message in a toast; a null message shows as the text "null".
                runOnUiThread(() -> Tt.show(getBaseActivity(), ""+e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is Base64 text. The first decode only checks for a non-empty result.
                // The second builds the string with the platform default charset, and an empty
                // string ends the callback silently.
                String resultBase64Str = response.body().string();
                if(!TextUtils.isEmpty(resultBase64Str)){
                    byte[] deBase64Bytes = com.talrinex.common.util.Base64.decode(resultBase64Str);
                    if(deBase64Bytes != null && deBase64Bytes.length > 0){
                        String result = new String(com.talrinex.common.util.Base64.decode(resultBase64Str));
                        if(TextUtils.isEmpty(result)){
                            return;
                        }
                        Log.i("response==","response=="+result);
                        // Parsing and adapter updates run on the main thread because they share
                        // fields with the UI handlers.
                        runOnUiThread(() -> {
                            JSONObject jsonObject = JSONObject.parseObject(result);
                            int statusCode = jsonObject.getInteger("statusCode");
                            // Topics are parsed only when success is true and statusCode is 1.
                            // Otherwise the code skips to the adapter reload below with whatever
                            // topicList holds.
                            if(jsonObject.getBoolean("success")){
                                if(statusCode == 1){
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    mPageSize = data.getInteger("pageSize");
                                    Log.i("sfdsfs","mPageSize=="+mPageSize);
                                    JSONArray list = JSONArray.parseArray(data.getString("list"));
                                    //没有更多题目时弹出提交框
                                    if(list == null || list.size() <= 0){
                                        // When there are no more topics, the commit dialog opens
                                        // after 200 ms unless one is already showing. The return
                                        // leaves the adapter's current pages as they are.
                                        if(commitPop != null && !commitPop.isShow()){
                                            new Handler().postDelayed(() -> showCommitDialog(), 200L);
                                        }
                                        return;
                                    }
                                    // Each topic fills the shared selectOptionsListBean, which is
                                    // then added to topicList and replaced by a new one.
                                    for(int i = 0;i<list.size();i++){
                                        JSONObject jsonObject1 = list.getJSONObject(i);
                                        String id = jsonObject1.getString("id");
                                        String kpId = jsonObject1.getString("kpId");
                                        String title = jsonObject1.getString("title");
                                        String score = jsonObject1.getString("score");
                                        String topicType = jsonObject1.getString("topicType");
                                        String answer = jsonObject1.getString("answer");
                                        String analysis = jsonObject1.getString("analysis");
                                        selectOptionsListBean.setId(id);
                                        selectOptionsListBean.setSubjectTitle(title);
                                        selectOptionsListBean.setScore(score);
                                        selectOptionsListBean.setTopicType(topicType);
                                        selectOptionsListBean.setAnswer(answer);
                                        selectOptionsListBean.setParse(analysis);
                                        selectOptionsListBean.setKpId(kpId);
                                        //选择，多选
                                        if("sc".equals(topicType) || "mc".equals(topicType)){
                                            // Choice topics ("sc" single, "mc" multiple) get their
                                            // key/value options; their customList ends up as an
                                            // empty list.
                                            JSONArray selectOptionsList1 = JSONArray.parseArray(jsonObject1.getString("selectOptionsList"));
                                            for(int k = 0;k<selectOptionsList1.size();k++){
                                                JSONObject seleJson = selectOptionsList1.getJSONObject(k);
                                                String key = seleJson.getString("key");
                                                String name = seleJson.getString("value");
                                                SelectBean selectBean = new SelectBean();
                                                selectBean.setKey(key);
                                                selectBean.setValue(name);
                                                selectOptionsList.add(selectBean);
                                            }
                                            // A new option list is made right after the hand-off,
                                            // so the next choice topic does not add to this one's
                                            // options.
                                            selectOptionsListBean.setSelectOptionsList(selectOptionsList);
                                            //清空被添加到list的数据
                                            selectOptionsList = new ArrayList<>();
                                        }
                                        //除了选择、多选外其他题型
                                        else{
                                            // Other topic types build one MultiItem per customList
                                            // entry. A missing or empty customList leaves the
                                            // topic with an empty list.
                                            JSONArray customList = JSONArray.parseArray(jsonObject1.getString("customList"));
                                            if(customList != null && customList.size() > 0){
                                                for(int m = 0; m< customList.size();m++){
                                                    JSONObject customJson = customList.getJSONObject(m);
                                                    String subTitle = customJson.getString("subTitle");
                                                    String subType = customJson.getString("subType");
                                                    String subAnalysis = customJson.getString("subAnalysis");
                                                    String subAnswer = customJson.getString("subAnswer");
                                                    String subOpListJson = customJson.getString("subOpList");

                                                    multiItem.setSubTitle(subTitle);//题目描述
                                                    multiItem.setSubAnalysis(subAnalysis);
                                                    multiItem.setSubType(subType);
                                                    // Options are parsed with Gson only when the text
                                                    // contains "[". Otherwise, or if parsing throws,
                                                    // subOpList stays the empty list from the last
                                                    // reset.
                                                    if(!TextUtils.isEmpty(subOpListJson)){//选项列表
                                                        try {
                                                            if(subOpListJson.contains("[")){
                                                                Gson gson = new Gson();
                                                                subOpList = gson.fromJson(subOpListJson, new TypeToken<List<SelectBean>>(){}.getType());
                                                            }
                                                        } catch (Exception e) {

                                                            e.printStackTrace();
                                                        }

                                                    }
                                                    if(!TextUtils.isEmpty(subAnswer)){
                                                        try {
                                                            // An answer containing "[" is read as key/value
                                                            // pairs into subAnswers, for example one pair for a
                                                            // fill-in blank. Any other text goes to
                                                            // setSubAnswer. A plain answer that contains "["
                                                            // takes the array branch, and if getJSONArray
                                                            // throws, the answer is set nowhere.
                                                            if(subAnswer.contains("[")){
                                                                JSONArray subAnswerList = customJson.getJSONArray("subAnswer");
                                                                for(int n = 0; n < subAnswerList.size();n++){//像选词填充这种的答案
                                                                    JSONObject subAnswerJson = subAnswerList.getJSONObject(n);
                                                                    String key = subAnswerJson.getString("key");
                                                                    String value = subAnswerJson.getString("value");
                                                                    subAnswerBean.setKey(key);
                                                                    subAnswerBean.setValue(value);
                                                                    subAnswers.add(subAnswerBean);
                                                                    subAnswerBean = new SelectBean();
                                                                }
                                                            }else{//普通答案
                                                                multiItem.setSubAnswer(subAnswer);
                                                            }
                                                        } catch (Exception e) {

                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    // Both lists are attached even when empty, so the
                                                    // adapter always gets non-null lists from this path.
                                                    multiItem.setSubOpList(subOpList);//选择列表
                                                    multiItem.setSubAnswers(subAnswers);
                                                    multiList.add(multiItem);

                                                    //清空被加到list中的数据
                                                    subAnswers = new ArrayList<>();
                                                    multiItem = new MultiItem();
                                                    subAnswerBean = new SelectBean();
                                                    subOpListBean = new SelectBean();
                                                    subOpList = new ArrayList<>();
                                                 }

                                            }
                                        }

                                        // Choice topics receive an empty list here, because
                                        // multiList only fills in the custom branch.
                                        selectOptionsListBean.setCustomList(multiList);
                                        topicList.add(selectOptionsListBean);

                                        //用于创建JavaBean对象
                                        selectOptionsListBean = new SelectOptionsListBean();
                                        multiList = new ArrayList<>();
                                    }
                                    //topicList的创建
                                    questionModel.setTopicList(topicList);
                                }
                            }
                            // The same topicList goes into getData() and setList(). The pager
                            // jumps to the first page, and the cache is sized to hold every page.
                            adapter.getData().clear();
                            adapter.getData().addAll(topicList);
                            adapter.setList(topicList);
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                            recyclerView.setItemViewCacheSize(topicList.size());

                            // An empty result hides the commit bar and shows the empty-state view.
                            // The counter still uses the old pastVisiblesItems until the next
                            // onScrolled.
                            if(topicList != null && topicList.size() > 0){
                                tvNum.setText((pastVisiblesItems + 1)+"/"+mPageSize);
                                tvNext.setVisibility(View.VISIBLE);
                                empty.setVisibility(View.GONE);
                            }else{
                                llCommit.setVisibility(View.GONE);
                                empty.setVisibility(View.VISIBLE);
                                empty.empty(R.mipmap.home_data_empty);
                            }
                        });
                    }
                }
            }
        });
        // This runs as soon as the call is queued, before the reply arrives, so the callback
        // starts adding to an empty shared list.
        topicList.clear();
    }

    @Override
    protected int toolbarMenu() {
        return R.menu.commit_practice;
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }

    @Override
    protected String toolbarTitle() {
        return "答题";
    }

    @Override
    protected Toolbar.OnMenuItemClickListener toolbarMenuItemClickListener() {
        return menuItem -> {
            if (menuItem.getItemId() == R.id.datika) {
                //打开答题提弹窗
                if(topicList != null && topicList.size() > 0){
                    mPopWindow.setData(adapter.getList());
                    mPopWindow.setSelectionItem(tvNum.getText().toString());
                    mPopWindow.showPop(llCommit);
                }
                return true;
            }
            return false;
        };
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_question;
    }
    /**
     * 提交答案
     */
    @Override
    public void onCommitSucces(boolean value) {

    }
    /** Both submit paths: sends the showing page's answer, then opens the answers and closes. */
    private void showAnswers(){
        // Sends the showing page's answer once more, with a bounds check, so the last page's
        // selection is not lost. The answer list then goes to AnswerActivity as JSON, and this
        // screen finishes.
        int current = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if(current >= 0 && current < adapter.getList().size()){
            getPresenter().commitPractice(adapter.getList().get(current).getKpId(),adapter.getList().get(current).getId(),values.get(current, ""));
        }
        AnswerActivity.start(getBaseActivity(),1000, GsonUtils.fromObject(finalList));
        finish();
    }
    /**
     * Assigning commitPop here keeps the isShow check in request() pointing at the dialog most
     * recently shown.
     */
    final void showCommitDialog(){
        // A new popup each time: XPopup runs onCreate (and so bindData) once per popup.
        new XPopup.Builder(this).popupAnimation(commitPopupAnimations[0]).autoOpenSoftInput(true).asCustom(commitPop = new CustomPopup(this)).show();
    }
    /**
     * Confirm dialog with a cancel button that closes it and a submit button that closes it and
     * runs showAnswers.
     */
    class CustomPopup extends CenterPopupView {
        public CustomPopup(@NonNull Context context) {
            super(context);
        }

        // 实现自定义的布局
        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_commit_layout;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // Views are stored in the activity's fields, which bindData then fills.
            tvTitle = findViewById(R.id.tvTitle);
            tvContent = findViewById(R.id.tvContent);
            tvOk = findViewById(R.id.tvOk);
            tvOk.setText("马上提交");
            tvCancel = findViewById(R.id.tvCancel);
            tvCancel.setText("继续做题");
            // Resetting the count means a later dialog does not add its count to this one's.
            tvCancel.setOnClickListener(view -> {
                dismiss();
                noCompleteNum = 0;
            });
            tvOk.setOnClickListener(view -> {
                dismiss();
                noCompleteNum = 0;
                showAnswers();
            });
            // Runs after the views are found, because it writes their text.
            bindData();
        }

        /**
         * Counts only choice topics ("sc" or "mc") whose myAnswer is empty, so unanswered custom
         * topics are not counted. With three unanswered choice questions the count is 3 and the
         * first message is shown.
         */
        private void bindData(){
            if(adapter.getList() != null && adapter.getList().size() > 0){
                for(int i = 0; i < adapter.getList().size(); i++){
                    if(("mc".equals(adapter.getList().get(i).getTopicType()) || "sc".equals(adapter.getList().get(i).getTopicType()))
                            && TextUtils.isEmpty(adapter.getList().get(i).getMyAnswer())){
                        noCompleteNum = noCompleteNum + 1;
                    }
                }
            }
            if(noCompleteNum > 0){
                tvTitle.setText("提交练习");
                tvContent.setText("题目未完成，是否提交？");
            }else{
                tvTitle.setText("提交练习");
                tvContent.setText("题目已经做完，是否提交？");
            }
        }
    }
    // 图片预览弹窗
    private void showBottomDialog() {
        // This local value only sets the preview popup's flags.
        Boolean value = true;
        // Uses the builder and preview dialog set in clickImg, with the first animation constant.
        // The soft keyboard flag and tap-outside dismissal are both on.
        builder.popupAnimation(popupAnimations[0]).autoOpenSoftInput(value).dismissOnTouchOutside(value).asCustom(customPopup).show();
    }

    /**
     * Holds each page's content from the adapter's select callback, by position. A page with no
     * selection sends "".
     */
    private final SparseArray<String> values = new SparseArray<>();
}
