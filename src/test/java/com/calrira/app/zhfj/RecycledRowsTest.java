/*
 * Robolectric tests for several detail-row adapters. Each test binds one view holder twice, either
 * to the same row or to a different row, and checks that the second bind shows only what its own
 * row needs. The nested image grid must end with exactly one item decoration. A row without
 * content must show empty text and a hidden grey marker. Rows are built as maps by row() and
 * collected by rows(), then handed to each adapter through notifyDataSetChanged(List). Holders are
 * created and bound directly, with no RecyclerView around them.
 */
package com.calrira.app.zhfj;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrira.app.zhfj.adapter.EasyProgramDetailtAdapter;
import com.calrira.app.zhfj.adapter.EvidenceDetailAdapter;
import com.calrira.app.zhfj.adapter.MyReporDetailtAdapter;
import com.calrira.app.zhfj.adapter.ShangbDetailtAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Detail rows are recycled while the user scrolls: a holder bound again shows only its new row. */
@RunWith(RobolectricTestRunner.class)
public class RecycledRowsTest {

    @Test
    public void reboundImageGridsKeepOneSpacing() {
        // setupActivity gives a real Activity context for inflating the rows; the FrameLayout
        // serves only as the parent passed to onCreateViewHolder.
        FrameLayout parent = new FrameLayout(Robolectric.setupActivity(Activity.class));

        EvidenceDetailAdapter evidence = new EvidenceDetailAdapter(parent.getContext());
        // This adapter reads the grid's images as a list under imgSrcList, here one name. The
        // other two adapters get comma-separated names in content.
        evidence.notifyDataSetChanged(rows(row("reason", "现场", "imgSrcList", new ArrayList<>(Arrays.asList("a.jpg")))));
        // Position 0 is bound twice, so a count of 2 would mean that every bind adds another
        // spacing to the same grid.
        assertEquals(1, spacingsAfterTwoBinds(evidence, parent, 0, R.id.re_view_1));

        ShangbDetailtAdapter event = new ShangbDetailtAdapter(parent.getContext());
        // This row's title is imgUrls and its content is two comma-separated names, "a.jpg,b.jpg".
        event.notifyDataSetChanged(rows(row("title", "imgUrls", "content", "a.jpg,b.jpg")));
        assertEquals(1, spacingsAfterTwoBinds(event, parent, 0, R.id.recyclerView));

        EasyProgramDetailtAdapter easy = new EasyProgramDetailtAdapter(parent.getContext());
        easy.notifyDataSetChanged(rows(row("title", "案件名称", "content", "占道"), row("title", "图片", "content", "a,b,c")));
        // The image row is the second one, so position 1 is bound. Its content "a,b,c" holds three
        // names.
        assertEquals(1, spacingsAfterTwoBinds(easy, parent, 1, R.id.recyclerView));
    }

    @Test
    public void reboundRowWithoutContentClearsTheLastRow() {
        FrameLayout parent = new FrameLayout(Robolectric.setupActivity(Activity.class));
        MyReporDetailtAdapter report = new MyReporDetailtAdapter(parent.getContext());
        // The second row has a title and no content key, so binding it after row 0 must not leave
        // "队员" on the shared holder.
        report.notifyDataSetChanged(rows(row("title", "职务", "content", "队员"), row("title", "备注")));
        RecyclerView.ViewHolder holder = report.onCreateViewHolder(parent, 0);
        report.onBindViewHolder((MyReporDetailtAdapter.ViewHolder) holder, 0);
        report.onBindViewHolder((MyReporDetailtAdapter.ViewHolder) holder, 1);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.tv_show_right)).getText().toString());
        // The grey layout must be hidden after a plain row even though the same holder showed row
        // 0 first.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.layout_greay).getVisibility());

        // a row with another title no longer shows the grey marker of a 承办人 row
        ShangbDetailtAdapter event = new ShangbDetailtAdapter(parent.getContext());
        event.notifyDataSetChanged(rows(row("title", "承办人", "content", "张三"), row("title", "地址", "content", "北街")));
        RecyclerView.ViewHolder eventHolder = event.onCreateViewHolder(parent, 0);
        event.onBindViewHolder((ShangbDetailtAdapter.ViewHolder) eventHolder, 0);
        // Row 1 is bound after the 承办人 row 0, on the same holder.
        event.onBindViewHolder((ShangbDetailtAdapter.ViewHolder) eventHolder, 1);
        assertEquals(View.GONE, eventHolder.itemView.findViewById(R.id.layout_greay).getVisibility());
    }

    /**
     * The holder is created with view type 0 and the same position is bound twice. The result is
     * the decoration count of the nested RecyclerView found by the grid id. Generic H lets every
     * adapter type go through one helper.
     */
    @SuppressWarnings("unchecked")
    private static <H extends RecyclerView.ViewHolder> int spacingsAfterTwoBinds(RecyclerView.Adapter<H> adapter, FrameLayout parent, int position, int grid) {
        H holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        adapter.onBindViewHolder(holder, position);
        return ((RecyclerView) holder.itemView.findViewById(grid)).getItemDecorationCount();
    }

    /**
     * Arrays.asList is fixed-size, so it is copied into an ArrayList, giving the adapter a list
     * that can grow and shrink.
     */
    private static List<Map<String, Object>> rows(Map<String, Object>... rows) {
        return new ArrayList<>(Arrays.asList(rows));
    }

    /**
     * Arguments alternate key and value. For example, row("title", "备注") gives {title=备注}. An odd
     * count throws ArrayIndexOutOfBoundsException at i + 1, and a non-String key throws
     * ClassCastException.
     */
    private static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }
}
