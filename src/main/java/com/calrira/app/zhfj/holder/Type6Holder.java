/*
 * Renders Type4Bean nodes with a label and state icon like Type4Holder, but keeps no click
 * listener and registers itself in the constructor for long presses on the whole row. A long press
 * removes the row through recursionDelete with the current layout position and 1, the same call
 * Type5Holder makes.
 */
package com.calrira.app.zhfj.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.bean.Type4Bean;
import com.yu.bundles.extended.recyclerview.ExtendedHolder;
import com.yu.bundles.extended.recyclerview.ExtendedNode;
import com.yu.bundles.extended.recyclerview.ExtendedRecyclerViewHelper;

public class Type6Holder extends ExtendedHolder<Type4Bean>  implements View.OnLongClickListener {
    private TextView textView;
    private ImageView imageView;

    public interface IOnClickListener{
        void onMyClick(ExtendedNode<Type4Bean> node);
    }

    public Type6Holder(ExtendedRecyclerViewHelper helper, View itemView) {
        super(helper, itemView);
        textView = (TextView) itemView.findViewById(R.id.textView);
        imageView = (ImageView) itemView.findViewById(R.id.image);
        // Registered once per holder; because holders are reused, onLongClick reads the position
        // when pressed rather than at construction.
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void setData(ExtendedNode<Type4Bean> node) {
        // Concatenation shows a missing value as the text "null".
        textView.setText(node.data.name.get("name")+"");

        if (node.hasSons()) {
            imageView.setImageResource(node.isExtended ? R.drawable.up : R.drawable.down);
        } else {
            imageView.setImageResource(R.drawable.bg_text);
        }

    }

    @Override
    protected View getExtendedClickView() {
        return null;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the press after the row is removed.
        helper.recursionDelete(getLayoutPosition(), 1);
        return true;
    }
}
