/*
 * Lists the VIP plans from VipTypesTask and lets the user pick one and pay. A tap on a plan
 * records its position, which both click handlers share. The pay button opens VIPPayPopWindow with
 * that plan's price, and choosing a pay type hands the plan's id and type to BillingStandIn.pay,
 * toasting when it reports unpaid.
 */
package com.raltaro.primary.vip;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raltaro.primary.R;
import com.raltaro.primary.adapter.VIPItemAdapter;
import com.raltaro.primary.base.BaseToolbarActivity;
import com.raltaro.primary.weight.VIPPayPopWindow;
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;

import java.util.ArrayList;

/**
 * The VIP plans: a tap selects a plan, paying opens the pay sheet for its price.
 */
public class VIPActivity extends BaseToolbarActivity {

    private VIPItemAdapter mAdapter;
    private VIPPayPopWindow mPayPopWindow;
    private View mPay;
    /**
     * Index of the selected plan in the adapter's list; it starts at 0, so the first plan is used
     * until another is tapped.
     */
    private int mPosition;

    @Override
    protected String toolbarTitle() {
        return "开通会员";
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView recyclerView = findViewById(R.id.vipRy);
        mAdapter = new VIPItemAdapter(new ArrayList<>());
        // The tapped position is stored here for the pay handlers and passed back to the adapter's
        // setPositionSelect.
        mAdapter.setISelectValue((price, id, position) -> {
            mPosition = position;
            mAdapter.setPositionSelect(position);
        });
        recyclerView.setAdapter(mAdapter);

        mPayPopWindow = new VIPPayPopWindow(this);
        mPayPopWindow.setOnItemClick(type -> {
            mPayPopWindow.showPop(mPay);
            if (!BillingStandIn.pay(mAdapter.getData().get(mPosition).getId(), type)) {
                showToast("支付未完成，未开通会员");
            }
        });
        // The pay-type handler above reads mPay only when clicked, by which time this assignment
        // has run.
        mPay = findViewById(R.id.tvPay);
        mPay.setOnClickListener(v -> {
            // With no plans loaded a tap does nothing, since mPosition would index an empty list.
            if (!mAdapter.getData().isEmpty()) {
                mPayPopWindow.setData(mAdapter.getData().get(mPosition).getPrice());
                mPayPopWindow.showPop(mPay);
            }
        });
    }

    @Override
    protected void doBusiness() {
        super.doBusiness();
        showLoading(false);
        UseCaseHandler.getInstance().execute(new VipTypesTask(), new VipTypesTask.RequestValues(),
                new UseCase.UseCaseCallback<VipTypesTask.ResponseValue>() {
                    @Override
                    public void onSuccess(VipTypesTask.ResponseValue response) {
                        hideLoading();
                        mAdapter.getData().clear();
                        mAdapter.getData().addAll(response.getData());
                        mAdapter.notifyDataSetChanged();
                        // The pay button is enabled only when the reply holds at least one plan.
                        mPay.setEnabled(!mAdapter.getData().isEmpty());
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        hideLoading();
                        showToast(errorMessage);
                    }
                });
    }
}
