/*
 * Looks up the activity's views in a root view, stores them in the activity's fields, and sends
 * clicks on four of them to the activity's single onViewClick method. The constructor needs the
 * content layout to be in place already, because every lookup is required and fails if its id is
 * absent. The four click views are kept in this class so that unbind can remove their listeners.
 * unbind then clears every field and may run only once.
 */
package com.raltaro.highschool.coursedetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaro.highschool.R;
import com.raltaro.highschool.weight.RequestResultStatusView;
import com.raltaro.highschool.weight.video.LandLayoutVideo;

public class CourseDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as already cleared.
     */
    private CourseDetailActivity target;

    /**
     * Kept only so unbind can remove the listeners that the constructor sets on these views.
     */
    private View tvSelectClickView;
    private View tvCommentClickView;
    private View ivBackClickView;
    private View downloadClickView;

    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
        this.target = target;

        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tvCourseName, "field 'tvCourseName'", TextView.class);
        target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tvPlayNum, "field 'tvPlayNum'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView,
                "field 'recyclerView'", RecyclerView.class);
        // Fetched as a plain View first because the same view is both cast into a field and given
        // a click listener.
        View view = Utils.findRequiredView(source, R.id.tvSelect, "field 'tvSelect' and method 'onViewClick'");
        target.tvSelect = Utils.castView(view, R.id.tvSelect, "field 'tvSelect'", TextView.class);
        tvSelectClickView = view;
        // The debouncing listener drops rapid repeat clicks before it forwards a click to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", LandLayoutVideo.class);

        target.commentRy = Utils.findRequiredViewAsType(source, R.id.commentRy, "field 'commentRy'", RecyclerView.class);
        View view2 = Utils.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'onViewClick'");
        // There is no cast here, because the tvComment field takes the plain View.
        target.tvComment = view2;
        tvCommentClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RequestResultStatusView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);

        // ivBack and download have no field on the activity, so they are held only here to set and
        // later remove the click handler.
        View view3 = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClick'");
        ivBackClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });

        View view4 = Utils.findRequiredView(source, R.id.download, "method 'onViewClick'");
        downloadClickView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CourseDetailActivity target = this.target;
        // A second call to unbind fails here instead of reaching the click views, which are
        // already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so the check above catches any later call.
        this.target = null;

        target.tvCourseName = null;
        target.tvPlayNum = null;
        target.tvDesc = null;
        target.recyclerView = null;
        target.tvSelect = null;
        target.detailPlayer = null;
        target.commentRy = null;
        target.tvComment = null;
        target.empty = null;
        target.tvAll = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // each hold the activity.
        tvSelectClickView.setOnClickListener(null);
        tvSelectClickView = null;

        tvCommentClickView.setOnClickListener(null);
        tvCommentClickView = null;

        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        downloadClickView.setOnClickListener(null);
        downloadClickView = null;
    }
}
