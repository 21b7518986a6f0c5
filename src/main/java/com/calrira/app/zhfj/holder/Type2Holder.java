/*
 * Binds a Type2Bean node to a label-and-icon row in the same way as Type1Holder and forwards label
 * taps to an optional IOnClickListener. It returns null as its expand click view. As a long-click
 * listener, it removes its row through the helper's usuallyDelete at the holder's current layout
 * position.
 */
package com.calrira.app.zhfj.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.bean.Type2Bean;
import com.yu.bundles.extended.recyclerview.ExtendedHolder;
import com.yu.bundles.extended.recyclerview.ExtendedNode;
import com.yu.bundles.extended.recyclerview.ExtendedRecyclerViewHelper;

public class Type2Holder extends ExtendedHolder<Type2Bean> implements View.OnLongClickListener {
    private TextView textView;
    private ImageView imageView;
    IOnClickListener clickListener;

    public IOnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(IOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface IOnClickListener{
        void onMyClick(ExtendedNode<Type2Bean> node);
    }

    public Type2Holder(ExtendedRecyclerViewHelper helper, View itemView) {
        super(helper, itemView);
        textView = (TextView) itemView.findViewById(R.id.textView);
        imageView = (ImageView) itemView.findViewById(R.id.image);
    }

    @Override
    public void setData(ExtendedNode<Type2Bean> node) {
        // Concatenation shows a missing value as the text "null".
        textView.setText(node.data.name.get("name")+"");

        // The up or down icon reflects whether a parent node is expanded; leaves get the plain
        // image.
        if (node.hasSons()) {
            imageView.setImageResource(node.isExtended ? R.drawable.up : R.drawable.down);
        } else {
            imageView.setImageResource(R.drawable.bg_text);
        }
        // The listener is replaced on every setData, so it captures the node now displayed.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener!=null){
                    clickListener.onMyClick(node);
                }
            }
        });
    }

    @Override
    protected View getExtendedClickView() {
        return null;
    }

    @Override
    public boolean onLongClick(View view) {
        // The position is read at press time, so a recycled holder deletes the row it currently
        // shows; returning true consumes the long press.
        helper.usuallyDelete(getLayoutPosition());
        return true;
    }
}
