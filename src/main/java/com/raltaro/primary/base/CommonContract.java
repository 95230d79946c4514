/*
 * Groups reusable view and presenter interface pairs for paged lists, network-error and empty
 * status pages, enabling an action button, and checking login state. A screen implements whichever
 * pairs it needs alongside its own contract.
 */
package com.raltaro.primary.base;

import java.util.List;

/**
 * @Description:Page分页数据，获取更多数据，返回列表完整数据
 */
public interface CommonContract {

    interface PageView<ItemType> {
        void onRefresh(List<ItemType> items);

        void onLoadMore(List<ItemType> loadMoreItems);

        /**
         * Tells the view whether more pages exist, so it can stop offering load-more.
         */
        void onNoMore(boolean noMore);

        void onRefreshComplete();

        void onLoadMoreComplete();
    }

    interface PagePresenter<ParamType> {
        /**
         * Varargs lets each screen pass whatever query values its paging needs.
         */
        void refresh(ParamType... params);

        void loadMore(ParamType... params);
    }

    /*
        请求页面状态
     */
    interface StatusView {
        void showBadNetworkPage();

        void showEmptyPage();

        void hideStatusLayout();
    }

    interface StatusPresenter {
        void retry();
    }

    interface ActionButtonView {
        void onActionAvailable(boolean available);
    }

    interface ActionButtonPresenter {
        void checkActionAvailable();
    }

    /*
         LoginStatusView/LoginStatusPresenter
        根据请求登录状态返回结果，触发不同行为
     */
    interface LoginStatusView {
        void onLoginStatus(boolean loggedIn); // 已登录
    }

    interface LoginStatusPresenter {
        void checkLoginStatus();
    }
}
