package com.raltaro.primary;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.raltaro.highschool.MainActivity;
import com.raltaro.primary.coursedetail.CourseDetailActivity;
import com.raltaro.stub.StubServerRule;
import com.talrinex.data.common.preference.PreferencesRepository;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;

/** Test helpers for going through the screens: the main screen's menu, server answers, list rows. */
public final class Screens {

    private Screens() {
    }

    /** Taps the main screen's menu entry named title; returns the intent it started. */
    public static Intent openFromMainMenu(String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuBuilder menu = (MenuBuilder) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.contentEquals(item.getTitle())) menu.performItemAction(item, 0);
        }
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens the course detail of id as a course card does, once its data or the status view shows. */
    public static CourseDetailActivity openCourse(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("ID", id);
        CourseDetailActivity activity = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tvCourseName);
        View empty = activity.findViewById(R.id.empty);
        StubServerRule.await(() -> name.length() > 0 || empty.getVisibility() == View.VISIBLE);
        return activity;
    }

    public static void signIn() {
        PreferencesRepository.getDefaultInstance().setString(MyApplication.PREFERENCE_LOGIN_DATA,
                "{\"id\":\"u1\",\"token\":\"t1\",\"name\":\"学生\"}");
    }

    /** Lays list out on a 720 x 1280 screen and returns its row at position. */
    public static View row(RecyclerView list, int position) {
        list.measure(makeMeasureSpec(720, EXACTLY), makeMeasureSpec(1280, EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps view and runs what it posted. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
