/*
 * Binds three report rows through TestMark that share every field but the mark, 20, 19 and "A",
 * and checks the text, colour and absent label each row shows. Each row gets its own new holder,
 * so nothing carries over from one bind to the next.
 */
package com.jaltevel.SudhirClasses;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaltevel.SudhirClasses.Adapters.TestMark;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The academic report's rule: red under the cut-off, black at or above it, "A" as a red 0. */
@RunWith(RobolectricTestRunner.class)
public class TestMarkTest {

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void cutOffBoundaryAndAbsent() {
        // 20 shows black and 19 red, so the boundary sits between them; "A" is absent.
        RecyclerView.Adapter adapter = new TestMark(Arrays.asList(
                new Name("Maths", "d", "50", "20", "20", 1),
                new Name("Maths", "d", "50", "19", "20", 1),
                new Name("Maths", "d", "50", "A", "20", 1)), RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Opaque black, then opaque red twice, in the row order above.
        int[] colours = {0xff000000, 0xffff0000, 0xffff0000};
        String[] shown = {"20", "19", "0"};
        // The absent label is hidden with INVISIBLE, not GONE, on rows that have a mark.
        int[] absentLabel = {View.INVISIBLE, View.INVISIBLE, View.VISIBLE};
        for (int i = 0; i < 3; i++) {
            // createViewHolder and bindViewHolder are the adapter's public wrappers around
            // onCreateViewHolder and onBindViewHolder.
            RecyclerView.ViewHolder row = adapter.createViewHolder(parent, 0);
            adapter.bindViewHolder(row, i);
            TextView marks = (TextView) row.itemView.findViewById(R.id.o_marks);
            assertEquals(shown[i], marks.getText().toString());
            assertEquals(colours[i], marks.getCurrentTextColor());
            assertEquals(absentLabel[i], row.itemView.findViewById(R.id.presenty).getVisibility());
        }
    }
}
