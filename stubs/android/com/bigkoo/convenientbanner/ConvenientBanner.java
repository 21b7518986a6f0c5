// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which no registry here serves:
// a RelativeLayout holding a horizontal, page-snapping RecyclerView whose pages are made by the
// CBViewHolderCreator's Holder; startTurning moves to the next page every DELAY_MS.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {
    private static final int DELAY_MS = 3000;
    private final RecyclerView pager;
    private final LinearLayoutManager layoutManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> data = new ArrayList<>();
    private CBViewHolderCreator creator;
    private OnItemClickListener clickListener;
    private boolean turning;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (!turning) return;
            int count = data.size();
            if (count > 1) {
                int next = layoutManager.findFirstVisibleItemPosition() + 1;
                // From the last page this stub jumps straight back to page 0 without animation,
                // while other steps scroll smoothly; the library's banner loops its pages by
                // default, so turning passes from the last page to the first as a normal step.
                if (next >= count) pager.scrollToPosition(0);
                else pager.smoothScrollToPosition(next);
            }
            handler.postDelayed(this, DELAY_MS);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new PageAdapter());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> pages) {
        creator = holderCreator;
        data.clear();
        data.addAll(pages);
        pager.getAdapter().notifyDataSetChanged();
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
        return this;
    }

    public ConvenientBanner notifyDataSetChanged() {
        pager.getAdapter().notifyDataSetChanged();
        return this;
    }

    public ConvenientBanner startTurning() {
        turning = true;
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, DELAY_MS);
        return this;
    }

    public ConvenientBanner stopTurning() {
        turning = false;
        handler.removeCallbacks(turn);
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private class PageAdapter extends RecyclerView.Adapter<Holder<T>> {
        @Override
        public Holder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return (Holder<T>) creator.createHolder(view);
        }

        @Override
        public void onBindViewHolder(final Holder<T> holder, int position) {
            holder.updateUI(data.get(position));
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) clickListener.onItemClick(pos);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
