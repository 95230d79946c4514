/*
 * Binds CourseDetailActivity's views into its fields and routes clicks on the select, comment and
 * back views to onViewClick, using ButterKnife helpers. The constructor does every lookup against
 * one source view and fails on any view that is missing or of the wrong type. The three clickable
 * views are kept in fields so unbind can detach their listeners. unbind nulls every bound field
 * and listener, and it may be called only once.
 */
package com.raltaro.primary.coursedetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaro.primary.R;
import com.raltaro.primary.weight.RequestResultStatusView;
import com.raltaro.primary.weight.video.LandLayoutVideo;

public class CourseDetailActivity_ViewBinding implements Unbinder {
    private CourseDetailActivity target;

    private View view7f0a0289;

    private View view7f0a026d;

    private View view7f0a014e;

    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        // Uses the window's decor view as the source, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tvCourseName, "field 'tvCourseName'", TextView.class);
        target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tvPlayNum, "field 'tvPlayNum'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Found as a plain View first because it is needed both as a click source and, after the
        // cast, as a TextView field.
        view = Utils.findRequiredView(source, R.id.tvSelect, "field 'tvSelect' and method 'onViewClick'");
        target.tvSelect = Utils.castView(view, R.id.tvSelect, "field 'tvSelect'", TextView.class);
        view7f0a0289 = view;
        // ButterKnife's debouncing wrapper filters rapid repeat clicks before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", LandLayoutVideo.class);
        target.commentRy = Utils.findRequiredViewAsType(source, R.id.commentRy, "field 'commentRy'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'onViewClick'");
        // Assigned without a cast, so tvComment is declared as a plain View.
        target.tvComment = view;
        view7f0a026d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RequestResultStatusView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
        // The back view gets only a click handler and no field, so unbind clears just its
        // listener.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClick'");
        view7f0a014e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CourseDetailActivity target = this.target;
        // Guards against a second unbind, which would otherwise run into the listener fields
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // Removing the listeners releases the anonymous callbacks that capture target.
        view7f0a0289.setOnClickListener(null);
        view7f0a0289 = null;
        view7f0a026d.setOnClickListener(null);
        view7f0a026d = null;
        view7f0a014e.setOnClickListener(null);
        view7f0a014e = null;
    }
}
