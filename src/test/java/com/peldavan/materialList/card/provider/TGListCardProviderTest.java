/*
 * Builds one list card with Card.Builder and TGListCardProvider and adds it to a MaterialListView
 * that fills a bare Robolectric activity. It then checks the laid-out row and the adapter's
 * removal rule. Lookup and removal go through a second card that carries only the same tag, so the
 * assertions expect the adapter to match cards by tag rather than by identity.
 */
package com.peldavan.materialList.card.provider;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.view.MaterialListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * A list card in a MaterialListView: drawn from its provider's layout, found again by its tag,
 * and removed only once it is marked dismissible.
 */
@RunWith(RobolectricTestRunner.class)
public class TGListCardProviderTest {

    @Test
    public void drawsTitleAndListAndRemovesTheCardOnlyWhenDismissible() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialListView listView = new MaterialListView(activity);
        activity.setContentView(listView);
        ArrayAdapter<String> items = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("床位费", "药费"));
        Card card = new Card.Builder(activity)
                .setTag("DEPOSIT")
                .withProvider(new TGListCardProvider())
                .setLayout(R.layout.card_pay_deposit_item)
                .setTitle("住院押金")
                .setAdapter(items)
                .endConfig()
                .build();
        listView.getAdapter().add(card, false);
        // Runs the work queued on the main looper so the row gets laid out; without it
        // findViewByPosition(0) can return null.
        shadowOf(Looper.getMainLooper()).idle();

        View cardView = listView.getLayoutManager().findViewByPosition(0);
        assertEquals("住院押金", ((TextView) cardView.findViewById(R.id.title)).getText().toString());
        // assertSame expects the row's list to hold the very adapter given to the builder.
        assertSame(items, ((AbsListView) cardView.findViewById(R.id.list)).getAdapter());

        Card probe = new Card.Builder(activity).setTag("DEPOSIT").build();
        assertEquals(0, listView.getAdapter().getPosition(probe));
        listView.getAdapter().remove(probe, false);
        // The card is not dismissible yet, so this removal is expected to leave the count at 1.
        assertEquals(1, listView.getAdapter().getItemCount());

        // The flag is set on the card the adapter holds, found at the probe's position 0, not on
        // the probe itself.
        listView.getAdapter().getCard(listView.getAdapter().getPosition(probe)).setDismissible(true);
        listView.getAdapter().remove(probe, false);
        assertEquals(0, listView.getAdapter().getItemCount());
    }
}
