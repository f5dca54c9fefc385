/*
 * Checks how AdAdapter places ad items among ItemAdapter rows: the default of one ad after every
 * five rows, a custom spacing, the build failing for a grid whose column count does not suit the
 * spacing, and the span lookup it installs on a grid.
 */
package telmevik.thekhelo.kaunbanegacrorepati.newseason11.tukada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import telmevik.thekhelo.kaunbanegacrorepati.newseason11.R;
import unnamed.AdAdapter;
import unnamed.RequestConfigApp;

@RunWith(RobolectricTestRunner.class)
public class AdAdapterTest {
    static final int AD = AdAdapter.VyooEdoptarTYPE_FB_NATIVE_ADS;

    /** The sub-list's own adapter over the given number of rows. */
    static ItemAdapter rows(int count) {
        // Row i shows "Row i", so a bound title tells which content row an adapter position
        // reached.
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(new RequestConfigApp("page" + i, "Row " + i));
        }
        return new ItemAdapter(AppHost.app(), items);
    }

    static String boundText(AdAdapter adapter, int position) {
        FrameLayout parent = new FrameLayout(AppHost.app());
        // Used only for content positions, since the title lookup expects an ItemAdapter row
        // holder.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.edaaptardekhenmenunm)).getText().toString();
    }

    @Test
    public void anAdFollowsEveryFiveRowsAndRowsMapBackToTheirContent() {
        AdAdapter adapter = AdAdapter.Builder.with("fb-native", rows(12)).build();

        // Twelve rows with an ad after every fifth put ads at 5 and 11, for 14 items. Position 7
        // is one past the first ad and shows Row 6; position 13 is past both ads and shows Row 11.
        assertEquals(14, adapter.getItemCount());
        assertEquals(AD, adapter.getItemViewType(5));
        assertEquals(AD, adapter.getItemViewType(11));
        assertEquals(0, adapter.getItemViewType(4));
        assertEquals("Row 4", boundText(adapter, 4));
        assertEquals("Row 6", boundText(adapter, 7));
        assertEquals("Row 11", boundText(adapter, 13));
    }

    @Test
    public void theIntervalCanBeChanged() {
        // With a spacing of 3, seven rows sit at 0-2, 4-6 and 8, with ads at 3 and 7, for nine
        // items; position 4 shows Row 3.
        AdAdapter adapter = AdAdapter.Builder.with("fb-native", rows(7)).adItemIterval(3).build();

        assertEquals(9, adapter.getItemCount());
        assertEquals(AD, adapter.getItemViewType(3));
        assertEquals(AD, adapter.getItemViewType(7));
        assertEquals("Row 3", boundText(adapter, 4));
    }

    @Test
    public void aGridNeedsAnIntervalItsColumnsDivide() {
        GridLayoutManager twoColumns = new GridLayoutManager(AppHost.app(), 2);
        // Two columns with the default spacing of 5 must fail at build, while a spacing of 6
        // builds.
        assertThrows(IllegalArgumentException.class,
                () -> AdAdapter.Builder.with("fb-native", rows(4)).enableSpanRow(twoColumns).build());

        AdAdapter.Builder.with("fb-native", rows(4)).adItemIterval(6).enableSpanRow(twoColumns).build();
    }

    @Test
    public void adsSpanTheWholeRowAndContentKeepsItsLookup() {
        GridLayoutManager grid = new GridLayoutManager(AppHost.app(), 3);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 3 : 1;
            }
        });
        // Building replaces the grid's lookup. Position 6, the first ad with spacing 6, spans all
        // three columns, while positions 0 and 1 still get the 3 and 1 of the original lookup.
        AdAdapter.Builder.with("fb-native", rows(12)).adItemIterval(6).enableSpanRow(grid).build();

        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(6));
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
    }
}
