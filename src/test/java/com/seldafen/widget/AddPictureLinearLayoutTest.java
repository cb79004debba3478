/*
 * Checks the grid of AddPictureLinearLayout against two helpers: the built-in one, fed URL lists
 * through useDefaultHelper, and ListHelper, whose list the layout reads and changes only through
 * PicturePickHelper calls. setUp builds the layout in a Robolectric activity and finds the
 * GridView once, so every check reads that grid and its adapter after a data change. The expected
 * counts follow one rule: pictures plus the add cell while below the maximum, and the pictures
 * alone at it.
 */
package com.seldafen.widget;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.evtario.appbase.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The picture grid: one cell per picture plus the add cell while below the maximum.
 */
@RunWith(RobolectricTestRunner.class)
public class AddPictureLinearLayoutTest {

    /** A picker over a list: the add cell appends a picture, the delete icon removes one. */
    private static class ListHelper implements AddPictureLinearLayout.PicturePickHelper {
        final List<String> pictures = new ArrayList<>();
        /**
         * Stays -1 until previewAt records the index of a tapped picture.
         */
        int previewed = -1;

        @Override
        public void initImage(ImageView imageView, int index) {
            // Labels the cell's image with its picture name instead of loading a file.
            imageView.setContentDescription(pictures.get(index));
        }

        @Override
        public void deleteItemAt(int index) {
            pictures.remove(index);
        }

        @Override
        public int getItemCount() {
            return pictures.size();
        }

        @Override
        public void previewAt(int index) {
            previewed = index;
        }

        @Override
        public void openPickActivity() {
            // Names each new picture by the list size at that moment, so three taps give p0, p1
            // and p2, the names the last assertion checks.
            pictures.add("file:///p" + pictures.size() + ".jpg");
        }

        @Override
        public int getMaxCount() {
            // With a maximum of 3, the third picture takes away the add cell.
            return 3;
        }
    }

    private Activity activity;
    private AddPictureLinearLayout layout;
    private GridView grid;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new AddPictureLinearLayout(activity);
        grid = (GridView) layout.findViewById(R.id.pictures);
    }

    @Test
    public void defaultHelperShowsAddCellOnlyBelowNinePictures() {
        layout.useDefaultHelper(Arrays.asList("http://a/1.jpg", "http://a/2.jpg", "http://a/3.jpg"), activity);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, layout.findViewById(R.id.tips).getVisibility());
        // The counts imply a default maximum of nine: 3 pictures give 3 + 1 = 4 cells, and 9
        // pictures give 9.
        assertEquals(4, grid.getAdapter().getCount());

        List<String> nine = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            nine.add("http://a/" + i + ".jpg");
        }
        layout.useDefaultHelper(nine, activity);
        assertEquals(9, grid.getAdapter().getCount());

        layout.useDefaultHelper(new ArrayList<String>(), activity);
        assertEquals(View.VISIBLE, layout.findViewById(R.id.tips).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void addCellAddsAndDeleteIconRemovesPictures() {
        ListHelper helper = new ListHelper();
        layout.setHelper(helper);

        // An empty list shows the tips block; tapping it opens the picker.
        layout.findViewById(R.id.tips).performClick();
        // Called by hand because the tap changed only the helper's list.
        layout.notifyDataChanges();
        ListAdapter adapter = grid.getAdapter();
        assertEquals(2, adapter.getCount());

        // The last cell is the add cell: no delete icon, and a tap adds a picture.
        View addCell = adapter.getView(1, null, grid);
        assertEquals(View.GONE, addCell.findViewById(R.id.delete).getVisibility());
        grid.performItemClick(addCell, 1, 1);
        // After the first tap, position 2 is the add cell again, so this tap adds p2 and reaches
        // the maximum of 3, leaving no add cell.
        grid.performItemClick(adapter.getView(2, null, grid), 2, 2);
        assertEquals(3, helper.pictures.size());
        assertEquals(3, adapter.getCount());

        // At the maximum a tap on a picture previews it.
        grid.performItemClick(adapter.getView(2, null, grid), 2, 2);
        // Position 2 now holds p2, a picture, so the tap previews it instead of adding one.
        assertEquals(2, helper.previewed);

        View first = adapter.getView(0, null, grid);
        assertEquals(View.VISIBLE, first.findViewById(R.id.delete).getVisibility());
        first.findViewById(R.id.delete).performClick();
        assertEquals(Arrays.asList("file:///p1.jpg", "file:///p2.jpg"), helper.pictures);
        // Deleting index 0 drops p0; the count stays 3 because two pictures are below the maximum
        // and the add cell comes back.
        assertEquals(3, adapter.getCount());
    }
}
