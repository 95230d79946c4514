package com.raltaro.highschool.ui.question;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltaro.highschool.R;
import com.raltaro.highschool.ui.question.practice.StartPracticeActivity;
import com.raltaro.stub.StubServerRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Steps the practice tests share: the pages and options of a pager, popups. */
public final class PracticeScreens {

    private PracticeScreens() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** StartPracticeActivity on a knowledge point, started as PracticeChildAdapter starts it. */
    public static StartPracticeActivity openPractice(String kpId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartPracticeActivity.class).putExtra("id", kpId);
        return Robolectric.buildActivity(StartPracticeActivity.class, intent).setup().get();
    }

    /** The view of a row or page once it is laid out. */
    public static View row(RecyclerView list, int position) {
        StubServerRule.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps option number option (from 0) of a question page. */
    public static void pick(View page, int option) {
        row(page.findViewById(R.id.ryItem), option).findViewById(R.id.tv_content).performClick();
        idle();
    }

    /** Taps the first image of a rich text. */
    public static void tapImage(TextView view) {
        ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class)[0].onClick(view);
        idle();
    }

    /** The first view of a type in the activity's window content (popups are drawn there). */
    public static <T extends View> T find(Activity activity, Class<T> type) {
        return find(activity.findViewById(android.R.id.content), type);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
