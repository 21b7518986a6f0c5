/*
 * Binds one Type1Bean node of an expandable RecyclerView to a row with a label and an icon.
 * setData writes the node's "name" value, shows an up or down icon for nodes with children
 * according to their expanded state and a plain image for leaves, and forwards label taps to an
 * optional IOnClickListener. Unlike the other holders here, it returns itemView as its expand
 * click view and implements the extend and fold callbacks, leaving them empty.
 */
package com.calrira.app.zhfj.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.bean.Type1Bean;
import com.yu.bundles.extended.recyclerview.ExtendedHolder;
import com.yu.bundles.extended.recyclerview.ExtendedNode;
import com.yu.bundles.extended.recyclerview.ExtendedRecyclerViewHelper;

public class Type1Holder extends ExtendedHolder<Type1Bean> implements ExtendedHolder.OnExtendedItemClickListener{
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
        void onMyClick(ExtendedNode<Type1Bean> node);
    }

    public Type1Holder(ExtendedRecyclerViewHelper helper, View itemView) {
        super(helper, itemView);
        textView = (TextView) itemView.findViewById(R.id.textView);
        imageView = (ImageView) itemView.findViewById(R.id.image);
    }

    @Override
    public void setData(ExtendedNode<Type1Bean> node) {
        // Concatenating with an empty string shows a missing value as the text "null" instead of
        // throwing.
        textView.setText(node.data.name.get("name")+"");

        if (node.hasSons()) {
            imageView.setImageResource(node.isExtended ? R.drawable.up : R.drawable.down);
        } else {
            imageView.setImageResource(R.drawable.bg_text);
        }
        // A new listener is set on each bind so that it captures the node now shown; a recycled
        // holder forgets its previous node.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may never be set, and taps are then ignored.
                if(clickListener!=null){
                    clickListener.onMyClick(node);
                }
            }
        });
    }

    /**
     * Both callbacks are empty, so this holder adds no action of its own when a row expands or
     * folds.
     */
    @Override
    public void onExtendedClick() {

    }

    @Override
    public void onFoldClick() {

    }

    @Override
    protected View getExtendedClickView() {
        return itemView;
    }

}
