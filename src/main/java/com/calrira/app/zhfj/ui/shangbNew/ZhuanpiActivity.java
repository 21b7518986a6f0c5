/*
 * Lets the user pick a department from an expandable tree, then a person from a right-hand list,
 * and then send the record named by the "fileid" extra to that person. onCreate reads the extras,
 * wires the person adapter and fetches the department tree. Tapping a node at any depth reloads
 * the person list through sendPerRequest, and the name search reloads it through
 * sendPerNameRequest. Tapping a person row fills mSelectPerId. The commit button opens a
 * confirmation dialog, which calls the dispatch or transfer request depending on flag. A
 * successful reply notifies ConcreteSubject with the "pos" and "clickPos" extras and leaves the
 * screen.
 */
package com.calrira.app.zhfj.ui.shangbNew;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.ShengpiAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.bean.Type1Bean;
import com.calrira.app.zhfj.bean.Type2Bean;
import com.calrira.app.zhfj.bean.Type3Bean;
import com.calrira.app.zhfj.bean.Type4Bean;
import com.calrira.app.zhfj.bean.Type5Bean;
import com.calrira.app.zhfj.holder.Type1Holder;
import com.calrira.app.zhfj.holder.Type2Holder;
import com.calrira.app.zhfj.holder.Type3Holder;
import com.calrira.app.zhfj.holder.Type4Holder;
import com.calrira.app.zhfj.holder.Type5Holder;
import com.calrira.app.zhfj.utill.ConcreteSubject;
import com.calrira.app.zhfj.utill.ExitSystemTask;
import com.calrira.app.zhfj.view.XXYYDialog;
import com.yu.bundles.extended.recyclerview.ExtendedHolder;
import com.yu.bundles.extended.recyclerview.ExtendedHolderFactory;
import com.yu.bundles.extended.recyclerview.ExtendedNode;
import com.yu.bundles.extended.recyclerview.ExtendedRecyclerViewBuilder;
import com.yu.bundles.extended.recyclerview.ExtendedRecyclerViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 转批
 */
public class ZhuanpiActivity extends BaseAutoActivity {

    /**
     * These view fields are filled by ZhuanpiActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, so they are null before that call and again after unbind.
     */
    Button btnLeft;
    TextView title;
    RecyclerView recyclerView;
    RecyclerView mRectRight;
    EditText mEtContent;
    Button mBtnCommit;
    /**
     * Backs the right-hand person list; the "id" entry of each map in its dataList is what a row
     * tap copies into mSelectPerId.
     */
    private ShengpiAdapter mShengpiAdapter;
    private int flag = 0;//1:派遣；其他为转批
    /**
     * Taken from the "fileid" extra and sent as "arid" by both confirm requests.
     */
    private String fileid = "";
    /**
     * Empty until a row in the right-hand list is tapped, and emptied again whenever that list is
     * reloaded. Confirming sends it as "uid" exactly as it is.
     */
    private String mSelectPerId = "";

    /**
     * The launching intent must carry extras, because getExtras() returns null when there are none
     * and the next call would then throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanpi);
        // Binding has to happen before mBtnCommit and mRectRight are touched below, since they are
        // null until bound.
        ButterKnife.bind(this);
        ExitSystemTask.getInstance().putActivity("ZhuanpiActivity", this);
        fileid = getIntent().getExtras().getString("fileid");
        flag = getIntent().getIntExtra("flag", 0);
        // flag picks the button label here and, in dialog(), which endpoint confirm calls; a
        // missing extra defaults to 0 and so takes the 转批 path.
        if (flag == 1) {
            mBtnCommit.setText("派遣");
        } else {
            mBtnCommit.setText("转批");
        }
        mRectRight.setLayoutManager(new LinearLayoutManager(mActivity));
        mShengpiAdapter = new ShengpiAdapter(this);
        mRectRight.setAdapter(mShengpiAdapter);
        // A row tap is the only place mSelectPerId gets a value; the adapter is redrawn so the
        // highlighted row follows the tap.
        mShengpiAdapter.setOnClickListener(new ShengpiAdapter.IOnClickListener() {
            @Override
            public void onMyClick(int pos) {
                mShengpiAdapter.setSelect(pos);
                mSelectPerId = mShengpiAdapter.dataList.get(pos).get("id").toString();
                mShengpiAdapter.notifyDataSetChanged();
            }
        });
        // The tree is fetched once, and the person list stays empty until a node is tapped or a
        // name search succeeds.
        sendRequest();
    }

    /**
     * Builds a collapsed ExtendedNode tree: Type1 nodes at the top, then Type2, Type3 and Type4,
     * with Type5 used for both the fifth and sixth levels. addSons returns the parent, so getSons
     * yields its son list, whose index j matches children.get(j). For example, a top map with two
     * children, the first having three, gives nodes[0] two sons, the first of which has three
     * sons. Entries at the first three levels must carry a "children" list, possibly empty,
     * because it is passed on before any null check; entries at the fourth and fifth levels may
     * omit it.
     */
    private ArrayList<ExtendedNode> getInitData(List<Map<String, Object>> datas) {
        ArrayList<ExtendedNode> nodes = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            nodes.add(new ExtendedNode<>(new Type1Bean(datas.get(i)), false));
            List<Map<String, Object>> children1 = (List<Map<String, Object>>) datas.get(i).get("children");
            ArrayList<ExtendedNode> level1Sons = nodes.get(i).addSons(getType2Nodes(children1)).getSons();//二级
            for (int j = 0; j < children1.size(); j++) {
                List<Map<String, Object>> children2 = (List<Map<String, Object>>) children1.get(j).get("children");
                ArrayList<ExtendedNode> level2Sons = level1Sons.get(j).addSons(getType3Nodes(children2)).getSons();//三级
                if (children2 == null || children2.size() == 0) continue;
                for (int k = 0; k < children2.size(); k++) {
                    List<Map<String, Object>> children3 = (List<Map<String, Object>>) children2.get(k).get("children");
                    ArrayList<ExtendedNode> level3Sons = level2Sons.get(k).addSons(getType4Nodes(children3)).getSons();//四级
                    if (children3 == null || children3.size() == 0) continue;
                    for (int l = 0; l < children3.size(); l++) {
                        List<Map<String, Object>> children4 = (List<Map<String, Object>>) children3.get(l).get("children");
                        if (children4 == null || children4.size() == 0) continue;
                        ArrayList<ExtendedNode> level4Sons = level3Sons.get(l).addSons(getType5Nodes(children4)).getSons();//五级
                        for (int m = 0; m < children4.size(); m++) {
                            List<Map<String, Object>> children5 = (List<Map<String, Object>>) children4.get(m).get("children");
                            if (children5 == null || children5.size() == 0) continue;
                            for (int n = 0; n < children5.size(); n++) {
                                // addSons is called once per sixth-level entry, each time with a
                                // one-element subList, so the entries are added one at a time in
                                // list order.
                                level4Sons.get(m).addSons(getType5Nodes(children5.subList(n, n + 1))).getSons();//六级
                            }
                        }
                    }
                }
            }
        }
        return nodes;
    }

    /**
     * The level helpers each wrap every map in a collapsed node holding that level's bean, keeping
     * input order; an empty list gives an empty result.
     */
    private ArrayList<ExtendedNode> getType2Nodes(List<Map<String, Object>> datas) {
        ArrayList<ExtendedNode> nodes = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            nodes.add(new ExtendedNode<>(new Type2Bean(datas.get(i)), false));
        }
        return nodes;
    }

    private ArrayList<ExtendedNode> getType3Nodes(List<Map<String, Object>> datas) {
        ArrayList<ExtendedNode> nodes = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            nodes.add(new ExtendedNode<>(new Type3Bean(datas.get(i)), false));
        }
        return nodes;
    }

    private ArrayList<ExtendedNode> getType4Nodes(List<Map<String, Object>> datas) {
        ArrayList<ExtendedNode> nodes = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            nodes.add(new ExtendedNode<>(new Type4Bean(datas.get(i)), false));
        }
        return nodes;
    }

    /**
     * Serves both the fifth and the sixth level of getInitData.
     */
    private ArrayList<ExtendedNode> getType5Nodes(List<Map<String, Object>> datas) {
        ArrayList<ExtendedNode> nodes = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            nodes.add(new ExtendedNode<>(new Type5Bean(datas.get(i)), false));
        }
        return nodes;
    }

    /**
     * Reached only through the click listeners set in ZhuanpiActivity_ViewBinding; any other id
     * does nothing. The commit button only opens the dialog, and no request is sent until the user
     * confirms.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_zp:
                dialog();
                break;
            case R.id.btn_search:
                sendPerNameRequest();
                break;

        }
    }

    /**
     * Sets a fixed title and shows the left button.
     */
    @Override
    public void configActionBar() {
        title.setText("派遣");
        btnLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Posts only the token. A null body, which Retrofit returns for a non-2xx reply, and a network
     * failure both show the same toast. A result of 0 builds the tree; any other result shows the
     * server error when there is one.
     */
    private void sendRequest() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.sApp.getUserInfo().getToken());
        client.getdepList(params).enqueue(new Callback<BaseBean<List<Map<String, Object>>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Map<String, Object>>, Object>> call,
                                   Response<BaseBean<List<Map<String, Object>>, Object>> response) {
                BaseBean<List<Map<String, Object>>, Object> body = response.body();
                if (body == null) {
                    showToast("接口异常");
                    return;
                }
                if (body.getResult() == 0) {
                    List<Map<String, Object>> depList = body.getData();
                    ArrayList<ExtendedNode> datas = getInitData(depList);
                    // Builds the expandable list; the factory returns a null holder for any
                    // viewType outside 0 to 5.
                    ExtendedRecyclerViewBuilder.build(recyclerView).init(datas, new ExtendedHolderFactory() {
                        @Override
                        public ExtendedHolder getHolder(ExtendedRecyclerViewHelper helper, ViewGroup parent, int viewType) {
                            ExtendedHolder extendedHolder = null;
                            switch (viewType) {
                                case 0:
                                    Type1Holder type1Holder = new Type1Holder(helper, LayoutInflater.from(parent.getContext()).inflate(R.layout.holder1, parent, false));
                                    // Every holder type sends the "id" entry of its bean's name
                                    // map to sendPerRequest, so tapping a department at any depth
                                    // reloads the person list.
                                    type1Holder.setClickListener(new Type1Holder.IOnClickListener() {
                                        @Override
                                        public void onMyClick(ExtendedNode<Type1Bean> node) {
                                            sendPerRequest(node.data.name.get("id").toString());
                                        }
                                    });
                                    extendedHolder = type1Holder;
                                    break;
                                case 1:
                                    Type2Holder type2Holder = new Type2Holder(helper, LayoutInflater.from(parent.getContext()).inflate(R.layout.holder2, parent, false));
                                    type2Holder.setClickListener(new Type2Holder.IOnClickListener() {
                                        @Override
                                        public void onMyClick(ExtendedNode<Type2Bean> node) {
                                            sendPerRequest(node.data.name.get("id").toString());
                                        }
                                    });
                                    extendedHolder = type2Holder;
                                    break;
                                case 2:
                                    Type3Holder type3Holder = new Type3Holder(helper, LayoutInflater.from(parent.getContext()).inflate(R.layout.holder3, parent, false));
                                    type3Holder.setClickListener(new Type3Holder.IOnClickListener() {
                                        @Override
                                        public void onMyClick(ExtendedNode<Type3Bean> node) {
                                            sendPerRequest(node.data.name.get("id").toString());
                                        }
                                    });
                                    extendedHolder = type3Holder;
                                    break;
                                case 3:
                                    Type4Holder type4Holder = new Type4Holder(helper, LayoutInflater.from(parent.getContext()).inflate(R.layout.holder4, parent, false));
                                    type4Holder.setClickListener(new Type4Holder.IOnClickListener() {
                                        @Override
                                        public void onMyClick(ExtendedNode<Type4Bean> node) {
                                            sendPerRequest(node.data.name.get("id").toString());
                                        }
                                    });
                                    extendedHolder = type4Holder;
                                    break;
                                case 4:
                                    Type5Holder type5Holder = new Type5Holder(helper, LayoutInflater.from(parent.getContext()).inflate(R.layout.holder5, parent, false));
                                    type5Holder.setClickListener(new Type5Holder.IOnClickListener() {
                                        @Override
                                        public void onMyClick(ExtendedNode<Type5Bean> node) {
                                            sendPerRequest(node.data.name.get("id").toString());
                                        }
                                    });
                                    extendedHolder = type5Holder;
                                    break;
                                // viewType 4 and viewType 5 both use Type5Holder with layout
                                // holder5.
                                case 5:
                                    Type5Holder type6Holder = new Type5Holder(helper, LayoutInflater.from(parent.getContext()).inflate(R.layout.holder5, parent, false));
                                    type6Holder.setClickListener(new Type5Holder.IOnClickListener() {
                                        @Override
                                        public void onMyClick(ExtendedNode<Type5Bean> node) {
                                            sendPerRequest(node.data.name.get("id").toString());
                                        }
                                    });
                                    extendedHolder = type6Holder;
                                    break;
                            }
                            return extendedHolder;
                        }
                    }).setEnableExtended(true).complete();
                } else if (body.getError() != null)
                    showToast(body.getError());
            }

            @Override
            public void onFailure(Call<BaseBean<List<Map<String, Object>>, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    /**
     * mSelectPerId is emptied before the request goes out. A person picked under the previous
     * department therefore cannot be sent if confirm is pressed while the list loads, or after an
     * empty or failed reply.
     */
    private void sendPerRequest(String departid) {
        mShengpiAdapter.notifyDataSetChanged(null);
        mSelectPerId = "";
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.sApp.getUserInfo().getToken());
        params.put("departid", departid);
        client.getUserList(params).enqueue(new Callback<BaseBean<List<Map<String, Object>>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Map<String, Object>>, Object>> call,
                                   Response<BaseBean<List<Map<String, Object>>, Object>> response) {
                BaseBean<List<Map<String, Object>>, Object> body = response.body();
                if (body == null) {
                    showToast("接口异常");
                    return;
                }
                if (body.getResult() == 0) {
                    List<Map<String, Object>> perList = body.getData();
                    // An empty or missing list shows a toast and returns before setSelect, so the
                    // adapter keeps whatever it was last given.
                    if (perList == null || perList.size() == 0) {
                        showToast("该部门暂无人员");
                        return;
                    }
                    // The selection index is reset to -1 before the new rows arrive, which matches
                    // the already-empty mSelectPerId.
                    mShengpiAdapter.setSelect(-1);
                    mShengpiAdapter.notifyDataSetChanged(perList);
                } else if (body.getError() != null) {
                    showToast(body.getError());
                }
            }

            @Override
            public void onFailure(Call<BaseBean<List<Map<String, Object>>, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    /**
     * Same flow as sendPerRequest, but it searches by the "uname" typed in mEtContent. Empty text
     * stops early with a toast and leaves the current list and selection alone; text made only of
     * spaces passes the isEmpty check and is sent.
     */
    private void sendPerNameRequest() {
        if (TextUtils.isEmpty(mEtContent.getText().toString())) {
            showToast("请输入查询姓名");
            return;
        }
        mShengpiAdapter.notifyDataSetChanged(null);
        mSelectPerId = "";
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.sApp.getUserInfo().getToken());
        params.put("uname", mEtContent.getText().toString());
        client.getUserListByName(params).enqueue(new Callback<BaseBean<List<Map<String, Object>>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Map<String, Object>>, Object>> call,
                                   Response<BaseBean<List<Map<String, Object>>, Object>> response) {
                BaseBean<List<Map<String, Object>>, Object> body = response.body();
                if (body == null) {
                    showToast("接口异常");
                    return;
                }
                if (body.getResult() == 0) {
                    List<Map<String, Object>> perList = body.getData();
                    if (perList == null || perList.size() == 0) {
                        showToast("该部门暂无人员");
                        return;
                    }
                    mShengpiAdapter.setSelect(-1);
                    mShengpiAdapter.notifyDataSetChanged(perList);
                } else if (body.getError() != null) {
                    showToast(body.getError());
                }
            }

            @Override
            public void onFailure(Call<BaseBean<List<Map<String, Object>>, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    /**
     * Both the prompt text and the request made on confirm follow flag, and both buttons dismiss
     * the dialog. Confirm sends whatever mSelectPerId holds at that moment, including an empty
     * string.
     */
    private void dialog() {
        final XXYYDialog mXXYYDialog = new XXYYDialog(this, XXYYDialog.DialogType.TWO_BUTTON);
        if (1 == flag) {
            mXXYYDialog.setDesc("您确定派遣？");
        } else {
            mXXYYDialog.setDesc("您确定转批？");
        }
        mXXYYDialog.setText("确定", "取消");
        mXXYYDialog.setOnDialogLister(new XXYYDialog.OnDialogListener() {
            @Override
            public void onConfirm() {
                if (1 == flag) {
                    sendRequestDispatch();
                } else {
                    sendRequestZhuangp();
                }
                mXXYYDialog.dismiss();
            }

            @Override
            public void onCancle() {
                mXXYYDialog.dismiss();
            }
        });
        mXXYYDialog.show();
    }

    /**
     * Posts the token, uid and arid. On result 0 it removes the "MyReportDetailActivity" entry
     * from ExitSystemTask, notifies ConcreteSubject, and then goes back; any other result shows
     * the server error.
     */
    private void sendRequestDispatch() {
        Map<String, String> param = new HashMap<>();
        param.put("token", MyApplication.sApp.getUserInfo().getToken());
        param.put("uid", mSelectPerId);
        param.put("arid", fileid);
        client.dispatch(param).enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> body = response.body();
                if (body == null) {
                    showToast("接口异常");
                    return;
                }
                if (body.getResult() == 0) {
                    ExitSystemTask.getInstance().removeActivity("MyReportDetailActivity");
                    ConcreteSubject mConcreteSubject = ConcreteSubject.getInstance();
                    // getInstance can return null here, and the notification is skipped in that
                    // case rather than throwing.
                    if (mConcreteSubject != null) {
                        // pos and clickPos come from the launching intent and default to 0 when
                        // absent.
                        mConcreteSubject.selectList(getIntent().getIntExtra("pos", 0), getIntent().getIntExtra("clickPos", 0));
                    }
                    onBackPressed();
                } else
                    showToast(body.getError());
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    /**
     * 转批
     */
    private void sendRequestZhuangp() {
        // Carries the same fields as the dispatch request plus the "zpType" extra, which is null
        // when the intent lacks it.
        Map<String, String> param = new HashMap<>();
        param.put("token", MyApplication.sApp.getUserInfo().getToken());
        param.put("uid", mSelectPerId);
        param.put("arid", fileid);
        param.put("zpType", getIntent().getStringExtra("zpType"));
        client.transferArch(param).enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> body = response.body();
                if (body == null) {
                    showToast("接口异常");
                    return;
                }
                // On success the screen does the same ConcreteSubject notification and back
                // navigation as dispatch, but without touching ExitSystemTask.
                if (body.getResult() == 0) {
                    ConcreteSubject mConcreteSubject = ConcreteSubject.getInstance();
                    if (mConcreteSubject != null) {
                        mConcreteSubject.selectList(getIntent().getIntExtra("pos", 0), getIntent().getIntExtra("clickPos", 0));
                    }
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }
}
