/*
 * Checks that a featured card, reached from the main menu, starts the course catalogue with that
 * card's grade id, subject type and toolbar label. tapCard opens the featured screen through
 * Screens.openFromMainMenu and expects exactly 5 cards. It then taps one and returns the intent
 * the tap started, after checking that the intent targets HomeMenuListActivity.
 */
package com.raltaro.primary.ui.home.concentration;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.raltaro.primary.R;
import com.raltaro.primary.ui.home.HomeMenuListActivity;

import com.raltaro.stub.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.raltaro.primary.Screens.click;
import static com.raltaro.primary.Screens.openFromMainMenu;
import static com.raltaro.primary.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConcentrationActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /** Opens the featured courses from the main menu and taps the card at position; returns what it started. */
    private static Intent tapCard(String menu, int position) {
        ConcentrationActivity activity = Robolectric.buildActivity(ConcentrationActivity.class, openFromMainMenu(menu)).setup().get();
        RecyclerView cards = activity.findViewById(R.id.jingRy);
        assertEquals(5, cards.getAdapter().getItemCount());
        click(row(cards, position));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeMenuListActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void aFeaturedCardOpensTheCatalogueOfItsGradeAndSubject() {
        Intent chinese = tapCard("语文精选", 0);
        // Card 0 under 语文精选 carries _ID 7. Because 0 is the default passed to getIntExtra, an
        // absent extra fails this check.
        assertEquals(7, chinese.getIntExtra("_ID", 0));
        assertEquals(HomeMenuListActivity.TONGBU_YUWEN, chinese.getIntExtra("TYPE", 0));
        assertEquals("语文精选课程", chinese.getStringExtra("LABEL"));

        Intent maths = tapCard("数学精选", 1);
        // Card 1 under 数学精选 carries _ID 6, the grade that the catalogue test shows as 五年级.
        assertEquals(6, maths.getIntExtra("_ID", 0));
        assertEquals(HomeMenuListActivity.TONGBU_SHUXUE, maths.getIntExtra("TYPE", 0));
    }
}
