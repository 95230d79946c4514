/*
 * A single practice page: it re-reads the whole tab list from the JSON in its arguments, takes its
 * own tab by position, and fills the menu label with that tab's first child and the value label
 * with a grandchild. The id of the deepest entry shown goes into mId, and request posts it to the
 * knowledge-tree endpoint; the decoded list then replaces the adapter's rows on the UI thread.
 * Tapping the value label opens a list popup over mTypeList, and picking an entry replaces mId and
 * requests again. bindMenu must run before request, because request does nothing while mId is
 * null.
 */
package com.raltaro.highschool.ui.question.practice;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.talrinex.common.Config;
import com.talrinex.common.util.Base64;
import com.talrinex.common.util.ScreenUtils;
import com.talrinex.data.model.ChildBeanX;
import com.talrinex.data.model.PracticeTabModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltaro.highschool.R;
import com.raltaro.highschool.adapter.PracticeListAdapter;
import com.raltaro.highschool.base.BaseFragment;
import com.lxj.xpopup.XPopup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PracticeChildFragment extends BaseFragment {

    private static final String PARAM_ID = "PARAM_ID";
    private static final String PARAM_DATA = "PARAM_DATA";
    private static final String PARAM_POSITION = "PARAM_POSITION";


    @BindView(R.id.listRy)
    RecyclerView recyclerView;
    @BindView(R.id.tvMenu)
    TextView tvMenu;
    @BindView(R.id.tvValue)
    TextView tvValue;

    private PracticeFragment mFragment;


    /**
     * Id sent with each request, set by bindMenu and replaced by a popup pick; null means there is
     * nothing to load.
     */
    private String mId;
    /**
     * JSON of every tab as handed over by the parent, parsed once in initView.
     */
    private String mData;
    private int mPosition;

    /**
     * Holds all tabs, not just this page's; only the entry at mPosition is used.
     */
    private List<PracticeTabModel> mTabList = new ArrayList<>();
    /**
     * Popup entries: the grandchildren of this page's tab, flattened in order, collected only when
     * its getIsNnext() is 0.
     */
    private List<ChildBeanX> mTypeList = new ArrayList<>();
    private List<ChildBeanX> mPracticeTypeList = new ArrayList<>();

    PracticeListAdapter adapter;
    /**
     * Last list received from the server, copied into the adapter.
     */
    List<PracticeTabModel> mList = new ArrayList<>();

    public static PracticeChildFragment newInstance() {

        return new PracticeChildFragment();

    }

    /**
     * The values go into a Bundle so they come back when the fragment is recreated; initView reads
     * the data and the position back out.
     */
    public static PracticeChildFragment newInstance(String id, int position, String value) {
        Bundle args = new Bundle();
        args.putString(PARAM_ID, id);
        args.putString(PARAM_DATA, value);
        args.putInt(PARAM_POSITION, position);

        PracticeChildFragment fragment = new PracticeChildFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int bindLayout() {

        return R.layout.fragment_practice_child;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            mData =  getArguments().getString(PARAM_DATA);
            mPosition =  getArguments().getInt(PARAM_POSITION, 0);
        }
        // Every page parses the same JSON, so each keeps its own full copy of the tab list.
        mTabList = new Gson().fromJson(mData,
                new TypeToken<List<PracticeTabModel>>() {
                }.getType());
        // bindMenu sets mId and the labels, so it has to come before request, which returns early
        // on a null mId.
        bindMenu(mPosition);
        // The adapter starts empty; a successful reply fills it.
        adapter = new PracticeListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        request();
        // The popup lists the titles in mTypeList order, so the chosen position indexes mTypeList
        // directly; with entries [A, B], picking B at position 1 sets mId to B's id and loads
        // again.
        tvValue.setOnClickListener(v -> {
            String[] strings = new String[mTypeList.size()];
            for (int i = 0; i < mTypeList.size(); i++) {
                strings[i] = mTypeList.get(i).getTitle();
            }
            new XPopup.Builder(getContext())
                    .hasShadowBg(true)
                    .maxHeight(ScreenUtils.dp2px(300))
                    .asCenterList("请选择",
                            strings, (position, text) -> {
                                mId = mTypeList.get(position).getId();
                                tvValue.setText(text);
                                request();
                            })
                    .show();
        });
    }

    /**
     * Posts mId as the form field "id". OkHttp runs the callbacks on a background thread, so view
     * and adapter work is posted to the UI thread, unless the page has left its activity by then.
     * A tab without children has no id, and so nothing to load.
     */
    private void request() {
        if (mId == null) {
            return;
        }
        // Only the reply for the id still picked fills the list.
        final String id = mId;

        showLoading();

        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("id", id)
                .build();
        Request request = new Request.Builder()
                .url(Config.sApiUrl + "exam/u/exKnowTree")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getActivity is null once the fragment is detached, and then the loading state is
                // left as it is.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        hideLoading();
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and can be called only once per response.
                String result = response.body().string();
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Every reply ends the loading, whether or not it changes the list.
                activity.runOnUiThread(() -> {
                    hideLoading();
                });
                if (!TextUtils.isEmpty(result)) {
                    // The response body is Base64-encoded JSON
                    String json = "";
                    byte[] bytes = Base64.decode(result);
                    if (bytes != null && bytes.length > 0) {
                        json = new String(Base64.decode(result));
                        if (TextUtils.isEmpty(json)) {

                            return;
                        }
                    }
                    Log.i("assfsf", json);
                    JSONObject object = JSONObject.parseObject(json);
                    if (object != null) {
                        // Only statusCode 1 together with success true counts as a result; any
                        // other reply leaves the current rows in place.
                        int code = object.getInteger("statusCode");
                        boolean success = object.getBoolean("success");
                        if (success && code == 1) {
                            activity.runOnUiThread(() -> {
                                // This runs on the UI thread, where popup picks also change mId:
                                // request A, then pick B, and A's reply finds mId equal to B's id
                                // and is dropped.
                                if (!id.equals(mId)) {
                                    return;
                                }
                                String data = object.getString("data");
                                mList = new Gson().fromJson(data,
                                        new TypeToken<List<PracticeTabModel>>() {
                                        }.getType());

                                // The adapter's own list is cleared and refilled in place, then
                                // redrawn in one pass.
                                adapter.getData().clear();
                                adapter.getData().addAll(mList);
                                adapter.notifyDataSetChanged();
                            });
                        }

                    }
                }

            }
        });

    }

    /**
     * For a tab with getIsNnext() 0, each child's children are flattened into mTypeList: children
     * X (a1, a2) and Y (b1) give [a1, a2, b1], tvMenu shows X, tvValue shows a1 and mId ends as
     * a1's id. Otherwise mId is the first child's id and the value label is hidden. A non-null
     * child list must be non-empty, since get(0) is read.
     */
    private void bindMenu(int position) {
        mTypeList.clear();
        mPracticeTypeList.clear();
        tvValue.setText("");
        if (mTabList.get(position).getChild() != null) {
            if (mTabList.get(position).getIsNnext() == 0) {
                if (mTabList.get(position).getChild() != null && mTabList.get(position).getChild().size() > 0) {
                    for (int i = 0; i < mTabList.get(position).getChild().size(); i++) {
                        // Each child's own child list must be non-null here, as addAll throws on
                        // null.
                        mTypeList.addAll(mTabList.get(position).getChild().get(i).getChild());
                    }
                }
                mPracticeTypeList.addAll(mTabList.get(position).getChild());

            }
            tvMenu.setText(mTabList.get(position).getChild().get(0).getTitle());
            // Overwritten just below when grandchildren exist, so the deepest first entry wins.
            mId = mTabList.get(position).getChild().get(0).getId();
            if (mTypeList != null && mTypeList.size() > 0) {
                tvValue.setVisibility(View.VISIBLE);
                tvValue.setText(mTypeList.get(0).getTitle());
                mId = mTypeList.get(0).getId();
            } else {
                tvValue.setVisibility(View.GONE);
            }


        } else {
            // A tab without children sets no id, so on the first bind mId stays null and request
            // loads nothing.
            tvValue.setVisibility(View.GONE);
        }
    }


}
